// Stand-in for the Baidu location SDK's BDLocation: one location report, with its kind (a GPS or
// network fix, or an error kind when there is no fix), coordinates and address parts.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	/** No fix could be made. */
	static final int TypeNoFix = 62;

	int locType = TypeNoFix;
	double latitude;
	double longitude;
	String coorType;
	String addrStr;
	String country;
	String province;
	String city;
	String district;
	String street;
	String floor;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCoorType() {
		return coorType;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getFloor() {
		return floor;
	}
}
