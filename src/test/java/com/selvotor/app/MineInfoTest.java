/*
 * Opens the profile editor the way a user does: log in, wait for the mine tab's phone to load,
 * then tap the head image. It then edits fields and the head image and checks the result against
 * the server. Head images come from a two-item chooser: item 0 starts the camera (101), whose
 * result leads to a crop (102). Item 1 starts the gallery (100), whose cropped picture is read
 * from EventsConfig.sdcardTempFile. Each upload changes the id the screen reports through
 * getImgId. Committing must finish the screen, store the fields and image id on the server and
 * make the still-running main screen reload. A cancelled crop uploads nothing, and an expired
 * token keeps the screen open with the refusal shown.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvotor.app.home.MainActivity;
import com.selvotor.app.mine.MineInfoActivity;
import com.selvotor.app.mine.bean.User;
import com.selvotor.config.EventsConfig;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile from the mine tab, with a new head image taken and cropped or picked from the gallery. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineInfoTest extends AppTestCase {
	/**
	 * Kept in a field so a later check can read the main screen, which stays alive behind the
	 * editor and must reload after the commit.
	 */
	private MainActivity main;
	private MineInfoActivity info;

	private void openFromMineTab() {
		login();
		main = start(MainActivity.class);
		// The head image is tapped only after the profile has loaded, judged by a non-empty phone
		// text.
		waitFor(() -> ((TextView) main.findViewById(R.id.text_mine_phone)).length() > 0);
		main.findViewById(R.id.image_user_head).performClick();
		// The intent the main screen sent is recorded by the shadow and passed on, so the editor
		// gets exactly those extras.
		Intent next = shadowOf(main).getNextStartedActivity();
		info = start(MineInfoActivity.class, next);
	}

	private EditText edit(int id) {
		return (EditText) info.findViewById(id);
	}

	/** Taps the head image, takes a photo (101) and returns the crop screen's (102) result. */
	private void takePhoto(Intent cropResult) {
		info.findViewById(R.id.image_mine).performClick();
		idle();
		// Item 0 of the chooser is the camera, as the 101 request code checked next confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(101, camera.requestCode);
		// An empty OK result from the camera is enough for the screen to go on and request a crop.
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(102, crop.requestCode);
		// A null crop result maps to RESULT_CANCELED, so takePhoto(null) acts as backing out of
		// the crop.
		shadowOf(info).receiveResult(crop.intent, cropResult == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				cropResult);
		// Runs the main-looper work queued by the crop result.
		idle();
	}

	private JsonObject profile() {
		// Reads the profile fresh from the server with the current token, so checks see stored
		// values, not the screen's copy.
		String body = post("User/GetUserInfoThisYs", "Token=" + User.getUser().getToken());
		return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data");
	}

	private int imageStatus(String id) throws Exception {
		// Only the HTTP status of the image URL is read: the tests expect 200 for an uploaded id
		// and 404 for an absent one.
		return ((HttpURLConnection) new URL(server.baseUrl() + "file/img/" + id).openConnection()).getResponseCode();
	}

	@Test
	public void changesTheFieldsAndTheHeadImageOnTheServerAndTheMineTabReloads() throws Exception {
		openFromMineTab();
		assertEquals("李明", edit(R.id.edit_mine_name).getText().toString());
		assertEquals("liming@example.com", edit(R.id.edit_mine_email).getText().toString());
		assertEquals("13800138000", edit(R.id.edit_mine_phone).getText().toString());

		// A 104 by 104 solid red bitmap is returned in the crop's data extra.
		Bitmap photo = Bitmap.createBitmap(104, 104, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		takePhoto(new Intent().putExtra("data", photo));
		waitFor(() -> info.getImgId() != null);
		// Kept so the gallery upload can be told apart by a different id.
		String taken = info.getImgId();
		ImageView head = (ImageView) info.findViewById(R.id.image_mine);
		// The current drawable is kept to show the gallery pick replaces it.
		Drawable shown = head.getDrawable();
		// From the gallery (100) the picked image arrives cropped in sdcardTempFile.
		info.findViewById(R.id.image_mine).performClick();
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(100, gallery.requestCode);
		// The screen reads the gallery picture from this path rather than from the result intent,
		// so the file is written before the result; parent directories come first so the stream
		// can open.
		EventsConfig.sdcardTempFile.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(EventsConfig.sdcardTempFile)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
		// Deleted right after delivery, so the drawable check below proves the file was read
		// during receiveResult.
		EventsConfig.sdcardTempFile.delete();
		assertNotSame(shown, head.getDrawable());
		waitFor(() -> !taken.equals(info.getImgId()));
		edit(R.id.edit_mine_email).setText("li@new.example");
		edit(R.id.edit_mine_phone).setText("13900139000");
		info.findViewById(R.id.btn_commit).performClick();
		// Committing the changed email and phone must finish the editor once the server accepts
		// them.
		waitFor(() -> info.isFinishing());

		JsonObject me = profile();
		assertEquals(info.getImgId(), me.get("ImgId").getAsString());
		assertEquals(200, imageStatus(info.getImgId()));
		assertEquals("li@new.example", me.get("Email").getAsString());
		assertEquals("13900139000", me.get("Phone").getAsString());
		// The main screen is never restarted, so the new phone there shows it reloaded on its own.
		waitFor(() -> ((TextView) main.findViewById(R.id.text_mine_phone)).getText().toString().equals("13900139000"));
	}

	@Test
	public void aCancelledCropUploadsNothingAndATypedPasswordBecomesTheLoginPassword() throws Exception {
		openFromMineTab();
		takePhoto(null);
		edit(R.id.edit_mine_pass).setText("654321");
		info.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> info.isFinishing());
		// The cancelled crop leaves no image id; the server still holds ys1, and up12 answers 404.
		assertNull(info.getImgId());
		assertEquals("ys1", profile().get("ImgId").getAsString());
		assertEquals(404, imageStatus("up12"));
		// The typed password replaced the old one: 654321 now logs in with Code 0 and 123456 gets
		// 1001.
		assertEquals(0, JsonParser.parseString(post("User/LoginYs", "data.UserName=doctor&data.Pwd=654321"))
				.getAsJsonObject().get("Code").getAsInt());
		assertEquals(1001, JsonParser.parseString(post("User/LoginYs", "data.UserName=doctor&data.Pwd=123456"))
				.getAsJsonObject().get("Code").getAsInt());
	}

	@Test
	public void withAnExpiredLoginTheUploadAndTheCommitAreRefusedAndTheScreenStays() {
		openFromMineTab();
		// Only the in-memory token changes, so the upload and commit below carry an invalid token.
		User.getUser().setToken("expired");
		takePhoto(new Intent().putExtra("data", Bitmap.createBitmap(104, 104, Bitmap.Config.ARGB_8888)));
		// The upload refusal arrives as a plain-text toast with the server's code and message.
		waitFor(() -> "code:2 错误信息：其它错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(info.getImgId());

		edit(R.id.edit_mine_phone).setText("13900139000");
		info.findViewById(R.id.btn_commit).performClick();
		// The latest toast may be one without a custom view, so getView is checked before its
		// toast_msg is searched.
		waitFor(() -> {
			Toast last = ShadowToast.getLatestToast();
			return last.getView() != null && ((TextView) last.getView().findViewById(R.id.toast_msg)).getText()
					.toString().equals("登录已失效，请重新登录");
		});
		// The refused commit leaves the editor open.
		assertFalse(info.isFinishing());
	}
}
