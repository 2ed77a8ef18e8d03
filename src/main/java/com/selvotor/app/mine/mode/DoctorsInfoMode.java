/*
 * Fetches one doctor's profile by id. It computes a Check value from the id and the shared User's
 * token and sends a GET with a loading dialog. On code 0 it posts the parsed DoctorsInfoBean to
 * the event bus, tagged with the endpoint; other codes show the server message with an error icon.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.DoctorsInfoBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class DoctorsInfoMode extends BaseModel {
	public DoctorsInfoMode(Activity context) {
		super(context);
	}
	
	/**
	 *医生信息界面请求信息界面
	 * @param id
	 */
	public void GetDoctorsInfoDatas(int id){
		getDhNet().setUrl("User/GetUserInfoYs");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Id", String.valueOf(id));
		hashMaps.put("Token", User.getUser().getToken());
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		// The id goes out here as an int but enters the Check map as its string form, e.g. 42 and
		// "42".
		getDhNet().addParam("Id",id);
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					DoctorsInfoBean datas = response.model(DoctorsInfoBean.class);
					getEventBus().post(new MyEvents<DoctorsInfoBean>(code,datas).setApi("User/GetUserInfoYs"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});	
	}
}
