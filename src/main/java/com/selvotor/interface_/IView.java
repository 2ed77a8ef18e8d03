/*
 * Abstracts a screen that can show short messages and expose its Activity.
 */
package com.selvotor.interface_;

import android.app.Activity;

public interface IView {
	public void Toast(String str);
	public Activity getActivity();
}
