/*
 * Wraps a single open-id string that is read through its getter.
 */
package com.melvetro.personal.wechat.contact;

public class OpenIdHolder {
	private String openId;

	public OpenIdHolder() {
	}

	public String getOpenId() {
		return openId;
	}
}
