/*
 * Wraps a short Toast whose view is an inflated layout with an icon and a message. The icon is
 * fixed at construction. setTextMsg rewrites the kept TextView, so one instance can be shown again
 * with new text, and setGravity passes straight through to the Toast.
 */
package com.selvotor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.app.R;

/**
 * 带图标的 Toast
 */
public class ToastView {
	private Toast toast;
	private TextView textView;

	public ToastView(Context context, String msg, int drawableRes) {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(drawableRes);
		textView = (TextView) view.findViewById(R.id.toast_msg);
		textView.setText(msg);
		toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void setTextMsg(String msg) {
		textView.setText(msg);
	}

	public void show() {
		toast.show();
	}
}
