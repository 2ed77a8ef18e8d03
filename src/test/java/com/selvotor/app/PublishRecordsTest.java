/*
 * Tests the list of the doctor's published projects. Its ListView wraps the adapter in a
 * HeaderViewListAdapter, so row counts are read from the wrapped adapter. Projects are added
 * straight through Discount/AddYs with the login token, then the screen is started and the test
 * waits for the expected row count. It covers row text and opening details, and paging ten rows at
 * a time through the footer. It also covers reloading after a cancel and after a pull-down built
 * from synthetic touch events, the absence of Key= in the list request, the empty state, and
 * offline behavior toggled through the shadow ConnectivityManager.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.PublishActivityFragment;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.app.publish.PublishRecordsDetailsActivity;
import com.selvotor.app.publish.bean.PublishRecordBean.RecordBean.PublishPagedListData;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PublishRecordsTest extends AppTestCase {

	private ListView list(PublishRecordsActivity a) {
		return (ListView) a.findViewById(R.id.list_publish_records);
	}

	private static ListAdapter rows(ListView l) {
		// getAdapter returns the wrapper that adds the footer; the wrapped adapter holds only
		// project rows, so counts exclude the footer.
		return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Adds one project with fixed fields and the given body text; the newest project shows as the
	 * first row.
	 */
	private void publish(String what) {
		post("Discount/AddYs", "data.Num=2&data.DiscountClassId=12&data.Allowance=100&data.Price=9900&data.EndDate=2027-01-01 10:00"
				+ "&data.BodyContent=" + what + "&data.Token=" + User.getUser().getToken());
	}

	private static String toastView() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
	}

	private static void setOnline(boolean on) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Online means a connected Wi-Fi network; offline means no active network at all.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/** A finger drags the list down by 320 px in steps and lets go. */
	private void pullDown(ListView l) {
		// All events share one down time, with event times a millisecond apart.
		long t = SystemClock.uptimeMillis();
		// Ten events: DOWN at y 10, MOVEs to y 330, then UP. Math.min caps i at 8, so UP lands
		// where the last MOVE did, 320 px below the start; for example i=3 gives y 130.
		for (int i = 0; i <= 9; i++)
			l.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 10 + 40 * Math.min(i, 8), 0));
		idle();
	}

	@Test
	public void aRowOpensThatProjectsDetails() {
		login();
		// Price 1999 must show as ￥19.99 on the new project's row, the first in the list.
		post("Discount/AddYs", "data.Num=1&data.DiscountClassId=11&data.Price=1999&data.EndDate=2027-01-01 10:00"
				+ "&data.BodyContent=c&data.Token=" + User.getUser().getToken());
		PublishRecordsActivity a = start(PublishRecordsActivity.class);
		ListView l = list(a);
		// The five seeded projects plus the new one.
		waitFor(() -> rows(l).getCount() == 6);
		assertEquals("发布记录", ((TextView) a.findViewById(R.id.tv_app_title)).getText().toString());
		assertTrue(texts(rows(l).getView(0, null, l)).startsWith("洗牙 | ￥19.99 | "));
		// The new project, id 24, shows the same price as 19.99 on its details screen.
		PublishRecordsDetailsActivity cents = start(PublishRecordsDetailsActivity.class, new Intent().putExtra("projectId", 24));
		waitFor(() -> ((TextView) cents.findViewById(R.id.text_project_price)).getText().toString().equals("19.99"));
		// Row 5, the oldest, must be project 18; the pattern checks title, price, state, counts
		// and time, with .* over one varying part.
		View row = rows(l).getView(5, null, l);
		assertTrue(texts(row).matches("洗牙 \\| ￥99 \\| 进行中 .*\\| 3 \\| / \\| 5 \\| 2026-12-01 08:30 \\| "));
		row.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PublishRecordsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(18, next.getIntExtra("projectId", 0));
		PublishRecordsDetailsActivity d = start(PublishRecordsDetailsActivity.class, next);
		waitFor(() -> ((TextView) d.findViewById(R.id.text_project_describe)).getText().toString().startsWith("超声波洗牙"));
	}

	@Test
	public void pagesOfTenLoadMoreFromTheFooterAndPullingDownReloadsThePage() {
		login();
		// Seven new projects plus the five seeded make 12, more than one page of 10.
		for (int i = 1; i <= 7; i++)
			publish("p" + i);
		PublishRecordsActivity a = start(PublishRecordsActivity.class);
		ListView l = list(a);
		waitFor(() -> rows(l).getCount() == 10);
		TextView footer = (TextView) a.findViewById(R.id.xlistview_footer_text);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// Clicking the footer loads page 2 with the remaining 2 rows.
		footer.performClick();
		waitFor(() -> rows(l).getCount() == 12);
		// the short second page is the last one
		assertEquals(View.GONE, footer.getVisibility());
		// Cancelling the newest project reloads the list from page 1.
		PublishRecordsDetailsActivity d = start(PublishRecordsDetailsActivity.class, new Intent().putExtra("projectId", 30));
		waitFor(() -> d.findViewById(R.id.btn_publish_cancle).getVisibility() == View.VISIBLE);
		d.findViewById(R.id.btn_publish_cancle).performClick();
		waitFor(() -> rows(l).getCount() == 10 && ((PublishPagedListData) rows(l).getItem(0)).getStateId() == 17);
		// An extra idle followed by the count shows the reload replaced the rows rather than
		// appending a page.
		idle();
		assertEquals(10, rows(l).getCount());
		// Added on the server only; the pull-down alone must bring id 31 to the top.
		publish("newest");
		pullDown(l);
		waitFor(() -> rows(l).getCount() == 10 && ((PublishPagedListData) rows(l).getItem(0)).getId() == 31);
		// DiscountClassId 12, used by publish, must show as 补牙.
		assertTrue(texts(rows(l).getView(0, null, l)).contains("补牙"));
	}

	@Test
	public void theListRequestDoesNotCarryTheSigningKey() {
		login();
		// Every request gets this empty page; the returned list gathers request paths with their
		// queries, as the filter below relies on.
		List<String> asked = answerAll("{\"Code\":0,\"Data\":{\"PagedList\":[],\"TotalItemCount\":0}}");
		PublishRecordsActivity a = start(PublishRecordsActivity.class);
		waitFor(() -> a.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
		String list = asked.stream().filter(s -> s.startsWith("/Discount/GetPagedListThisYs?")).findFirst().get();
		// The query itself is the failure message, so a failing run shows what was sent.
		assertFalse(list, list.contains("Key="));
	}

	@Test
	public void withoutProjectsTheEmptyStateOffersToPublish() {
		// doctor3 has no projects, so the empty state appears instead of the list.
		login("doctor3");
		PublishRecordsActivity a = start(PublishRecordsActivity.class);
		View empty = a.findViewById(R.id.layout_not_data);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(a).getVisibility());
		// The empty state's button opens the publishing screen.
		a.findViewById(R.id.btn_go).performClick();
		assertEquals(PublishActivityFragment.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkNothingLoadsUntilRefreshWithNetwork() {
		login();
		setOnline(false);
		PublishRecordsActivity a = start(PublishRecordsActivity.class);
		ListView l = list(a);
		// Starting offline shows the no-network layout and the custom toast straight away.
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_not_network).getVisibility());
		assertEquals("当前网络不可用", toastView());
		// Refreshing while still offline loads nothing.
		a.findViewById(R.id.btn_refresh).performClick();
		// pulling down offline is refused too
		pullDown(l);
		// The offline pull-down is refused with a different message from the startup one.
		assertEquals("网络连接异常", toastView());
		assertEquals(0, rows(l).getCount());
		setOnline(true);
		// With network back, refresh loads the five seeded projects and hides the no-network
		// layout.
		a.findViewById(R.id.btn_refresh).performClick();
		waitFor(() -> rows(l).getCount() == 5);
		assertEquals(View.GONE, a.findViewById(R.id.layout_not_network).getVisibility());
	}
}
