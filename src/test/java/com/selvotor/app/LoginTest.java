/*
 * Drives the login screen through its views: fills both fields, clicks login, then checks
 * navigation, the stored user, toasts and dialogs. A correct password must finish the screen and
 * start the main screen. It must also leave a token the server accepts, persist that token through
 * UserPerference and log the chat client in. A wrong password shows the server's message in the
 * custom toast view. Blank fields and a missing or disconnected network are refused before any
 * request, so no dialog and no next activity appear. The cooperation link leads to the
 * become-doctor page.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.selvotor.app.home.MainActivity;
import com.selvotor.app.mine.BecomeDoctorActivity;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.class_.UserPerference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Log in from the login screen, its refusals, and the become-doctor page it links to. */
public class LoginTest extends AppTestCase {

	/**
	 * Each call starts a fresh login screen; idle runs the main-looper work queued by the click
	 * before the screen is returned.
	 */
	private LoginActivity tryLogin(String name, String pwd) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.edit_username)).setText(name);
		((EditText) login.findViewById(R.id.edit_pass)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		idle();
		return login;
	}

	@Test
	public void theRightPasswordOpensTheMainScreenAndFinishes() {
		LoginActivity login = tryLogin("doctor", "123456");
		// Finishing follows the server's reply, so the test waits rather than asserting at once.
		waitFor(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(User.isLogin());
		String token = User.getUser().getToken();
		// Asks the server directly with the new token; a Code of 0 in the reply shows the token is
		// accepted.
		assertTrue(post("User/GetUserInfoThisYs", "Token=" + token).contains("\"Code\":0"));
		// A fresh UserPerference loaded from storage proves the token was persisted, not only held
		// in memory.
		UserPerference stored = new UserPerference();
		stored.load();
		assertEquals(token, stored.user.getToken());
		waitFor(() -> EMChatManager.getInstance().getCurrentUser() != null);
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() {
		LoginActivity login = tryLogin("doctor", "654321");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// This toast carries a custom view, so its text is read from toast_msg inside that view.
		TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
		assertEquals("用户名或密码错误", msg.getText().toString());
		assertFalse(login.isFinishing());
		assertFalse(User.isLogin());
		// getLatestDialog must be non-null here, so a dialog was shown during the request, and it
		// must be closed once the refusal arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyFieldsAndNoNetworkAreRefusedWithoutARequest() {
		// A name of only spaces must count as empty.
		LoginActivity login = tryLogin("  ", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.edit_username)).setText("doctor");
		((EditText) login.findViewById(R.id.edit_pass)).setText(" ");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.edit_pass)).setText("123456");
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// First offline case: an active network that exists but is disconnected.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		// Second offline case: no active network at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Cleared so the same message asserted again can only come from this click.
		ShadowToast.reset();
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		// No dialog and no started activity show that none of the refused clicks sent a request.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void cooperationLinkOpensTheBecomeDoctorPage() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.text_cooperation_doctor).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(BecomeDoctorActivity.class.getName(), next.getComponent().getClassName());
		BecomeDoctorActivity page = start(BecomeDoctorActivity.class, next);
		assertEquals("成为合作医生", ((TextView) page.findViewById(R.id.tv_app_title)).getText().toString());
		assertTrue(texts(page.getWindow().getDecorView()).contains("审核通过后即可成为合作医生"));
	}
}
