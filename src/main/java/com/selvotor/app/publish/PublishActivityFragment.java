/*
 * Lets a clinic user publish a discounted project. On setup it requests the user's profile and the
 * first level of project categories. Event-bus callbacks then fill the header, the two category
 * labels and the coordinates that are sent with the form. Choosing a first-level category, either
 * from the first reply or from the picker dialog, triggers a second-level request, and that reply
 * sets the category id to its first entry. Publishing checks four text fields for emptiness and
 * parses three of them as integers; a success reply opens a dialog for the new project.
 */
package com.selvotor.app.publish;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.home.adapter.CategoryArrayAdapter;
import com.selvotor.app.mine.bean.UserInfoBean;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.app.publish.bean.ProjectBean;
import com.selvotor.app.publish.dialog.PublishSuccessDialog;
import com.selvotor.app.publish.mode.PublishMode;
import com.selvotor.app.web.WebActivity;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyFragmentActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.utils.Util;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimeListener;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class PublishActivityFragment extends MyFragmentActivity implements
		BeanAdapter.InViewClickListener {

	/**
	 * Both category rows share onCheckProject, which tells them apart by comparing the clicked
	 * view with imgPublishDrop1.
	 */
	@InjectView(id = R.id.layout_publish_need_name1, click = "onCheckProject")
	RelativeLayout imgPublishDrop1;
	@InjectView(id = R.id.layout_publish_need_name2, click = "onCheckProject")
	RelativeLayout imgPublishDrop2;
	@InjectView(id = R.id.relative_time_drop, click = "onCheckTime")
	RelativeLayout imgPublishTimeDrop;

	@InjectView(id = R.id.main_layout)
	LinearLayout main_layout;
	@InjectView(id = R.id.text_project_name2)
	TextView tvProjectName2;
	@InjectView(id = R.id.text_project_name1)
	TextView tvProjectName1;
	// 用户信息
	@InjectView(id = R.id.image_publish_user)
	ImageView imgUser;
	@InjectView(id = R.id.text_publish_name)
	TextView tvUserName;
	@InjectView(id = R.id.text_publish_units)
	TextView tvUnits;
	@InjectView(id = R.id.text_publish_address)
	TextView tvUserAddress;
	@InjectView(id = R.id.publish_Stars)
	TextView tvUserStars;
	@InjectView(id = R.id.publish_avgs_ratingBar)
	RatingBar mRatingBar;
	// 项目信息
	@InjectView(id = R.id.edit_number_of_people)
	EditText editNumberOfPeople;
	@InjectView(id = R.id.edit_input_subsidy_price)
	EditText editSubsidyPrice;
	@InjectView(id = R.id.edit_input_price)
	EditText editInputPrice;
	@InjectView(id = R.id.text_end_time)
	TextView tvEndTime;
	@InjectView(id = R.id.edit_input_describe)
	EditText editInputDescribe;
	// 发布
	@InjectView(id = R.id.btn_publish, click = "onClickPublish")
	Button btnPublish;
	// 使用协议
	@InjectView(id = R.id.text_use_protocol, click = "onClickProtocol")
	TextView text_use_protocol;
	/**
	 * Both list fields end up holding the same ListView from the dialog layout, so only the two
	 * adapters keep the first- and second-level categories apart.
	 */
	ListView listView;
	ListView listView1;
	CategoryArrayAdapter mCaArrayAdapter;
	CategoryArrayAdapter mCaArrayAdapter1;
	private SimpleDateFormat mFormatter;
	private PublishMode mPublishMode;
	PublishSuccessDialog msgDialog;
	private UserMode mUserMode;
	AlertDialog alertDialog;
	/**
	 * Category id sent with a publish; it stays 0 until a category reply or a picker selection
	 * sets it.
	 */
	private int DiscountClassId;
	/**
	 * Hospital coordinates copied from the user-info reply; they stay 0.0 if that reply never
	 * succeeds, and are sent as they are with each publish.
	 */
	private double Lat, Lng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
	}

	@Override
	public void initViews() {
		// Callbacks are registered by method name, so renaming any of these three handlers stops
		// their events from being delivered.
		getEventBus().register(this, "onCallBackUserInfo");
		getEventBus().register(this, "onCallBackProjectType");
		getEventBus().register(this, "onCallBackPublishResult");

	}

	public void initEvents() {
	}

	@Override
	public void initObjects() {
		mUserMode = new UserMode(getActivity());
		mUserMode.GetUserInfoYs();
		mPublishMode = new PublishMode(getActivity());
		// Parent id 0 with LV1 asks for the top-level categories; the reply then chains the LV2
		// request.
		mPublishMode.getPublishProjectName(0, PublishMode.LV1);
		mCaArrayAdapter = new CategoryArrayAdapter(getActivity());
		mCaArrayAdapter1 = new CategoryArrayAdapter(getActivity());
		// Both adapters route taps on the same item view to OnClickListener, which picks the level
		// from the tapped project, not from the adapter.
		mCaArrayAdapter.setOnInViewClickListener(
				R.id.layout_publish_project_list, this);
		mCaArrayAdapter1.setOnInViewClickListener(
				R.id.layout_publish_project_list, this);
	}

	@Override
	public void initActions() {
		// Default end time until the picker replaces it; getEndTime sends whatever text the label
		// holds.
		tvEndTime.setText(Util.getSystemTime());
	}

	public void onClickPublish(View v) {
		// Checks run in the order people, price, subsidy, description, and only the first empty
		// field is reported; emptiness is the only check before the three number fields go through
		// Integer.parseInt.
		if (TextUtils.isEmpty(getPeople())) {
			Toast("请输入接待人数");
		} else if (TextUtils.isEmpty(getPrice())) {
			Toast("请输入用户应付价格");

		} else if (TextUtils.isEmpty(getSubsidyPrice())) {
			Toast("请输入诊所补贴价格");

		} else if (TextUtils.isEmpty(getDescribe())) {
			Toast("请简单描述该项目");
		} else {
			// Arguments are passed as people, category id, subsidy, price, description, end time,
			// latitude, longitude, so subsidy comes before price here.
			mPublishMode.PublishProject(Integer.parseInt(getPeople()),
					getDiscountClassId(), Integer.parseInt(getSubsidyPrice()),
					Integer.parseInt(getPrice()), getDescribe(), getEndTime(),
					getLat(), getLng());
		}
	}

	public void onCheckProject(View v) {
		// A new dialog is created on each tap and kept in alertDialog so that OnClickListener can
		// dismiss the one that is open.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.listview_check_project);
		listView = (ListView) window.findViewById(R.id.listview);
		listView1 = (ListView) window.findViewById(R.id.listview);
		// Only imgPublishDrop1 gets the first-level adapter; any other view, here imgPublishDrop2,
		// gets the second-level one.
		if (v == imgPublishDrop1) {
			listView.setAdapter(mCaArrayAdapter);
		} else {
			listView1.setAdapter(mCaArrayAdapter1);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void onCheckTime(View v) {
		// Rebuilt on each tap; the listener formats the chosen date with it to minute precision,
		// and the picker opens at the current time.
		mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		new SlideDateTimePicker.Builder(getActivity()
				.getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {

					@Override
					public void onDateTimeSet(Date date) {
						tvEndTime.setText(mFormatter.format(date));
					}
				}).setInitialDate(new Date()).build().show();
	}

	public void onClickProtocol(View v) {
		Intent intent = new Intent(getActivity(), WebActivity.class);
		intent.putExtra(WebActivity.INTENT_KEY_URL,
				UrlConst.getUseprotocolurl());
		intent.putExtra(WebActivity.INTENT_KEY_TITLE, "使用协议");
		startActivity(intent);
	}

	// 接口回调用户资料
	public void onCallBackUserInfo(MyEvents<UserInfoBean> events) {
		// Acts only on a successful User/GetUserInfoThisYs reply; other APIs carried on this event
		// type are ignored.
		if (events.Api.equals("User/GetUserInfoThisYs") && events.code == 0) {
			setLat(events.data.getData().getViewHospital().getLat());
			setLng(events.data.getData().getViewHospital().getLng());
			ViewUtil.bindView(imgUser,
					UrlConst.getImgurl() + events.data.getData().getImgId(),
					"img");
			tvUserName.setText(events.data.getData().getName());
			tvUnits.setText(events.data.getData().getViewHospital()
					.getHospitalName());
			tvUserAddress.setText(events.data.getData().getViewHospital()
					.getAddr());
			// A rank of 0 or below fills all five stars while the text beside the bar still shows
			// the raw rank, so a new user shows full stars next to a zero.
			float f = 5;
			if (events.data.getData().getRank() > 0) {
				f = events.data.getData().getRank();
			}
			mRatingBar.setRating(f);
			tvUserStars.setText(String.valueOf(events.data.getData().getRank()));
		}
	}

	// 接口回调诊所项目
	public void onCallBackProjectType(MyEvents<ProjectBean> events) {
		if (events.Api.equals("Discount/GetClassType?type=ys")
				&& events.code == 0) {
			// The form stays hidden until categories arrive.
			main_layout.setVisibility(View.VISIBLE);
			// An LV1 reply preselects its first category, fills the first adapter and asks for
			// that category's children. The LV2 reply then sets the second label and the category
			// id to its first child. Each reply is read at index 0 without a size check, so it
			// must hold at least one category. The second adapter is cleared before refilling
			// because its list is reloaded whenever the first-level choice changes.
			if (events.type == PublishMode.LV1) {
				tvProjectName1.setText(events.data.getData().get(0)
						.getClassName());
				mCaArrayAdapter.addAll(events.data.getData());
				mCaArrayAdapter.notifyDataSetChanged();
				mPublishMode.getPublishProjectName(
						events.data.getData().get(0).getId(), PublishMode.LV2);
			} else {
				tvProjectName2.setText(events.data.getData().get(0)
						.getClassName());
				setDiscountClassId(events.data.getData().get(0).getId());
				mCaArrayAdapter1.clear();
				mCaArrayAdapter1.addAll(events.data.getData());
				mCaArrayAdapter1.notifyDataSetChanged();
			}

		}
	}

	// 接口回调发布结果
	public void onCallBackPublishResult(MyEvents<String> events) {
		if (events.Api.equals("Discount/AddYs") && events.code == 0) {
			// events.data carries the new project's id as a string and is passed to the success
			// dialog.
			showDialogMsg(events.data);
		}

	}

	public void showDialogMsg(String projectId) {
		// The dialog is built for each publish, so it opens that publish's project.
		msgDialog = new PublishSuccessDialog(getActivity(), projectId);
		msgDialog.show();
	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		// Selecting a first-level item sets the id to that parent for now and fetches its
		// children. The LV2 reply then overwrites the id with the first child, so once that reply
		// arrives the id sent is a second-level one.
		ProjectBean.Project project = (ProjectBean.Project) values;
		if (project.getLvl() == PublishMode.LV1) {
			tvProjectName1.setText(project.getClassName());
			mPublishMode.getPublishProjectName(project.getId(), PublishMode.LV2);
		} else {
			tvProjectName2.setText(project.getClassName());
		}
		setDiscountClassId(project.getId());
		alertDialog.dismiss();
	}

	public int getDiscountClassId() {
		return DiscountClassId;
	}

	public void setDiscountClassId(int discountClassId) {
		DiscountClassId = discountClassId;
	}

	public String getPeople() {
		return editNumberOfPeople.getText().toString();
	}

	public String getSubsidyPrice() {
		return editSubsidyPrice.getText().toString();
	}

	public String getPrice() {
		return editInputPrice.getText().toString();
	}

	public String getEndTime() {
		return tvEndTime.getText().toString();
	}

	public String getDescribe() {
		return editInputDescribe.getText().toString();
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}
}
