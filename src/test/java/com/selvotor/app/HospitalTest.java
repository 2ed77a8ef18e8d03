/*
 * Covers the hospital page: its header fields, its doctor list whose rows open the doctor page,
 * the collapsible description, an advert carousel on a timer, and the evaluation list paged three
 * at a time. Carousel images are checked by reading a pixel of the shown bitmap, so real graphics
 * are switched on. The evaluation counts 3, 6 and 7 follow from seven seeded evaluations in pages
 * of three.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.mine.DoctorInfoActivity;
import com.selvotor.app.mine.HospitalInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Hospital 1: doctors 1-3, adverts h1-h3 (one plain colour each), 7 evaluations (pages of 3). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HospitalTest extends AppTestCase {
	private HospitalInfoActivity page;

	private void open(int hospitalId) {
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalInfoActivity.class);
		page = start(HospitalInfoActivity.class, intent.putExtra("HospitalId", hospitalId));
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private ListAdapter list(int id) {
		return ((ListView) page.findViewById(id)).getAdapter();
	}

	/** The colour the advert slide shows (0 while it shows none, or before the adverts arrived). */
	private int advert() {
		// The slide's image view only exists once the adverts have arrived, so a null view or any
		// drawable that is not a bitmap counts as 0.
		ImageView slide = (ImageView) page.findViewById(R.id.viewflow).findViewById(R.id.imgView);
		Drawable d = slide == null ? null : slide.getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
	}

	/**
	 * The 0xRRGGBB value is split into channels by shifting, and each channel may differ by up to
	 * 11, which allows for small decoding differences.
	 */
	private boolean near(int color, int rgb) {
		return Math.abs(Color.red(color) - (rgb >> 16 & 255)) < 12 && Math.abs(Color.green(color) - (rgb >> 8 & 255)) < 12
				&& Math.abs(Color.blue(color) - (rgb & 255)) < 12;
	}

	@Test
	public void showsTheHospitalItsDoctorsWhoOpenTheirPageAndExpandsTheText() {
		open(1);
		waitFor(() -> text(R.id.text_hospital_name).length() > 0 && list(R.id.list_doctors_info).getCount() > 0);
		assertEquals("广州仁和口腔医院", text(R.id.text_hospital_name));
		assertEquals("广州市天河区天河路123号", text(R.id.text_hospital_address));
		assertEquals("7", text(R.id.text_receive_numble));
		assertEquals("6", text(R.id.text_like_numble));
		assertEquals("周一至周五 08:30-17:30", text(R.id.text_work_time1));
		assertEquals("周六、周日 09:00-16:00", text(R.id.text_work_time2));

		ListView doctors = (ListView) page.findViewById(R.id.list_doctors_info);
		assertEquals(3, doctors.getAdapter().getCount());
		// Position 1 is the second doctor, whose row starts the doctor page with Id 2.
		View wang = doctors.getAdapter().getView(1, null, doctors);
		assertEquals("王芳", ((TextView) wang.findViewById(R.id.text_doctors_name)).getText().toString());
		assertEquals("补牙 儿童牙科", ((TextView) wang.findViewById(R.id.text_doctor_skille)).getText().toString().trim());
		wang.performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(DoctorInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("Id", 0));

		TextView content = (TextView) page.findViewById(R.id.text_content);
		// Collapsed text shows 3 lines; expanded, the limit is Integer.MAX_VALUE.
		assertEquals(3, content.getMaxLines());
		page.findViewById(R.id.show_more).performClick();
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		assertEquals("收起", text(R.id.text_more));
		assertEquals(View.VISIBLE, page.findViewById(R.id.shrink_up).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.spread).getVisibility());
		page.findViewById(R.id.show_more).performClick();
		assertEquals(3, content.getMaxLines());
		assertEquals("展开", text(R.id.text_more));
		// Left expanded, the page opened again starts collapsed and the first tap expands it.
		page.findViewById(R.id.show_more).performClick();
		open(1);
		page.findViewById(R.id.show_more).performClick();
		assertEquals("收起", text(R.id.text_more));
	}

	@Test
	public void theAdvertCarouselShowsEachImageInTurnOnItsTimer() {
		open(1);
		// The fourth expected colour repeats the first, so the carousel wraps around after the
		// last advert.
		int[] adverts = { 0x009688, 0x03A9F4, 0x795548, 0x009688 };
		for (int i = 0; i < adverts.length; i++) {
			// Each step advances the main looper by 4.5 s so the carousel timer moves to the next
			// slide.
			if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
			final int rgb = adverts[i];
			waitFor(() -> near(advert(), rgb));
		}
	}

	@Test
	public void evaluationsLoadThreeMoreAtATimeAndTheButtonGoesAfterTheLastPage() {
		open(1);
		waitFor(() -> list(R.id.list_patient_evaluate_info).getCount() == 3);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_mine).getVisibility());
		View more = page.findViewById(R.id.show_patient_evaluate_more);
		more.performClick();
		waitFor(() -> list(R.id.list_patient_evaluate_info).getCount() == 6);
		more.performClick();
		waitFor(() -> list(R.id.list_patient_evaluate_info).getCount() == 7);
		// The third page held a single evaluation, yet the button stays; only the next tap hides
		// it.
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertEquals(View.GONE, more.getVisibility());
		assertEquals(7, list(R.id.list_patient_evaluate_info).getCount());
		assertTrue(ShadowToast.showedCustomToast("没有更多数据了", R.id.toast_msg));
	}

	@Test
	public void withoutAHospitalIdTheServersRefusalIsShownAndThereAreNoEvaluations() {
		// Id 0 is refused by the server, yet the evaluation section is still shown, empty.
		open(0);
		waitFor(() -> ShadowToast.showedCustomToast("记录不存在: Hospitals 0", R.id.toast_msg)
				&& page.findViewById(R.id.layout_mine).getVisibility() == View.VISIBLE);
		assertEquals(0, list(R.id.list_patient_evaluate_info).getCount());
		page.findViewById(R.id.show_patient_evaluate_more).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.show_patient_evaluate_more).getVisibility());
	}
}
