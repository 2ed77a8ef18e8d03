/*
 * Carries the details of one published offer: PublishDetailsBean wraps a single
 * PublishDetailsData. That object holds the doctor and hospital views, the service class, prices,
 * state, dates, coordinates and booking counts. Each accessor stores or returns its field with no
 * checks or conversion. Fields never set keep Java defaults, 0 for numbers and null for objects
 * and strings.
 */
package com.selvotor.app.publish.bean;

import com.selvotor.app.mine.bean.ViewHospitalBean;
import com.selvotor.app.mine.bean.ViewUserInfoYsBean;

public class PublishDetailsBean {
	PublishDetailsData Data;

	public PublishDetailsData getData() {
		return Data;
	}

	public void setData(PublishDetailsData data) {
		Data = data;
	}

	public class PublishDetailsData {
		/**
		 * The doctor and hospital views use the mine package's types, the same ones
		 * PublishRecordBean's list rows hold.
		 */
		ViewUserInfoYsBean ViewUserInfoYs;
		ViewHospitalBean ViewHospital;
		int Id;
		ViewDiscountClassBean ViewDiscountClass;
		/**
		 * Price, RealPrice and PriceYuan are all ints here, so PriceYuan holds whole numbers only,
		 * unlike the float PriceYuan of ViewDiscountBean.
		 */
		int Price;
		int RealPrice;
		int PriceYuan;
		String BodyContent;
		int StateId;
		String StateName;
		String AddDateTimeStr;
		String EndDateStr;
		/**
		 * Lat and Lng are doubles and read back as 0.0 when never set.
		 */
		double Lat;
		double Lng;
		/**
		 * Allowance is an int stored and returned unchanged.
		 */
		int Allowance;
		// 总接单数
		int SumNum;
		// 已接单量
		int OrderNum;
		// 当前数量
		int Num;

		/**
		 * No relation among SumNum, OrderNum and Num is enforced; a setter accepts, say, an
		 * OrderNum of 12 with a SumNum of 10.
		 */
		public int getSumNum() {
			return SumNum;
		}

		public void setSumNum(int sumNum) {
			SumNum = sumNum;
		}

		public int getOrderNum() {
			return OrderNum;
		}

		public void setOrderNum(int orderNum) {
			OrderNum = orderNum;
		}

		public int getNum() {
			return Num;
		}

		public void setNum(int num) {
			Num = num;
		}

		public ViewUserInfoYsBean getViewUserInfoYs() {
			return ViewUserInfoYs;
		}

		public void setViewUserInfoYs(ViewUserInfoYsBean viewUserInfoYs) {
			ViewUserInfoYs = viewUserInfoYs;
		}

		public ViewHospitalBean getViewHospital() {
			return ViewHospital;
		}

		public void setViewHospital(ViewHospitalBean viewHospital) {
			ViewHospital = viewHospital;
		}

		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		public ViewDiscountClassBean getViewDiscountClass() {
			return ViewDiscountClass;
		}

		public void setViewDiscountClass(
				ViewDiscountClassBean viewDiscountClass) {
			ViewDiscountClass = viewDiscountClass;
		}

		public int getPrice() {
			return Price;
		}

		public void setPrice(int price) {
			Price = price;
		}

		public int getRealPrice() {
			return RealPrice;
		}

		public void setRealPrice(int realPrice) {
			RealPrice = realPrice;
		}

		public int getPriceYuan() {
			return PriceYuan;
		}

		public void setPriceYuan(int priceYuan) {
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

		public int getAllowance() {
			return Allowance;
		}

		public void setAllowance(int allowance) {
			Allowance = allowance;
		}

	}

}
