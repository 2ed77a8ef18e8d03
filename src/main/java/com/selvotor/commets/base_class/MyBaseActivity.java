/*
 * Abstract base activity that fixes the setup order. setContentView(int) inflates the layout,
 * calls initViews, binds the back button, then calls initEvents, initObjects and initActions, so
 * subclasses must call it before touching views. It also supplies a lazily fetched default
 * EventBus, title setting, toasts through the injected IDialog and a network check. On resume it
 * resets the HXSDKHelper notifier, on pause it clears EventBus's static caches, and finish
 * unregisters the activity from the bus.
 */
package com.selvotor.commets.base_class;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.im.controller.HXSDKHelper;
import com.selvotor.config.Code;
import com.selvotor.view.ToastView;

import de.greenrobot.event.EventBus;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.util.NetworkUtils;

public abstract class MyBaseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected static final int SUCCESS_CODE = 1;
	private EventBus eventBus;
	private String PageName = this.getClass().getSimpleName();

	// 被踢下线
	protected static final int UserKeyExpired = 1004;

	/**
	 * 获取事件总线eventbus对象
	 * 
	 * @return
	 */
	public EventBus getEventBus() {
		if (eventBus == null) {
			eventBus = EventBus.getDefault();
		}
		return eventBus;
	}
	
	/**
	 * Accepts a String as literal text or an Integer as a string resource id; any other type
	 * leaves the title unchanged, and a layout without tv_app_title only prints the exception.
	 */
	public void setActivityTitle(Object title) {
		try {
			TextView tx = (TextView) findViewById(R.id.tv_app_title);
			if(title instanceof String )
			{
				tx.setText(title.toString());
			}else if(title instanceof Integer) {
				tx.setText(getString((Integer)title));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void setContentView(int layoutResID) {

		super.setContentView(layoutResID);
		initViews();
		// A listener put on btn_title_back in initViews is replaced here, while one set in
		// initEvents replaces this one.
		MyBtFinsh();
		initEvents();
		initObjects();
		initActions();

	}

	protected String getTag() {
		return this.getClass().getSimpleName();
	}

	// abstract

	public abstract void initViews();

	public abstract void initEvents();

	public abstract void initObjects();

	public abstract void initActions();

	@Inject
	public IDialog daDialog;

	/**
	 * 获取当前activity
	 * 
	 * @return
	 */
	public MyBaseActivity getActivity() {
		return this;
	}

	/**
	 * 绑定返回
	 */
	public void MyBtFinsh() {
		// In layouts without btn_title_back, findViewById returns null, and the resulting
		// exception is ignored.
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

	public IDialog getDialog() {
		return daDialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		HXSDKHelper.getInstance().getNotifier().reset();
	}
	
	public void Toast(String Msg) {
		daDialog.showToastShort(getApplicationContext(), Msg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.clearCaches();
		EventBus.clearSkipMethodNameVerifications();

	}
	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();

	}

	public void onAnalysis() {

	}

	public void setPageName(String pageName) {
		PageName = pageName;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void finish() {
		super.finish();
		// Unregisters on every finish, so the bus stops delivering events to this activity once it
		// closes.
		getEventBus().unregister(this);
		
	};

	public boolean isNetworkAvailable() {
		// Availability is queried twice: once to decide whether to show the icon toast, and again
		// for the returned value.
		if(!NetworkUtils.isNetworkAvailable()){
			ToastErroIco("当前网络不可用");
		};
		
		return NetworkUtils.isNetworkAvailable();
	}

	protected void ToastErro(Integer code) {
		try {
			getDialog().showToastShort(getActivity(), Code.getErroMsg(code));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ToastView toast;

	protected void ToastErroIco(String msg) {
		if (toast == null) {
			toast = new ToastView(getActivity(), msg, R.drawable.gxp);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setTextMsg(msg);
		}
		toast.show();
	}

	ToastView successToast;

	

}
