/*
 * rows() unwraps the HeaderViewListAdapter the list uses, so counts and items exclude its header
 * and footer views. Each test logs in first; one adds orders through the server and another breaks
 * the token before the screen starts, so the screen's first load already sees that state.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvotor.app.mine.ComplainsActivity;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.TakeRecordsActivity;
import com.selvotor.app.mine.bean.TakeRecordBean.TakeData.TakePagedList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 拍下记录: the doctor's orders, 10 a page, an empty state, and a row that opens a complaint for its order. */
public class TakeRecordsTest extends AppTestCase {

	private static ListAdapter rows(TakeRecordsActivity a) {
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
	}

	private static ListView list(TakeRecordsActivity a) {
		return (ListView) a.findViewById(R.id.list_take_records);
	}

	@Test
	public void ordersAreListedAndARowOpensAComplaintForItsOrder() {
		login();
		TakeRecordsActivity a = start(TakeRecordsActivity.class);
		ListAdapter rows = rows(a);
		waitFor(() -> rows.getCount() == 5);
		assertEquals(View.GONE, a.findViewById(R.id.layout_not_data).getVisibility());
		// The list keeps the finish date and the complaint's state name as text.
		assertEquals("2026-05-20 10:40", ((TakePagedList) rows.getItem(2)).getFinishtDateStr()); // order 3
		assertEquals("处理中", ((TakePagedList) rows.getItem(1)).getComplaintStateName()); // order 4, complaint 1
		View row = rows.getView(0, null, list(a)); // newest first: order 5, patient 美美
		assertTrue(texts(row), texts(row).contains("美美") && texts(row).contains("13912340005"));
		// The click listener sits on the row's main layout, so the click is sent there; the
		// complaint intent must carry this row's order id.
		row.findViewById(R.id.main_layout_item).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ComplainsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getIntExtra("orderId", 0));
	}

	@Test
	public void aFullPageEnablesLoadMoreWhichFetchesTheLastPage() {
		String token = login().getToken();
		for (int need = 1; need <= 6; need++) // 5 seeded orders + 6 taken needs = 11
			assertTrue(post("Order/AddYs", "Data.GoodId=" + need + "&Data.Token=" + token).contains("\"Code\":0"));
		// The orders are added before the screen starts, so its first load already sees eleven.
		TakeRecordsActivity a = start(TakeRecordsActivity.class);
		ListAdapter rows = rows(a);
		waitFor(() -> rows.getCount() == 10);
		View more = a.findViewById(R.id.xlistview_footer_text);
		assertEquals(View.VISIBLE, more.getVisibility());
		// Eleven orders fill page one with ten and page two with one; a page shorter than ten
		// hides the load-more footer.
		more.performClick();
		waitFor(() -> rows.getCount() == 11);
		assertEquals(View.GONE, more.getVisibility());
		assertTrue(texts(rows.getView(10, null, list(a))).contains("小陈")); // page 2: the oldest, order 1
	}

	@Test
	public void noOrdersShowsTheEmptyState() {
		login("doctor3");
		TakeRecordsActivity a = start(TakeRecordsActivity.class);
		waitFor(() -> a.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
		// The empty layout replaces the list, and the adapter holds no rows at all.
		assertEquals(View.GONE, list(a).getVisibility());
		assertEquals(0, rows(a).getCount());
	}

	@Test
	public void anExpiredLoginIsSentToTheLoginScreen() {
		// The token is changed before the screen starts, so the very first page load is refused
		// and the screen finishes itself.
		login().setToken("expired");
		TakeRecordsActivity a = start(TakeRecordsActivity.class);
		waitFor(a::isFinishing);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
