/*
 * Maps numeric server result codes to display text, with getErroMsg falling back to a generic
 * message.
 */
package com.selvotor.config;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络异常码处理
 */
@SuppressLint("UseSparseArrays")
public class Code {
	
	public static Map<Integer, String> code = new HashMap<Integer, String>();
	
	static {
		code.put(1, "success");
		code.put(1001, "用户名密码错误");
		code.put(1002, "请输入用户名，密码等信息");
	}
	
	public static String  getErroMsg(Integer code){
		// Unmapped codes give the fallback text, e.g. 500 becomes code:500 plus the generic
		// suffix, and null becomes code:null likewise.
		return (Code.code.containsKey(code))? Code.code.get(code) : "code:"+code+" 错误信息：其它错误";
	}
}
