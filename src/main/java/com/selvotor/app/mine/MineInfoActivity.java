/*
 * Profile edit screen. It fills its fields and head image from the UserInfoData extra, lets the
 * user pick and crop a new head image, and submits the edits. A picked or cropped image is shown
 * at once and uploaded as base64. The upload's event bus callback stores the returned id in ImgId,
 * which onClickCommit sends along with the email, phone and password fields. The name field is
 * displayed but is not part of the commit.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.UserInfoBean;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.EventsConfig;
import com.selvotor.config.UrlConst;
import com.selvotor.utils.AddPictureUtil;
import com.selvotor.utils.BitmapToBase64;

import java.io.File;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class MineInfoActivity extends MyBaseActivity {

	@InjectView(click = "onChangeHeadPortrait", id = R.id.image_mine)
	ImageView imageMine;
	@InjectView(id = R.id.edit_mine_name)
	EditText editMineName;
	@InjectView(id = R.id.edit_mine_email)
	EditText editMineMail;
	@InjectView(id = R.id.edit_mine_phone)
	EditText editMinePhone;
	@InjectView(id = R.id.edit_mine_pass)
	EditText editMinePass;
	@InjectView(click = "onClickCommit", id = R.id.btn_commit)
	Button btnCommit;
	/**
	 * Filled by injection from the UserInfoData extra; initObjects reads it directly, so the
	 * screen expects that extra to be present.
	 */
	@InjectExtra(name = "UserInfoData")
	UserInfoBean.UserInfoData UserInfo;

	private AddPictureUtil addPictureUtil;
	private UserMode mUserMode;
	/**
	 * Id of the uploaded head image; null until an Up/ImgBase64 callback arrives, and sent as it
	 * stands by onClickCommit.
	 */
	private String ImgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_info);
	}

	@Override
	public void initViews() {
		setActivityTitle("个人信息");
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackUploadPhoto");
	}

	@Override
	public void initObjects() {
		ViewUtil.bindView(imageMine,
				UrlConst.getImgurl() + UserInfo.getImgId(), "img");
		editMineName.setText(UserInfo.getName());
		editMineMail.setText(UserInfo.getEmail());
		editMinePhone.setText(UserInfo.getPhone());
		addPictureUtil = new AddPictureUtil(getActivity());
		mUserMode = new UserMode(getActivity());
	}

	@Override
	public void initActions() {
	}

	/**
	 * Both crop dimensions are 104; the chosen image returns through onActivityResult.
	 */
	public void onChangeHeadPortrait(View v) {
		// 截图为正方形
		addPictureUtil.clickChoessImage(104, 104);
	}

	public void onClickCommit(View v) {
		// Field texts are sent as typed, without trimming or checks; MineActivityFragment listens
		// for the User/EditYs result.
		mUserMode.UserEditYs(getImgId(), editMineMail.getText().toString(),
				editMinePhone.getText().toString(), editMinePass.getText()
						.toString());
	}

	public void onCallBackUploadPhoto(MyEvents<String> events) {
		// Only the image upload result is taken; its data is the id kept for the next commit.
		if (events.Api.equals("Up/ImgBase64")) {
			setImgId(events.data);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 reads sdcardTempFile, 101 crops tempFile unless the camera was cancelled,
		// and 102 takes the cropped bitmap from the "data" extra. Each image that is shown is also
		// uploaded as base64.
		if (requestCode == 100) {
			File file = new File(EventsConfig.sdcardTempFile.getAbsolutePath());
			// The image is shown and uploaded only if the temp file exists; otherwise the head
			// image and ImgId are left unchanged.
			if (file.exists()) {
				Bitmap bmp = BitmapFactory
						.decodeFile(EventsConfig.sdcardTempFile
								.getAbsolutePath());
				imageMine.setImageBitmap(bmp);
				// 转成base64上传
				BitmapToBase64 toBase64 = new BitmapToBase64(getActivity(),
						bmp);
				mUserMode.UploadPhoto(toBase64.getBase64Data());
			}
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// A result other than RESULT_OK skips the crop step, so nothing is shown or uploaded.
			addPictureUtil.startPhotoZoom(Uri.fromFile(EventsConfig.tempFile));
		} else if (requestCode == 102) {
			// Missing result data or extras skip the update, leaving the old image and ImgId.
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap photo = bundle.getParcelable("data");
					imageMine.setImageBitmap(photo);
					// 裁剪图片上传base64
					BitmapToBase64 toBase64 = new BitmapToBase64(getActivity(),
							photo);
					mUserMode.UploadPhoto(toBase64.getBase64Data());
				}
			}
		}
	}

	public String getImgId() {
		return ImgId;
	}

	public void setImgId(String imgId) {
		ImgId = imgId;
	}
}
