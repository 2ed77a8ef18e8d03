/*
 * Network calls for system messages: a paged message list, a count of unread messages and a call
 * that marks one message read. Each builds a Check value from the fields it sends plus the shared
 * User's token. It then sends the request and reports the reply to the event bus as a MyEvents
 * tagged with its endpoint, so listeners can tell the three apart.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;
import android.content.Intent;

import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.SystemMessageBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class MessageMode extends BaseModel {
	public MessageMode(Activity context) {
		super(context);
	}
	/**
	 *系统消息
	 * @param currentPage
	 * @param idDialog 
	 */
	public void GetSystemMsg(int currentPage,boolean idDialog){
		getDhNet().setUrl("Sys/GetMsg");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Page", String.valueOf(currentPage));
		hashMaps.put("Rows", String.valueOf(10));
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		// addParam returns the net object, so the params are chained. They carry the same Page,
		// Rows and Token values as the Check map above.
		getDhNet().addParam("Page", currentPage)
		.addParam("Rows", 10)
		.addParam("Token", User.getUser().getToken())
		.addParam("Check", md5Values)
		.addParam("Suid", 2);
		getDhNet().doGet(idDialog,new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response,  Integer transfer) {
				int  code  = response.jSON().optInt("Code");
				// Codes 1 and 2 show the message, then send the user to LoginActivity and close
				// this screen. Other failures only show the message.
				if(code == 0){
					SystemMessageBean datas = response.model(SystemMessageBean.class);
					getEventBus().post(new MyEvents<SystemMessageBean>(code, datas).setApi("Sys/GetMsg").setCount(datas.getData().getTotalItemCount()));
				}else if(code == 1||code==2){
					Toast(response.jSON().optString("Msg"));	
					Intent intent = new Intent(getActivity(),LoginActivity.class); 	
					getActivity().startActivity(intent);
					getActivity().finish();
				}else{
					Toast(response.jSON().optString("Msg"));					
				}									
			}
		});
	}
	/**
	 *获取系统未读消息数量
	 */
	public void SysUnreadMsgCount(){
		getDhNet().setUrl("Sys/GetMsgNotPushCount");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Token", User.getUser().getToken()).addParam("Check", md5Values).addParam("Suid", 2);
		getDhNet().doGet(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				// The event is posted for every code. On failure count stays 0, so listeners see
				// zero unread rather than getting no event at all.
				int count = 0;
				if (code == 0) {
					count = response.jSON().optInt("Data");
				}
				getEventBus().post(new MyEvents<Integer>(code,count).setApi("Sys/GetMsgNotPushCount"));
			}
		});	
	}
	/**
	 *阅读系统消息
	 * @param Id
	 */
	public void SysReadMsg(int Id){
		getDhNet().setUrl("Sys/ReadMsg");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Id", String.valueOf(Id));
		hashMaps.put("Token", User.getUser().getToken());
			String CheckKeys=MD5.getStr(hashMaps);
			String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
			// Params go out as a POST with the Data. prefix, while the Check map uses the bare
			// names Id and Token.
			getDhNet().addParam("Data.Token", User.getUser().getToken())
			.addParam("Data.Id", Id).addParam("Check", md5Values).addParam("Suid", 2);
			getDhNet().doPost(new NetTask(getActivity()) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					int  code = response.jSON().optInt("Code");
					if(code == 0){
						// Only the code is posted; a read mark carries no payload.
						getEventBus().post(new MyEvents<Integer>(code).setApi("Sys/ReadMsg"));
					}else{
						ToastErroIco(response.jSON().optString("Msg"));
					}	
				}
			});
	 }

	 
}
