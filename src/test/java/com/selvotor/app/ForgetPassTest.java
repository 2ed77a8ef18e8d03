/*
 * Walks from the login screen to the forgot-password screen and follows the get-code button's
 * countdown on the main looper's clock. The button is disabled and counts down from 60 once a
 * second, then it is enabled again, its label restored and a toast shown. Only time passed with
 * passTime moves the countdown, so the test controls each second.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.selvotor.app.mine.ForgetPassActivity;
import com.selvotor.app.mine.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: the get-code button counts 60 s down while disabled, then comes back. */
public class ForgetPassTest extends AppTestCase {

	/**
	 * idleFor moves the paused main looper's clock forward and runs every timer message that falls
	 * due.
	 */
	private static void passTime(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void getCodeCountsSixtySecondsDownThenComesBack() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.text_forget_pass).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgetPassActivity.class.getName(), next.getComponent().getClassName());
		ForgetPassActivity page = start(ForgetPassActivity.class, next);
		assertEquals("忘记密码", ((TextView) page.findViewById(R.id.tv_app_title)).getText().toString());

		Button code = page.findViewById(R.id.btn_get_code);
		code.performClick();
		idle();
		assertFalse(code.isEnabled());
		// The first label appears right after the click, before any time passes.
		assertEquals("还剩60秒", code.getText().toString());
		passTime(30000);
		assertEquals("还剩30秒", code.getText().toString());
		// 30 s plus 29 s makes 59 s, which lands on the last tick.
		passTime(29000);
		// the last tick still shows one second, and the button stays disabled until the end
		assertEquals("还剩1秒", code.getText().toString());
		assertNull(ShadowToast.getLatestToast());
		// At exactly 60 s the button is still disabled; the finish only arrives in the 100 ms that
		// follow.
		passTime(1000);
		assertFalse(code.isEnabled());
		passTime(100);
		assertTrue(code.isEnabled());
		assertEquals("获取验证码", code.getText().toString());
		assertEquals("从新发送", ShadowToast.getTextOfLatestToast());
	}
}
