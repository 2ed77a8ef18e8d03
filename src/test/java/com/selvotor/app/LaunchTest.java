/*
 * Resolves the launcher activity through the package manager, as Android does from the manifest,
 * starts it, and checks where it leads depending on whether a login is stored. Without one, the
 * launcher's next started intent must name the login screen. That screen is then started, its
 * texts are printed and its decor view is rendered to a PNG. With a stored login, the launcher
 * itself must be the main screen and must come to show the city text.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvotor.app.home.MainActivity;
import com.selvotor.app.mine.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android would: the manifest's launcher activity, printing the first screen and saving a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestCase {

	private Activity launch() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Queries MAIN plus LAUNCHER restricted to this package, so other apps' launchers never
		// match.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one activity may answer; a second launcher entry would make the choice ambiguous
		// and fails here.
		assertEquals(1, found.size());
		// The resolved name is loaded by reflection, and the cast is unchecked because
		// Class.forName returns Class<?>.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
		// The same MAIN intent is handed over, so the activity sees the intent a real launch
		// delivers.
		return start(type, main);
	}

	@Test
	public void withoutStoredLoginTheLauncherOpensTheLoginScreen() throws Exception {
		Activity launcher = launch();
		// The shadow records the intent instead of starting it, so the next screen is started by
		// hand below.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		Activity login = start(LoginActivity.class, next);
		View root = login.getWindow().getDecorView();
		String shown = texts(root);
		System.out.println("First screen (" + login.getClass().getSimpleName() + "): " + shown);
		assertTrue(shown.contains("登录"));
		// Fixes a 480 by 800 layout so the bitmap has a known size; without measure and layout the
		// views have zero size and draw nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// Relative to the working directory; target must already exist or the stream fails to
		// open.
		File file = new File("target/first-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	@Test
	public void withAStoredLoginTheLauncherShowsTheMainScreen() throws Exception {
		// A stored login makes the launcher take the other branch and stay open.
		login();
		Activity launcher = launch();
		assertTrue(launcher instanceof MainActivity);
		assertTrue(!launcher.isFinishing());
		waitFor(() -> texts(launcher.getWindow().getDecorView()).contains("广州市"));
	}
}
