/*
 * Holds an order's id, status and price, filled from a JSON string by toBean, next to int
 * constants for parties and order states.
 */
package com.selvotor.app.im.bean;

import org.json.JSONObject;

public class ChatAttriteValue {

	public static final int Store =0 ;
	public static final int USER = 1 ;
	
	
	
	public static final int S_TIAN_DAN = 8;
	public static final int S_QUEREN_DAN = 9;
	public int  orderId ;
	public int  orderStatus ;
	public String  price ;
	public ChatAttriteValue(){
		
	}
	
	/**
	 * Missing keys give 0 for the two ints and optString's default for price; if the text is not
	 * valid JSON, the stack trace is printed and every field keeps its previous value.
	 */
	public void toBean(String json){
		try {
			JSONObject jb = new JSONObject(json);
			orderId = jb.optInt("orderId");
			orderStatus= jb.optInt("orderStatus");
			price = jb.optString("price");
			
		
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
}
