/*
 * Holds int constants that tag screen flows, decimal in the first groups and hexadecimal from 0x10
 * on.
 */
package com.selvotor.config;

public class RequestCode {
	
	/*************** code *************/
	/**
	 * 选择头像
	 */
	public static final int PHONE_TYPE = 0;
	/**
	 * 选择我的帮助请求类型 
	 * 选择一起帮Help项目
	 */
	public static final int SUID = 2;
	/*************** 服务器返回 *************/
	
	/**
	 * 发布
	 */
	public static final int TAKE_SUCCESS = 1;
	/**
	 * 我的小纸条
	 * 一起帮Help记录
	 */
	public static final int TAKE_RECORD = 2;
	
	/** 
	 * 生成订单后 进入填写页面	
	 */
	public static final int PAY_STEP1 = 14;
	/**
	 * Follows PAY_STEP1 at 14; the hex block starts right after at 0x10, which is 16.
	 */
	public static final int PAY_STEP2 = 15;
	
	/** 选择收货地址 */
	public static final int CHOOSE_ADDRESS = 0x10;
	
	/**
	 * 0x11 is 17, next after CHOOSE_ADDRESS.
	 */
	public static final int COLLECT_GOODS = 0x11;
	
	/** 获取发票列表 */
	public static final int GET_INCOICE_LIST = 0x12;
	
	/** 获取发票内容*/
	public static final int GET_INCOICE_CONTENTS = 0x13;
	
	/** 添加发票 */
	public static final int ADD_INVOICE = 0x14;
	/**删除发票*/
	public static final int DEL_INVOICE = 0x15;
	/** 选择发票 */
	public static final int CHOOSE_INVOICE = 0x16;
	
	/** 储备车购物车跟新 */
	public static final int UPDATE_CAR_GOODS_NUM = 0x17;
	
	/** 储备车 更改地址 */
	public static final int CHANGE_ADDRESS = 0x19;
	
	/**
	 * 0x18 is 24, filling the gap between UPDATE_CAR_GOODS_NUM at 0x17 and CHANGE_ADDRESS at 0x19.
	 */
	public static final int PAY_BY_PAYSN = 0x18;
	
	/** 店铺二维码  */
	public static final int SCAN_STORE_QR_CODE = 0x1a;
	
	/** 商品二维码  */
	public static final int SCAN_GOODS_QR_CODE = 0x1b;
	
	/**
	 * 0x1c is 28, between the two scan codes and GET_ONLINE_PAYWAY at 0x1d.
	 */
	public static final int CHOOSE_SPEC = 0x1c;
	
	/** 获取在线支付方式 */
	public static final int GET_ONLINE_PAYWAY = 0x1d;
}
