/*
 * Describes one discount offer nested in a patient booking: its id, service class, price in int
 * and float forms, body text, state, add and end dates, and coordinates. Each accessor stores or
 * returns its field unchanged. PatientInfoAdapter reads only AddDateTimeStr, which it shows as the
 * booking time.
 */
package com.selvotor.app.publish.bean;

public class ViewDiscountBean {
	int Id;
	ViewDiscountClassBean ViewDiscountClass;
	/**
	 * Price is an int and PriceYuan a float; neither is derived from the other, so setting one
	 * leaves the other as it was.
	 */
	int Price;
	float PriceYuan;
	String BodyContent;
	int StateId;
	String StateName;
	String AddDateTimeStr;
	String EndDateStr;
	/**
	 * Lat and Lng read back as 0.0 when never set.
	 */
	double Lat;
	double Lng;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public ViewDiscountClassBean getViewDiscountClass() {
		return ViewDiscountClass;
	}

	public void setViewDiscountClass(ViewDiscountClassBean viewDiscountClass) {
		ViewDiscountClass = viewDiscountClass;
	}

	public int getPrice() {
		return Price;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public float getPriceYuan() {
		return PriceYuan;
	}

	public void setPriceYuan(float priceYuan) {
		PriceYuan = priceYuan;
	}

	public String getBodyContent() {
		return BodyContent;
	}

	public void setBodyContent(String bodyContent) {
		BodyContent = bodyContent;
	}

	public int getStateId() {
		return StateId;
	}

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public String getAddDateTimeStr() {
		return AddDateTimeStr;
	}

	public void setAddDateTimeStr(String addDateTimeStr) {
		AddDateTimeStr = addDateTimeStr;
	}

	public String getEndDateStr() {
		return EndDateStr;
	}

	public void setEndDateStr(String endDateStr) {
		EndDateStr = endDateStr;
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
