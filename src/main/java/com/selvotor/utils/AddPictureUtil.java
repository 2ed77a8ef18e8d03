/*
 * Starts the pick-a-picture flows for the given Activity and leaves the results to that Activity's
 * onActivityResult, which tells them apart by request code. clickChoessImage stores the wanted
 * output size and then offers a two-item dialog. Both the gallery request and startPhotoZoom add
 * the square-crop extras from putCrop, so startPhotoZoom crops to the size from the last
 * clickChoessImage call.
 */
package com.selvotor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvotor.config.EventsConfig;

/**
 * 选择头像: 拍照(101, 存到 tempFile, 再裁剪 102) 或 从相册选择并裁剪(100, 存到 sdcardTempFile).
 */
public class AddPictureUtil {
	private Activity activity;
	private int width;
	private int height;

	public AddPictureUtil(Activity activity) {
		this.activity = activity;
	}

	public void clickChoessImage(int w, int h) {
		width = w;
		height = h;
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(EventsConfig.tempFile));
							activity.startActivityForResult(intent, 101);
						} else {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							putCrop(intent);
							intent.putExtra("output", Uri.fromFile(EventsConfig.sdcardTempFile));
							activity.startActivityForResult(intent, 100);
						}
					}
				}).show();
	}

	/**
	 * 裁剪图片, 结果 Bitmap 在返回 Intent 的 "data" 里
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		putCrop(intent);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 102);
	}

	/**
	 * Fixes the crop frame at 1:1 and the output at the stored width by height; before any
	 * clickChoessImage call, both sizes are 0.
	 */
	private void putCrop(Intent intent) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
	}
}
