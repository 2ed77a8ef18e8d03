/*
 * Keeps at most one child, the adapter's view for mCurrent, and swaps it through setSelection.
 * setAdapter, setFlowIndicator, the swipe handler and the auto-flow runnable all call
 * setSelection, which also pushes the count and position to the indicator when one is set. The
 * runnable advances one position and reposts itself every mTimeSpan until removed.
 */
package com.selvotor.view.viewflue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Image slider: shows the adapter's view for the current position, one at a time, moved by a
 * horizontal swipe or by a timer. Positions wrap around the adapter's count.
 */
public class ViewFlow extends FrameLayout {
	private Adapter mAdapter;
	private CircleFlowIndicator mIndicator;
	// Views kept on each side in a scrolling slider; this one shows a single view, so it is only kept.
	private int mSideBuffer;
	private int mCurrent;
	private long mTimeSpan = 3000;
	private float mDownX;
	private final Runnable mAutoFlow = new Runnable() {
		@Override
		public void run() {
			setSelection(mCurrent + 1);
			postDelayed(this, mTimeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		setSelection(mCurrent);
	}

	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		setSelection(mCurrent);
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void setSelection(int position) {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// Wraps in both directions: with 5 items, -1 becomes 4 and 5 becomes 0; an empty or absent
		// adapter gives 0.
		mCurrent = count == 0 ? 0 : (position % count + count) % count;
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		if (count == 0) {
			removeAllViews();
		} else {
			// The current child is offered for reuse; if the adapter returns it, the child stays
			// in place instead of being removed and added again.
			View view = mAdapter.getView(mCurrent, old, this);
			if (view != old) {
				removeAllViews();
				addView(view);
			}
		}
		if (mIndicator != null)
			mIndicator.update(count, mCurrent);
	}

	public void startAutoFlowTimer() {
		// Clearing a pending post first keeps repeated starts from running several timers at once.
		removeCallbacks(mAutoFlow);
		postDelayed(mAutoFlow, mTimeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mAutoFlow);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - mDownX;
			// A leftward swipe (dx below zero) beyond the touch slop moves to the next image, and
			// a rightward one moves to the previous image.
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				setSelection(dx < 0 ? mCurrent + 1 : mCurrent - 1);
		}
		// Returning true for every event keeps the whole gesture here, so the up event arrives.
		return true;
	}
}
