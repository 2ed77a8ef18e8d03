/*
 * Sends the requests behind publishing a discount project and browsing what the user has
 * published: posting a new project, loading category names by parent id, paging the publish
 * records, and loading one project's details. Each method sets the endpoint on BaseModel's net
 * helper. Most requests are signed by hashing MD5.getStr of a field map plus a key suffix into a
 * check value. On Code 0 the body is parsed into a bean and posted on the event bus, tagged with
 * the endpoint path. Error codes show a toast, and the record list also sends the user to log in
 * on codes 1 and 2.
 */
package com.selvotor.app.publish.mode;

import android.app.Activity;
import android.content.Intent;

import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.bean.ProjectBean;
import com.selvotor.app.publish.bean.PublishDetailsBean;
import com.selvotor.app.publish.bean.PublishRecordBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class PublishMode extends BaseModel {

	/**
	 * These are level values for getPublishProjectName, whose Lvl argument is echoed back as the
	 * event type.
	 */
	public static final int LV1=1;//第一级类别
	public static final int LV2=2;
	/**
	 * This is the Rows value for every publish record page, placed in both the signed map and the
	 * query.
	 */
	public static final int pageSize=10;
	public PublishMode(Activity activity) {
		super(activity);
	}

	/**************************发布项目模块*****************************/
	
	/*
	 * 发布项目
	 * Num 要求医生数量 
	 * DiscountClassId 父级类别id  
	 * Allowance 补贴
	 * Price 价格
	 * BodyContent 病情描述  
	 * EndDate 过期时间
	 * Lat 纬度
	 * Lng 经度
	 */
	public void PublishProject(int Num, int DiscountClassId, int Allowance,
			int Price, String BodyContent, String EndDate,double Lat, double Lng){
		getDhNet().setUrl("Discount/AddYs");
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("Num", String.valueOf(Num));
		map.put("DiscountClassId", String.valueOf(DiscountClassId));
		// Allowance and Price are multiplied by 100 in both the signed map and the posted data, so
		// a Price of 25 is sent as 2500. Values above 21474836 overflow int and wrap.
		map.put("Allowance", String.valueOf(Allowance*100));
		map.put("Price", String.valueOf(Price*100));
		map.put("BodyContent", BodyContent);
		map.put("EndDate", EndDate);
		map.put("Token", User.getUser().getToken());
		map.put("Lat", String.valueOf(Lat));
		map.put("Lng", String.valueOf(Lng));
		String str=MD5.getStr(map);
		// The key is appended after the map string before hashing, the same form the other signed
		// requests use.
		str=str+"&Key="+"YOUR_SIGN_KEY";
		String md5=MD5.getMd5Value(str);
		System.out.println("strMd5:"+md5);
	    // This request uses the lowercase keys suid, check and data., unlike the capitalised keys
	    // in the detail requests.
	    getDhNet().addParam("suid", 2);
	    getDhNet().addParam("check", md5);
		getDhNet().addParam("data.Num",Num).addParam("data.DiscountClassId",DiscountClassId)
		.addParam("data.Allowance",Allowance*100).addParam("data.Price",Price*100)
		.addParam("data.BodyContent",BodyContent).addParam("data.EndDate",EndDate)
		.addParam("data.Token",User.getUser().getToken()).addParam("data.Lat",Lat)
		.addParam("data.Lng",Lng);
		getDhNet().doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					// On success the Data field is read as a string and posted without parsing.
					String data=response.jSON().optString("Data");
					getEventBus().post(new MyEvents<String>(code, data).setApi("Discount/AddYs"));
				}else {
					ToastErro(code);
				}
			}
		});
	}
	/*
	 * 获取发布项目中项目名称
	 * Lvl 1 一级Id 2 2级Id
	 */
	public void getPublishProjectName(int pid,final int Lvl){
		// The type query is part of the URL and also of the api tag that subscribers match on.
		getDhNet().setUrl("Discount/GetClassType?type=ys");
		// Only pid is sent, with no Token or check value.
		getDhNet().addParam("pid", pid);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					ProjectBean projectBean=response.model(ProjectBean.class);
					// Lvl is final so the callback can read it. It is passed through setType so a
					// subscriber can route level 1 and level 2 replies separately.
					getEventBus().post(new MyEvents<ProjectBean>(code, projectBean).setApi("Discount/GetClassType?type=ys").setType(Lvl));
				}else {
					ToastErro(code);
				}
			}
		});
	}
	/**************************发布记录模块*****************************/

	/*
	 * 获取发布记录列表
	 * Page
	 * Rows
	 * Token
	 */
	public void getPublishRecordList(int page,boolean isDialog){
		getDhNet().setUrl("Discount/GetPagedListThisYs");
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("Page", String.valueOf(page));
		map.put("Rows", String.valueOf(pageSize));
		map.put("Token", User.getUser().getToken());
		String getStr=MD5.getStr(map);
		String md5Value=MD5.getMd5Value(getStr+"&"+"Key="+"YOUR_SIGN_KEY");
		getDhNet().addParam("Page",page);
		getDhNet().addParam("Rows", pageSize);
		getDhNet().addParam("Token",User.getUser().getToken());
		getDhNet().addParam("check",md5Value);
		getDhNet().addParam("suid",2);
		// isDialog decides whether this request shows a progress dialog, unlike the other requests
		// here, which always do.
		getDhNet().doGet(isDialog,new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code = response.jSON().optInt("Code");
				if (code == 0) {
					PublishRecordBean publishRecordBean=response.model(PublishRecordBean.class);
					// setCount attaches the total item count so the list subscriber receives it
					// with each page.
					getEventBus().post(new MyEvents<PublishRecordBean>(code, publishRecordBean).setApi("Discount/GetPagedListThisYs").setCount(publishRecordBean.getData().getTotalItemCount()));
				}else if (code==1||code==2) {
					Toast(response.jSON().optString("Msg"));
					Intent intent=new Intent(getActivity(),LoginActivity.class);
					getActivity().startActivity(intent);
					getActivity().finish();
				}else {
					ToastErro(code);
				}
			}
		});
	}
	
	/**************************发布详情模块*****************************/
	/*
	 * 获取项目详情数据
	 * Id	Y	int	 项目详情Id
	 * Token	Y	string	用户身份验证
	 */
	public void getProjectDetailsDatas(int id){
		getDhNet().setUrl("Discount/GetInfoThisYs");
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("Id", String.valueOf(id));
		map.put("Token", User.getUser().getToken());
		String getStr=MD5.getStr(map);
		// Id and Token are signed, then sent as query parameters together with Check and Suid 2.
		String md5Value=MD5.getMd5Value(getStr+"&Key="+"YOUR_SIGN_KEY");
		System.out.println("str:"+md5Value);
		getDhNet().addParam("Id", id);
		getDhNet().addParam("Token",User.getUser().getToken());
		getDhNet().addParam("Check",md5Value);
		getDhNet().addParam("Suid",2);
		getDhNet().doGetInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				int code=response.jSON().optInt("Code");
				if (code==0) {
					// The whole response is mapped to PublishDetailsBean and posted. Errors show a
					// toast chosen from the code and post nothing.
					PublishDetailsBean publishDetailsBean=response.model(PublishDetailsBean.class);
					getEventBus().post(new MyEvents<PublishDetailsBean>(code, publishDetailsBean).setApi("Discount/GetInfoThisYs"));
				}else {
					ToastErro(code);
				}
			}
		});
	}

}
