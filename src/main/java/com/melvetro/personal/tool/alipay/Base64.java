package com.melvetro.personal.tool.alipay;

/**
 * Base64 text to bytes and back, for SignUtils.
 */
public final class Base64 {

	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
