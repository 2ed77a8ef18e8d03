/*
 * Models a paged response of published offer records. PublishRecordBean carries the message, code
 * and cache-timeout string around a RecordBean. That RecordBean holds the page and item counts and
 * the list of PublishPagedListData rows. PublishRecodeAdatper binds each row, reading its state
 * id, class name, price, booked and total counts, and publish date. Accessors store and return
 * fields unchanged, and the nested classes are inner classes, created only against an enclosing
 * instance.
 */
package com.selvotor.app.publish.bean;

import com.selvotor.app.mine.bean.ViewHospitalBean;
import com.selvotor.app.mine.bean.ViewUserInfoYsBean;

import java.util.List;

public class PublishRecordBean {
	/**
	 * Data stays null until set; the rows are reached through getData().getPagedList().
	 */
	RecordBean Data;
	String msg;
	/**
	 * cachetimeout is kept as a String, not a number, and returned exactly as set.
	 */
	String cachetimeout;
	/**
	 * code reads back as 0 when never set.
	 */
	int code;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getCachetimeout() {
		return cachetimeout;
	}

	public void setCachetimeout(String cachetimeout) {
		this.cachetimeout = cachetimeout;
	}

	public RecordBean getData() {
		return Data;
	}

	public void setData(RecordBean data) {
		Data = data;
	}

	public class RecordBean {
		/**
		 * PagedCount and TotalItemCount describe the paging of the whole result, while PagedList
		 * holds only this page's rows.
		 */
		int PagedCount;
		int TotalItemCount;
		List<PublishPagedListData> PagedList;

		public int getPagedCount() {
			return PagedCount;
		}

		public void setPagedCount(int pagedCount) {
			PagedCount = pagedCount;
		}

		public int getTotalItemCount() {
			return TotalItemCount;
		}

		public void setTotalItemCount(int totalItemCount) {
			TotalItemCount = totalItemCount;
		}

		public List<PublishPagedListData> getPagedList() {
			return PagedList;
		}

		public void setPagedList(List<PublishPagedListData> pagedList) {
			this.PagedList = pagedList;
		}

		public class PublishPagedListData {
			ViewUserInfoYsBean ViewUserInfoYs;
			ViewHospitalBean ViewHospital;
			/**
			 * The adapter calls getClassName on ViewDiscountClass without a null check, so every
			 * bound row needs one.
			 */
			ViewDiscountClassBean ViewDiscountClass;
			String ImgId;
			int Rank;
			int Id;
			/**
			 * Price is an int that PublishRecodeAdatper shows with two decimal places, while
			 * RealPrice is a float kept as received.
			 */
			int Price;
			float RealPrice;
			String BodyContent;
			/**
			 * StateId drives the row's status label or icon in PublishRecodeAdatper; StateName is
			 * stored alongside it and is not read there.
			 */
			int StateId;
			String StateName;
			String AddDateTimeStr;
			String EndDateStr;
			double Lat;
			double Lng;
			int Allowance;
			// 总接单数
			int SumNum;
			// 已接单量
			int OrderNum;
			// 当前数量
			int Num;

			/**
			 * SumNum becomes the progress bar's maximum and OrderNum its progress, so an OrderNum
			 * above SumNum shows a full bar.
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

			public ViewDiscountClassBean getViewDiscountClass() {
				return ViewDiscountClass;
			}

			public void setViewDiscountClass(
					ViewDiscountClassBean viewDiscountClass) {
				ViewDiscountClass = viewDiscountClass;
			}

			public String getImgId() {
				return ImgId;
			}

			public void setImgId(String imgId) {
				ImgId = imgId;
			}

			public int getRank() {
				return Rank;
			}

			public void setRank(int rank) {
				Rank = rank;
			}

			public int getId() {
				return Id;
			}

			public void setId(int id) {
				Id = id;
			}

			public int getPrice() {
				return Price;
			}

			public void setPrice(int price) {
				Price = price;
			}

			public float getRealPrice() {
				return RealPrice;
			}

			public void setRealPrice(float realPrice) {
				RealPrice = realPrice;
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

			public String getAddDateTimeStr() {
				return AddDateTimeStr;
			}

			public void setAddDateTimeStr(String addDateTimeStr) {
				AddDateTimeStr = addDateTimeStr;
			}

			public String getStateName() {
				return StateName;
			}

			public void setStateName(String stateName) {
				StateName = stateName;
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
}
