/*
 * Network check for the chat code, answered by dhroid's NetworkUtils.
 */
package com.selvotor.app.im.utils;

import android.content.Context;

import net.duohuo.dhroid.util.NetworkUtils;

public class CommonUtils {
	/**
	 * 检测网络是否可用 (the same check as MyBaseActivity.isNetworkAvailable, without its toast)
	 */
	public static boolean isNetWorkConnected(Context context) {
		return NetworkUtils.isNetworkAvailable();
	}
}
