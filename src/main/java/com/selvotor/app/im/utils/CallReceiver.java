/*
 * On any broadcast it receives, writes a debug log line about an incoming call, but only when the
 * chat helper reports a logged-in user; it takes no other action.
 */
package com.selvotor.app.im.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.easemob.util.EMLog;

public class CallReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
        if(ChatHXSDKHelper.getInstance().isLogined()){
            EMLog.d("CallReceiver", "app received a incoming call");
        }
	}
}
