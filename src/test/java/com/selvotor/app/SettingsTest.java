/*
 * Each test logs in through settings() and drives one row with tap(), which clicks and then idles
 * the main looper so listeners and posted work run before the assertions. Besides cache clearing,
 * sharing and logout, one test checks that an activity result reaches the single sign-on handler
 * registered for its platform. The logout test seeds stored preferences and a chat session first,
 * so it can see both wiped afterwards.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.SettingActivity;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.class_.UserPerference;
import com.selvotor.view.dialog.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: clear the cache, share the app, log out after confirming. */
public class SettingsTest extends AppTestCase {

	private SettingActivity settings() {
		login();
		return start(SettingActivity.class);
	}

	private void tap(SettingActivity s, int id) {
		s.findViewById(id).performClick();
		idle();
	}

	@Test
	public void clearCacheDeletesTheCachedImagesThenFindsNone() throws Exception {
		SettingActivity s = settings();
		DiskCache images = ImageLoader.getInstance().getDiskCache();
		// Saves one byte under a key so the cache holds a real file; get returns that file so the
		// test can watch it disappear.
		images.save("img/a.jpg", new ByteArrayInputStream(new byte[] { 1 }), null);
		File cached = images.get("img/a.jpg");
		assertTrue(cached.exists());
		tap(s, R.id.text_clean_cache);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		// Advances the main looper's clock one second; the test expects clearing to finish in that
		// time, close the progress dialog and show its toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("已清理缓存", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
		// Besides the image cache, a dbxCache folder under the app's cache directory must be gone
		// as well.
		assertFalse(new File(s.getCacheDir(), "dbxCache").exists());
		assertFalse(wait.isShowing());
		// A second clear with nothing left must report the empty case instead of the success
		// message.
		tap(s, R.id.text_clean_cache);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensThePlatformsAndATapSharesThere() {
		SettingActivity s = settings();
		tap(s, R.id.text_share_app);
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = dialog.findViewById(R.id.share_gridview);
		assertEquals(5, grid.getAdapter().getCount());
		// Position 2 is the entry whose label the next assertion checks.
		View row = grid.getAdapter().getView(2, null, grid);
		assertEquals("新浪微博", ((TextView) row.findViewById(R.id.text_share_name)).getText().toString());
		// performItemClick fires the grid's OnItemClickListener with the view, position and id as
		// a tap would; the result toast must name SINA and the dialog must close.
		grid.performItemClick(row, 2, 2);
		idle();
		assertEquals("SINA平台分享成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aPlatformsLoginResultReachesThatPlatformsHandler() {
		SettingActivity s = settings();
		// A one-element array lets the anonymous handler record the request code it was called
		// with.
		int[] got = { 0 };
		new UMSsoHandler(SHARE_MEDIA.SINA) {
			@Override
			public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
				got[0] = requestCode;
			}
		}.addToSocialSDK();
		int sina = 5650 + SHARE_MEDIA.SINA.ordinal(); // the Umeng stand-in's request code for Sina
		// The activity must pass its result on to the handler registered for that platform, which
		// then records the request code.
		shadowOf(s).callOnActivityResult(sina, Activity.RESULT_OK, new Intent());
		assertEquals(sina, got[0]);
	}

	@Test
	public void logoutAsksFirstThenLogsOutEverywhere() {
		SettingActivity s = settings();
		// Stores the logged-in user and token so the test can later see logout wipe them from
		// storage.
		UserPerference stored = new UserPerference();
		stored.user = User.getUser();
		stored.Token = User.getUser().getToken();
		stored.commit();
		// Logs into the chat service too, ignoring the callbacks, so logout has a chat session to
		// end; the wait holds until a current user appears.
		EMChatManager.getInstance().login(User.getUser().getOpenId(), "", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		waitFor(() -> EMChatManager.getInstance().getCurrentUser() != null);

		tap(s, R.id.btn_logout);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要注销吗?", shadowOf(ask).getMessage().toString());
		// Cancelling must change nothing: still logged in, chat user kept, screen still open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(User.isLogin());
		assertNotNull(EMChatManager.getInstance().getCurrentUser());
		assertFalse(s.isFinishing());

		tap(s, R.id.btn_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(User.isLogin());
		// The latest dialog after confirming is expected to be logout's progress dialog, which
		// must be closed by the time the activity finishes.
		Dialog wait = ShadowDialog.getLatestDialog();
		waitFor(s::isFinishing);
		assertFalse(wait.isShowing());
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// A fresh UserPerference loaded from storage shows the cleared values were written, not
		// just changed in memory; the token becomes an empty string, not null.
		stored = new UserPerference();
		stored.load();
		assertNull(stored.user);
		assertEquals("", stored.Token);
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
