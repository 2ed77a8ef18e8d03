/*
 * Covers the home tab's need list: 10 rows per page, a footer button for more, pull to refresh,
 * and two filter popups that restart from page 1. The helpers count rows without header and footer
 * views, and read each row as joined text. Other tests cover an error reply to the category
 * request, the empty state's refresh button after the server is restarted with fresh data, and
 * refusals while there is no network.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.selvotor.app.home.MainActivity;
import com.selvotor.app.home.bean.CategoryBean;
import com.selvotor.app.home.mode.CategoryProjectMode;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.commets.MyEvents;

import de.greenrobot.event.EventBus;

import java.net.URI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home tab: patients' needs, paging, pull refresh, load more, filters and the empty state. */
public class HomeTest extends AppTestCase {
	private MainActivity main;
	private ListView list;
	private String token;

	private void openHome() {
		token = login().getToken();
		main = start(MainActivity.class);
		list = main.findViewById(R.id.list_patient_info);
		// The first page holds 10 needs.
		waitFor(() -> rows() == 10);
	}

	private int rows() {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private String row(int i) {
		return texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	/** Opens the popup of a filter tab and taps the entry with that name. */
	private void pick(int tab, String name) {
		view(tab).performClick();
		idle();
		ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(pop.isShown());
		for (int i = 0; i < pop.getAdapter().getCount(); i++) {
			View r = pop.getAdapter().getView(i, null, pop);
			if (texts(r).equals(name + " | ")) r.performClick();
		}
		assertTrue(!pop.isShown());
		assertEquals(name, ((TextView) view(tab)).getText().toString());
	}

	/** Drags the list down by 300 px in steps and lets go, as a pull to refresh. */
	private void pull() {
		// y runs 10, 40, ... 340: DOWN at 10, MOVEs up to 310, and UP at 340 clamped to 310, so
		// the list is dragged 300 px in all.
		long t = SystemClock.uptimeMillis();
		for (int y = 10; y <= 340; y += 30)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? MotionEvent.ACTION_DOWN
					: y < 340 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 50, Math.min(y, 310), 0));
		idle();
	}

	private String toast() {
		return texts(ShadowToast.getLatestToast().getView());
	}

	@Test
	public void homeListsNeedsByPagesRefreshesAndFilters() {
		openHome();
		assertEquals("广州市", ((TextView) view(R.id.text_address_city)).getText().toString());
		assertEquals("阿杰 | 深圳市福田区 | ￥8500 | 种植牙 | 2027-03-12 18:00 | ", row(0));
		View more = view(R.id.xlistview_footer_text);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitFor(() -> rows() == 12);
		// Page 2 holds only two needs, fewer than a full page, so the footer button is hidden.
		assertEquals("小陈 | 广州市天河区 | ￥150 | 洗牙 | 2027-01-15 18:00 | ", row(11));
		assertEquals(View.GONE, more.getVisibility());
		// The refresh reloads page 1 only, so the count drops back to 10 and the footer button
		// returns.
		pull();
		waitFor(() -> rows() == 10);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitFor(() -> rows() == 12);
		// A filter starts again from page 1.
		pick(R.id.text_type, "口腔科");
		waitFor(() -> rows() == 6);
		pick(R.id.text_address, "越秀区");
		waitFor(() -> rows() == 2);
		assertTrue(row(0).startsWith("阳光 | 广州市越秀区 | ￥120 | 洗牙") && row(1).contains("补牙"));
		pick(R.id.text_type, "眼科");
		// A filter with no matching needs hides the list and shows the empty-state layout.
		waitFor(() -> view(R.id.layout_not_data).isShown());
		assertTrue(!list.isShown());
	}

	/** Receives the category list the way the home tab does. */
	public static class Categories {
		MyEvents<CategoryBean> got;

		public void onCallBackCategoryList(MyEvents<CategoryBean> events) {
			got = events;
		}
	}

	@Test
	public void anErrorReplyToTheCategoriesIsPostedWithItsCode() {
		// Every request gets an error body, and the model still posts the event, with code 3 and
		// no data.
		answerAll("{\"Code\":3,\"Msg\":\"失败\"}");
		Categories c = new Categories();
		EventBus.getDefault().register(c, "onCallBackCategoryList");
		try {
			new CategoryProjectMode(start(LoginActivity.class)).getProjectCategory();
			waitFor(() -> c.got != null);
		} finally {
			EventBus.getDefault().unregister(c);
		}
		assertEquals(3, c.got.code);
		assertNull(c.got.data);
	}

	@Test
	public void theEmptyStateRefreshReloadsWithTheSameFilters() {
		openHome();
		pick(R.id.text_type, "口腔科");
		// Each pick sends its own request, so the first reply must land before the second filter
		// is picked.
		waitFor(() -> rows() == 6); // each pick sends its own request: let the first one answer
		pick(R.id.text_address, "天河区");
		waitFor(() -> rows() == 1 && row(0).startsWith("小陈"));
		// Taking the only need that matches both filters directly on the server leaves the refresh
		// with nothing to show.
		post("Order/AddYs", "Data.GoodId=1&Data.PreDateTime=2027-01-05 10:00&Data.Token=" + token);
		pull();
		waitFor(() -> view(R.id.layout_not_data).isShown());
		// The need is open again on a freshly seeded server: the refresh button finds it with both filters.
		server.stop();
		server = ApiServer.start(URI.create(System.getProperty("selvotor.api")).getPort());
		view(R.id.btn_refresh).performClick();
		waitFor(() -> list.isShown());
		assertTrue(!view(R.id.layout_not_data).isShown());
		assertEquals(1, rows());
		assertTrue(row(0).startsWith("小陈 | 广州市天河区 | ￥150 | 洗牙"));
	}

	@Test
	public void withoutNetworkRefreshAndLoadMoreAreRefused() {
		openHome();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app treat itself as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		pull();
		assertEquals("网络连接异常 | ", toast());
		// The refused pull resets the header to its idle label.
		assertEquals("下拉刷新", ((TextView) view(R.id.xlistview_header_text)).getText().toString());
		// Offline, load more shows the no-more-data toast and the rows stay at 10.
		view(R.id.xlistview_footer_text).performClick();
		idle();
		assertEquals("没有更多数据了 | ", toast());
		idle();
		assertEquals(10, rows());
	}
}
