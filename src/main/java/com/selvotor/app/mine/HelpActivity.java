/*
 * Help and feedback screen that sends each tapped item to a destination. The three problem rows
 * and the protocol icon open WebActivity with a UrlConst page and the row's title text, and the
 * suggestion icon opens the feedback screen. btnSupport, the remaining bound view, starts a
 * customer-service chat. The chat target is requested in initObjects and filled in by the
 * Sys/GetCustomService response, so a logged-in tap does nothing until that response arrives. A
 * user not logged in to both the app and chat is sent to LoginActivity.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.selvotor.app.mine.bean.CustomerServicesBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.app.web.WebActivity;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 帮助
 * 
 */
public class HelpActivity extends MyBaseActivity {
	@InjectView(id = R.id.btn_support, click = "onClick")
	Button btnSupport;
	@InjectView(id = R.id.layout_problem_first, click = "onClick")
	RelativeLayout layout_problem_first;
	@InjectView(id = R.id.layout_problem_two, click = "onClick")
	RelativeLayout layout_problem_two;
	@InjectView(id = R.id.layout_problem_three, click = "onClick")
	RelativeLayout layout_problem_three;
	@InjectView(id = R.id.text_use_protocol)
	TextView text_use_protocol;// 使用协议标题
	@InjectView(id = R.id.text_problem1)
	TextView text_problem1;// 问题标题1
	@InjectView(id = R.id.text_problem2)
	TextView text_problem2;// 问题标题2
	@InjectView(id = R.id.text_problem3)
	TextView text_problem3;// 问题标题3
	@InjectView(id = R.id.image_help_app, click = "onClick")
	ImageView imgHelpApp;// app使用帮助
	@InjectView(id = R.id.image_help_protocol, click = "onClick")
	ImageView imgHelpprotocol;// 使用协议
	@InjectView(id = R.id.image_help_suggest, click = "onClick")
	ImageView imgHelpSuggest;// 意见反馈
	private UserMode mUserMode;
	/**
	 * Customer-service chat id, name and avatar URL; null until the Sys/GetCustomService response
	 * sets them.
	 */
	private String CustomerServicesopenId;
	private String CustomerServicesName;
	private String CustomerServicesImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}

	@Override
	public void initViews() {
		setActivityTitle("帮助与反馈");
	}

	@Override
	public void initEvents() {
		// Registers onCallBackCustomerServicesData by name as the receiver for responses.
		getEventBus().register(this, "onCallBackCustomerServicesData");
	}

	@Override
	public void initObjects() {
		mUserMode = new UserMode(getActivity());
		// Fetches the customer-service account used by the chat; until the reply arrives the
		// support button has no target.
		mUserMode.DbxCustomerServices();
	}

	@Override
	public void initActions() {
	}

	public void onClick(View v) {
		// One intent is filled by whichever branch matches and is started once at the end;
		// branches that must not navigate return early.
		Intent intent = new Intent();
		if (v == layout_problem_first) {
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL, UrlConst.getProblemurl1());
			// The page title is the row's visible label, so renaming the label also changes the
			// web page title.
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, text_problem1.getText().toString());
		} else if (v == layout_problem_two) {
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL, UrlConst.getProblemurl2());
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, text_problem2.getText().toString());
		} else if (v == layout_problem_three) {
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL, UrlConst.getProblemurl3());
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, text_problem3.getText().toString());
		} else if (v == imgHelpApp) {
			Toast("客户端使用");
			// 没有目标界面，不启动
			return;
		} else if (v == imgHelpprotocol) {
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL, UrlConst.getUseprotocolurl());
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, text_use_protocol.getText().toString());
		} else if (v == imgHelpSuggest) {
			intent.setClass(getActivity(), UserFeedbackActivity.class);
		} else {
			// Reached by btnSupport, the only other view bound here. Chat needs both an app user
			// and a logged-in chat session; otherwise the login screen opens.
			if (User.getUser() != null && ChatHXSDKHelper.getInstance().isLogined()) {
				// The chat opens only once the Sys/GetCustomService response has named its target.
				if (getCustomerServicesopenId() == null) {
					return;
				}
				intent.setClass(getActivity(), ChatActivity.class);
				// The extras pass the chat target's id, nickname and avatar URL.
				intent.putExtra("userId", getCustomerServicesopenId());
				intent.putExtra("nick_to", getCustomerServicesName());
				intent.putExtra("image_to", getCustomerServicesImage());
			} else {
				intent.setClass(getActivity(), LoginActivity.class);
			}
		}
		startActivity(intent);
	}

	public void onCallBackCustomerServicesData(MyEvents<CustomerServicesBean> events) {
		// Responses from other APIs on the shared bus are ignored.
		if (events.Api.equals("Sys/GetCustomService")) {
			setCustomerServicesopenId(events.data.getData().getOpenId());
			setCustomerServicesName(events.data.getData().getNickname());
			// Stored as a full URL: the image base URL plus the returned image id.
			setCustomerServicesImage(UrlConst.getImgurl() + events.data.getData().getImgId());
		}
	}

	public String getCustomerServicesopenId() {
		return CustomerServicesopenId;
	}

	public void setCustomerServicesopenId(String customerServicesopenId) {
		CustomerServicesopenId = customerServicesopenId;
	}

	public String getCustomerServicesName() {
		return CustomerServicesName;
	}

	public void setCustomerServicesName(String customerServicesName) {
		CustomerServicesName = customerServicesName;
	}

	public String getCustomerServicesImage() {
		return CustomerServicesImage;
	}

	public void setCustomerServicesImage(String customerServicesImage) {
		CustomerServicesImage = customerServicesImage;
	}
}
