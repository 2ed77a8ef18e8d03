/*
 * Each test clicks a link on a real screen and hands it to opens(), which follows the captured
 * intent into WebActivity and checks the title bar, the URL its WebView loaded and that a
 * WebViewClient is set. The help test calls opens() three times on one activity, which works
 * because getNextStartedActivity takes each intent off the queue as it is read.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvotor.app.mine.HelpActivity;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.SettingActivity;
import com.selvotor.app.web.WebActivity;

import org.junit.Test;

/** The protocol, help topics and about pages open WebActivity, which shows the title and loads the URL. */
public class WebPagesTest extends AppTestCase {
	/**
	 * Every page is expected under this one base; opens() appends the page's file name.
	 */
	private static final String SITE = "http://api.app-service.example/Protocol/";

	/** Taps the view, follows the started WebActivity and checks its title and loaded page. */
	private void opens(Activity from, int viewId, String page, String title) {
		from.findViewById(viewId).performClick();
		idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		WebActivity web = start(WebActivity.class, next);
		assertEquals(title, ((TextView) web.findViewById(R.id.tv_app_title)).getText().toString());
		WebView view = web.findViewById(R.id.webview);
		// Robolectric's WebView shadow records the URL given to loadUrl without fetching anything.
		assertEquals(SITE + page, shadowOf(view).getLastLoadedUrl());
		// links open inside the page, not in a browser
		assertNotNull(shadowOf(view).getWebViewClient());
	}

	@Test
	public void loginScreenOpensTheUseProtocol() {
		opens(start(LoginActivity.class), R.id.text_dbx_protocol, "userprotocol.html", "用户使用协议");
	}

	@Test
	public void helpOpensEachOfItsThreeTopics() {
		HelpActivity help = start(HelpActivity.class);
		opens(help, R.id.layout_problem_first, "getdoctorinfo.html", "如何接单？");
		opens(help, R.id.layout_problem_two, "pushdemand.html", "如何发布优惠项目？");
		opens(help, R.id.layout_problem_three, "canceltime.html", "如何修改预约时间？");
	}

	@Test
	public void settingsOpenAboutTheApp() {
		// Only settings needs a logged-in user; the login and help screens above start without
		// one.
		login();
		opens(start(SettingActivity.class), R.id.text_about_app, "aboutuse.html", "关于大笨象app");
	}
}
