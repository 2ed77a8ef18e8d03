// Stand-in for the Umeng share SDK's UMSocialService: keeps the content set last and "shares" it to any
// platform whose handler is registered (code 200), other platforms fail (code 40000).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final SocializeEntity entity;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareMedia(BaseShareContent content) {
		entity.shareContent = content;
	}

	public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		// Unlike the real SDK, nothing is sent to any platform; only whether a handler is
		// registered decides the result.
		boolean registered = getConfig().getSsoHandler(SocializeConfig.requestCode(platform)) != null;
		listener.onComplete(platform, registered ? 200 : 40000, entity);
	}
}
