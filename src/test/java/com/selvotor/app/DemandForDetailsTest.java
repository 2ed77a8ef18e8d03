/*
 * Covers the need-details screen from the home tab: picking a booking time in the date-time
 * dialog, taking the need, and the success dialog's three ways out. The helpers reuse one
 * MainActivity per test, so a second openFirstNeed sees the home list after it reloaded from the
 * take. The server's order list is read directly through post to check what a take stored. The
 * counts depend on the seeded server: five orders before any take, ten needs on page 1 and two on
 * page 2.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvotor.app.home.DemandForDetailsActivity;
import com.selvotor.app.home.MainActivity;
import com.selvotor.app.home.dialog.TakeSuccessDialog;
import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.mine.TakeRecordsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Need details: pick a booking time, take the need, and the success dialog's ways on. */
public class DemandForDetailsTest extends AppTestCase {
	/**
	 * Set by the first openFirstNeed or by the test itself, then reused, so every need in a test
	 * is opened from the same home list.
	 */
	private MainActivity main;
	private ListView list;
	private String token;

	/** Logs in, opens the home tab and taps its first row. */
	private DemandForDetailsActivity openFirstNeed() {
		if (main == null) {
			token = login().getToken();
			main = start(MainActivity.class);
			list = main.findViewById(R.id.list_patient_info);
		}
		// The list may be empty or mid-reload right after a take, so the helper waits for the
		// adapter to fill again.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// The first data row sits right after the header views, and its click starts the details
		// activity through main, whose intent is then replayed.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		return start(DemandForDetailsActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/**
	 * Header and footer views are excluded, so only need rows are counted.
	 */
	private int needs() {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Sets 2027-01-05 14:30 in the booking time picker and confirms it. */
	private void pickTime(DemandForDetailsActivity d) {
		d.findViewById(R.id.text_subscribe_time).performClick();
		idle();
		// The picker is a support DialogFragment found by its tag. DatePicker months count from 0,
		// so the month argument 0 is the first month.
		View v = ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("slideDateTimePicker")).getView();
		((DatePicker) v.findViewById(R.id.date_picker)).updateDate(2027, 0, 5);
		((TimePicker) v.findViewById(R.id.time_picker)).setHour(14);
		((TimePicker) v.findViewById(R.id.time_picker)).setMinute(30);
		v.findViewById(R.id.date_time_ok).performClick();
		idle();
		// The confirm button writes the formatted date and time back into the time field.
		assertEquals("2027-01-05 14:30", ((TextView) d.findViewById(R.id.text_subscribe_time)).getText().toString());
	}

	private Dialog take(DemandForDetailsActivity d) {
		pickTime(d);
		d.findViewById(R.id.btn_take).performClick();
		// Other dialogs may open during the request, so the helper waits until the latest one is
		// the success dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof TakeSuccessDialog);
		return ShadowDialog.getLatestDialog();
	}

	/** The doctor's take records on the server, newest first. */
	private JsonArray orders() {
		// The server lists records newest first, so index 0 is always the most recent take.
		return JsonParser.parseString(post("Order/GetPagedListOrderYs", "data.Token=" + token + "&Page=1&Rows=20"))
				.getAsJsonObject().getAsJsonObject("Data").getAsJsonArray("PagedList");
	}

	@Test
	public void takingANeedWithABookingTimeLeadsToTheChatWithThePatient() {
		token = login().getToken();
		main = start(MainActivity.class);
		list = main.findViewById(R.id.list_patient_info);
		waitFor(() -> needs() == 10);
		// Loading page 2 (10 to 12 rows) first makes the later reload back to 10 rows show that a
		// take resets the list to page 1.
		main.findViewById(R.id.xlistview_footer_text).performClick(); // the home tab shows page 2 too
		waitFor(() -> needs() == 12);
		DemandForDetailsActivity d = openFirstNeed();
		String shown = texts(d.getWindow().getDecorView());
		for (String s : new String[] { "需求详情", "阿杰", "深圳市福田区", "种植牙", "8500", "后牙缺失两颗，想了解种植方案。" })
			assertTrue(shown, shown.contains(s));
		Dialog ok = take(d);
		assertTrue(ok.isShowing() && texts(ok.getWindow().getDecorView()).contains("拍下成功"));
		ok.findViewById(R.id.text_call_patients).performClick();
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is opened with the patient's chat user id taken from the need.
		assertEquals("br_zhoujie", chat.getStringExtra("userId"));
		assertTrue(d.isFinishing() && !ok.isShowing());
		assertTrue(texts(start(ChatActivity.class, chat).getWindow().getDecorView()).contains("br_zhoujie"));
		// The newest order records the need's DiscountId, the picked time string and the state the
		// server assigns to a new take.
		JsonObject order = orders().get(0).getAsJsonObject();
		assertEquals(12, order.get("DiscountId").getAsInt());
		assertEquals("2027-01-05 14:30", order.get("PreDateTimeStr").getAsString());
		assertEquals(10, order.get("StateId").getAsInt());
		// The home tab reloads from page 1 without the taken need.
		waitFor(() -> texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).startsWith("美美"));
		assertEquals(10, needs());
	}

	@Test
	public void takingIsRefusedWithoutATimeAndWhenTheNeedIsAlreadyTaken() {
		DemandForDetailsActivity d = openFirstNeed();
		d.findViewById(R.id.btn_take).performClick();
		idle();
		assertEquals("请填写预约时间", ShadowToast.getTextOfLatestToast());
		// The missing-time refusal happens on the client, so the server still holds only the five
		// seeded orders.
		assertEquals(5, orders().size());
		// Taking need 12 directly on the server, with no booking time, makes the app's own take of
		// it fail next.
		post("Order/AddYs", "Data.GoodId=12&Data.Token=" + token);
		pickTime(d);
		d.findViewById(R.id.btn_take).performClick();
		// Two toasts in total: the missing-time one and then the server's refusal.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("该需求已被接单", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg))
				.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog() instanceof TakeSuccessDialog);
		assertEquals(6, orders().size());
		// The server-side take carried no time, so the newest order's time string is empty, which
		// shows the app's refused take stored nothing.
		assertEquals("", orders().get(0).getAsJsonObject().get("PreDateTimeStr").getAsString());
	}

	@Test
	public void theSuccessDialogLeadsToTakeRecordsOrJustCloses() {
		DemandForDetailsActivity d = openFirstNeed();
		take(d).findViewById(R.id.text_take_look_record).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(TakeRecordsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(d.isFinishing());
		TakeRecordsActivity records = start(TakeRecordsActivity.class, next);
		waitFor(() -> texts(records.getWindow().getDecorView()).contains("阿杰"));
		// Waiting for the home list to reload makes openFirstNeed tap the next need instead of the
		// one already taken.
		waitFor(() -> texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).startsWith("美美"));
		DemandForDetailsActivity second = openFirstNeed();
		Dialog ok = take(second);
		ok.findViewById(R.id.image_take_close).performClick();
		assertTrue(second.isFinishing() && !ok.isShowing());
		// Closing the dialog finishes the details screen without starting another screen.
		assertNull(shadowOf(second).getNextStartedActivity());
		// Five seeded orders plus the two takes in this test gives seven.
		assertEquals(7, orders().size());
	}
}
