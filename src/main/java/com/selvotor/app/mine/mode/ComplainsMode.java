/*
 * Network calls for the user's complaints: one fetches a page of complaints, the other files a new
 * complaint against an order. Each sets the endpoint and builds a Check value from the request
 * fields plus the shared User's token. On reply it posts a MyEvents tagged with the endpoint name
 * to the event bus; failures show the server message.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;
import android.content.Intent;

import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.ComplainsBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class ComplainsMode extends BaseModel {
	public ComplainsMode(Activity context) {
		super(context);
	}
	
	/**
	 *我的投诉列表
	 * @param currentPage
	 * @param isDialog 
	 */
	public void getMyComplaintList(int currentPage, boolean isDialog){
		getDhNet().setUrl("Complaint/GetPagedListThisYs");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Page", String.valueOf(currentPage));
		hashMaps.put("Rows", String.valueOf(10));
		hashMaps.put("Token", User.getUser().getToken());
		// The map mirrors the values sent as params and is used only to build Check, with a fixed
		// key suffix appended before MD5.getMd5Value. Suid is not part of it.
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Page", currentPage);
		getDhNet().addParam("Rows", 10);
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().doGet(isDialog,new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				// Code 0 posts the page together with its total item count. Codes 1 and 2 show the
				// message, open LoginActivity and finish the current screen. Any other code only
				// shows the message.
				if (code == 0) {
					ComplainsBean datas = response.model(ComplainsBean.class);
					getEventBus().post(new MyEvents<ComplainsBean>(code,datas).setApi("Complaint/GetPagedListThisYs").setCount(datas.getData().getTotalItemCount()));
				} else if (code == 1||code==2) {
					Toast(response.jSON().optString("Msg"));	
					Intent intent    = new Intent(getActivity(),LoginActivity.class); 	
					getActivity().startActivity(intent);
					getActivity().finish();
				}else {
					Toast(response.jSON().optString("Msg"));
				}
			}
		});	
	}
	/**
	 *添加投诉
	 * @param orderId
	 * @param Contxt
	 */
	public void AddComplains(int orderId,String Contxt){
		getDhNet().setUrl("Complaint/Add");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("OrderId", String.valueOf(orderId));
		hashMaps.put("Context", Contxt);
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		// These params carry a Data. prefix, while the map used for Check keys the same values
		// without it.
		getDhNet().addParam("Data.OrderId", orderId);
		getDhNet().addParam("Data.Context", Contxt);
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					String str = response.jSON().optString("Data");
					getEventBus().post(new MyEvents<String>(code,str).setApi("Complaint/Add"));
				} else {
					Toast(response.jSON().optString("Msg"));
				}
			}
		}); 
	}
}
