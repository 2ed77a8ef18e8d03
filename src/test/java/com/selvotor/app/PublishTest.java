/*
 * Drives the publish screen through its form, checking what the server stored for each publish.
 * open() logs in and waits until the default category and doctor name show, so every test starts
 * from the same settled form. pickCategory, pickTime and fill work the dialogs and inputs, and
 * project() reads a stored project back as raw JSON for substring checks. The tests cover an
 * explicit category and end time with the details link, the client-side refusals plus a token
 * refusal, and a publish with defaults that follows the records link and then publishes again.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.PublishActivityFragment;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.app.publish.PublishRecordsDetailsActivity;
import com.selvotor.app.publish.dialog.PublishSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PublishTest extends AppTestCase {

	private PublishActivityFragment open() {
		login();
		PublishActivityFragment a = start(PublishActivityFragment.class);
		waitFor(() -> text(a, R.id.text_project_name2).equals("洗牙") && text(a, R.id.text_publish_name).equals("李明"));
		return a;
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, so callers must pass only text views.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the category dialog from a row and clicks the entry at the given position. */
	private void pickCategory(PublishActivityFragment a, int row, int position) {
		a.findViewById(row).performClick();
		idle();
		// The category list is an AlertDialog, so the latest one Robolectric recorded is the one
		// this click opened.
		Dialog categories = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) categories.findViewById(R.id.listview);
		// getView builds the row straight from the adapter without a layout pass, so the click
		// reaches the item's own click listener; that listener must also close the dialog, as
		// checked below.
		View item = list.getAdapter().getView(position, null, list);
		item.performClick();
		idle();
		assertFalse(categories.isShowing());
	}

	/** Sets the date/time picker (shown as a DialogFragment) and confirms it. */
	static void pickTime(FragmentActivity a, int y, int m, int d, int h, int min) {
		// Idles first so the picker fragment's pending transaction has committed and
		// findFragmentByTag can find it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("slideDateTimePicker");
		// The pickers are set next; DatePicker months count from zero, so a caller's m of 1 is
		// passed on as 0.
		View v = f.getView();
		((DatePicker) v.findViewById(R.id.date_picker)).updateDate(y, m - 1, d);
		((TimePicker) v.findViewById(R.id.time_picker)).setHour(h);
		((TimePicker) v.findViewById(R.id.time_picker)).setMinute(min);
		v.findViewById(R.id.date_time_ok).performClick();
		// Idles again so the confirm click's result reaches the activity before callers read
		// text_end_time.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Sets all four inputs every time, so an empty string clears a value left by an earlier call;
	 * the validation test relies on this to leave exactly one field empty per case.
	 */
	private void fill(PublishActivityFragment a, String people, String price, String subsidy, String describe) {
		((EditText) a.findViewById(R.id.edit_number_of_people)).setText(people);
		((EditText) a.findViewById(R.id.edit_input_price)).setText(price);
		((EditText) a.findViewById(R.id.edit_input_subsidy_price)).setText(subsidy);
		((EditText) a.findViewById(R.id.edit_input_describe)).setText(describe);
	}

	private String project(int id) {
		// Callers match substrings of this JSON, so key spelling and number formatting in the
		// reply matter.
		return post("Discount/GetInfoThisYs", "Id=" + id + "&Token=" + User.getUser().getToken());
	}

	@Test
	public void publishesAProjectWithTwoLevelCategoryAndEndTimeThenOpensItsDetails() {
		PublishActivityFragment a = open();
		pickCategory(a, R.id.layout_publish_need_name1, 1);
		// a first-level pick loads its children, and the first child becomes the name
		waitFor(() -> text(a, R.id.text_project_name2).equals("近视矫正"));
		assertEquals("眼科", text(a, R.id.text_project_name1));
		// Position 1 among the loaded children replaces the first child that the first-level pick
		// chose by default.
		pickCategory(a, R.id.layout_publish_need_name2, 1);
		assertEquals("眼部检查", text(a, R.id.text_project_name2));
		a.findViewById(R.id.relative_time_drop).performClick();
		pickTime(a, 2027, 1, 15, 18, 30);
		assertEquals("2027-01-15 18:30", text(a, R.id.text_end_time));
		fill(a, "3", "120", "30", "视力检查套餐");
		a.findViewById(R.id.btn_publish).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PublishSuccessDialog);
		// The test expects this publish to be stored as project 24; the third test's second
		// publish gets 25.
		String p = project(24);
		// Price and subsidy typed as 120 and 30 must arrive as 12000 and 3000, a factor of 100,
		// while the details screen below shows 120 again.
		for (String s : new String[] { "\"ClassId\":22", "\"Price\":12000", "\"Allowance\":3000", "\"Num\":3",
				"\"EndDateStr\":\"2027-01-15 18:30\"", "视力检查套餐", "\"Lat\":23.1291", "\"StateId\":15" })
			assertTrue(s + " in " + p, p.contains(s));
		Dialog done = ShadowDialog.getLatestDialog();
		done.findViewById(R.id.text_publish_details).performClick();
		assertFalse(done.isShowing());
		// getNextStartedActivity takes the intent off Robolectric's queue, so each started
		// activity can be read once.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PublishRecordsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(24, next.getIntExtra("projectId", 0));
		// Starting the details screen from the captured intent shows the projectId extra alone is
		// enough to load the project.
		PublishRecordsDetailsActivity d = start(PublishRecordsDetailsActivity.class, next);
		waitFor(() -> text(d, R.id.text_project_name).equals("眼部检查"));
		assertEquals("120", text(d, R.id.text_project_price));
	}

	@Test
	public void eachMissingFieldAndAnExpiredLoginAreRefusedAndNothingIsPublished() {
		PublishActivityFragment a = open();
		// the end time starts as the current time, so it is never missing
		assertTrue(text(a, R.id.text_end_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// Each case leaves one field empty, in form order, and expects that field's own toast, so
		// the button must stop at the first empty field.
		String[][] cases = { { "", "120", "30", "x", "请输入接待人数" }, { "3", "", "30", "x", "请输入用户应付价格" },
				{ "3", "120", "", "x", "请输入诊所补贴价格" }, { "3", "120", "30", "", "请简单描述该项目" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2], c[3]);
			a.findViewById(R.id.btn_publish).performClick();
			idle();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		fill(a, "3", "120", "30", "x");
		String token = User.getUser().getToken();
		// A token the server doesn't know makes it refuse the publish; a toast starting with
		// code:2 and no success dialog are expected.
		User.getUser().setToken("expired");
		a.findViewById(R.id.btn_publish).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("code:2"));
		assertFalse(ShadowDialog.getLatestDialog() instanceof PublishSuccessDialog);
		// The real token is restored so project(24) can query the server; a Code of 3 there means
		// none of the five attempts stored project 24.
		User.getUser().setToken(token);
		assertTrue(project(24).contains("\"Code\":3"));
	}

	@Test
	public void theDefaultCategoryIsTheFirstChildAndTheDialogAlsoLeadsToTheRecords() {
		PublishActivityFragment a = open();
		// No category is picked here, so the default first child is sent, expected to be class 11.
		fill(a, "2", "99", "10", "默认项目");
		a.findViewById(R.id.btn_publish).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PublishSuccessDialog);
		assertTrue(project(24).contains("\"ClassId\":11"));
		ShadowDialog.getLatestDialog().findViewById(R.id.text_publish_record).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PublishRecordsActivity.class.getName(), next.getComponent().getClassName());
		PublishRecordsActivity r = start(PublishRecordsActivity.class, next);
		ListView list = (ListView) r.findViewById(R.id.list_publish_records);
		// The list wraps its adapter in a HeaderViewListAdapter; the wrapped adapter's count and
		// rows exclude header and footer views.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() == 6);
		String first = texts(rows.getView(0, null, list));
		assertTrue(first, first.contains("洗牙") && first.contains("￥99"));
		// A second publish from the same screen: its dialog opens the new project.
		a.findViewById(R.id.btn_publish).performClick();
		// The first success dialog is also a PublishSuccessDialog and may still be the latest, so
		// the type alone can't tell them apart; requiring it to be showing picks the new one.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PublishSuccessDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.text_publish_details).performClick();
		assertEquals(25, shadowOf(a).getNextStartedActivity().getIntExtra("projectId", 0));
	}
}
