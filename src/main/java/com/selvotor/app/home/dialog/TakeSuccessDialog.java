/*
 * Shows a success dialog from dialog_take_sucess with a close icon and two text actions. The host
 * Activity is kept so the dialog can launch screens, and it is finished on every click, so the
 * host closes along with the dialog.
 */
package com.selvotor.app.home.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.mine.TakeRecordsActivity;

public class TakeSuccessDialog extends AlertDialog implements View.OnClickListener {
    private Activity context;
    private ImageView imgClose;
    private TextView tvCallPatients, tvLookRecord;
    /**
     * Passed to ChatActivity as the userId extra when the user picks the contact action.
     */
    private String openId;

    public TakeSuccessDialog(Activity activity, String openId) {
        super(activity);
        this.context = activity;
        this.openId = openId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_sucess);
        imgClose = (ImageView) findViewById(R.id.image_take_close);
        tvCallPatients = (TextView) findViewById(R.id.text_call_patients);
        tvLookRecord = (TextView) findViewById(R.id.text_take_look_record);
        imgClose.setOnClickListener(this);
        tvCallPatients.setOnClickListener(this);
        tvLookRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCallPatients) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("userId", openId);
            context.startActivity(intent);
        } else if (v != imgClose) {
            Intent intent = new Intent(context, TakeRecordsActivity.class);
            context.startActivity(intent);
        }

        // Runs for all three buttons, close included, so the calling screen is gone whichever
        // choice is made.
        context.finish();
        dismiss();
    }
}
