/*
 * Exercises the details screen of a published project, opened with a projectId extra, against the
 * server's seeded orders. open waits until the content is visible and, for project 18, until all
 * three patient rows are loaded, so row lookups see a full list. Rows are built fresh from the
 * adapter each time, so each check reads the latest data. After an action the test waits for the
 * row's text to change, then confirms the order's state on the server through
 * Order/GetInfoDiscountYs. Covered are cancelling an order-free project, chatting from a row,
 * adding and changing booking times, completing an order, cancelling a booking behind a
 * confirmation dialog, and refusals under an expired token.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.dialog.CancelBookingDialog;
import com.selvotor.app.publish.PublishRecordsDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Project 18's rows, newest order first: order 8 (state 12), 7 (state 10), 6 (state 9). */
public class PublishDetailsTest extends AppTestCase {

	private PublishRecordsDetailsActivity open(int projectId) {
		login();
		PublishRecordsDetailsActivity a = start(PublishRecordsDetailsActivity.class,
				new Intent().putExtra("projectId", projectId));
		// layout_mine turning visible marks the project's data as loaded.
		waitFor(() -> a.findViewById(R.id.layout_mine).getVisibility() == View.VISIBLE);
		// Only project 18 is known to have three rows; other projects may have none.
		if (projectId == 18)
			waitFor(() -> list(a).getAdapter().getCount() == 3);
		return a;
	}

	private static ListView list(PublishRecordsDetailsActivity a) {
		return (ListView) a.findViewById(R.id.list_pat_patient_info);
	}

	private static View row(PublishRecordsDetailsActivity a, int i) {
		// A fresh view with no recycled view, so it shows current adapter data even for rows off
		// screen.
		return list(a).getAdapter().getView(i, null, list(a));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private String order(int id) {
		return post("Order/GetInfoDiscountYs", "Id=" + id + "&Token=" + User.getUser().getToken());
	}

	/**
	 * Throws if no toast exists yet, so callers test getLatestToast for null first.
	 */
	private static String toastView() {
		return text(ShadowToast.getLatestToast().getView(), R.id.toast_msg);
	}

	@Test
	public void aProjectWithoutOrdersCanBeCancelled() {
		PublishRecordsDetailsActivity withOrders = open(18);
		// Project 18 has orders, so its cancel button is hidden; its people count reads 5.
		assertEquals(View.GONE, withOrders.findViewById(R.id.btn_publish_cancle).getVisibility());
		assertEquals("5", text(withOrders.getWindow().getDecorView(), R.id.text_people_numble));
		// A project with no orders is published straight through the server; the reply's Data is
		// its id, expected to be 24.
		String id = post("Discount/AddYs", "data.Num=2&data.DiscountClassId=22&data.Price=20000&data.Allowance=0"
				+ "&data.BodyContent=b&data.EndDate=2027-01-01 10:00&data.Token=" + User.getUser().getToken());
		assertTrue(id.contains("\"Data\":24"));
		PublishRecordsDetailsActivity a = open(24);
		// With no orders the patients section is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.layout_patients).getVisibility());
		a.findViewById(R.id.btn_publish_cancle).performClick();
		waitFor(a::isFinishing);
		assertEquals("发布取消成功", ShadowToast.getTextOfLatestToast());
		// After the cancel the server must report StateId 17 for project 24.
		assertTrue(post("Discount/GetInfoThisYs", "Id=24&Token=" + User.getUser().getToken()).contains("\"StateId\":17"));
	}

	@Test
	public void eachPatientRowOpensAChatWithThatPatient() {
		PublishRecordsDetailsActivity a = open(18);
		// Row 1 is order 7, following the row order in the class note.
		View r = row(a, 1);
		assertEquals("阳光", text(r, R.id.text_patients_name));
		r.findViewById(R.id.image_call_patients).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is addressed by the patient's user id, while its title shows the display name.
		assertEquals("br_liuyang", chat.getStringExtra("userId"));
		ChatActivity c = start(ChatActivity.class, chat);
		assertEquals("阳光", text(c.getWindow().getDecorView(), R.id.tv_app_title));
	}

	@Test
	public void aBookingTimeIsAddedForAWaitingOrderAndChangedForABookedOne() {
		PublishRecordsDetailsActivity a = open(18);
		// Row 2 is order 6 in state 9, with no booking time yet: time hidden, not-booked label
		// shown, action offering to add one.
		View waiting = row(a, 2);
		assertEquals(View.GONE, waiting.findViewById(R.id.linear_order_time).getVisibility());
		assertEquals(View.VISIBLE, waiting.findViewById(R.id.text_not_order).getVisibility());
		assertEquals("添加预约时间", text(waiting, R.id.text_complete_order));
		waiting.findViewById(R.id.text_complete_order).performClick();
		// pickTime, shared with PublishTest, answers the time choice the click asked for.
		PublishTest.pickTime(a, 2026, 12, 28, 10, 0);
		// The list reloads after the change, so the wait checks the row count and the row's new
		// action text together.
		waitFor(() -> list(a).getAdapter().getCount() == 3 && text(row(a, 2), R.id.text_complete_order).equals("完成服务"));
		assertEquals("2026-12-28 10:00", text(row(a, 2), R.id.text_patients_order_time));
		// Order 6 moves to StateId 10, the state order 7 already has, and stores the picked time.
		assertTrue(order(6).contains("\"StateId\":10") && order(6).contains("\"PreDateTimeStr\":\"2026-12-28 10:00\""));
		// Row 1, order 7, is already booked, so its modify action changes the time instead.
		row(a, 1).findViewById(R.id.text_modification_time).performClick();
		PublishTest.pickTime(a, 2026, 12, 29, 15, 45);
		waitFor(() -> list(a).getAdapter().getCount() == 3
				&& text(row(a, 1), R.id.text_patients_order_time).equals("2026-12-29 15:45"));
		assertTrue(order(7).contains("\"PreDateTimeStr\":\"2026-12-29 15:45\""));
	}

	@Test
	public void aBookedOrderIsCompletedAndAFinishedOneCannotBe() {
		PublishRecordsDetailsActivity a = open(18);
		// Row 0, order 8 in state 12, is finished: its action is disabled and labelled done.
		assertFalse(row(a, 0).findViewById(R.id.text_complete_order).isEnabled());
		assertEquals("已完成", text(row(a, 0), R.id.text_complete_order));
		// Completing order 7 must move it to StateId 12, the same state as order 8.
		row(a, 1).findViewById(R.id.text_complete_order).performClick();
		waitFor(() -> "服务已完成".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> list(a).getAdapter().getCount() == 3 && text(row(a, 1), R.id.text_complete_order).equals("已完成"));
		assertTrue(order(7).contains("\"StateId\":12"));
	}

	@Test
	public void aBookingIsCancelledOnlyAfterConfirming() {
		PublishRecordsDetailsActivity a = open(18);
		row(a, 1).findViewById(R.id.text_cancle_order).performClick();
		// The click must show a CancelBookingDialog; declining closes it and leaves the screen
		// open.
		CancelBookingDialog d = (CancelBookingDialog) ShadowDialog.getLatestDialog();
		d.findViewById(R.id.text_no_cancle).performClick();
		assertFalse(d.isShowing() || a.isFinishing());
		row(a, 1).findViewById(R.id.text_cancle_order).performClick();
		// Confirming finishes the screen at once, while the server's move of order 7 to StateId 6
		// is awaited.
		ShadowDialog.getLatestDialog().findViewById(R.id.text_cancle).performClick();
		assertTrue(a.isFinishing());
		waitFor(() -> order(7).contains("\"StateId\":6"));
	}

	@Test
	public void withAnExpiredLoginTheServersRefusalIsShownAndNothingChanges() {
		PublishRecordsDetailsActivity a = open(18);
		// Only the in-memory token is replaced, so both actions below are refused by the server.
		User.getUser().setToken("expired");
		row(a, 2).findViewById(R.id.text_complete_order).performClick();
		PublishTest.pickTime(a, 2026, 12, 28, 10, 0);
		waitFor(() -> ShadowToast.getLatestToast() != null && "登录已失效，请重新登录".equals(toastView()));
		row(a, 1).findViewById(R.id.text_complete_order).performClick();
		// Cleared after the click so only a toast from this second refusal can satisfy the wait.
		ShadowToast.reset();
		waitFor(() -> ShadowToast.getLatestToast() != null && "登录已失效，请重新登录".equals(toastView()));
		// Logging in again gives a valid token for checking that both orders kept their states and
		// the row still offers to add a time.
		login();
		assertTrue(order(6).contains("\"StateId\":9") && order(7).contains("\"StateId\":10"));
		assertEquals("添加预约时间", text(row(a, 2), R.id.text_complete_order));
	}
}
