/*
 * Wraps android.util.Log with a shared tag and one switch. isShowLog silences verbose, debug, info
 * and warning output, while the e methods always log. Single-string calls use TAG, the two-string
 * variants take the caller's tag, and the Throwable variants pass the exception to Log.
 */
package com.selvotor.utils;

import android.util.Log;

/**
 * Android Log Util 
 */
public class LogUtil {
	public static String TAG = "LogUtil";
	/**
	 * Public and mutable, so setting it to false once turns off all but error logging for the
	 * whole process.
	 */
	public static boolean isShowLog = true;

	public static void v(String msg) {
		if (isShowLog)
			Log.v(TAG, buildMessage(msg));
	}

	public static void v(String tag, String msg) {
		if (isShowLog)
			Log.v(tag, buildMessage(msg));

	}

	public static void v(String msg, Throwable thr) {
		if (isShowLog)
			Log.v(TAG, msg, thr);

	}

	public static void d(String msg) {
		if (isShowLog)
			Log.d(TAG, buildMessage(msg));

	}

	public static void d(String tag, String msg) {
		if (isShowLog)
			Log.d(tag, buildMessage(msg));

	}

	public static void d(String msg, Throwable thr) {
		if (isShowLog)
			Log.d(TAG, msg, thr);

	}

	public static void i(String msg) {
		if (isShowLog)
			Log.i(TAG, buildMessage(msg));

	}

	public static void i(String tag, String msg) {
		if (isShowLog)
			Log.i(tag, buildMessage(msg));

	}

	public static void i(String msg, Throwable thr) {
		if (isShowLog)
			Log.i(TAG, msg, thr);

	}

	/**
	 * There is no isShowLog check here, so errors are logged even when logging is switched off.
	 */
	public static void e(String msg) {

			Log.e(TAG, buildMessage(msg));

	}

	public static void e(String tag, String msg) {

			Log.e(tag, buildMessage(msg));

	}

	public static void w(String msg) {
		if (isShowLog)
			Log.w(TAG, buildMessage(msg));

	}

	public static void w(String tag, String msg) {
		if (isShowLog)
			Log.w(tag, buildMessage(msg));

	}

	public static void w(String msg, Throwable thr) {
		if (isShowLog)
			Log.w(TAG, msg, thr);

	}

	public static void w(Throwable thr) {
		if (isShowLog)
			Log.w(TAG, thr);

	}

	public static void e(String msg, Throwable thr) {
		
			Log.e(TAG, msg, thr);

	}

	/**
	 * Returns the text unchanged; every string-message overload passes through here, while the
	 * Throwable overloads bypass it.
	 */
	private static String buildMessage(String msg) {
		return msg;

	}

}
