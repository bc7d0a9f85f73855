// Stand-in for the Baidu location SDK: one location fix (coordinates, accuracy, address and the
// kind of fix). The run sets the device's location through LocationClient.setLocation.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private int locType = TypeServerError;
	private double latitude;
	private double longitude;
	private float radius;
	private String country;
	private String province;
	private String city;
	private String district;
	private String adCode;

	public BDLocation() {
	}

	public BDLocation(BDLocation other) {
		this.locType = other.locType;
		this.latitude = other.latitude;
		this.longitude = other.longitude;
		this.radius = other.radius;
		this.country = other.country;
		this.province = other.province;
		this.city = other.city;
		this.district = other.district;
		this.adCode = other.adCode;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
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

	public void setAddress(String country, String province, String city, String district) {
		this.country = country;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	/** The fix's administrative area code (e.g. "330106"). */
	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}
}
