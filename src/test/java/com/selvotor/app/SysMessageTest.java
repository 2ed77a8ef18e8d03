/*
 * Drives the system message screen through its list. open() logs in, starts the screen into the
 * shared field and waits for the first page; row() rebuilds a row from the wrapped adapter on
 * every call, so it always shows the bean's current state, and dot() reads that row's unread
 * marker. unreadOnServer() and post() read or change the server's side directly, and pullDown()
 * feeds a down, move, up touch sequence to trigger a refresh.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.SysMessageActivity;
import com.selvotor.app.mine.bean.User;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** System messages: two pages of 10 and 2, unread ones (10-12, newest first) marked by a red dot until read. */
public class SysMessageTest extends AppTestCase {
	private SysMessageActivity screen;

	private void open() {
		login();
		screen = start(SysMessageActivity.class);
		waitFor(() -> rows().getCount() == 10);
	}

	private ListAdapter rows() {
		return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.list_sys_message)).getAdapter())
				.getWrappedAdapter();
	}

	private View row(int position) {
		return rows().getView(position, null, (ListView) screen.findViewById(R.id.list_sys_message));
	}

	private String text(View row) {
		return ((TextView) row.findViewById(R.id.text_system_message_context)).getText().toString();
	}

	private int dot(int position) {
		return row(position).findViewById(R.id.image_not_red).getVisibility();
	}

	private View footer() {
		return screen.findViewById(R.id.xlistview_footer_text);
	}

	private int unreadOnServer() {
		return JsonParser.parseString(post("Sys/GetMsgNotPushCount", "Token=" + User.getUser().getToken()))
				.getAsJsonObject().get("Data").getAsInt();
	}

	private void pullDown() {
		ListView list = (ListView) screen.findViewById(R.id.list_sys_message);
		// All three events share one timestamp; the test relies on a 390-pixel downward drag at x
		// 50 being enough to start a refresh.
		long t = SystemClock.uptimeMillis();
		float[] ys = { 10, 200, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			list.onTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
	}

	@Test
	public void listsTwoPagesAndReadingAnUnreadMessageClearsItsDotAndTheServersCount() {
		open();
		assertEquals("您有一个预约将于2026-12-20 14:30开始，请准时接诊。", text(row(0)));
		assertEquals(View.VISIBLE, dot(0));
		assertEquals(View.VISIBLE, dot(2));
		// Row 3 is already read; its marker is INVISIBLE rather than GONE, so read and unread rows
		// keep the same layout.
		assertEquals(View.INVISIBLE, dot(3));
		assertEquals(View.VISIBLE, footer().getVisibility());
		// Clicking the footer text loads page two; with only two more messages the footer hides,
		// since nothing is left to fetch.
		footer().performClick();
		waitFor(() -> rows().getCount() == 12);
		assertEquals("欢迎加入平台，请尽快完善您的个人资料。", text(row(11)));
		assertEquals(View.GONE, footer().getVisibility());

		// Reading row 0 clears only its own dot, and the server's unread count drops from three to
		// two.
		row(0).findViewById(R.id.layout_system_message).performClick();
		waitFor(() -> dot(0) == View.INVISIBLE);
		assertEquals(View.VISIBLE, dot(1));
		assertEquals(2, unreadOnServer());
	}

	@Test
	public void aPullRefreshLoadsTheFirstPageAgainInsteadOfAddingIt() {
		open();
		footer().performClick();
		waitFor(() -> rows().getCount() == 12);
		// Marks message 11 read behind the screen's back: the second row's dot going invisible
		// shows the refresh fetched fresh data, and a count of 10 shows it replaced the list
		// rather than appending.
		post("Sys/ReadMsg", "data.Id=11&data.Token=" + User.getUser().getToken());
		pullDown();
		waitFor(() -> rows().getCount() == 10 && dot(1) == View.INVISIBLE);
		assertEquals(View.VISIBLE, dot(0));
		assertEquals(View.VISIBLE, footer().getVisibility());
	}

	@Test
	public void aRefusedReadKeepsTheDotAndAnExpiredLoginOpensTheLoginScreen() {
		open();
		User.getUser().setToken("expired");
		row(0).findViewById(R.id.layout_system_message).performClick();
		// The refused read shows a custom toast with the login-expired message and leaves the dot
		// in place.
		waitFor(() -> ShadowToast.showedCustomToast("登录已失效，请重新登录", R.id.toast_msg));
		assertEquals(View.VISIBLE, dot(0));

		// A refresh with the same refused token finishes the screen and opens login, while the
		// list keeps its ten rows.
		pullDown();
		waitFor(() -> screen.isFinishing());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(10, rows().getCount());
	}
}
