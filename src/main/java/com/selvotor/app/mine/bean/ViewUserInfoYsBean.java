/*
 * Doctor profile fields shared by DoctorsInfoData and UserInfoData, which both extend this class.
 */
package com.selvotor.app.mine.bean;

public class ViewUserInfoYsBean {
	int Id;
	/**
	 * Array of skill strings; null when never set.
	 */
	String[] Skills;
	String ImgId;
	String Name;
	String Introduce;
	/**
	 * Primitive int, so an unset value reads as 0.
	 */
	int Rank;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String[] getSkills() {
		return Skills;
	}

	public void setSkills(String[] skills) {
		Skills = skills;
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

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}
}
