/*
 * Holds the account requests: login, loading the profile, customer-service info, avatar upload,
 * profile edits and feedback. Nearly every request is signed like the record requests, with an MD5
 * over MD5.getStr of the plain values plus a fixed key suffix, and carries the token from
 * User.getUser(). Results reach screens through the event bus, either as MyEvents tagged with the
 * endpoint path or, for login, as the User object itself. Login is the one that changes shared
 * state: it fills the User singleton and MyApplication fields, writes preferences through
 * intUserPreferent and logs in to the chat service with the account's OpenId.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvotor.MyApplication;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.CustomerServicesBean;
import com.selvotor.app.mine.bean.LoginBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.bean.UserInfoBean;
import com.selvotor.app.mine.class_.UserPerference;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.config.UrlConst;
import com.selvotor.utils.LogUtil;
import com.selvotor.utils.MD5;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 
 * @描述： 用户操作
 */
public class UserMode extends BaseModel {

	public UserMode(Activity context) {
		super(context);
	}

	/**
	 * 
	 * @描述：登录
	 * @UserName：手机号
	 * @Pwd：密码
	 */
	public void Login(String UserName, String Pwd) {
		// Logs in by phone number and password in a POST behind a dialog; ClientType is sent as 0
		// in both the signature and the body.
		String url = "User/LoginYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("UserName", UserName);
		check.put("Pwd", Pwd);
		// The channel id from the app's SpUtil is read twice, once for the signature and once for
		// the body, so both reads must give the same value.
		check.put("MobileCode", MyApplication.getInstance().getSpUtil()
				.getChannelId());
		check.put("ClientType", String.valueOf(0));
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		getDhNet().addParam("suid", 2);
		getDhNet().addParam("check", str);
		getDhNet().addParam("data.UserName", UserName);
		getDhNet().addParam("data.Pwd", Pwd);
		getDhNet().addParam("data.MobileCode",
				MyApplication.getInstance().getSpUtil().getChannelId());
		getDhNet().addParam("data.ClientType", 0);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					LoginBean loginBean = response.model(LoginBean.class);
					// A fresh User is copied field by field from the response and handed to
					// initUser with true; only the copied fields reach the singleton.
					User user = new User();
					user.setUserId(loginBean.getData().getUserId());
					user.setUserName(loginBean.getData().getUserName());
					user.setImgId(loginBean.getData().getImgId());
					user.setNickname(loginBean.getData().getNickname());
					user.setToken(loginBean.getData().getToken());
					user.setOpenId(loginBean.getData().getOpenId());
					user.setAreaName2(loginBean.getData().getAreaName2());
					user.setAreaId2(loginBean.getData().getAreaId2());
					User.getUser().initUser(user, true);

					MyApplication.user = User.getUser();
					// 获取昵称保存起来
					MyApplication.instance.nickName = loginBean.getData()
							.getNickname();
					// 获取头像路径
					MyApplication.instance.imgeUrl = UrlConst.getImgurl()
							+ loginBean.getData().getImgId();
					// The User itself, not a MyEvents, is posted, so login listeners must
					// subscribe by that type.
					getEventBus().post(User.getUser());
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}

			}

			@Override
			public void doInBackground(Response response) {
				super.doInBackground(response);
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					LoginBean loginBean = response.model(LoginBean.class);
					// Passing true marks the account as a registered user, so the guest branch in
					// intUserPreferent is never taken from login.
					intUserPreferent(loginBean.getData(), true);
					// 环信
					EMChatManager.getInstance().login(
							loginBean.getData().getOpenId(),
							loginBean.getData().getOpenId(), new EMCallBack() {// 回调
								@Override
								public void onSuccess() {
									// The callback is handed to the UI thread before the OpenId is
									// stored as the app's chat user name and password.
									getActivity().runOnUiThread(
											new Runnable() {
												public void run() {
													try {
														MyApplication
																.getInstance()
																.setUserName(
																		loginBean
																				.getData()
																				.getOpenId());
														MyApplication
																.getInstance()
																.setPassword(
																		loginBean
																				.getData()
																				.getOpenId());
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
								}

								@Override
								public void onProgress(int progress,
										String status) {
								}

								// Chat login errors and progress are ignored; on failure the
								// stored chat credentials stay as they were and the app login
								// still counts as done.
								@Override
								public void onError(int code, String message) {
								}
							});

					// 设置当前用户name
					EMChatManager.getInstance().updateCurrentUserNick(
							loginBean.getData().getOpenId());

				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
			}
		});
	}

	/**
	 * 
	 * @描述：获取个人详情数据
	 */
	public void GetUserInfoYs() {
		// Loads the current user's profile with the stored token; codes 1 and 2 redirect to login
		// like the record list.
		String url = "User/GetUserInfoThisYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Token", User.getUser().getToken());
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Check", str);
		getDhNet().addParam("Suid", 2);
		getDhNet().doGet(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					UserInfoBean datas = response.model(UserInfoBean.class);
					getEventBus().post(
							new MyEvents(code, datas).setApi(
									"User/GetUserInfoThisYs"));
				}else{
					if (code == 1 || code ==2){//重新登录
						Toast(response.jSON().optString("Msg"));
						//跳转到登录界面
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().finish();
					}else{
					ToastErroIco(response.jSON().optString("Msg"));}
				}
			}
		});
	}

	/**
	 * 
	 * @描述：客服信息
	 */
	public void DbxCustomerServices() {
		// The only request here sent with no token or signature; it just reads customer-service
		// info.
		String url = "Sys/GetCustomService";
		getDhNet().setUrl(url);
		getDhNet().doGet(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					CustomerServicesBean data = response
							.model(CustomerServicesBean.class);
					getEventBus().post(
							new MyEvents(code, data).setApi(
									"Sys/GetCustomService"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}

	/**
	 * 
	 * @描述：上传头像
	 */
	public void UploadPhoto(String base64) {
		// Uploads an avatar as a Base64 string; the whole string goes into the signature map as
		// well as the body.
		String url = "Up/ImgBase64";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Token", User.getUser().getToken());
		check.put("Base64", base64);
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		System.out.println("str:" + str);
		getDhNet().addParam("Data.Base64", base64);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("suid", 2);
		getDhNet().addParam("check", str);
		getDhNet().doPost(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功

					// On success Data is read as a plain string rather than parsed into a bean,
					// and that string is the event payload.
					String datas = response.jSON().optString("Data");
					getEventBus().post(
							new MyEvents(code, datas).setApi("Up/ImgBase64"));
				} else {
					ToastErro(code);
				}
			}
		});
	}

	/**
	 * 
	 * @描述： 编辑个人信息
	 * @param ImgId
	 *            头像ID
	 * @param Email
	 *            string 邮箱地址
	 * @param Phone
	 *            string 联系电话
	 * @param Npwd
	 *            string 新密码
	 */
	public void UserEditYs(String ImgId, String Email, String Phone, String Npwd) {
		// Edits profile fields; on success it posts the code and closes the current activity.
		String url = "User/EditYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Token", User.getUser().getToken());
		// Only non-empty values are signed; if only Email is given, the map holds Token and Email.
		if (!TextUtils.isEmpty(ImgId)) {
			check.put("ImgId", ImgId);
		}
		if (!TextUtils.isEmpty(Email)) {
			check.put("Email", Email);
		}
		if (!TextUtils.isEmpty(Phone)) {
			check.put("Phone", Phone);
		}
		if (!TextUtils.isEmpty(Npwd)) {
			check.put("Npwd", Npwd);
		}
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		System.out.println("str:" + str);
		// All four fields are still sent even when empty or null; only the signature map leaves
		// them out.
		getDhNet().addParam("Data.ImgId", ImgId);
		getDhNet().addParam("Data.Email", Email);
		getDhNet().addParam("Data.Phone", Phone);
		getDhNet().addParam("Data.Npwd", Npwd);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("suid", 2);
		getDhNet().addParam("check", str);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					getEventBus()
							.post(new MyEvents(code, code).setApi("User/EditYs"));
					getActivity().finish();
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}

	/**
	 * Saves the user into a UserPerference and returns it; with false the user is treated as a
	 * guest.
	 */
	public UserPerference intUserPreferent(final User user, boolean isLoginUser) {
		UserPerference userpf = new UserPerference();
		// With a null user the new object is returned unchanged and never committed.
		if (user != null) {
			LogUtil.e("写数据");
			user.setRegisterUser(isLoginUser);
			userpf.account = user.getUserName();// 获取登陆的账号
			// Guests also get their name and token written to the private "token_out" preferences,
			// under the keys youke_name and token.
			if (!isLoginUser) {// false游客
				LogUtil.e("写数据" + user.getUserName());
				SharedPreferences sh = getActivity().getSharedPreferences(
						"token_out", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sh.edit();
				ed.putString("youke_name", user.getUserName());
				ed.putString("token", user.getToken());
				ed.commit();
				userpf.userName = user.getUserName();
				LogUtil.e("写数据完成");
			}
			// isNewsUser is always cleared and the user is attached before commit, for guests and
			// registered users alike.
			userpf.isNewsUser = false;
			userpf.user = user;
			userpf.commit();
		}
		return userpf;
	}

	/**
	 * 
	 * @描述：意见提交
	 * @Content 意见
	 */
	public void CommitSuggest(String Content) {
		// Submits feedback text signed with the token; on success the code alone is posted, tagged
		// Sys/Suggest.
		String url = "Sys/Suggest";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Content", Content);
		check.put("Token", User.getUser().getToken());
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		getDhNet().addParam("Data.Content", Content);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("suid", 2);
		getDhNet().addParam("check", str);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					getEventBus().post(
							new MyEvents(code, code).setApi("Sys/Suggest"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
}
