/*
 * Encodes one Bitmap as JPEG at quality 100 and returns the bytes as Base64 text. The result is
 * kept in a field that only this method sets, so a null bitmap returns null.
 */
package com.selvotor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapToBase64 {
	
	private Context context;
	private Bitmap bitmap;
	private String base64Data;
	
	public BitmapToBase64(Context context,Bitmap bitmap){
		this.context=context;
		this.bitmap=bitmap;
	}
	
	
	public String getBase64Data(){
		ByteArrayOutputStream baos=null;
		try {
			if(bitmap!=null){
				baos= new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
			   // Base64.DEFAULT inserts line breaks into the encoded text.
			   base64Data= Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(baos!=null){
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}  
			}
		}
		return base64Data;
	}

}
