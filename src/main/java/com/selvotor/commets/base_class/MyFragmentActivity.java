/*
 * Base for fragment activities. setContentView injects views and then runs the init hooks, and the
 * back button finishes the screen. onResume clears the new-message notification, onPause clears
 * EventBus caches, and finish unregisters from the default bus.
 */
package com.selvotor.commets.base_class;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.app.im.controller.HXSDKHelper;

import de.greenrobot.event.EventBus;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * FragmentActivity twin of MyBaseActivity, without the initEvents hook: subclasses register their
 * callbacks themselves.
 */
public abstract class MyFragmentActivity extends FragmentActivity {

	/**
	 * The default bus, fetched on first use.
	 */
	private EventBus eventBus;

	public EventBus getEventBus() {
		if (eventBus == null) {
			eventBus = EventBus.getDefault();
		}
		return eventBus;
	}

	/**
	 * Injects views and extras, then runs the hooks in the order views, back button, objects,
	 * actions.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection comes first so the hooks see the injected views.
		InjectUtil.inject(this);
		initViews();
		MyBtFinsh();
		initObjects();
		initActions();
	}

	public abstract void initViews();

	public abstract void initObjects();

	public abstract void initActions();

	public MyFragmentActivity getActivity() {
		return this;
	}

	/**
	 * 绑定返回, optional like in MyBaseActivity.
	 */
	public void MyBtFinsh() {
		// In layouts without btn_title_back, findViewById returns null, and the caught exception
		// leaves such screens without a back handler.
		try {
			findViewById(R.id.btn_title_back).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
		} catch (Exception e) {

		}
	}

	public void Toast(String Msg) {
		Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relies on MyApplication having created the chat helper and called onInit, since reset
		// uses its context.
		HXSDKHelper.getInstance().getNotifier().reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.clearCaches();
		EventBus.clearSkipMethodNameVerifications();
	}

	@Override
	public void finish() {
		super.finish();
		// Unregisters after the base finish, so callbacks stop for screens closed through finish.
		getEventBus().unregister(this);
	}
}
