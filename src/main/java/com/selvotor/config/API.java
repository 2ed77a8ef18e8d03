/*
 * Groups the server's endpoint paths into nested holder classes by feature, each a compile-time
 * String constant read as API.Group.Name with no instance needed. Paths are relative, have no
 * leading slash and mostly take the form Controller/Action. A few already carry a query string, so
 * any further parameters on those must be joined with an ampersand rather than a question mark.
 */
package com.selvotor.config;

public class API {

	public static final class Home {
		/**
		 * Unlike every other entry, this points at a PHP script rather than a Controller/Action
		 * route.
		 */
		public static final String home = "mobile/index.php";
		/**
		 * Ends in its own fixed query parameter, type=br.
		 */
		public static final String ProjectCategory = "Discount/GetClass?type=br";
		public static final String PatientNeedInfo = "Discount/GetPagedListYs";
	}

	public static final class Address{
		public static final String City = "Area/GetGroup";
		public static final String AllCity = "Area/GetAll";
	}
	
	public static final class User{
		public static final String Login = "User/LoginYs";
		public static final String UserInfo = "User/GetUserInfoThisYs";//用户信息
		public static final String UserEditYs ="User/EditYs";
		public static final String UpImage = "Up/ImgBase64";
		public static final String HospitalInfo = "Hospital/GetInfo";
		public static final String DbxCustomerServices = "Sys/GetCustomService";
		//医院评价
		public static final String HospitalEvaluate = "Rank/GetRankHospital";
		public static final String DoctorsInfo = "User/GetUserInfoYs";
		public static final String DoctorsEvaluate = "Rank/GetRankUser";
	}
	
	public static final class Publish{
		/**
		 * Like ProjectCategory, this path already includes a query parameter, here type=ys.
		 */
		public static final String ProjectType = "Discount/GetClassType?type=ys";
		public static final String Publish = "Discount/AddYs";
		public static final String PublishRecode = "Discount/GetPagedListThisYs"; //发布
		public static final String PublishDetails = "Discount/GetInfoThisYs"; //发布详情
		public static final String PublishCancel = "Discount/Cancel"; //取消发布
		public static final String PatPatientList = "Order/GetDiscountOrderPageYs";
	}
	
	public static final class Take{
		public static final String TakeRecords = "Order/GetPagedListOrderYs"; //一起帮Help记录
	}
	
	public static final class Order{
		public static final String CompleteService = "Order/OveYs"; //完成服务
		public static final String Buy = "Order/AddYs"; //购买/预约
		public static final String BuyDetails = "Order/GetInfoDiscountYs"; //购买/预约详情
		public static final String CancelYs = "Order/CancelYs";
		public static final String	PreAddYs = "Pre/AddYs";// 预约接口
		public static final String	PreEditYs = "Pre/EditYs";// 编辑预约时间接口
		
	}
	
	/**
	 * Declared without static, unlike its siblings, but its fields are compile-time constants, so
	 * they are still read as API.Sys.Name without any instance.
	 */
	public final class Sys{
		public static final String SysMsgNotPushCount = "Sys/GetMsgNotPushCount"; //是否有新消息
		public static final String SysReadMsg = "Sys/ReadMsg"; //读消息
		public static final String SysMssage = "Sys/GetMsg"; //消息
		public static final String Suggest = "Sys/Suggest"; //意见反馈
	}
	
	public static final class Complaint{
		
		public static final String ComplaintDetails = "Complaint/GetPagedListInfoPageYs"; //我的投诉详情
		public static final String MyComplaint = "Complaint/GetPagedListThisYs"; //我的投诉
		public static final String AddComplaint= "Complaint/Add"; //投诉
		public static final String AddTalkComplaint = "Complaint/AddTalk"; //追加描述
	}
	
	public static final class Events{
		public static final String EventsAdvert = "Sys/GetActivityAdvert";//广告页面
		public static final String getEventsList = "Sys/GetActivity";
		
	}
	
}
