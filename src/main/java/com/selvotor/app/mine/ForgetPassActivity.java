/*
 * Password-recovery screen whose only behaviour is a countdown on the get-code button. Each tap
 * builds a new CountDownButtonHelper on the button with the prefix text, 60 and 1, and shows a
 * resend toast when that helper reports it has finished.
 */
package com.selvotor.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.utils.CountDownButtonHelper;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 找回密码
 * 
 *
 */
public class ForgetPassActivity extends MyBaseActivity {
	@InjectView(id = R.id.btn_get_code, click = "onVerificationCode")
	Button btnVerificationCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass);
	}

	@Override
	public void initViews() {
		setActivityTitle("忘记密码");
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

	public void onVerificationCode(View v) {
		// The click binding targets only this button, and this check keeps the handler tied to it.
		if (v == btnVerificationCode) {
			CountDownButtonHelper helper = new CountDownButtonHelper(btnVerificationCode, "还剩", 60, 1);
	        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
	            @Override
	            public void finish() {
	                Toast.makeText(getActivity(), "从新发送", Toast.LENGTH_SHORT).show();
	            }
	        });
	        helper.start();
		}
	}
}
