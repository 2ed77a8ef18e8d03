/*
 * Formats the current moment to the minute, using the default time zone and locale.
 */
package com.selvotor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	/**
	 * 当前时间, yyyy-MM-dd HH:mm
	 */
	public static String getSystemTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
