/*
 * rowsByState waits for a list's wrapped adapter to reach the expected count, then builds every
 * row with getView and keys it by its bean's state id, so tests look rows up by state rather than
 * position. background() reduces a view's background to the drawable resource it was created from
 * and visibility() reads a child's visibility, turning a row's look into plain ints to compare.
 * The fixer test pins the default time zone to UTC and restores it afterwards.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.mine.ComplainsRecordsActivity;
import com.selvotor.app.mine.TakeRecordsActivity;
import com.selvotor.app.mine.bean.ComplainsBean;
import com.selvotor.app.mine.bean.TakeRecordBean;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.app.publish.bean.PublishRecordBean;
import com.selvotor.config.MyValueFixer;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

/** Rows drawn by their state (take records, publish records, complaints), and MyValueFixer's rules. */
public class StateRowsTest extends AppTestCase {

	/** Each row of the list once its page arrived, keyed by the bean's state id. */
	private Map<Integer, View> rowsByState(Activity a, int listId, int count) {
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() == count);
		Map<Integer, View> byState = new HashMap<>();
		for (int i = 0; i < count; i++) {
			Object bean = rows.getItem(i);
			// The three screens hold different bean types, so the state id is read through the
			// first type that matches; any other bean is cast as a complaint row and would throw
			// ClassCastException.
			int state = bean instanceof TakeRecordBean.TakeData.TakePagedList
					? ((TakeRecordBean.TakeData.TakePagedList) bean).getStateId()
					: bean instanceof PublishRecordBean.RecordBean.PublishPagedListData
							? ((PublishRecordBean.RecordBean.PublishPagedListData) bean).getStateId()
							: ((ComplainsBean.ComplainsData.PagedListData) bean).getStateId();
			// Two rows with the same state would leave only the later one in the map, so each
			// list's data must have one row per state.
			byState.put(state, rows.getView(i, null, list));
		}
		return byState;
	}

	private static int background(View v, int id) {
		// Drawables are compared by the resource id Robolectric records when one is loaded, since
		// Drawable has no useful equals.
		return shadowOf(v.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static int visibility(View v, int id) {
		return v.findViewById(id).getVisibility();
	}

	@Test
	public void takeRecordRowsShowTheirOrdersState() {
		login();
		Map<Integer, View> rows = rowsByState(start(TakeRecordsActivity.class), R.id.list_take_records, 5);
		int[][] expected = { // state, bar, icon
				{ 11, R.drawable.list_bg_bar_gray, R.drawable.list_icon_expire },
				{ 6, R.drawable.list_bg_bar_white, R.drawable.list_icon_cancel },
				{ 12, R.drawable.list_bg_bar_white, R.drawable.list_icon_complete },
				{ 10, R.drawable.list_bg_bar_brown, R.drawable.list_icon_reserve },
				{ 9, R.drawable.list_bg_bar_white, R.drawable.list_icon_reservation } };
		// Each state maps to one bar and one status icon; for example state 10 expects the brown
		// bar with the reserve icon, and state 11 the gray bar with the expire icon.
		for (int[] e : expected) {
			View row = rows.get(e[0]);
			assertEquals("bar of state " + e[0], e[1], background(row, R.id.main_layout_item));
			assertEquals("icon of state " + e[0], e[2], background(row, R.id.image_status));
		}
		int black = getColor(R.color.black), write = getColor(R.color.write), blue = getColor(R.color.text_blue_black);
		// Only states 9, 10 and 11 have their text colours checked; state 10 keeps a black name
		// while its time uses the write colour.
		assertEquals(write, ((TextView) rows.get(10).findViewById(R.id.text_time)).getCurrentTextColor());
		assertEquals(black, ((TextView) rows.get(10).findViewById(R.id.text_name)).getCurrentTextColor());
		assertEquals(write, ((TextView) rows.get(11).findViewById(R.id.text_time)).getCurrentTextColor());
		assertEquals(blue, ((TextView) rows.get(9).findViewById(R.id.text_time)).getCurrentTextColor());
	}

	private int getColor(int id) {
		// Resources.getColor without a theme is deprecated on newer Android but still returns the
		// colour int.
		return org.robolectric.RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void publishRecordRowsShowALabelOrAnIconByState() {
		login();
		Map<Integer, View> rows = rowsByState(start(PublishRecordsActivity.class), R.id.list_publish_records, 5);
		// States 15, 19 and 20 show a text label and hide the icon; states 12 and 17 are checked
		// the other way, icon shown and, for 12, the label gone.
		String[][] labels = { { "15", "进行中" }, { "19", "待审核" }, { "20", "审核未通过" } };
		for (String[] l : labels) {
			View row = rows.get(Integer.parseInt(l[0]));
			assertEquals(l[1], ((TextView) row.findViewById(R.id.text_publishs_status)).getText().toString());
			assertEquals(View.GONE, visibility(row, R.id.image_status));
		}
		assertEquals(View.GONE, visibility(rows.get(12), R.id.text_publishs_status));
		assertEquals(R.drawable.list_icon_complete, background(rows.get(12), R.id.image_status));
		assertEquals(R.drawable.list_icon_cancel, background(rows.get(17), R.id.image_status));
	}

	@Test
	public void complaintRowsShowTheirTypeAndState() {
		login();
		Map<Integer, View> rows = rowsByState(start(ComplainsRecordsActivity.class), R.id.list_complains_records, 2);
		// State 13 shows the text status and hides the icon, state 14 the reverse, and the type
		// text differs between the two rows.
		View open = rows.get(13), done = rows.get(14);
		assertEquals("投诉患者", ((TextView) open.findViewById(R.id.text_complains_type)).getText().toString());
		assertEquals(View.VISIBLE, visibility(open, R.id.text_complians_status));
		assertEquals(View.GONE, visibility(open, R.id.image_complains_status));
		assertEquals("被患者投诉", ((TextView) done.findViewById(R.id.text_complains_type)).getText().toString());
		assertEquals(View.GONE, visibility(done, R.id.text_complians_status));
		assertEquals(View.VISIBLE, visibility(done, R.id.image_complains_status));
		TextView type = (TextView) done.findViewById(R.id.text_complains_type);
		// getCompoundDrawables returns left, top, right and bottom, so index 0 is the drawable on
		// the left of the type text.
		assertEquals(R.drawable.comm_dot_red, shadowOf(type.getCompoundDrawables()[0]).getCreatedFromResId());
	}

	@Test
	public void valueFixerRules() {
		TimeZone zone = TimeZone.getDefault();
		// The expected time strings assume UTC; the old zone is restored in finally so later tests
		// in the same JVM keep it.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			MyValueFixer fixer = new MyValueFixer();
			// Null or empty values give the same placeholder whatever the kind, while a null kind
			// with a real value returns the value unchanged.
			assertEquals("暂无", fixer.fix(null, "time"));
			assertEquals("暂无", fixer.fix("", null));
			assertEquals("2026-12-16 03:20", fixer.fix("1797391200", "time"));
			assertEquals("2026.12.16", fixer.fix("1797391200", "times"));
			assertEquals("2026-12-16", fixer.fix("1797391200", "data"));
			assertEquals("男", fixer.fix("1", "sex"));
			assertEquals("女", fixer.fix("2", "sex"));
			assertEquals("李明", fixer.fix("李明", null));
			// imageOptions hands back shared static option objects, and null or unknown keys fall
			// back to gximgOptions.
			assertEquals(MyValueFixer.options, fixer.imageOptions("img"));
			assertEquals(MyValueFixer.beanerOptions, fixer.imageOptions("beanrImg"));
			assertEquals(MyValueFixer.gximgOptions, fixer.imageOptions(null));
			assertEquals(MyValueFixer.gximgOptions, fixer.imageOptions("other"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
