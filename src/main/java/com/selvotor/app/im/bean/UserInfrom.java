/*
 * Holds sender and receiver names and image URLs for a chat, filled from a JSON string by toBean.
 */
package com.selvotor.app.im.bean;

import android.util.Log;

import org.json.JSONObject;

public class UserInfrom {
	public String  toUserName ;	
	public String fromUserName ;
	public String toUserImageUrl ;
	public String fromUserImageUrl ;
	public UserInfrom(){
		
	}
		
	/**
	 * Each field takes its matching key, or optString's default when the key is absent; the raw
	 * JSON is logged at error level only after parsing succeeds, while a parse failure leaves
	 * every field unchanged.
	 */
	public void toBean(String json){
		try {
			JSONObject obj = new JSONObject(json);
			toUserName = obj.optString("toUserName");
			fromUserName = obj.optString("fromUserName");
			toUserImageUrl = obj.optString("toUserImageUrl");			
			fromUserImageUrl = obj.optString("fromUserImageUrl");
						
			Log.e("userInfo", json);
		} catch (Exception e ) {
			
			e.printStackTrace();
		}
		
	}
	
	
	
	
	
}
