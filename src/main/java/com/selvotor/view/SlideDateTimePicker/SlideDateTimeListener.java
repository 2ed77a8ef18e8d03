/*
 * Picker callback: a chosen Date must be handled; cancel is optional.
 */
package com.selvotor.view.SlideDateTimePicker;

import java.util.Date;

public abstract class SlideDateTimeListener {
	public abstract void onDateTimeSet(Date date);
	public void onDateTimeCancel() {}
}
