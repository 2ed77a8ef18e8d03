/*
 * Shows a dialog after a publish succeeds and sends the user onward. The constructor keeps the
 * host Activity and the project id. onCreate inflates the layout and routes the close icon and
 * both text links to the one onClick handler. That handler starts the chosen screen from the host
 * Activity, then dismisses the dialog.
 */
package com.selvotor.app.publish.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.app.publish.PublishRecordsDetailsActivity;

public class PublishSuccessDialog extends AlertDialog implements android.view.View.OnClickListener{

	private ImageView imgClose;
	private Activity context;
	private TextView tvPublishDetails;
	private TextView tvPublishRecord;
	/**
	 * The project id is kept as text and parsed to int only when the details link is tapped, so it
	 * must then hold a decimal integer string.
	 */
	private String projectId;
	

	public PublishSuccessDialog(Activity context,String ProjectId) {
		super(context);
		this.context=context;
		this.projectId=ProjectId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_publish_success);
		imgClose=(ImageView) findViewById(R.id.image_take_close);
		tvPublishDetails=(TextView) findViewById(R.id.text_publish_details);
		tvPublishRecord=(TextView) findViewById(R.id.text_publish_record);
		imgClose.setOnClickListener(this);
		tvPublishDetails.setOnClickListener(this);
		tvPublishRecord.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v==imgClose) {
			dismiss();
		}else if (v==tvPublishRecord) {
			Intent intent=new Intent(context,PublishRecordsActivity.class);
			context.startActivity(intent);
			dismiss();
		}else {
			// Any other clicked view lands here. Only three views get this listener, so in
			// practice this is the details link, and it opens the details screen with the project
			// id as an int extra.
			Intent intent=new Intent(context,PublishRecordsDetailsActivity.class);
			intent.putExtra("projectId", Integer.parseInt(projectId));
			context.startActivity(intent);
			dismiss();
		}
	}

}
