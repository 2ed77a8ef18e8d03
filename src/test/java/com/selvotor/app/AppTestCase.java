/*
 * Base for Robolectric tests that drive the app against a local API. Each test starts with a fresh
 * ApiServer on the port of the selvotor.api property. Each test ends with every activity from
 * start destroyed and the push listeners, logged-in user, chat session and ImageLoader reset.
 * answerAll may swap the server for a JDK HttpServer with one fixed reply, and tearDown then stops
 * that one instead. Replies arrive on other threads, so checks that depend on them go through
 * waitFor.
 */
package com.selvotor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvotor.app.mine.bean.LoginBean;
import com.selvotor.app.mine.bean.User;
import com.selvotor.baidu.push.PushTestReceiver;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts a fresh API replacement on the port the build's "selvotor.api" names, and cleans the app's statics up after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected ApiServer server;
	private HttpServer fake;
	/**
	 * Filled by start so that tearDown can take down every started activity.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() {
		server = ApiServer.start(URI.create(System.getProperty("selvotor.api")).getPort());
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : controllers) {
			// A failure while taking one activity down is swallowed, so the rest of them, and the
			// cleanup after the loop, still run.
			try {
				c.get().finish();
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
			}
		}
		PushTestReceiver.msgListeners.clear();
		User.logout();
		// Waits up to 5 seconds for the chat logout; onError never counts down, so a failed logout
		// costs the full wait and teardown then goes on.
		final CountDownLatch chatOut = new CountDownLatch(1);
		EMChatManager.getInstance().logout(new EMCallBack() {
			public void onSuccess() {
				chatOut.countDown();
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		try {
			chatOut.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
		// Only one server holds the port at a time: when fake is set, answerAll has already
		// stopped the ApiServer.
		if (fake != null) fake.stop(0);
		else server.stop();
	}

	/** Puts a server in the API replacement's place that gives every request this reply; returns what it was asked. */
	protected List<String> answerAll(String reply) {
		// The ApiServer must release the port before the fake can bind to it.
		server.stop();
		// A thread-safe list, because the server's handler threads add to it while the test thread
		// reads it.
		List<String> asked = new CopyOnWriteArrayList<>();
		try {
			fake = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(System.getProperty("selvotor.api")).getPort()), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		fake.createContext("/", ex -> {
			// Each entry is the path with its query, a space, then the body, which lets tests
			// match a request by prefix.
			asked.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] out = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		fake.start();
		return asked;
	}

	/** Logs in as the seeded doctor the way a restored login does (User.initUser with the server's LoginYs data). */
	protected User login() {
		return login("doctor");
	}

	/** "doctor3" is a seeded doctor with no projects and no orders. */
	protected User login(String userName) {
		String body = post("User/LoginYs", "data.UserName=" + userName + "&data.Pwd=123456");
		User user = new Gson().fromJson(body, LoginBean.class).getData();
		User.getUser().initUser(user, true);
		return User.getUser();
	}

	protected String post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				// The \A delimiter makes the whole body one token; an empty body or an error
				// status throws, and either one is rethrown unchecked.
				return s.useDelimiter("\\A").next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected <T extends Activity> T start(ActivityController<T> c) {
		controllers.add(c);
		// setup takes the activity through create, start and resume until it is visible; idle then
		// runs what it posted to the main looper.
		c.setup();
		idle();
		return c.get();
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(Robolectric.buildActivity(type));
	}

	protected <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
		return start(Robolectric.buildActivity(type, intent));
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (network replies arrive from a background thread). */
	protected void waitFor(BooleanSupplier condition) {
		// At most 1000 rounds of idling plus a 10 ms sleep, so a condition gets roughly ten
		// seconds before the assertion fails.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** EventBus logs (tag "Event") what a callback throws and goes on: no callback may have thrown. */
	protected static void assertNoCallbackThrew() {
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Event"))
			assertTrue(l.msg + " " + l.throwable, l.type != Log.ERROR);
	}

	/** All the texts a view shows, for printing and asserting. */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Hidden views and all their children are skipped; each non-empty text is followed by " |
		// ", so two labels a and b give "a | b | ".
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
	}
}
