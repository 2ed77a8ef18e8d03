/*
 * Fetches the activity advert from the server and turns image ids into advert beans. GetAdvertData
 * sends a GET to Sys/GetActivityAdvert. When the reply's Code is 0, it posts the parsed AdvertBean
 * on the event bus tagged with that path. Any other code shows the reply's Msg as an error toast.
 */
package com.selvotor.app.events.mode;

import android.app.Activity;

import com.selvotor.app.events.bean.AdvertBean;
import com.selvotor.app.mine.bean.HospitalAdvertBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 
 * <p>
 * 获取活动广告
 */
public class AdvertMode extends BaseModel {

	public AdvertMode(Activity context) {
		super(context);

	}

	/**
	 * <p>
	 * 获取广告图文
	 *
	 */
	public void GetAdvertData() {
		getDhNet().setUrl("Sys/GetActivityAdvert");
		getDhNet().doGet(false,new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				int code =response.jSON().optInt("Code");
				if (code == 0) {
					AdvertBean datas =response.model(AdvertBean.class);
					// Subscribers filter on this Api string, so it must match their checks
					// exactly.
					getEventBus().post(new MyEvents<AdvertBean>(code,datas).setApi("Sys/GetActivityAdvert"));
				}else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
				
			}
		});
	}

	/**
	 * <p>
	 * 设置广告图文
	 *
	 */
	public List<HospitalAdvertBean> getAdvertBeans(String[] images) {
		List<HospitalAdvertBean> hospitalAdvertBeans = new ArrayList<HospitalAdvertBean>();
		// An empty array gives an empty list, and a null array throws NullPointerException. Each
		// image id becomes one bean, in array order.
		for (int i = 0; i < images.length; i++) {
			HospitalAdvertBean hospitalAdvertBean = new HospitalAdvertBean();
			hospitalAdvertBean.setImageId(images[i]);
			hospitalAdvertBeans.add(hospitalAdvertBean);
		}
		return hospitalAdvertBeans;

	}

}
