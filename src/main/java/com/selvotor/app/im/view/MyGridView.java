/*
 * Grid that changes only how it is measured; everything else is plain GridView.
 */
package com.selvotor.app.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView inside a scrolling page: it takes the full height of its rows instead of scrolling.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size the 30 size bits of a MeasureSpec can hold.
		// AT_MOST lets the grid grow to its full content height instead of being cut off.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
