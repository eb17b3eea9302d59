/*
 * Toggles a SimpleWebViewAC between the point shop page and the user's own points page, choosing
 * by the header's current right-hand text. Each branch swaps the title and right-hand text, so
 * repeated taps alternate between the two pages. Any other right text makes the click do nothing.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

class PointShopClickListener implements View.OnClickListener {
	
	final SimpleWebViewAC activity;
	
	PointShopClickListener(SimpleWebViewAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.getString(R.string.useful_point_shop)
				.equals(activity.head.getRightText())) {
			activity.head.setTitle(activity.getString(R.string.useful_point_shop));
			activity.head.setRightText(R.string.my_useful_point);
			activity.webView.loadUrl("http://jobs.example/phone/jfdh.jsp");
		} else if (activity.getString(R.string.my_useful_point).equals(
				activity.head.getRightText())) {
			// The open id from the preferences replaces %1$s, so an open id abc yields
			// ...myjifen.html?openid=abc.
			String openid = Tools.getCurrentUserOpenId(activity.mPrefer);
			String url =String.format("http://jobs.example/phone/myjifen.html?openid=%1$s", openid);
			activity.head.setTitle(activity.getString(R.string.my_useful_point));
			activity.head.setRightText(R.string.useful_point_shop);
			activity.webView.loadUrl(url);
		}
	}
}
