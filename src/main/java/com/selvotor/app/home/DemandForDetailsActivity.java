/*
 * Shows one patient demand passed in as the homePagedList extra and lets the user take it after
 * choosing an appointment time. initObjects copies the demand's user, class, price, dates and body
 * into the injected views and creates the DemandForDetailsMode. Tapping the take button sends the
 * demand id and the chosen time through TakeDemand. When an Order/AddYs event arrives on the bus,
 * a TakeSuccessDialog opens for the demand's user.
 */
package com.selvotor.app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.home.bean.HomeBean;
import com.selvotor.app.home.dialog.TakeSuccessDialog;
import com.selvotor.app.home.mode.DemandForDetailsMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyFragmentActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimeListener;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 病人需求详情
 */
public class DemandForDetailsActivity extends MyFragmentActivity {

	@InjectView(id = R.id.tv_app_title)
	TextView strTitle;
	/**
	 * HomeActivityFragment writes this extra as the Gson JSON of the tapped list item.
	 */
	@InjectExtra(name = "homePagedList")
	HomeBean.HomeDataBean.HomePagedList jo;
	@InjectView(id = R.id.image_patients_avatar)
	ImageView imgPatientsAvatar;
	@InjectView(id = R.id.text_patients_name)
	TextView tvPatientsName;
	@InjectView(id = R.id.text_patients_address)
	TextView tvPatientsAddress;
	@InjectView(id = R.id.text_patients_publish_time)
	TextView tvPatientsPublishTime;
	@InjectView(id = R.id.text_patient_project_name)
	TextView tvProjectName;
	@InjectView(id = R.id.text_patient_project_price)
	TextView tvProjectPrice;
	@InjectView(id = R.id.text_patient_project_end_time)
	TextView tvEndTime;
	@InjectView(id = R.id.text_patient_project_describe)
	TextView tvProjectDescribe;
	@InjectView(id = R.id.btn_take, click = "onClick")
	Button btnTake;
	@InjectView(id = R.id.text_subscribe_time, click = "onCheckTime")
	TextView tvOnCheckTime;
	private DemandForDetailsMode mDemandForDetailsMode;
	private SimpleDateFormat mFormatter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_for_details);

	}

	@Override
	public void initViews() {
		strTitle.setText("需求详情");
		// HomeActivityFragment registers a method of the same name, so one Order/AddYs event
		// reaches both screens.
		getEventBus().register(this, "onCallBackTakeResult");
	}

	@Override
	public void initObjects() {
		ViewUtil.bindView(
				imgPatientsAvatar,
				UrlConst.getImgurl() + jo.getViewUserInfoBr().getImgId(),
				"img");
		tvPatientsName.setText(jo.getViewUserInfoBr()
				.getNickname());
		tvPatientsAddress.setText(jo.getViewUserInfoBr()
				.getArea());
		tvPatientsPublishTime.setText(jo.getAddDateTimeStr());
		tvProjectName.setText(jo.getViewDiscountClass()
				.getClassName());
		tvProjectPrice.setText(jo.getPrice() / 100 + "");
		tvEndTime.setText(jo.getEndDateStr());
		tvProjectDescribe.setText(jo.getBodyContent());
		// The mode is created here, so onClick must not run before initObjects.
		mDemandForDetailsMode = new DemandForDetailsMode(getActivity());
	}

	@Override
	public void initActions() {
	}

	public void onClick(View v) {
		if (v == btnTake) {
			// In this class the time text is only filled by the picker in onCheckTime, so the
			// demand cannot be taken until a time is picked.
			if (TextUtils.isEmpty(tvOnCheckTime.getText().toString())) {
				Toast("请填写预约时间");
			} else {
				mDemandForDetailsMode.TakeDemand(jo.getId(), tvOnCheckTime
						.getText().toString());
			}
		}
	}

	/**
	 * Built once on first success with that call's openId, then reused for later shows.
	 */
	TakeSuccessDialog msgDialog;

	public void onCallBackTakeResult(MyEvents<String> object) {
		// Other String events may share the bus, so only the take-order reply opens the dialog.
		if (object.Api.equals("Order/AddYs")) {
			showDialogMsg(jo.getViewUserInfoBr()
					.getOpenId());
		}
	}

	public void showDialogMsg(String openId) {
		if (msgDialog == null) {
			msgDialog = new TakeSuccessDialog(getActivity(), openId);
		}
		msgDialog.show();
	}

	public void onCheckTime(View v) {
		// Initialize
		mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The picker opens at the current time. The chosen value is written with 24-hour hours, so
		// 9:05 pm appears as 21:05 after the date.
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						tvOnCheckTime.setText(mFormatter.format(date));
					}
				}).setInitialDate(new Date()).build().show();
	}
}
