/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame; the annotation
 * marks the class as needing API 16, where that method first exists.
 */
package com.selvotor.app.im.view.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	
	public static void postOnAnimation(View view, Runnable runnable){
		view.postOnAnimation(runnable);
	}

}
