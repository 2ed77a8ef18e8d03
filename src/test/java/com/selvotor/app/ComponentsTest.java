/*
 * Drives app pieces that no screen calls directly, plus the manifest's receivers and the WeChat
 * callback activity, against the local API server and Robolectric's shadows. Model replies come
 * back on the default EventBus, so each test registers a Catcher and polls it with waitFor.
 * Broadcasts are sent with the package set and then idled, so the receivers run before the
 * assertions. The call test logs into the chat SDK and must log out again, since that login is
 * shared state that later tests would see.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.selvotor.MyApplication;
import com.selvotor.app.events.bean.AdvertBean;
import com.selvotor.app.events.bean.EventsBean;
import com.selvotor.app.events.mode.AdvertMode;
import com.selvotor.app.events.mode.EventsMode;
import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.selvotor.app.im.utils.CallReceiver;
import com.selvotor.app.mine.bean.TakeDetailsBean;
import com.selvotor.app.mine.mode.TakeRecordMode;
import com.selvotor.app.wxapi.WXEntryActivity;
import com.selvotor.baidu.push.PushTestReceiver;
import com.selvotor.baidu.push.bean.Message;
import com.selvotor.commets.MyEvents;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The models' calls no screen uses yet, and the manifest's receivers and WeChat callback activity. */
public class ComponentsTest extends AppTestCase {
	/**
	 * Each action is used twice: to look up the receiver in the manifest, and to send a real
	 * broadcast to it.
	 */
	private static final String RECEIVE = "com.baidu.android.pushservice.action.RECEIVE",
			MESSAGE = "com.baidu.android.pushservice.action.MESSAGE", CALL = "com.selvotor.app.action.INCOMING_CALL";

	/** Catches the MyEvents posted on the default bus, registered by method name as the app does. */
	public static class Catcher {
		public final List<MyEvents<?>> got = new ArrayList<>();

		public void onCaught(MyEvents<?> e) {
			got.add(e);
		}
	}

	/**
	 * JUnit builds a new instance for every test, so this list always starts empty.
	 */
	private final Catcher caught = new Catcher();

	/**
	 * The default bus is a process-wide singleton, so unregistering after each test stops a later
	 * test's events from reaching this catcher.
	 */
	@After
	public void unregister() {
		EventBus.getDefault().unregister(caught);
	}

	@Test
	public void unusedModelCallsPostTheirParsedBeans() {
		login();
		Activity a = start(Activity.class);
		// Registration follows login and start, so only the replies to the three model calls below
		// are collected.
		EventBus.getDefault().register(caught, "onCaught");
		new EventsMode(a).getEventsDatas(1);
		new AdvertMode(a).GetAdvertData();
		new TakeRecordMode(a).TakeDetailsDatas(1);
		// The three requests answer in no fixed order, which is why the checks below branch on
		// each event's Api instead of on its position.
		waitFor(() -> caught.got.size() == 3);
		Set<String> apis = new HashSet<>();
		for (MyEvents<?> e : caught.got) {
			apis.add(e.Api);
			// Every reply must have code 0, and the Api is the assertion message, so a failure
			// names the call that broke.
			assertEquals(e.Api, 0, e.code);
			if (e.Api.equals("Sys/GetActivity")) {
				assertEquals(3, e.count);
				assertEquals("年终口腔健康月", ((EventsBean) e.data).getData().getPagedList().get(0).getTitle());
			} else if (e.Api.equals("Sys/GetActivityAdvert")) {
				List<AdvertBean.AdvertData> d = ((AdvertBean) e.data).getData();
				assertEquals("新医生入驻福利", d.get(1).getTitle());
			} else {
				TakeDetailsBean.TakeDetailsData d = ((TakeDetailsBean) e.data).getData();
				assertEquals(1, d.getId());
				assertEquals("2026-12-20 14:30", d.getPreDateTimeStr());
				assertEquals("小陈", d.getViewUserInfoBr().getNickname());
			}
		}
		// Three events with three distinct Api values show that each call posted exactly once.
		assertEquals(new HashSet<>(Arrays.asList("Sys/GetActivity", "Sys/GetActivityAdvert", "Order/GetInfoDiscountYs")),
				apis);
	}

	@Test
	public void takeDetailsOfAnUnknownOrderShowsTheServersMessageAndPostsNothing() {
		login();
		Activity a = start(Activity.class);
		EventBus.getDefault().register(caught, "onCaught");
		// The server holds no order 99, so the model shows the server's message in a custom toast
		// and posts nothing.
		new TakeRecordMode(a).TakeDetailsDatas(99);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// Waiting for the toast first means the reply has been handled before the catcher is
		// checked for absence.
		assertEquals(0, caught.got.size());
		TextView msg = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
		assertEquals("记录不存在: Orders 99", msg.getText().toString());
	}

	@Test
	public void theManifestRegistersTheReceiversAndTheWeChatActivity() {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		for (String action : new String[] { RECEIVE, MESSAGE, CALL }) {
			// setPackage limits resolution to this app, so exactly one receiver per action means
			// one manifest entry each.
			List<ResolveInfo> r = pm.queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
			assertEquals(action, 1, r.size());
			// The call action resolves to CallReceiver, and both push actions resolve to
			// PushTestReceiver.
			assertEquals((action.equals(CALL) ? CallReceiver.class : PushTestReceiver.class).getName(),
					r.get(0).activityInfo.name);
		}
		Intent wx = new Intent().setComponent(new ComponentName(app, WXEntryActivity.class));
		assertEquals(1, pm.queryIntentActivities(wx, 0).size());
		// Started through its explicit component, the WeChat activity finishes itself at once.
		assertTrue(start(WXEntryActivity.class, wx).isFinishing());
	}

	@Test
	public void pushBroadcastsStoreTheChannelAndReachAListenerOnce() {
		Application app = RuntimeEnvironment.getApplication();
		// The RECEIVE broadcast's channel_id extra ends up in the app's shared-preference helper.
		app.sendBroadcast(new Intent(RECEIVE).setPackage(app.getPackageName()).putExtra("channel_id", "ch-42"));
		idle();
		assertEquals("ch-42", MyApplication.getInstance().getSpUtil().getChannelId());
		List<Message> got = new ArrayList<>();
		PushTestReceiver.onNewMessageListener l = got::add;
		PushTestReceiver.msgListeners.add(l);
		// The same listener is registered twice, yet one message arrives once, so the receiver
		// delivers to each distinct listener only once.
		PushTestReceiver.msgListeners.add(l); // added again on a second resume
		app.sendBroadcast(new Intent(MESSAGE).setPackage(app.getPackageName())
				.putExtra("message_string", "{\"title\":\"新消息\",\"description\":\"患者已预约\"}"));
		idle();
		assertEquals(1, got.size());
		assertEquals("新消息", got.get(0).getTitle());
		assertEquals("患者已预约", got.get(0).getDescription());
	}

	@Test
	public void anIncomingCallIsLoggedOnlyWhileTheChatIsLoggedIn() {
		Application app = RuntimeEnvironment.getApplication();
		Intent call = new Intent(CALL).setPackage(app.getPackageName()).putExtra("from", "br_chenjing")
				.putExtra("type", "voice");
		// The shadow's receiver lookup confirms that the call intent reaches a CallReceiver before
		// anything is sent.
		assertTrue(shadowOf(app).getReceiversForIntent(call).get(0) instanceof CallReceiver);
		app.sendBroadcast(call);
		idle();
		// With the chat not logged in, the receiver returns without writing to its log tag.
		assertTrue(ShadowLog.getLogsForTag("CallReceiver").isEmpty());
		// The callback does nothing; login progress is observed by polling
		// ChatHXSDKHelper.isLogined instead.
		EMCallBack none = new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		};
		EMChatManager.getInstance().login("ys_doctor", "ys_doctor", none);
		waitFor(() -> ChatHXSDKHelper.getInstance().isLogined());
		// The finally block logs the chat out even if the assertion fails, so the login cannot
		// leak into other tests.
		try {
			app.sendBroadcast(call);
			idle();
			assertEquals("app received a incoming call", ShadowLog.getLogsForTag("CallReceiver").get(0).msg);
		} finally {
			EMChatManager.getInstance().logout(none);
			waitFor(() -> !ChatHXSDKHelper.getInstance().isLogined());
		}
	}
}
