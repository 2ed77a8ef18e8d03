/*
 * Covers the doctor profile: the header fields, the rating, and the evaluation list that grows
 * page by page through a "more" button until a page comes back empty. Two requests fill the
 * screen, each behind a progress dialog, so "no dialog showing" serves as the sign that all
 * replies are in. The last tests swap in canned replies or leave out the Id extra to reach the
 * empty and refused cases.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotor.app.mine.DoctorInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Doctor pages: doctor 1 has 6 evaluations (ranks 4,4,5,3,5,5), doctor 3 none. */
public class DoctorTest extends AppTestCase {
	private DoctorInfoActivity page;

	/**
	 * A null id leaves out the Id extra altogether instead of sending 0.
	 */
	private void open(Integer id) {
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class);
		page = start(DoctorInfoActivity.class, id == null ? intent : intent.putExtra("Id", id));
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private int evaluations() {
		return ((ListView) page.findViewById(R.id.list_patient_evaluate_info)).getAdapter().getCount();
	}

	/** Both models load in a progress dialog: none showing means every reply is in. */
	private static boolean noRequestRunning() {
		return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
	}

	private float stars() {
		return ((RatingBar) page.findViewById(R.id.doctors_avgs_ratingBar)).getRating();
	}

	@Test
	public void showsTheDoctorAndPagesTheEvaluationsUntilAnEmptyPage() {
		open(1);
		waitFor(() -> text(R.id.text_doctors_name).length() > 0 && evaluations() == 3);
		assertEquals("李明", text(R.id.text_doctors_name));
		assertEquals("洗牙 | 补牙 | 种植牙 | ", texts(page.findViewById(R.id.linear_skille)));
		// Ranks 4,4,5,3,5,5 sum to 26 over 6 evaluations, about 4.33, which appears as 4 both in
		// the stars and in the number text.
		assertEquals(4f, stars(), 0f);
		assertEquals("4", text(R.id.doctors_Stars));
		assertEquals("(6评价)", text(R.id.doctors_evaluate_numble));
		assertEquals("广州仁和口腔医院", text(R.id.text_doctors_unit));
		assertEquals("6", text(R.id.text_serve_peoples));
		assertEquals("5", text(R.id.text_like_numble));
		assertTrue(text(R.id.text_content).startsWith("主治医师"));

		ListView list = (ListView) page.findViewById(R.id.list_patient_evaluate_info);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("洗得很干净，医生很耐心。",
				((TextView) first.findViewById(R.id.patient_evaluate_content)).getText().toString());
		View more = page.findViewById(R.id.show_patient_evaluate_more);
		more.performClick();
		waitFor(() -> evaluations() == 6);
		// a full last page leaves the button: the next tap asks for the empty page 3
		more.performClick();
		waitFor(DoctorTest::noRequestRunning);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(6, evaluations());
		// After the empty page the next tap hides the button and shows the custom no-more-data
		// toast instead of sending a request.
		more.performClick();
		assertEquals(View.GONE, more.getVisibility());
		assertTrue(ShadowToast.showedCustomToast("没有更多数据了", R.id.toast_msg));
	}

	@Test
	public void aDoctorWithoutEvaluationsShowsFiveStarsNextToARankOfZero() {
		open(3);
		waitFor(() -> text(R.id.text_doctors_name).length() > 0 && noRequestRunning());
		assertEquals("张伟", text(R.id.text_doctors_name));
		// With no evaluations the rating bar shows five stars while the rank text shows 0.
		assertEquals(5f, stars(), 0f);
		assertEquals("0", text(R.id.doctors_Stars));
		assertEquals("(0评价)", text(R.id.doctors_evaluate_numble));
		assertEquals(0, evaluations());
		page.findViewById(R.id.show_patient_evaluate_more).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.show_patient_evaluate_more).getVisibility());
	}

	@Test
	public void aDoctorWithoutSkillsIsShownWithNone() {
		login();
		// Every request gets this body, so the doctor reply has no skill field and the evaluation
		// page is empty.
		answerAll("{\"Code\":0,\"Data\":{\"Id\":4,\"Name\":\"赵医生\",\"PagedList\":[]}}");
		page = start(DoctorInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("Id", 4));
		waitFor(() -> text(R.id.text_doctors_name).equals("赵医生") && noRequestRunning());
		assertEquals(0, ((LinearLayout) page.findViewById(R.id.linear_skille)).getChildCount());
		// The missing skills must not make a callback throw; an empty skill row is the expected
		// result.
		assertNoCallbackThrew();
	}

	@Test
	public void withoutAnIdTheServersRefusalIsShown() {
		open(null);
		// Without the extra the request goes out with id 0, and the server's refusal arrives as a
		// custom toast.
		waitFor(() -> ShadowToast.showedCustomToast("记录不存在: Users 0", R.id.toast_msg));
		assertEquals("", text(R.id.text_doctors_name));
	}
}
