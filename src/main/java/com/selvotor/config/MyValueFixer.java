/*
 * Converts raw bean values for display and picks image-loading options by a string key,
 * implementing the dhroid adapter ValueFix hook. fix first replaces null or empty input with 暂无,
 * then dispatches on the rule name to one of three timestamp formatters or a sex label, and passes
 * the value through for any other rule. The timestamp helpers take seconds since the epoch as a
 * decimal string and format in the device's default time zone.
 */
package com.selvotor.config;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.selvotor.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;

import net.duohuo.dhroid.adapter.ValueFix;

public class MyValueFixer implements ValueFix {
	
	public final static String wmImgConfig="img";
	public final static String gxImgConfig="gximp";
	public final static String beanrImg="beanrImg";
	/**
	 * Used for the img key; it has the same settings as gximgOptions: memory and disk cache with
	 * RGB_565, which takes two bytes per pixel instead of four.
	 */
	public static DisplayImageOptions options=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.loding_img).showImageForEmptyUri(R.drawable.loding_img).showImageOnFail(R.drawable.aio_image_fail_round)
	.cacheInMemory(true).cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY)
	.build();
	
	public  static DisplayImageOptions gximgOptions=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.loding_img).showImageForEmptyUri(R.drawable.loding_img).showImageOnFail(R.drawable.aio_image_fail_round)
	.cacheInMemory(true).cacheOnDisc(true)
	.considerExifParams(true)
	.imageScaleType(ImageScaleType.EXACTLY)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	
	/**
	 * Used for the beanrImg key: one placeholder for loading, empty and failed states, memory
	 * cache only, and full ARGB_8888 colour.
	 */
	public  static DisplayImageOptions beanerOptions=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.fey).showImageForEmptyUri(R.drawable.fey).showImageOnFail(R.drawable.fey)
	.cacheInMemory(true)
	.imageScaleType(ImageScaleType.EXACTLY)
	.cacheOnDisc(false)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.ARGB_8888)
	.build();
	@Override
	public Object fix(Object value, String rule) {
		// Checked before the rule, so no formatter ever receives an empty string.
		if(value==null||"".equals(value)){
			value="暂无";
			return value;
		}
		
		if ("time".equals(rule)) {
			return getTine(value.toString());
		} else
			if ("times".equals(rule)) {
				return getTimes(value.toString());
		}else if ("data".equals(rule)) {
			return getDate(value.toString());
		}
			else if ("sex".equals(rule)) {
			// Only the exact string 1 gives 男; any other non-empty value, such as 0 or 2, gives 女.
			if(value.toString().equals("1")){
				return value="男";
			} else
				return value="女";
		}
		
		return value;
	}
	
	@Override
	public DisplayImageOptions imageOptions(String extend){
		// A null or unrecognised key falls back to gximgOptions.
		if(extend==null)
			return gximgOptions;
		if(extend.equals(wmImgConfig)){
			return options;
		}else if (extend.equals(gxImgConfig)) {
			return gximgOptions;
		}else if(extend.equals(beanrImg)){
			return beanerOptions;
		}else {
			return gximgOptions;
		}
	}
	
	//解析时间
		@SuppressLint("SimpleDateFormat")
		public String getTine(String timestampString) {
			// Converts seconds to milliseconds: 60 becomes 60000, one minute after the epoch. A
			// non-numeric string throws NumberFormatException, which fix does not catch.
			Long timestamp = Long.parseLong(timestampString) * 1000;
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new java.util.Date(timestamp));
			return date;
		}
		
		@SuppressLint("SimpleDateFormat")
		public String getDate(String timestampString) {
			Long timestamp = Long.parseLong(timestampString) * 1000;
			String date = new SimpleDateFormat("yyyy-MM-dd")
					.format(new java.util.Date(timestamp));
			return date;
		}
	
	@SuppressLint("SimpleDateFormat")
	public static String getTimes(String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String date = new SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(timestamp));
		return date;
	}
	

}
