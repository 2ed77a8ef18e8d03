/*
 * Drives the complaint screens against the API after logging in as the default doctor. That doctor
 * starts with two complaints listed newest first: complaint 2 at row 0 and complaint 1 at row 1. A
 * click on a record row starts ComplainsDetailsActivity; the test takes the started intent from
 * the records activity and starts it by hand. Server totals are read again with post, apart from
 * the screens, to check what was stored.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvotor.app.mine.ComplainsActivity;
import com.selvotor.app.mine.ComplainsDetailsActivity;
import com.selvotor.app.mine.ComplainsRecordsActivity;
import com.selvotor.app.mine.TakeRecordsActivity;
import com.selvotor.app.mine.bean.User;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filing a complaint for an order, the complaint records, and a complaint's talk with replies. */
public class ComplainsTest extends AppTestCase {

	private ComplainsActivity complain(int orderId) {
		login();
		return start(ComplainsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ComplainsActivity.class).putExtra("orderId", orderId));
	}

	/**
	 * The records list carries header or footer views, so the wrapped adapter is used to count
	 * only complaint rows.
	 */
	private static ListAdapter records(ComplainsRecordsActivity a) {
		return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.list_complains_records)).getAdapter())
				.getWrappedAdapter();
	}

	@Test
	public void aPresetReasonIsSubmittedAndAppearsInTheRecords() {
		ComplainsActivity a = complain(3);
		EditText box = (EditText) a.findViewById(R.id.edit_complains_content);
		box.setText("typed");
		a.findViewById(R.id.linear_reason2).performClick();
		assertEquals("患者临时取消预约", box.getText().toString()); // replaces the typed text
		a.findViewById(R.id.btn_commit_complains).performClick();
		waitFor(() -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
		ComplainsRecordsActivity r = start(ComplainsRecordsActivity.class);
		ListAdapter rows = records(r);
		// Two existing complaints plus the one just filed; the new one is shown first, at row 0.
		waitFor(() -> rows.getCount() == 3);
		String row = texts(rows.getView(0, null, null));
		assertTrue(row, row.contains("患者临时取消预约") && row.contains("投诉患者") && row.contains("张丽"));
	}

	@Test
	public void emptyContentAndAMissingOrderAreRefused() {
		ComplainsActivity a = complain(3);
		a.findViewById(R.id.btn_commit_complains).performClick();
		// Any toast ends the wait; the next assertion then pins which message it was.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
		ComplainsActivity noOrder = start(ComplainsActivity.class); // no "orderId": 0 is sent
		((EditText) noOrder.findViewById(R.id.edit_complains_content)).setText("其他原因");
		noOrder.findViewById(R.id.btn_commit_complains).performClick();
		// The second toast is the server's refusal for order 0.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("记录不存在"));
		// The total is still two, so neither refused attempt stored a complaint.
		assertTrue(post("Complaint/GetPagedListThisYs", "Token=" + User.getUser().getToken()).contains("\"TotalItemCount\":2"));
	}

	@Test
	public void aComplaintsTalkIsListedAndAReplyIsAdded() {
		login();
		ComplainsRecordsActivity r = start(ComplainsRecordsActivity.class);
		ListAdapter rows = records(r);
		waitFor(() -> rows.getCount() == 2);
		rows.getView(1, null, null).findViewById(R.id.relative_complains_records).performClick(); // complaint 1
		ComplainsDetailsActivity d = start(ComplainsDetailsActivity.class, shadowOf(r).getNextStartedActivity());
		ListAdapter talk = ((ListView) d.findViewById(R.id.listview_message)).getAdapter();
		// Complaint 1 starts with three talk entries, the newest at row 0.
		waitFor(() -> talk.getCount() == 3);
		assertTrue(texts(d.getWindow().getDecorView()).contains("雷子"));
		assertTrue(texts(talk.getView(0, null, null)).contains("平台已记录爽约一次"));
		((EditText) d.findViewById(R.id.edit_input_content)).setText("谢谢处理");
		d.findViewById(R.id.btn_submit).performClick();
		// After the reply the list still shows three rows, with the reply on top; the server's own
		// count is checked with post below.
		waitFor(() -> talk.getCount() == 3 && texts(talk.getView(0, null, null)).contains("谢谢处理"));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) d.findViewById(R.id.edit_input_content)).getText().toString());
		assertTrue(post("Complaint/GetPagedListInfoPageYs", "ComplaintId=1&Token=" + User.getUser().getToken())
				.contains("\"TotalItemCount\":5"));
	}

	@Test
	public void aComplaintWithAnEmptyTalkOpensAndItsReplyGoesToThatComplaint() {
		login();
		ComplainsRecordsActivity r = start(ComplainsRecordsActivity.class);
		ListAdapter rows = records(r);
		waitFor(() -> rows.getCount() == 2);
		rows.getView(0, null, null).findViewById(R.id.relative_complains_records).performClick(); // complaint 2
		// Set after the click but before the details activity starts, so every request that
		// activity makes, including the talk load and the reply, reaches the fake and gets an
		// empty page.
		List<String> asked = answerAll("{\"Code\":0,\"Data\":{\"PagedList\":[],\"TotalItemCount\":0}}");
		ComplainsDetailsActivity d = start(ComplainsDetailsActivity.class, shadowOf(r).getNextStartedActivity());
		// the talk loads in a progress dialog: once it is gone the (empty) reply has been handled
		waitFor(() -> asked.stream().anyMatch(s -> s.startsWith("/Complaint/GetPagedListInfoPageYs?"))
				&& !ShadowDialog.getLatestDialog().isShowing());
		((EditText) d.findViewById(R.id.edit_input_content)).setText("请尽快处理");
		d.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(asked.toString(), asked.stream().anyMatch(s -> s.startsWith("/Complaint/AddTalk Data.ComplaintId=2&")));
		// Every answer from the fake is an empty page, so the talk list has no rows even after the
		// reply.
		assertEquals(0, ((ListView) d.findViewById(R.id.listview_message)).getAdapter().getCount());
		// The empty data must not have made any event callback throw.
		assertNoCallbackThrew();
	}

	@Test
	public void anEmptyReplyIsRefusedAndGoComplainOpensTakeRecords() {
		login();
		ComplainsRecordsActivity r = start(ComplainsRecordsActivity.class);
		// getNextStartedActivity removes the intent it returns, so the later call below gets the
		// details intent instead of this one.
		r.findViewById(R.id.btn_go_complains).performClick();
		assertEquals(TakeRecordsActivity.class.getName(),
				shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		ListAdapter rows = records(r);
		waitFor(() -> rows.getCount() == 2);
		rows.getView(0, null, null).findViewById(R.id.relative_complains_records).performClick();
		ComplainsDetailsActivity d = start(ComplainsDetailsActivity.class, shadowOf(r).getNextStartedActivity());
		ListAdapter talk = ((ListView) d.findViewById(R.id.listview_message)).getAdapter();
		waitFor(() -> talk.getCount() == 3);
		d.findViewById(R.id.btn_submit).performClick();
		// Checked right after the click with no wait, because the empty reply is refused before
		// any request.
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		// Complaint 2 still has its three entries on the server.
		assertTrue(post("Complaint/GetPagedListInfoPageYs", "ComplaintId=2&Token=" + User.getUser().getToken())
				.contains("\"TotalItemCount\":3"));
	}
}
