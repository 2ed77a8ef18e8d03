/*
 * Loads one page of news items, ten rows per page, from Sys/GetActivity. Page and Rows are joined
 * by MD5.getStr, a key suffix is appended, and the result is hashed to form the Check parameter.
 * On Code 0 the parsed EventsBean is posted on the bus with the path and the total item count;
 * otherwise the reply's Msg is toasted.
 */
package com.selvotor.app.events.mode;

import android.app.Activity;

import com.selvotor.app.events.bean.EventsBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * <p>
 * 资讯加载
 */
public class EventsMode extends BaseModel {

	public EventsMode(Activity context) {
		super(context);

	}

	public void getEventsDatas(int Page) {

		getDhNet().setUrl("Sys/GetActivity");
		HashMap<String, String> params = new HashMap<String, String>();
		// The values signed here must equal the Page and Rows sent below, so a change to the page
		// size has to be made in both places.
		params.put("Page", String.valueOf(Page));
		params.put("Rows", String.valueOf(10));
		String str = MD5.getStr(params);
		// 请求签名
		String strMd5 = MD5.getMd5Value(str + "&Key=YOUR_SIGN_KEY");

		getDhNet().addParam("Page", Page);
		getDhNet().addParam("Rows", 10);
		getDhNet().addParam("Check", strMd5);
		// Suid is sent but is not part of the signed string.
		getDhNet().addParam("Suid", 2);

		getDhNet().doGet(new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					EventsBean datas = response.model(EventsBean.class);
					getEventBus().post(
							new MyEvents<EventsBean>(code, datas).setApi(
									"Sys/GetActivity").setCount(
									datas.getData().getTotalItemCount()));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}

		});

	}

}
