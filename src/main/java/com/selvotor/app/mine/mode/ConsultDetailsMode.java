/*
 * Network calls for one complaint's negotiation thread: a paged fetch of its messages, three per
 * page, and a post that adds a message. Both compute a Check value from the shared User's token
 * and the request fields and send with a loading dialog. On code 0 they post a MyEvents tagged
 * with the endpoint to the event bus; otherwise they show the server message with an error icon.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.NegotiateDetailsBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class ConsultDetailsMode extends BaseModel {
	public ConsultDetailsMode(Activity context) {
		super(context);
	}
	
	/**
	 *协商详情
	 * @param currentPage
	 * @param id
	 */
	public void getNegotiateDetils(int currentPage, int id){
		getDhNet().setUrl("Complaint/GetPagedListInfoPageYs");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Page", String.valueOf(currentPage));
		// The page size 3 is written twice: here for Check and below as the Rows param. Change
		// both together.
		hashMaps.put("Rows", String.valueOf(3));
		hashMaps.put("ComplaintId", String.valueOf(id));
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Page", currentPage);
		getDhNet().addParam("Rows", 3);
		getDhNet().addParam("ComplaintId", id);
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().addParam("Check", md5Values);
		// Any non-zero code only shows the message here; unlike the complaint list, there is no
		// redirect to login.
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					NegotiateDetailsBean datas = response.model(NegotiateDetailsBean.class);
					getEventBus().post(new MyEvents<NegotiateDetailsBean>(code,datas).setApi("Complaint/GetPagedListInfoPageYs"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
	/**
	 *添加协商内容
	 * @param complaintId
	 * @param Contxt
	 */
	public void AddComplaintTalk(int complaintId,String Contxt){
		getDhNet().setUrl("Complaint/AddTalk");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("ComplaintId", String.valueOf(complaintId));
		hashMaps.put("Context", Contxt);
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Data.ComplaintId", complaintId);
		getDhNet().addParam("Data.Context", Contxt);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().addParam("Check", md5Values);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					// On success only the text of the Data field is posted, not a parsed bean.
					String str = response.jSON().optString("Data");
					getEventBus().post(new MyEvents<String>(code,str).setApi("Complaint/AddTalk"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
}
