/*
 * Fetches pages of reviews, three at a time, for either a hospital or a doctor; both endpoints are
 * parsed into the same PatientEvaluateBean. Neither call reads the shared User, so the Check value
 * covers only page, rows and id.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.PatientEvaluateBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class PatientEvaluateMode extends BaseModel {
	public PatientEvaluateMode(Activity context) {
		super(context);
	}
	/**
	 *医院评论
	 * @param currentPage
	 * @param Id
	 */
	public void getHospitalEvaluate(int currentPage,int Id){
		// currentPage is sent as given; nothing here checks it, so 0 or negative values reach the
		// request unchanged.
		getDhNet().setUrl("Rank/GetRankHospital");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Page", String.valueOf(currentPage));
		hashMaps.put("Rows", String.valueOf(3));
		hashMaps.put("Id", String.valueOf(Id));
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Id", Id);
		getDhNet().addParam("Page", currentPage);
		getDhNet().addParam("Rows", 3);
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					PatientEvaluateBean datas = response.model(PatientEvaluateBean.class);
					// Besides the bean, the event carries the paged count and the total item count
					// from the reply, which a list screen can use to decide whether to load more.
					getEventBus().post(new MyEvents<PatientEvaluateBean>(code,datas).setApi("Rank/GetRankHospital").setPage(datas.getData().getPagedCount()).setCount(datas.getData().getTotalItemCount()));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});	
	}
	/**
	 *专家评论
	 * @param currentPage
	 * @param Id
	 */
	public void getDoctorsEvaluate(int currentPage,int Id){
		// Same request shape as the hospital call; only the endpoint differs.
		getDhNet().setUrl("Rank/GetRankUser");
		HashMap<String,String> hashMaps = new HashMap<String,String>();
		hashMaps.put("Page", String.valueOf(currentPage));
		hashMaps.put("Rows", String.valueOf(3));
		hashMaps.put("Id", String.valueOf(Id));
		String CheckKeys=MD5.getStr(hashMaps);
		String md5Values=MD5.getMd5Value(CheckKeys+"&Key=YOUR_CHECK_KEY");
		getDhNet().addParam("Id", Id);
		getDhNet().addParam("Page", currentPage);
		getDhNet().addParam("Rows", 3);
		getDhNet().addParam("Check", md5Values);
		getDhNet().addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					PatientEvaluateBean datas = response.model(PatientEvaluateBean.class);
					// The handling matches the hospital call. Only the api tag differs, so
					// listeners must check the tag to tell doctor reviews from hospital reviews.
					getEventBus().post(new MyEvents<PatientEvaluateBean>(code,datas).setApi("Rank/GetRankUser").setPage(datas.getData().getPagedCount()).setCount(datas.getData().getTotalItemCount()));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});	
	}
}
