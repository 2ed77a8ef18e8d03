/*
 * Covers help and feedback: the customer-service button, which needs a chat login and the
 * service's chat id from the server, and the feedback form, which checks its text locally and then
 * sends it. Chat login is shared SDK state, so every test ends by logging the chat out. Stored
 * feedback is read straight from the test server's private in-memory data through reflection.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.selvotor.app.mine.HelpActivity;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.UserFeedbackActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 帮助与反馈: the customer service chat and the feedback screen. */
public class HelpTest extends AppTestCase {
	/**
	 * A no-op callback; whether the chat login or logout took effect is found by polling
	 * ChatHXSDKHelper.isLogined.
	 */
	private static final EMCallBack NONE = new EMCallBack() {
		public void onSuccess() {
		}

		public void onError(int code, String message) {
		}

		public void onProgress(int progress, String status) {
		}
	};

	/**
	 * Runs after every test, including those that never logged the chat in, so no chat session
	 * carries over.
	 */
	@After
	public void chatLogout() {
		EMChatManager.getInstance().logout(NONE);
		waitFor(() -> !ChatHXSDKHelper.getInstance().isLogined());
	}

	@Test
	public void supportOpensTheChatWithTheCustomerServiceOnceItIsKnown() {
		login();
		EMChatManager.getInstance().login("ys_doctor", "ys_doctor", NONE);
		waitFor(() -> ChatHXSDKHelper.getInstance().isLogined());
		HelpActivity a = start(HelpActivity.class);
		Intent[] chat = new Intent[1];
		// Taps made before Sys/GetCustomService answers start nothing, so the tap is repeated on
		// each poll until one of them starts the chat.
		waitFor(() -> { // a tap opens the chat only once Sys/GetCustomService has named its peer
			a.findViewById(R.id.btn_support).performClick();
			chat[0] = shadowOf(a).getNextStartedActivity();
			return chat[0] != null;
		});
		assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
		assertEquals("kefu", chat[0].getStringExtra("userId"));
		assertTrue(chat[0].getStringExtra("image_to").endsWith("cs"));
		ChatActivity c = start(ChatActivity.class, chat[0]);
		assertEquals("平台客服", ((TextView) c.findViewById(R.id.tv_app_title)).getText().toString());
	}

	@Test
	public void withoutAChatLoginSupportOpensTheLoginScreen() {
		login();
		HelpActivity a = start(HelpActivity.class);
		a.findViewById(R.id.btn_support).performClick();
		// Without a chat login the support button sends the user to the login screen instead.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsTypedText() throws Exception {
		login();
		HelpActivity h = start(HelpActivity.class);
		h.findViewById(R.id.image_help_suggest).performClick();
		UserFeedbackActivity a = start(UserFeedbackActivity.class, shadowOf(h).getNextStartedActivity());
		a.findViewById(R.id.btn_commit_feedback).performClick();
		// Empty text is refused before any request is sent.
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit_feedback_content)).setText(" 希望增加夜间预约 ");
		a.findViewById(R.id.btn_commit_feedback).performClick();
		waitFor(a::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// db is a private field of the server object, read through reflection to see what the
		// server kept.
		Field db = server.getClass().getDeclaredField("db");
		db.setAccessible(true);
		JsonObject kept = ((JsonObject) db.get(server)).getAsJsonArray("Suggests").get(0).getAsJsonObject();
		assertEquals("希望增加夜间预约", kept.get("Content").getAsString());
		// The feedback is stored under the logged-in user's id, 1.
		assertEquals(1, kept.get("UserId").getAsInt());
	}

	@Test
	public void feedbackRefusedByTheServerKeepsTheScreenOpen() {
		// Only the local token is changed, so the server refuses it and the screen must stay open.
		login().setToken("expired");
		UserFeedbackActivity a = start(UserFeedbackActivity.class);
		((EditText) a.findViewById(R.id.edit_feedback_content)).setText("意见");
		a.findViewById(R.id.btn_commit_feedback).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		TextView msg = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
		assertEquals("登录已失效，请重新登录", msg.getText().toString());
		assertFalse(a.isFinishing());
	}
}
