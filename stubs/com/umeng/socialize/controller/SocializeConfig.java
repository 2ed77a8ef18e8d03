// Stand-in for the Umeng share SDK's config: the one process-wide set of platform handlers, keyed by the
// request code of their platform's authorisation.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	static int requestCode(SHARE_MEDIA media) {
		return 5650 + media.ordinal();
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(requestCode(handler.getMedia()), handler);
	}

	/** The handler whose authorisation uses this request code, or null. */
	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
