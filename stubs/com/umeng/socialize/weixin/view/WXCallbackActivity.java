// Stand-in for the Umeng share SDK's WXCallbackActivity: the Activity WeChat answers to; here a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
