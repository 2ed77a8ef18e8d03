// Stand-in for the Umeng share SDK's WXCallbackActivity: the Activity WeChat answers to; here it
// only closes, as the SDK's does once it has the answer.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
