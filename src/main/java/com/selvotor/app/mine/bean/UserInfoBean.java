package com.selvotor.app.mine.bean;

public class UserInfoBean {
	UserInfoData Data;

	public UserInfoData getData() {
		return Data;
	}

	public void setData(UserInfoData data) {
		Data = data;
	}

	public class UserInfoData {
		int HospitalId;
		String ImgId;
		String Name;
		String Phone;
		String Email;
		ViewHospitalBean ViewHospital;
		int Rank;

		public int getHospitalId() {
			return HospitalId;
		}

		public void setHospitalId(int hospitalId) {
			HospitalId = hospitalId;
		}

		public String getImgId() {
			return ImgId;
		}

		public void setImgId(String imgId) {
			ImgId = imgId;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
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

		public int getRank() {
			return Rank;
		}

		public void setRank(int rank) {
			Rank = rank;
		}
	}
}
