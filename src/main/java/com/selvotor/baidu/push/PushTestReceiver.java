/*
 * Handles two push service broadcasts. The RECEIVE action stores any channel id through
 * MyApplication's SpUtil, and the MESSAGE action parses the JSON with Gson and passes the result
 * to every listener in the static set.
 */
package com.selvotor.baidu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotor.MyApplication;
import com.selvotor.baidu.push.bean.Message;
import com.google.gson.Gson;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push receiver: keeps the channel id from the bind result and hands every pushed message to the
 * listeners.
 */
public class PushTestReceiver extends BroadcastReceiver {

	public interface onNewMessageListener {
		void onNewMessage(Message message);
	}

	/**
	 * Static and ordered: listeners are called in the order they were added, a listener added
	 * twice is called once, and each stays here until removed.
	 */
	public static final Set<onNewMessageListener> msgListeners = new LinkedHashSet<onNewMessageListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.baidu.android.pushservice.action.RECEIVE".equals(action)) {
			String channelId = intent.getStringExtra("channel_id");
			// A RECEIVE broadcast without a channel id leaves the stored one unchanged.
			if (channelId != null) {
				MyApplication.getInstance().getSpUtil().setChannelId(channelId);
			}
		} else if ("com.baidu.android.pushservice.action.MESSAGE".equals(action)) {
			// Gson returns null for a null string, so a MESSAGE without message_string reaches the
			// listeners as null.
			Message message = new Gson().fromJson(
					intent.getStringExtra("message_string"), Message.class);
			// The set is being iterated here, so a listener must not add or remove listeners from
			// inside onNewMessage.
			for (onNewMessageListener listener : msgListeners) {
				listener.onNewMessage(message);
			}
		}
	}
}
