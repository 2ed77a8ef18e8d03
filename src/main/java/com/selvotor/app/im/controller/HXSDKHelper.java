/*
 * Wraps the chat SDK for the rest of the app. The constructor publishes the newest instance as a
 * static, onInit stores the application context, and the notifier uses that context to cancel the
 * new-message notification. Login state and logout go straight to EMChatManager.
 */
package com.selvotor.app.im.controller;

import android.app.NotificationManager;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The app's hold on the chat SDK: one instance, made at start by MyApplication (see ChatHXSDKHelper).
 */
public class HXSDKHelper {
	/**
	 * Null until the first constructor call; a later construction replaces it.
	 */
	private static HXSDKHelper instance;
	/**
	 * Set by onInit; HXNotifier.reset needs it, so onInit must run before any reset.
	 */
	private Context appContext;
	private final HXNotifier notifier = new HXNotifier();

	public HXSDKHelper() {
		instance = this;
	}

	public static HXSDKHelper getInstance() {
		return instance;
	}

	public void onInit(Context context) {
		// The application context is kept rather than the given one, so this long-lived object
		// holds no activity.
		appContext = context.getApplicationContext();
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public boolean isLogined() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/** The callback answers off the UI thread. */
	public void logout(EMCallBack callBack) {
		EMChatManager.getInstance().logout(callBack);
	}

	/**
	 * 新消息通知
	 */
	public class HXNotifier {
		/** Id of the app's new-message notification. */
		public static final int NOTIFY_ID = 341;

		/** 清除新消息通知 */
		public void reset() {
			((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
		}
	}
}
