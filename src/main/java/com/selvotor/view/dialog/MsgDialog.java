/*
 * Confirmation dialog with a title, an HTML-formatted message and two buttons, built from a custom
 * layout in onCreate. The constructor only stores the texts and the callback. The views exist only
 * after onCreate, so the button-text setters work only once the dialog has been shown, while
 * setContent only matters before that. Both buttons dismiss first, then report BUTTON_NEGATIVE or
 * BUTTON_POSITIVE to the optional callback.
 */
package com.selvotor.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotor.app.R;

import net.duohuo.dhroid.dialog.DialogCallBack;

public class MsgDialog extends AlertDialog {
	String title;
	Button cancelV;
	Button confimV;
	TextView contentV;
	TextView titleV;
	String content;
	DialogCallBack dialogCallBack;
	Context mContext;

	public MsgDialog(Context context, String title, String content, DialogCallBack dialogCallBack) {
		super(context);
		this.mContext = context;
		this.content = content;
		this.title = title;
		this.dialogCallBack = dialogCallBack;

	}

	/**
	 * Swallows any exception from the base dismiss, so callers never see a failure.
	 */
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialoger_alert);
		contentV = (TextView) findViewById(R.id.alert_content);
		titleV = (TextView) findViewById(R.id.alert_title);
		cancelV = (Button) findViewById(R.id.alert_cancel);
		confimV = (Button) findViewById(R.id.alert_confim);

		// An empty or null value leaves the layout's own text in place.
		if (!TextUtils.isEmpty(content)) {
			contentV.setText(Html.fromHtml(content));
		}

		if (!TextUtils.isEmpty(title)) {
			titleV.setText(title);
		}

		cancelV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the callback runs.
				MsgDialog.this.dismiss();
				if (dialogCallBack != null)
					dialogCallBack.onClick(DialogInterface.BUTTON_NEGATIVE);

			}
		});

		confimV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MsgDialog.this.dismiss();
				if (dialogCallBack != null)
					dialogCallBack.onClick(DialogInterface.BUTTON_POSITIVE);

			}
		});
	}

	/**
	 * cancelV is null until onCreate runs, so calling this earlier throws.
	 */
	public void setButton1Text(String str) {
		cancelV.setText(str);
	}

	public void setButton2Text(String str) {
		confimV.setText(str);
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Like dismiss, any failure to show is ignored.
	 */
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}

}
