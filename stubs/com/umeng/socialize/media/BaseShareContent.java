// Stand-in for the Umeng share SDK's share contents: the common base of the per-platform content classes.
package com.umeng.socialize.media;

public class BaseShareContent {
	public String shareContent, title, targetUrl;
	public UMImage image;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
