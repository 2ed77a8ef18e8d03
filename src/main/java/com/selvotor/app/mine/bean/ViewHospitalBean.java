/*
 * Hospital view model with a name, an address and a coordinate pair, nested in UserInfoData.
 */
package com.selvotor.app.mine.bean;

public class ViewHospitalBean {
	String HospitalName;
	String Addr;
	/**
	 * Primitive doubles, so an unset latitude or longitude reads as 0.0, not null.
	 */
	double Lat;
	double Lng;

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getAddr() {
		return Addr;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}
}
