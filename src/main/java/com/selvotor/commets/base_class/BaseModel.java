/*
 * Base for model classes that fetch data and report back to the screen. It lazily creates a Gson,
 * the default EventBus and a single DhNet on first use, and shows toasts on the activity passed to
 * the constructor. Subclasses read the numeric "Code" of a response with getCodeInt, wrap results
 * with creatModelData, and post those events or plain error strings on the bus.
 */
package com.selvotor.commets.base_class;

import android.app.Activity;
import android.view.Gravity;

import com.selvotor.app.R;
import com.selvotor.commets.MyEvents;
import com.selvotor.config.Code;
import com.selvotor.view.ToastView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;

public class BaseModel {

	@Inject
	IDialog Idialog = IocContainer.getShare().get(DialogImpl.class);
	private Gson gson;
	private EventBus eventBus;
	protected static final String SUCCESS_CODE = "1";
	private Activity mContext;
	private DhNet net_2;
	private boolean useCache;
	ToastView toast;

	public BaseModel(Activity context) {
		mContext = context;
	}

	protected Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	protected EventBus getEventBus() {
		if (eventBus == null) {
			eventBus = EventBus.getDefault();
		}
		return eventBus;
	}

	protected void setCache(boolean useCache) {
		this.useCache = useCache;
	}

	protected DhNet getDhNet() {
		if (net_2 == null) {
			net_2 = new DhNet();
		}
		return net_2;
	}

	/**
	 * 读取响应中的 code @param res
	 */

	protected int getCodeInt(Response res) {
		return JSONUtil.getInt(res.jSON(), "Code");
	}

	protected Activity getActivity() {
		return mContext;
	}

	protected void ToastErro(Integer code) {
		// Any exception from the message lookup or the display is printed and swallowed, so a
		// failed toast never reaches the caller.
		try {
			Idialog.showToastShort(getActivity(), Code.getErroMsg(code));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void Toast(String msg) {
		try {
			Idialog.showToastShort(getActivity(), msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void ToastErroIco(String msg) {
		// One ToastView is kept per model and reused: later calls only swap its text, so repeated
		// errors do not create new views.
		if (toast == null) {
			toast = new ToastView(getActivity(), msg, R.drawable.gxp);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setTextMsg(msg);
		}
		toast.show();
	}

	/**
	 * post 错误消息
	 * 
	 * @param msg
	 */
	protected void postErro(String msg) {
		getEventBus().post(msg);
	}

	/**
	 * 创建传递数据实体
	 * 
	 * @param code
	 * @param data
	 * @param api
	 * @return
	 */
	protected <T> MyEvents<T> creatModelData(int code, T data, String api) {
		MyEvents<T> e = new MyEvents<T>(code, data);
		e.setApi(api);
		return e;
	}

	public interface OnCallBack<T> {
		public void onSucces(T date, String msg);

		public void onErray(int code, String messages);
	}
}
