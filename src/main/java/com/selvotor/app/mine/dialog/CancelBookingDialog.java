/*
 * Dialog asking whether to cancel a booking. The cancel text sends a cancel request for the order
 * id through TakeRecordMode and finishes the host activity; the close icon and the keep option
 * only dismiss.
 */
package com.selvotor.app.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.mode.TakeRecordMode;

public class CancelBookingDialog extends AlertDialog  implements View.OnClickListener{
	
	private Activity context;
	private int OrderId;
	private TakeRecordMode mTakeRecordMode;
	public CancelBookingDialog(Activity context,int OrderId) {
		super(context);
		this.context = context;
		this.OrderId = OrderId;
		mTakeRecordMode = new TakeRecordMode(context);
	}

	private  ImageView imgClose;
	private  TextView tvCancle,tvNotCancle;
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_booking);
		
		imgClose = (ImageView) findViewById(R.id.image_take_close);
		tvCancle = (TextView) findViewById(R.id.text_cancle);
		tvNotCancle = (TextView) findViewById(R.id.text_no_cancle);
		imgClose.setOnClickListener(this);
		tvCancle.setOnClickListener(this);
		tvNotCancle.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// finish runs as soon as CancelBooking returns, and dismiss then runs for every button,
		// including this one.
		if(v == tvCancle){
			mTakeRecordMode.CancelBooking(OrderId);
			context.finish();
		}
		dismiss();
	}

	
}
