/*
 * Main screen after login. onCreate sends a logged-out user to LoginActivity and closes; otherwise
 * setContentView runs the base class hooks, which add both tab fragments to one container and show
 * the home one. Tab taps change which fragment is hidden and recolour the two labels, while the
 * publish tab starts a separate activity. The mine fragment reports unread counts back through
 * unReadMessageUpdate.
 */
package com.selvotor.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.LoginActivity;
import com.selvotor.app.mine.MineActivityFragment;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.publish.PublishActivityFragment;
import com.selvotor.commets.base_class.MyFragmentActivity;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Launcher: opens the login screen when nobody is logged in, else hosts the home and mine tabs.
 * The publish tab opens its own screen.
 */
public class MainActivity extends MyFragmentActivity implements
		MineActivityFragment.OnUnReadMessageUpdateListener {

	/**
	 * Assigned only after the login check passes, so it keeps its previous value when this
	 * instance redirects.
	 */
	public static MainActivity activity;
	@InjectView(id = R.id.text_tab_home, click = "onClickTab")
	TextView tvHome;
	@InjectView(id = R.id.text_tab_publish, click = "onClickTab")
	TextView tvPublish;
	@InjectView(id = R.id.text_tab_mine, click = "onClickTab")
	TextView tvMine;
	@InjectView(id = R.id.text_unread_number)
	TextView tvUnread;
	private HomeActivityFragment mHomeFragment;
	private MineActivityFragment mMineFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The home tab needs the user's area, so nothing is built before a login.
		if (!User.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			// Returning before setContentView skips injection and every init hook, because
			// MyFragmentActivity runs them from setContentView.
			return;
		}
		activity = this;
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initObjects() {
		mHomeFragment = new HomeActivityFragment();
		mMineFragment = new MineActivityFragment();
		// Both fragments live in the same container at once; showTab hides one and shows the other
		// instead of replacing them.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_main_content, mHomeFragment)
				.add(R.id.layout_main_content, mMineFragment).commit();
	}

	@Override
	public void initActions() {
		// Runs after initObjects, so both fragments exist when the home tab is first shown.
		showTab(true);
	}

	public void onClickTab(View v) {
		if (v == tvPublish) {
			startActivity(new Intent(getActivity(), PublishActivityFragment.class));
		} else {
			// Any tab other than publish lands here: home gives true and mine gives false.
			showTab(v == tvHome);
		}
	}

	private void showTab(boolean home) {
		if (home) {
			getSupportFragmentManager().beginTransaction().hide(mMineFragment)
					.show(mHomeFragment).commit();
		} else {
			getSupportFragmentManager().beginTransaction().hide(mHomeFragment)
					.show(mMineFragment).commit();
		}
		int on = getResources().getColor(R.color.title_bg);
		int off = getResources().getColor(R.color.text_blue_black);
		tvHome.setTextColor(home ? on : off);
		tvMine.setTextColor(home ? off : on);
	}

	@Override
	public void unReadMessageUpdate(int unReadedMsgs) {
		// Zero hides the badge; any other count, e.g. 3, shows it with the text "3".
		if (unReadedMsgs == 0) {
			tvUnread.setVisibility(View.GONE);
		} else {
			tvUnread.setVisibility(View.VISIBLE);
			tvUnread.setText(unReadedMsgs + "");
		}
	}
}
