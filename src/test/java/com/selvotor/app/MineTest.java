/*
 * Checks the mine tab of the main screen after a stored login: profile texts, the unread count
 * shown in the tab badge and on the messages cell of the seven-entry grid, and what each grid cell
 * opens. The main screen is built through an ActivityController kept in a field. A test can
 * therefore drive it through destruction and check that the push receiver's listeners are
 * released. The grid adapter is also exercised directly, showing the count reaches cells bound
 * both before and after it is set. An expired token must finish the screen and lead back to login.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotor.app.home.MainActivity;
import com.selvotor.app.mine.ComplainsRecordsActivity;
import com.selvotor.app.mine.HelpActivity;
import com.selvotor.app.mine.HospitalInfoActivity;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.SettingActivity;
import com.selvotor.app.mine.SysMessageActivity;
import com.selvotor.app.mine.TakeRecordsActivity;
import com.selvotor.app.mine.adapter.MyGridAdapter;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.baidu.push.PushTestReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine tab of the main screen: profile, unread-message badge, and the seven-entry grid. */
public class MineTest extends AppTestCase {
	private MainActivity main;
	/**
	 * Kept so the same activity can later be paused, stopped and destroyed.
	 */
	private ActivityController<MainActivity> controller;

	private void openMineTab() {
		controller = Robolectric.buildActivity(MainActivity.class);
		main = start(controller);
		// Switches to the mine tab; idle runs the work queued by the click so the tab can start
		// loading.
		main.findViewById(R.id.text_tab_mine).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private TextView gridBadge(int position) {
		GridView grid = (GridView) main.findViewById(R.id.gridview_mine);
		// Builds a fresh cell with no recycled view, so the badge reflects the adapter's current
		// count whether or not the cell is on screen.
		return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.mine_message_number);
	}

	@Test
	public void showsTheProfileAndTheUnreadCountWhichAPushedMessageRaises() {
		login();
		openMineTab();
		waitFor(() -> text(R.id.text_mine_hospital_name).length() > 0);
		assertEquals("李明", text(R.id.text_mine_username));
		assertEquals("13800138000", text(R.id.text_mine_phone));
		assertEquals("广州仁和口腔医院", text(R.id.text_mine_hospital_name));
		// The badge turns visible only once the unread count has arrived.
		waitFor(() -> main.findViewById(R.id.text_unread_number).getVisibility() == View.VISIBLE);
		assertEquals("3", text(R.id.text_unread_number));
		assertEquals("3", gridBadge(2).getText().toString());
		assertEquals(View.VISIBLE, gridBadge(2).getVisibility());
		// Only cell 2, the messages entry, carries the count; cell 3 keeps its badge hidden.
		assertEquals(View.GONE, gridBadge(3).getVisibility());

		// A broadcast with the push-service message action and a JSON payload in message_string
		// must raise the unread count by one, from 3 to 4, in both badges.
		main.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", "{\"title\":\"系统消息\",\"description\":\"新的预约\"}"));
		idle();
		assertEquals("4", text(R.id.text_unread_number));
		assertEquals("4", gridBadge(2).getText().toString());
		// Back closes the main screen: a later push reaches no listener.
		controller.pause().stop().destroy();
		// The same push after destroy must find no listener; the empty list shows the main screen
		// unregistered itself.
		main.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", "{\"title\":\"系统消息\",\"description\":\"新的预约\"}"));
		idle();
		assertTrue(PushTestReceiver.msgListeners.isEmpty());
	}

	@Test
	public void theGridAdapterShowsTheUnreadCountOnTheMessagesCellBeforeAndAfterBinding() {
		login();
		openMineTab();
		GridView grid = (GridView) main.findViewById(R.id.gridview_mine);
		// A separate adapter on the main screen's context lets the test choose when cells are
		// bound.
		MyGridAdapter adapter = new MyGridAdapter(main);
		adapter.unReadMessageUpdate(2); // before any cell is bound
		// Binds every cell after the count was set; cell 2 must still show 2.
		View[] cells = new View[adapter.getCount()];
		for (int i = 0; i < cells.length; i++)
			cells[i] = adapter.getView(i, null, grid);
		assertEquals("2", ((TextView) cells[2].findViewById(R.id.mine_message_number)).getText().toString());
		// The same cell 2 view object is read again, so the update must change already bound views
		// in place.
		adapter.unReadMessageUpdate(5);
		assertEquals("5", ((TextView) cells[2].findViewById(R.id.mine_message_number)).getText().toString());
		// Cell 6 never shows a badge.
		assertEquals(View.GONE, cells[6].findViewById(R.id.mine_message_number).getVisibility());
	}

	@Test
	public void eachGridEntryOpensItsScreenAndTheHospitalGetsTheProfilesHospitalId() {
		login();
		openMineTab();
		waitFor(() -> text(R.id.text_mine_hospital_name).length() > 0);
		GridView grid = (GridView) main.findViewById(R.id.gridview_mine);
		String[] names = { "拍下记录", "我的发布", "系统消息", "投诉记录", "单位资料", "帮助反馈", "系统设置" };
		Class<?>[] screens = { TakeRecordsActivity.class, PublishRecordsActivity.class, SysMessageActivity.class,
				ComplainsRecordsActivity.class, HospitalInfoActivity.class, HelpActivity.class, SettingActivity.class };
		assertEquals(7, grid.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_item)).getText().toString());
			// Passes position and id i, firing the grid's item listener as a tap on that cell
			// would.
			grid.performItemClick(item, i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			// The entry's name is the failure message, so a mismatch names which cell went wrong.
			assertEquals(names[i], screens[i].getName(), next.getComponent().getClassName());
			// Only cell 4 is checked for HospitalId; the earlier wait for the hospital name makes
			// sure the profile carrying that id has loaded.
			if (i == 4) assertEquals(1, next.getIntExtra("HospitalId", 0));
		}
	}

	@Test
	public void anExpiredLoginGoesBackToTheLoginScreen() {
		login();
		// The token is spoiled before the tab opens, so its first profile request is refused.
		User.getUser().setToken("expired");
		openMineTab();
		waitFor(() -> main.isFinishing());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		boolean toLogin = false;
		// Drains every started intent, since the login screen need not be the first one; any match
		// is enough.
		for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null;)
			toLogin |= i.getComponent().getClassName().equals(LoginActivity.class.getName());
		assertTrue(toLogin);
	}
}
