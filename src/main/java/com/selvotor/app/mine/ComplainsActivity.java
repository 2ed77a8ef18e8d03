/*
 * Lets a user file a complaint for the order whose id arrives in the "orderId" intent extra.
 * Tapping one of six preset reason rows copies that row's text into the editable box, where it can
 * still be changed. The commit button sends the order id and the box text through ComplainsMode.
 * The answer comes back on the event bus, and only the "Complaint/Add" API path triggers a toast.
 */
package com.selvotor.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.mode.ComplainsMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ComplainsActivity extends MyBaseActivity {
	ComplainsMode mComplainsMode;
	private int orderId;
	@InjectView(click = "onClickCommit", id = R.id.btn_commit_complains)
	Button btn_commit_complains;
	
	@InjectView(id = R.id.text_reason1)
	TextView text_reason1;
	@InjectView(id = R.id.text_reason2)
	TextView text_reason2;
	@InjectView(id = R.id.text_reason3)
	TextView text_reason3;
	@InjectView(id = R.id.text_reason4)
	TextView text_reason4;
	@InjectView(id = R.id.text_reason5)
	TextView text_reason5;
	@InjectView(id = R.id.text_reason6)
	TextView text_reason6;
	@InjectView(click = "onClick", id = R.id.linear_reason1)
	LinearLayout linear_reason1;
	@InjectView(click = "onClick", id = R.id.linear_reason2)
	LinearLayout linear_reason2;
	@InjectView(click = "onClick", id = R.id.linear_reason3)
	LinearLayout linear_reason3;
	@InjectView(click = "onClick", id = R.id.linear_reason4)
	LinearLayout linear_reason4;
	@InjectView(click = "onClick", id = R.id.linear_reason5)
	LinearLayout linear_reason5;
	@InjectView(click = "onClick", id = R.id.linear_reason6)
	LinearLayout linear_reason6;
	@InjectView(id = R.id.edit_complains_content)
	EditText edit_complains_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complains);
	}

	@Override
	public void initViews() {
		setActivityTitle("投诉");

		// A missing extra yields 0, which is later sent as the order id unchanged.
		orderId = getIntent().getIntExtra("orderId", 0);
	}

	@Override
	public void initEvents() {
		// The handler is named by a string, so renaming onCallBackAddComplainsResult must be
		// matched here or results stop arriving.
		getEventBus().register(this, "onCallBackAddComplainsResult");
	}

	@Override
	public void initObjects() {
		mComplainsMode = new ComplainsMode(getActivity());
	}

	@Override
	public void initActions() {

	}

	/**
	 * All six reason rows share this handler through their injected click bindings. Any view other
	 * than rows 1 to 5 falls to the last branch and copies reason 6. Each tap replaces whatever
	 * was typed.
	 */
	public void onClick(View v) {
		if (v == linear_reason1) {
			edit_complains_content.setText(text_reason1.getText().toString());
		} else if (v == linear_reason2) {
			edit_complains_content.setText(text_reason2.getText().toString());
		} else if (v == linear_reason3) {
			edit_complains_content.setText(text_reason3.getText().toString());
		} else if (v == linear_reason4) {
			edit_complains_content.setText(text_reason4.getText().toString());
		} else if (v == linear_reason5) {
			edit_complains_content.setText(text_reason5.getText().toString());
		} else {
			edit_complains_content.setText(text_reason6.getText().toString());
		}
	}

	public void onClickCommit(View v){
		// Sends whatever the box holds, including empty text; no check is made here, unlike the
		// reply box in the detail screen.
		mComplainsMode.AddComplains(orderId, edit_complains_content.getText().toString());
	}
	public void onCallBackAddComplainsResult(MyEvents<String> events){
		// Events for other API paths are ignored, and no failure case is handled.
		if (events.Api.equals("Complaint/Add")) {
			Toast("投诉成功");
		}
	}


}
