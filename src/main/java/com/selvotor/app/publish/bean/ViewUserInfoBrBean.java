/*
 * User profile fields, used unchanged as CustomerServicesBean's Data.
 */
package com.selvotor.app.publish.bean;

public class ViewUserInfoBrBean {
	String ImgId;
	String Nickname;
	String Area;
	/**
	 * ChatActivity takes a peer's OpenId as its "userId" extra.
	 */
	String OpenId;
	String Name;
	String Phone;

	public String getImgId() {
		return ImgId;
	}

	public void setImgId(String imgId) {
		ImgId = imgId;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getOpenId() {
		return OpenId;
	}

	public void setOpenId(String openId) {
		OpenId = openId;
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
}
