/*
 * Draws a row of circles with a 4dp radius, spaced 16dp apart, filling the one at mCurrent and
 * outlining the rest. update stores the count and position. It asks for a new layout only when the
 * count changes, since the width depends on it, and it always redraws.
 */
package com.selvotor.view.viewflue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a ViewFlow: one circle per image, the current one filled.
 */
public class CircleFlowIndicator extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private int mCount, mCurrent;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mRadius = 4 * density;
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(density);
	}

	/** Called by ViewFlow with the number of images and the position shown. */
	public void update(int count, int current) {
		if (count != mCount)
			requestLayout();
		mCount = count;
		mCurrent = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes a square four radii wide: at density 2 the radius is 8 px, so 5 dots ask
		// for 160 by 32 px plus padding.
		setMeasuredDimension(
				resolveSize((int) (mCount * 4 * mRadius) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize((int) (4 * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = 4 * mRadius;
		// The first centre sits half a step in from a centred row: width 160, 5 dots and step 32
		// give x = 16, then 48, 80, 112 and 144.
		float x = (getWidth() - mCount * step + step) / 2, y = getHeight() / 2f;
		for (int i = 0; i < mCount; i++, x += step) {
			mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x, y, mRadius, mPaint);
		}
	}
}
