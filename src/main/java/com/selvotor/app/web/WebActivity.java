/*
 * Single web page screen. The caller passes a URL and a title as extras under INTENT_KEY_URL and
 * INTENT_KEY_TITLE; initViews sets the title and initObjects loads the page.
 */
package com.selvotor.app.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotor.app.R;
import com.selvotor.commets.base_class.MyBaseActivity;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Shows one web page (protocol, help topics, about) under the given title.
 */
public class WebActivity extends MyBaseActivity {
	public static final String INTENT_KEY_URL = "url";
	public static final String INTENT_KEY_TITLE = "title";
	@InjectView(id = R.id.webview)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initViews() {
		// A missing title extra gives null here.
		setActivityTitle(getIntent().getStringExtra(INTENT_KEY_TITLE));
	}

	@Override
	public void initEvents() {
	}

	@Override
	public void initObjects() {
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		// The page is loaded only after the client is set, so the first page and its links stay in
		// this view.
		webView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
	}

	@Override
	public void initActions() {
	}
}
