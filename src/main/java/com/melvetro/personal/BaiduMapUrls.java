/*
 * Format templates for a Baidu map transit-direction web page: String.format fills in either two
 * coordinates and a name, or one destination string.
 */
package com.melvetro.personal;

public class BaiduMapUrls {
	public static String DIRECTION_URL_WITH_LATLNG = "http://api.map.baidu.com/direction?origin=&destination=latlng:%1$s,%2$s|name:%3$s&mode=transit&region=&output=html";
	public static String DIRECTION_URL = "http://api.map.baidu.com/direction?origin=&destination=%1$s&mode=transit&region=&output=html";
}
