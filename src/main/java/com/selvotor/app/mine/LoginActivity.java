/*
 * Login screen. login checks connectivity and reads the trimmed username and password, showing a
 * toast and stopping if either is empty, otherwise passing them to UserMode.Login. The result
 * comes back through the event bus to onCallBackLogin, registered in initEvents, which opens
 * MainActivity and closes this screen. Text links open the usage protocol page, password recovery
 * or BecomeDoctorActivity. Leaving with the back key takes two presses within two seconds.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.app.home.MainActivity;
import com.selvotor.app.im.utils.CommonUtils;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.app.web.WebActivity;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class LoginActivity extends MyBaseActivity {

	@InjectView(id = R.id.edit_username)
	EditText editUsername;
	@InjectView(id = R.id.edit_pass)
	EditText editPass;
	@InjectView(click = "onClick", id = R.id.text_forget_pass)
	TextView tvForgetPass;
	@InjectView(click = "onClick", id = R.id.text_cooperation_doctor)
	TextView tvCooperationDoctor;
	@InjectView(click = "onClick", id = R.id.text_dbx_protocol)
	TextView tvDbxProtocol;
	@InjectView(id = R.id.btn_login, click = "login")
	Button btnLogin;

	private String currentUsername;
	private String currentPassword;
	private UserMode mUserMode;

	private boolean autoLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initViews() {
		setActivityTitle("登录");
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackLogin");
	}

	@Override
	public void initObjects() {
		mUserMode = new UserMode(getActivity());
	}

	@Override
	public void initActions() {
	}

	/**
	 * Any view that is neither the protocol text nor the forget-password text falls through to the
	 * last branch, so the cooperation text opens BecomeDoctorActivity.
	 */
	public void onClick(View v) {
		if (v == tvDbxProtocol) {
			// app使用协议
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL,
					UrlConst.getUseprotocolurl());
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, tvDbxProtocol
					.getText().toString());
			startActivity(intent);
		} else if (v == tvForgetPass) {
			Intent intent = new Intent(getActivity(), ForgetPassActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(),
					BecomeDoctorActivity.class);
			startActivity(intent);
		}

	}

	public void login(View view) {
		if (!CommonUtils.isNetWorkConnected(this)) {
			Toast.makeText(this, R.string.network_isnot_available,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Trimming makes input of only spaces count as empty below, and the values sent to login
		// never carry surrounding spaces.
		currentUsername = editUsername.getText().toString().trim();
		currentPassword = editPass.getText().toString().trim();

		// 判断用户名和密码是否为空
		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(this, R.string.User_name_cannot_be_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(this, R.string.Password_cannot_be_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// No outcome is returned here; onCallBackLogin receives the User event later.
		mUserMode.Login(currentUsername, currentPassword);
	}

	/**
	 * The User payload is not read; finishing after starting MainActivity keeps back from
	 * returning to this screen.
	 */
	public void onCallBackLogin(User user) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MainActivity.class);
		getActivity().startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (autoLogin) {
		}

	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so it toasts and
			// stores 10000; a press at 11500 gives 1500 and exits; a press at 12500 would toast
			// again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// MainActivity.activity is a static reference that may be null, so the second
				// press also closes it only when it is set.
				if (MainActivity.activity != null) {
					MainActivity.activity.finish();
				}
			}
			// Returning true consumes the back event so the default handling does not also finish
			// the screen.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
