/*
 * Feedback screen. The commit button checks the text and passes it to UserMode.CommitSuggest, and
 * the Sys/Suggest reply comes back through the event bus to onCallBackSuggest, which closes the
 * screen only on success.
 */
package com.selvotor.app.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvotor.app.R;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 意见反馈: sends the typed text and closes after the server accepted it.
 */
public class UserFeedbackActivity extends MyBaseActivity {
	@InjectView(id = R.id.edit_feedback_content)
	EditText editContent;
	@InjectView(click = "onClickCommit", id = R.id.btn_commit_feedback)
	Button btnCommit;
	private UserMode mUserMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
	}

	@Override
	public void initViews() {
		setActivityTitle("意见反馈");
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackSuggest");
	}

	@Override
	public void initObjects() {
		mUserMode = new UserMode(getActivity());
	}

	@Override
	public void initActions() {

	}

	public void onClickCommit(View v) {
		// The text is trimmed, so text of only spaces gets the prompt toast and is not sent.
		String content = editContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast("请输入反馈内容");
		} else {
			mUserMode.CommitSuggest(content);
		}
	}

	public void onCallBackSuggest(MyEvents<Integer> events) {
		// Only code 0 counts as success; any other code leaves the screen open with the text kept
		// for another try.
		if (events.Api.equals("Sys/Suggest") && events.code == 0) {
			Toast("提交成功");
			finish();
		}
	}
}
