/*
 * Shows a screen from its layout under a fixed title; only initViews does anything, and the event,
 * object and action hooks are empty, so the screen makes no requests and declares no handlers.
 */
package com.selvotor.app.mine;

import android.os.Bundle;

import com.selvotor.app.R;
import com.selvotor.commets.base_class.MyBaseActivity;

public class BecomeDoctorActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_doctor);
	}

	@Override
	public void initViews() {
		setActivityTitle("成为合作医生");
	}

	@Override
	public void initEvents() {
		
	}

	@Override
	public void initObjects() {
		
	}

	@Override
	public void initActions() {
		
	}
}
