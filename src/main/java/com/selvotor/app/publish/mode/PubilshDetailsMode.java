/*
 * Sends signed requests for one published discount: cancelling it, paging its signed-up doctor
 * orders, completing an order, and adding or editing an appointment time. Each method sets the
 * endpoint on the net helper from BaseModel and builds a map of the request fields. It hashes
 * MD5.getStr of that map plus a key suffix into the Check parameter, then adds the parameters and
 * sends the request behind a progress dialog. Results reach callers only through the event bus as
 * MyEvents tagged with the endpoint path. Failures show a toast and post nothing.
 */
package com.selvotor.app.publish.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.bean.PatPatientBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class PubilshDetailsMode extends BaseModel {

	public PubilshDetailsMode(Activity activity) {
		super(activity);
	}

	/*
	 * 取消发布
	 * Suid 1
	 */
	public void PublishCancel(int Id){
		getDhNet().setUrl("Discount/Cancel");
		// The map carries the same Id and Token that are posted as Data.Id and Data.Token. Check
		// is computed only from this map, so the map and the posted fields must change together.
		HashMap<String, String> meMap=new HashMap<String, String>();
		meMap.put("Id", String.valueOf(Id));
		meMap.put("Token", User.getUser().getToken());
		String str=MD5.getStr(meMap);
		// The signed text is the map string followed by "&Key=" and the key, and its MD5 digest
		// becomes Check.
		String md5=MD5.getMd5Value(str+"&"+"Key="+"YOUR_SIGN_KEY");
		getDhNet().addParam("Data.Id", Id);
		getDhNet().addParam("Data.Token", User.getUser().getToken());
		getDhNet().addParam("Check", md5);
		// Suid is sent as 1 here, whereas every other request in this class sends 2.
		getDhNet().addParam("Suid", 1);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				// optInt yields 0 when Code is missing, so a reply without Code takes the success
				// branch.
				int code=response.jSON().optInt("Code");
				if (code==0) {
					Toast("发布取消成功");
					// Both the event code and its payload are the code itself, and subscribers
					// pick this event out by its api tag.
					getEventBus().post(new MyEvents<Integer>(code, code).setApi("Discount/Cancel"));
					// The host Activity is closed after a successful cancel, so the calling screen
					// is left once the event is posted.
					getActivity().finish();
				}else {
					ToastErro(code);
				}
			}
		});
	}
	/*
	 * 查看已报名的医生列表
	 */
	public void getPatPatientList(int DiscountId,int Page){
		getDhNet().setUrl("Order/GetDiscountOrderPageYs");
		HashMap<String, String> stringMap=new HashMap<String, String>();
		stringMap.put("DiscountId", String.valueOf(DiscountId));
		stringMap.put("Page", String.valueOf(Page));
		// The page size is fixed at 3 here and must match the Rows value added below, because both
		// the signature and the query carry it.
		stringMap.put("Rows", String.valueOf(3));
		String str=MD5.getStr(stringMap);
		System.out.println("str:"+str);
		String md5=MD5.getMd5Value(str+"&"+"Key="+"YOUR_SIGN_KEY");
		// These go out as plain query keys without the Data. prefix, unlike the POST requests in
		// this class.
		getDhNet().addParam("DiscountId", DiscountId)
		.addParam("Page", Page)
		.addParam("Rows", 3)
		.addParam("Check", md5)
		.addParam("Suid", 2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					// The response's total item count is attached with setCount, so subscribers
					// get the overall total alongside each page.
					PatPatientBean patPatientBean=response.model(PatPatientBean.class);
					getEventBus().post(new MyEvents<PatPatientBean>(code, patPatientBean).setApi("Order/GetDiscountOrderPageYs")
							.setCount(patPatientBean.getData().getTotalItemCount()));
				}else {
					// Failures here show the server's Msg text rather than a message chosen from
					// the code.
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
	/*
	 * 完成服务
	 */
	public void setCompleteService(int OrderId){
		getDhNet().setUrl("Order/OveYs");
		HashMap<String, String> stringMap=new HashMap<String, String>();
		stringMap.put("OrderId", String.valueOf(OrderId));
		stringMap.put("Token", User.getUser().getToken());
		String str=MD5.getStr(stringMap);
		// Only OrderId and Token are signed, and they are posted as Data.OrderId and Data.Token
		// next to Check.
		String md5=MD5.getMd5Value(str+"&"+"Key="+"YOUR_SIGN_KEY");
		getDhNet().addParam("Data.OrderId", OrderId)
		.addParam("Data.Token", User.getUser().getToken())
		.addParam("Check", md5)
		.addParam("Suid", 2);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					// Success carries no data beyond the code, and subscribers filter by the
					// Order/OveYs tag.
					getEventBus().post(new MyEvents<Integer>(code, code).setApi("Order/OveYs"));
				}else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
	/*
	 * 添加预约时间
	 * PreDateTime:yyyy-MM-dd HH:mm
	 * OrderId	订单Id
	 */
	public void PreAddTime(String PreDateTime,int OrderId){
		getDhNet().setUrl("Pre/AddYs");
		HashMap<String, String> stringMap=new HashMap<String, String>();
		stringMap.put("OrderId", String.valueOf(OrderId));
		// PreDateTime goes into the signature verbatim, so the posted string must be exactly the
		// signed one, in the yyyy-MM-dd HH:mm form.
		stringMap.put("PreDateTime", PreDateTime);
		stringMap.put("Token", User.getUser().getToken());
		String str=MD5.getStr(stringMap);
		String md5=MD5.getMd5Value(str+"&"+"Key="+"YOUR_SIGN_KEY");
		getDhNet().addParam("Data.OrderId", OrderId)
		.addParam("Data.PreDateTime", PreDateTime)
		.addParam("Data.Token", User.getUser().getToken())
		.addParam("Check", md5)
		.addParam("Suid", 2);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					// Adding and editing post the same shape of event and differ only in the api
					// tag, Pre/AddYs versus Pre/EditYs.
					getEventBus().post(new MyEvents<Integer>(code, code).setApi("Pre/AddYs"));
				}else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
	/*
	 * 修改预约时间
	 * PreDateTime:yyyy-MM-dd HH:mm
	 * OrderId	订单Id
	 */
	public void PreEditYs(String PreDateTime,int OrderId){
		getDhNet().setUrl("Pre/EditYs");
		HashMap<String, String> meMap=new HashMap<String, String>();
		meMap.put("OrderId", String.valueOf(OrderId));
		meMap.put("PreDateTime", PreDateTime);
		meMap.put("Token", User.getUser().getToken());
		String str=MD5.getStr(meMap);
		String md5=MD5.getMd5Value(str+"&"+"Key="+"YOUR_SIGN_KEY");
		// This uses the same fields and signature as the add request; only the endpoint differs.
		getDhNet().addParam("Data.OrderId", OrderId)
		.addParam("Data.PreDateTime", PreDateTime)
		.addParam("Data.Token", User.getUser().getToken())
		.addParam("Check", md5)
		.addParam("Suid", 2);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					getEventBus().post(new MyEvents<Integer>(code, code).setApi("Pre/EditYs"));
				}else {
					ToastErroIco(response.jSON().optString("Msg"));
				}
			}
		});
	}
}
