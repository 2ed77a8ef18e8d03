/*
 * Wraps the repair-fee record endpoints: a paged list, the details of one order and cancelling a
 * booked repair. Each method signs its parameters the same way: the MD5 of MD5.getStr over a map
 * of the plain values, with a fixed key suffix appended, is sent as Check next to the real
 * parameters. It then fires the request on the shared DhNet from BaseModel. On success the parsed
 * bean is posted on the event bus inside a MyEvents tagged with the endpoint path, so subscribers
 * can tell which request answered; failures are shown as toasts instead.
 */
package com.selvotor.app.mine.mode;

import android.app.Activity;
import android.content.Intent;

import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.TakeDetailsBean;
import com.selvotor.app.mine.bean.TakeRecordBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 
 * @描述：修复费记录
 */
public class TakeRecordMode extends BaseModel {

	public TakeRecordMode(Activity context) {
		super(context);
	}

	/**
	 * 
	 * @描述：修复记录分页数据
	 * @Page 第几页
	 */
	public void TakeRecordsList(final int Page , boolean isDialog) {
		// Fetches one page of records; the caller picks the page and whether a loading dialog is
		// shown, and the result arrives only through the event bus.
		String url = "Order/GetPagedListOrderYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Page", String.valueOf(Page));
		// Rows is fixed at 10 both here and in the sent parameters, so the signed value matches
		// what is sent; for Page 3 the map holds Page "3", Rows "10" and the token.
		check.put("Rows", String.valueOf(10));
		check.put("Token", User.getUser().getToken());
		String parStr = MD5.getStr(check);
		// The signature is built from the map before any parameter is added, so every value sent
		// must also be put in the map with the same string form.
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		getDhNet().addParam("Page", Page);
		getDhNet().addParam("Rows", 10);
		getDhNet().addParam("Check", str);
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().doGet(isDialog , new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					TakeRecordBean datas = response
							.model(TakeRecordBean.class);
					// Besides the bean, the event carries the server's total item count, letting a
					// list know when to stop paging.
					getEventBus().post(
							new MyEvents(code, datas).setApi(
									"Order/GetPagedListOrderYs").setCount(
									datas.getData().getTotalItemCount()));
				}else{
					// Codes 1 and 2 send the user to the login screen and close the current
					// activity; any other non-zero code goes to ToastErro with just the numeric
					// code.
					if (code == 1 || code ==2){//重新登录
						Toast(response.jSON().optString("Msg"));
						//跳转到登录界面
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
						getActivity().finish();
					}else{
					ToastErro(code);}
				}
			}
		});
	}

	/**
	 * 
	 * @描述：修复记录详情数据
	 * @Id 订单ID
	 */
	public void TakeDetailsDatas(int Id) {
		// Loads the details of one order by its Id, always behind a loading dialog, and posts a
		// TakeDetailsBean tagged with this endpoint.
		String url = "Order/GetInfoDiscountYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("Id", String.valueOf(Id));
		check.put("Token", User.getUser().getToken());
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		getDhNet().addParam("Id", Id);
		getDhNet().addParam("Check", str);
		getDhNet().addParam("Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					TakeDetailsBean data = response
							.model(TakeDetailsBean.class);
					getEventBus().post(
							new MyEvents(code, data).setApi(
									"Order/GetInfoDiscountYs"));
				} else {
					// Unlike the list call, every failure code here, including 1 and 2, only shows
					// the server's Msg text; there is no redirect to login.
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
	/**
	 * 
	 * @描述：取消预约维修
	 * @OrderId int订单ID
	 */
	public void CancelBooking(int OrderId) {
		// Cancels a booked repair with a POST.
		String url = "Order/CancelYs";
		getDhNet().setUrl(url);
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("OrderId", String.valueOf(OrderId));
		check.put("Token", User.getUser().getToken());
		String parStr = MD5.getStr(check);
		String str = MD5.getMd5Value(parStr + "&Key=YOUR_SIGN_KEY");
		// Body fields carry a Data. prefix while the signature map uses the bare names OrderId and
		// Token.
		getDhNet().addParam("Data.OrderId", OrderId);
		getDhNet().addParam("Check", str);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("Suid", 2);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {// 请求成功
					// No body is parsed on success; the code itself, always 0 here, is posted as
					// the payload, so subscribers only learn that the cancel succeeded.
					getEventBus().post(
							new MyEvents(code, code).setApi(
									"Order/CancelYs"));
				} else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
}
