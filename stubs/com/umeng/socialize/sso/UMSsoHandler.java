// Stand-in for the Umeng share SDK's UMSsoHandler: a platform's handler, registered in the shared config.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeConfig;

public abstract class UMSsoHandler {
	protected SHARE_MEDIA media;

	protected UMSsoHandler(SHARE_MEDIA media) {
		this.media = media;
	}

	public SHARE_MEDIA getMedia() {
		return media;
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	/** No real authorisation happens here, so there is nothing to finish. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
