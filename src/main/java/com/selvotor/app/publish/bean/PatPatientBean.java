/*
 * Holds one page of patient bookings: the outer object wraps a PatPatientData, which carries the
 * page's list and the page and item counts, and each PagedListBean is one booking. Fields are
 * package-private with capitalized names, and the public getters and setters return or store them
 * unchanged. PatientInfoAdapter reads a row's id, state id, patient info, discount and appointment
 * time. The nested classes are inner, non-static classes, so Java creates each one only against an
 * instance of the class enclosing it.
 */
package com.selvotor.app.publish.bean;

import java.util.List;

public class PatPatientBean {
	/**
	 * Data stays null until set; callers reach the page list through it.
	 */
	PatPatientData Data;

	public PatPatientData getData() {
		return Data;
	}

	public void setData(PatPatientData data) {
		Data = data;
	}

	public class PatPatientData {
		/**
		 * Each element of PagedList becomes one row of PatientInfoAdapter, while PagedCount and
		 * TotalItemCount describe the paging.
		 */
		List<PagedListBean> PagedList;
		int PagedCount;
		int TotalItemCount;

		public List<PagedListBean> getPagedList() {
			return PagedList;
		}

		public void setPagedList(List<PagedListBean> pagedList) {
			PagedList = pagedList;
		}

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

		public class PagedListBean {

			/**
			 * Id is the booking id passed to the cancel dialog, the completion request and the
			 * add-time or edit-time requests.
			 */
			int Id;
			/**
			 * In PatientInfoAdapter, state 9 shows the add-appointment-time button, 12 shows a
			 * disabled completed button, and any other value shows the complete-service button.
			 */
			int StateId;
			String StateName;
			int ComplaintStateId;
			String ComplaintStateName;
			/**
			 * ViewUserInfoBr supplies the patient's open id, nickname, avatar image id, phone and
			 * area. The adapter dereferences it without a null check, so each row needs one.
			 */
			ViewUserInfoBrBean ViewUserInfoBr;
			/**
			 * TotalFee is an int and TotalFeeYuan a float; neither is derived from the other, and
			 * each getter returns exactly what was set.
			 */
			int TotalFee;
			float TotalFeeYuan;
			String Body;
			String BodyContent;
			String CheckDateStr;
			int DiscountId;
			String EndDateStr;
			String FinishtDateStr;
			int GuidedPrice;
			int ComplaintId;
			/**
			 * ViewDiscount supplies the booking time the row displays, through its AddDateTimeStr.
			 */
			ViewDiscountBean ViewDiscount;
			/**
			 * PreDateTimeStr is shown as received as the appointment time; its layout is hidden
			 * while the state is 9.
			 */
			String PreDateTimeStr;

			public String getPreDateTimeStr() {
				return PreDateTimeStr;
			}

			public void setPreDateTimeStr(String preDateTimeStr) {
				PreDateTimeStr = preDateTimeStr;
			}

			public ViewUserInfoBrBean getViewUserInfoBr() {
				return ViewUserInfoBr;
			}

			public void setViewUserInfoBr(ViewUserInfoBrBean viewUserInfoBr) {
				ViewUserInfoBr = viewUserInfoBr;
			}

			public ViewDiscountBean getViewDiscount() {
				return ViewDiscount;
			}

			public void setViewDiscount(ViewDiscountBean viewDiscount) {
				ViewDiscount = viewDiscount;
			}

			public int getId() {
				return Id;
			}

			public void setId(int id) {
				Id = id;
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

			public int getComplaintStateId() {
				return ComplaintStateId;
			}

			public void setComplaintStateId(int complaintStateId) {
				ComplaintStateId = complaintStateId;
			}

			public String getComplaintStateName() {
				return ComplaintStateName;
			}

			public void setComplaintStateName(String complaintStateName) {
				ComplaintStateName = complaintStateName;
			}

			public int getTotalFee() {
				return TotalFee;
			}

			public void setTotalFee(int totalFee) {
				TotalFee = totalFee;
			}

			public float getTotalFeeYuan() {
				return TotalFeeYuan;
			}

			public void setTotalFeeYuan(float totalFeeYuan) {
				TotalFeeYuan = totalFeeYuan;
			}

			public String getBody() {
				return Body;
			}

			public void setBody(String body) {
				Body = body;
			}

			public String getBodyContent() {
				return BodyContent;
			}

			public void setBodyContent(String bodyContent) {
				BodyContent = bodyContent;
			}

			public String getCheckDateStr() {
				return CheckDateStr;
			}

			public void setCheckDateStr(String checkDateStr) {
				CheckDateStr = checkDateStr;
			}

			public int getDiscountId() {
				return DiscountId;
			}

			public void setDiscountId(int discountId) {
				DiscountId = discountId;
			}

			public String getEndDateStr() {
				return EndDateStr;
			}

			public void setEndDateStr(String endDateStr) {
				EndDateStr = endDateStr;
			}

			public String getFinishtDateStr() {
				return FinishtDateStr;
			}

			public void setFinishtDateStr(String finishtDateStr) {
				FinishtDateStr = finishtDateStr;
			}

			public int getGuidedPrice() {
				return GuidedPrice;
			}

			public void setGuidedPrice(int guidedPrice) {
				GuidedPrice = guidedPrice;
			}

			public int getComplaintId() {
				return ComplaintId;
			}

			public void setComplaintId(int complaintId) {
				ComplaintId = complaintId;
			}

		}
	}
}
