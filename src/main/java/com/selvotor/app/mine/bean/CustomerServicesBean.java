package com.selvotor.app.mine.bean;

public class CustomerServicesBean {
	CustomerServicesData Data;

	public CustomerServicesData getData() {
		return Data;
	}

	public void setData(CustomerServicesData data) {
		Data = data;
	}

	public class CustomerServicesData {
		String OpenId;
		String Nickname;
		String ImgId;

		public String getOpenId() {
			return OpenId;
		}

		public void setOpenId(String openId) {
			OpenId = openId;
		}

		public String getNickname() {
			return Nickname;
		}

		public void setNickname(String nickname) {
			Nickname = nickname;
		}

		public String getImgId() {
			return ImgId;
		}

		public void setImgId(String imgId) {
			ImgId = imgId;
		}
	}
}
