/*
 * Wraps one Baidu LocationClient. The constructor creates it, registers the caller's listener and
 * sets its options, after which start, requestLocation and getLastKnownLocation act on that
 * client. stop() stops the client and drops it, and every later call then does nothing or returns
 * null, so a new instance is needed to locate again.
 */
package com.melvetro.personal.tool;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图基本使用
 */
public class BaiDuLocationUtils {

    private LocationClient mLocationClient;

    /**
     * @param c 上下文对象
     * @param bdLocationListener 定位监听器
     * @param showAddress 是否需要地址
     */
    public BaiDuLocationUtils(Context c, BDLocationListener bdLocationListener, boolean showAddress){
        mLocationClient = new LocationClient(c);
        mLocationClient.registerLocationListener(bdLocationListener);
        initLocation(showAddress);
    }

    private void initLocation(boolean showAddress){
        LogUtils.v("YXD10","初始化定位对象");
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        // 5 * 60000 ms is 300000 ms, so once started the client asks for a fix every five minutes
        // rather than just once.
        option.setScanSpan(5*60000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(showAddress);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取最后一次定位信息
     **/
    public BDLocation getLastKnownLocation() {
        if (mLocationClient != null)
            return mLocationClient.getLastKnownLocation();
        return null;
    }

    /**
     * 请求定位
     **/
    public void requestLocation() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                LogUtils.v("YXD10","请求一次定位");
                mLocationClient.requestLocation();
            } else {
                LogUtils.v("YXD10","主动请求定位时，位置服务未开启，主动开启");
                mLocationClient.start();
            }
        }
    }

    /**
     * 手动开启定位
     **/
    public void start() {
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * 停止定位
     **/
    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = null;
    }
}
