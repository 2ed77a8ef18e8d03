/*
 * Share sheet that shows a grid of targets. On a tap it posts preset text, title, link and the
 * launcher-icon image to the chosen social platform through the supplied UMSocialService. onCreate
 * sets the layout, wires the grid, then registers the QQ, QZone, WeChat and WeChat Moments
 * handlers and builds the shared image. share picks the content type for the tapped position and
 * stores it on the controller, and performShare posts it; the result is reported by a toast and
 * the dialog closes.
 */
package com.selvotor.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.shareskd.ShareAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareDialog extends AlertDialog {
	private GridView mGridView;
	private UMSocialService mController;
	private Activity activity;
	private UMImage urlImage;

	public ShareDialog(Activity context, UMSocialService controller) {
		super(context);
		activity = context;
		mController = controller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);

		// initView must run after setContentView because it looks up the grid. initSocialSDK sets
		// urlImage, which share reads, and both finish before any tap can occur.
		initView();
		initSocialSDK();

	}

	// 初始化控件
	private void initView() {
		mGridView = (GridView) findViewById(R.id.share_gridview);
		ShareAdapter adapter = new ShareAdapter(activity);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int id,
					long arg3) {
				// The position reaches share as id. The dialog closes right away while the post
				// continues, and the result toast uses the activity, not this dialog.
				share(id);
				dismiss();
			}
		});
		// Sina Weibo gets its login handler through the controller config rather than through
		// addToSocialSDK like the other platforms.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	private void initSocialSDK() {
		// 添加QQ
		String qqAppId = "YOUR_QQ_APP_ID";
		String qqAppKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqHandler = new UMQQSsoHandler(activity, qqAppId,
				qqAppKey);
		qqHandler.addToSocialSDK();

		// 添加QQ空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
				qqAppId, qqAppKey);
		qZoneSsoHandler.addToSocialSDK();

		// 添加微信
		String wxAppId = "YOUR_WX_APP_ID";
		String wxAppSecret = "YOUR_WX_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(activity, wxAppId, wxAppSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxAppId,
				wxAppSecret);
		// A second WeChat handler with setToCircle(true) targets Moments, separate from the chat
		// handler above.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		urlImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.ic_launcher));

	}

	/**
	 * Positions 0 to 4 map to WeChat, QQ, Sina Weibo, WeChat Moments and QZone, so the grid's
	 * items must appear in that order. Any other position shares nothing.
	 */
	private void share(int position) {
		if (position == 0) { // 微信
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
			weixinContent.setTitle("hello, title");
			weixinContent.setShareMedia(urlImage);
			weixinContent
					.setTargetUrl("http://www.umeng.com/social");
			// The controller keeps this content, so it has to be set before performShare posts.
			mController.setShareMedia(weixinContent);
			performShare(SHARE_MEDIA.WEIXIN);

		} else if (position == 1) { // QQ
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
			qqShareContent.setTitle("hello, title");
			qqShareContent.setShareMedia(urlImage);
			qqShareContent.setTargetUrl("http://www.umeng.com/social");
			mController.setShareMedia(qqShareContent);
			performShare(SHARE_MEDIA.QQ);

		} else if (position == 2) { // 新浪微博
			SinaShareContent sinaContent = new SinaShareContent();
			sinaContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
			sinaContent.setTitle("hello, title");
			sinaContent.setShareMedia(urlImage);
			sinaContent.setTargetUrl("http://www.umeng.com/social");
			mController.setShareMedia(sinaContent);
			performShare(SHARE_MEDIA.SINA);

		} else if (position == 3) { // 朋友圈
			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
			circleShareContent.setTitle("hello, title");
			circleShareContent.setShareMedia(urlImage);
			circleShareContent.setTargetUrl("http://www.umeng.com/social");
			mController.setShareMedia(circleShareContent);

			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);

		} else if (position == 4) { // QQ空间
			QZoneShareContent qZoneShareContent = new QZoneShareContent();
			qZoneShareContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
			qZoneShareContent.setTitle("hello, title");
			qZoneShareContent.setShareMedia(urlImage);
			qZoneShareContent.setTargetUrl("http://www.umeng.com/social");
			mController.setShareMedia(qZoneShareContent);
			performShare(SHARE_MEDIA.QZONE);
		}
	}

	private void performShare(SHARE_MEDIA platform) {
		// postShare reports back through this listener; onStart does nothing.
		mController.postShare(activity, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				String showText = platform.toString();
				// Code 200 counts as success; any other code shows the failure suffix after the
				// platform name.
				if (eCode == 200) {
					showText += "平台分享成功";
				} else {
					showText += "平台分享失败";
				}
				Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
	}
}
