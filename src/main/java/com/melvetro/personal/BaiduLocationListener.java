package com.melvetro.personal;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melvetro.personal.tool.LogUtils;

class BaiduLocationListener implements BDLocationListener {
	final GlobalApp app;

	BaiduLocationListener(GlobalApp app) {
		this.app = app;
	}

	/**
	 * Only GPS and network fixes update app, so other location types leave the previous values.
	 * Longitude and latitude are stored as decimal text in accountName and password, the address
	 * in headImgPath and the district in token.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		int locType = location.getLocType();
		double locationX = location.getLongitude();
		double locationY = location.getLatitude();
		String mLocationAddress = location.getAddrStr();
		String mLocationArea = location.getDistrict();
		if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
			app.accountName = locationX + "";
			app.password = locationY + "";
			app.headImgPath = mLocationAddress;
			app.token = mLocationArea;
		}
		LogUtils.i("YXD10", "定位 = " + "locationX = " + locationX + " / locationY = " + locationY + " / mLocationAddress = " + app.headImgPath + " / mLocationArea = " + app.token);
	}
}
