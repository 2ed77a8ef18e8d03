/*
 * Builder gathers a FragmentManager, a listener and an optional start date into an immutable
 * SlideDateTimePicker. show hands the listener and the date to PickerDialogFragment through its
 * static fields, then shows a new fragment that reads them when it builds its view. The date and
 * time pickers start at that date. OK turns their values into a Date with seconds and milliseconds
 * at zero, and Cancel reports only the cancel; both buttons dismiss the dialog before calling the
 * listener. Because the fields are static, show must run before the fragment's view is created.
 */
package com.selvotor.view.SlideDateTimePicker;

import java.util.Calendar;
import java.util.Date;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.selvotor.app.R;

/**
 * Picks a date and a time (24h, minute precision) in a dialog and reports it to a
 * SlideDateTimeListener.
 */
public class SlideDateTimePicker {
	private final FragmentManager mFragmentManager;
	private final SlideDateTimeListener mListener;
	private final Date mInitialDate;

	private SlideDateTimePicker(FragmentManager fragmentManager, SlideDateTimeListener listener, Date initialDate) {
		mFragmentManager = fragmentManager;
		mListener = listener;
		mInitialDate = initialDate;
	}

	public void show() {
		PickerDialogFragment.sListener = mListener;
		// A null date becomes the time of this show call, not the time of build.
		PickerDialogFragment.sInitialDate = mInitialDate == null ? new Date() : mInitialDate;
		new PickerDialogFragment().show(mFragmentManager, "slideDateTimePicker");
	}

	public static class Builder {
		private final FragmentManager mFragmentManager;
		private SlideDateTimeListener mListener;
		private Date mInitialDate;

		public Builder(FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setListener(SlideDateTimeListener listener) {
			mListener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			mInitialDate = initialDate;
			return this;
		}

		public SlideDateTimePicker build() {
			return new SlideDateTimePicker(mFragmentManager, mListener, mInitialDate);
		}
	}

	/** The dialog; the listener and date of the last show() are held in static fields. */
	public static class PickerDialogFragment extends DialogFragment {
		static SlideDateTimeListener sListener;
		static Date sInitialDate;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NO_TITLE, 0);
		}

		@SuppressWarnings("deprecation")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.slide_date_time_picker, container, false);
			final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
			// Copied to a local so the buttons of this dialog keep calling the listener it was
			// created with, even if a later show replaces the static one.
			final SlideDateTimeListener listener = sListener;
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(sInitialDate);
			// Calendar months start at 0, as DatePicker's do, so the month passes through
			// unchanged.
			datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			view.findViewById(R.id.date_time_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
							timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
					// The six-field set leaves the milliseconds from the start date in place, so
					// they are cleared here: picking 14:30 gives exactly 14:30:00.000.
					calendar.set(Calendar.MILLISECOND, 0);
					dismiss();
					listener.onDateTimeSet(calendar.getTime());
				}
			});
			view.findViewById(R.id.date_time_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onDateTimeCancel();
				}
			});
			return view;
		}
	}
}
