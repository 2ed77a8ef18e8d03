/*
 * Disables a button for a fixed number of seconds while a CountDownTimer rewrites its label on
 * each interval. start saves the current label in text before the timer runs. onFinish puts that
 * label back, enables the button and calls the listener if one is set.
 */
package com.selvotor.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时: 计时中按钮不可点, 显示 前缀+剩余秒数+"秒", 结束后恢复并回调.
 */
public class CountDownButtonHelper {
	private Button button;
	private CountDownTimer timer;
	private OnFinishListener listener;
	private String text;

	public CountDownButtonHelper(Button button, final String prefix, int max, int interval) {
		this.button = button;
		// 多给一点时间, 让最后一次 onTick 能显示 1 秒
		timer = new CountDownTimer(max * 1000L + 50, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, rounded down: with max 60 the first tick sees about 60050 ms
				// and shows 60.
				button.setText(prefix + (millisUntilFinished / 1000) + "秒");
			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(text);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void start() {
		text = button.getText().toString();
		button.setEnabled(false);
		timer.start();
	}

	public interface OnFinishListener {
		void finish();
	}
}
