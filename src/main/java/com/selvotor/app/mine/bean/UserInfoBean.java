/*
 * Reply model for the doctor's own profile; Data extends ViewUserInfoYsBean with a hospital id,
 * contact fields and a nested hospital view.
 */
package com.selvotor.app.mine.bean;

public class UserInfoBean {
	UserInfoData Data;

	public UserInfoData getData() {
		return Data;
	}

	public void setData(UserInfoData data) {
		Data = data;
	}

	// The doctor's own profile: ViewUserInfoYs plus hospital and contact data.
	public class UserInfoData extends ViewUserInfoYsBean {
		int HospitalId;
		String Phone;
		String Email;
		/**
		 * Nested object with the hospital's name, address and coordinates, kept beside the plain
		 * HospitalId.
		 */
		ViewHospitalBean ViewHospital;

		public int getHospitalId() {
			return HospitalId;
		}

		public void setHospitalId(int hospitalId) {
			HospitalId = hospitalId;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String email) {
			Email = email;
		}

		public ViewHospitalBean getViewHospital() {
			return ViewHospital;
		}

		public void setViewHospital(ViewHospitalBean viewHospital) {
			ViewHospital = viewHospital;
		}
	}
}
