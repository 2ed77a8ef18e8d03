/*
 * Turns status keys into display labels; getState returns null for unknown or null keys.
 */
package com.selvotor.utils;

import java.util.HashMap;
import java.util.Map;

public class StringUtile {
	
	private static Map<String, String> mapState = new HashMap<String, String>();
	static{
		mapState.put("STATUS_JOIN", "可参与评论");
		mapState.put("STATUS_FULL", "专家满员，不可参与评论");
		mapState.put("STATUS_CLOSE", "问题已关闭");
	}
	
	/**
	 * ResponseData bean  状态转换
	 * @param key
	 */
	public static String getState(String key){
		return (mapState.containsKey(key))? mapState.get(key) : null;
	}
}
