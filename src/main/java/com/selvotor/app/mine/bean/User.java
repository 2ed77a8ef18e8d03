/*
 * Keeps the app-wide login state in one static User that getUser creates empty on first use.
 * initUser or setUser mark it logged in, and logout drops it so the next getUser starts fresh with
 * isLogin false. The network models read the token from this shared instance.
 */
package com.selvotor.app.mine.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared instance returned by getUser; it is null until the first getUser call and again after
	 * logout.
	 */
	private static User user=null;
	//新建User的对象	
	private String UserName;
	private String UserId;	
	private String Token;
	private String AreaName2;
	private String AreaId2;
	private String ImgId;	
	private String Nickname;//用户昵称
	
	
	private boolean IsPerfectInfo=false;
	private String OpenId;
	private boolean isLogin=false;
	private boolean isRegisterUser=false;
	
	public static User getUser(){
		if(user==null){
			user = new User();
		}
		return user;
	}
	/**
	 * Swaps in the given user as the shared instance only when both its token and its user name
	 * are non-empty; otherwise nothing changes. It works on the static field, not on the receiver.
	 */
	public void initUser(User user,boolean isRegisterUser){
		if(!TextUtils.isEmpty(user.getToken())&&!TextUtils.isEmpty(user.getUserName())){
			User.user=user;
			User.user.isLogin=true ;//登录
			User.user.isRegisterUser=isRegisterUser;//是否是注册用户
		}
		 
	}
	
	/**
	 * Writes into the shared instance, so getUser must have run first. A null or empty token
	 * changes nothing and returns false; the user name is stored even if it is empty.
	 */
	public boolean setUser( String token,String UserName){		
		if(!TextUtils.isEmpty(token)){
			user.isLogin = true ;
			user.Token=token;
			user.UserName = UserName;
			user.setRegisterUser(false);
			return true;
		}		
		return false;
	}
	public static void logout(){
		user=null;
	}
	
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	/**
	 * Returns false after logout because the shared field is then null.
	 */
	public static boolean isLogin(){
		return user==null?false:user.isLogin;
	}
	public boolean isRegisterUser() {
		return isRegisterUser;
	}
	public void setRegisterUser(boolean isRegisterUser) {
		this.isRegisterUser = isRegisterUser;
	}
	public String getOpenId() {
		return OpenId;
	}
	public void setOpenId(String openId) {
		OpenId = openId;
	}
	
	public boolean isIsPerfectInfo() {
		return IsPerfectInfo;
	}
	public void setIsPerfectInfo(boolean isPerfectInfo) {
		IsPerfectInfo = isPerfectInfo;
	}
	public String getAreaName2() {
		return AreaName2;
	}
	public void setAreaName2(String areaName) {
		AreaName2 = areaName;
	}
	public String getAreaId2() {
		return AreaId2;
	}
	public void setAreaId2(String areaId) {
		AreaId2 = areaId;
	}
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

}
