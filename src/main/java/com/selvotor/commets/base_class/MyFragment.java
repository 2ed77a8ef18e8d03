/*
 * Abstract support-library fragment base offering the same helpers as the activity base: a lazily
 * obtained default EventBus, toasts through IDialog, an icon error toast and a network check.
 * onCreateView records the application context before delegating, onActivityCreated runs
 * injection, and onDestroy unregisters the fragment from the bus.
 */
package com.selvotor.commets.base_class;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotor.app.R;
import com.selvotor.config.Code;
import com.selvotor.view.ToastView;

import de.greenrobot.event.EventBus;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.util.NetworkUtils;

public abstract class MyFragment extends Fragment {
	@Inject
	public IDialog daDialog;

	private EventBus eventBus;
	@Inject
	public IDialog dialog;
	private Context context;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (Const.auto_inject)
			InjectUtil.inject(this);
		// Assigned after injection, so dialog always ends up as the container's DialogImpl
		// whatever inject placed there.
		dialog = IocContainer.getShare().get(DialogImpl.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Caches the application context rather than the activity, so getApplicationContext stays
		// usable after detach; it is null before onCreateView runs.
		context = inflater.getContext().getApplicationContext();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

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

	public void Toast(String Msg) {

		try {
			// getActivity() is null before attach and after detach; any exception is printed and
			// swallowed.
			dialog.showToastShort(getActivity(), Msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public Context getApplicationContext() {
		return context;
	}

	public IDialog getDialog() {
		// Returns daDialog, the injected field, not dialog; Toast uses dialog while ToastErro goes
		// through this getter.
		return daDialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getEventBus().unregister(this);
	}

	private String mPageName = this.getClass().getSimpleName();

	public String getmPageName() {
		return mPageName;
	}

	public void setmPageName(String mPageName) {
		this.mPageName = mPageName;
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
		// Unlike the activity version, the whole build-and-show step is guarded, since
		// getActivity() may be null here.
		try {

			if (toast == null) {
				toast = new ToastView(getActivity(), msg, R.drawable.gxp);
				toast.setGravity(Gravity.CENTER, 0, 0);
			} else {
				toast.setTextMsg(msg);
			}
			toast.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
