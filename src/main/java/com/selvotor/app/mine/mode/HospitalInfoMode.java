/*
 * Fetches one hospital's details by id with a loading dialog. On code 0 it posts the parsed
 * HospitalInfoBean to the event bus, tagged with the endpoint; otherwise it shows the server
 * message with an error icon.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.HospitalInfoBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class HospitalInfoMode extends BaseModel {
	public HospitalInfoMode(Activity context) {
		super(context);
	}

	public void getHospitalInfoData(int Id) {
		getDhNet().setUrl("Hospital/GetInfo");
		// No token is added, so this call never reads the shared User. The Check value covers only
		// the Id plus the fixed key suffix.
		HashMap<String, String> hashMaps = new HashMap<String, String>();
		hashMaps.put("Id", String.valueOf(Id));
		String CheckKeys = MD5.getStr(hashMaps);
		String md5Values = MD5.getMd5Value(CheckKeys + "&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Id", Id);
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					HospitalInfoBean datas = response.model(HospitalInfoBean.class);
					getEventBus().post(new MyEvents<HospitalInfoBean>(code,datas).setApi("Hospital/GetInfo"));

				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
}
