/*
 * Shows one published project: the clinic header, the project terms and the list of patients who
 * ordered it, with a cancel button offered only while there are no orders. The project id from the
 * intent drives two requests on setup, one for details and one for the first page of patients.
 * Event-bus callbacks fill the views from the replies. After a service is completed or a note is
 * added or edited, the patient list is cleared and page 1 is fetched again.
 */
package com.selvotor.app.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.app.publish.adapter.PatientInfoAdapter;
import com.selvotor.app.publish.bean.PatPatientBean;
import com.selvotor.app.publish.bean.PublishDetailsBean;
import com.selvotor.app.publish.mode.PubilshDetailsMode;
import com.selvotor.app.publish.mode.PublishMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyFragmentActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.view.MyListView;

import java.math.BigDecimal;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class PublishRecordsDetailsActivity extends MyFragmentActivity {
	private PublishMode mPublishMode;
	// 诊所信息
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
	@InjectView(id = R.id.text_project_name)
	TextView tvProjectName;
	@InjectView(id = R.id.text_project_price)
	TextView tvProjectPrice;
	@InjectView(id = R.id.text_project_Subsidy_price)
	TextView tvSubsidyPrice;
	@InjectView(id = R.id.text_people_numble)
	TextView tvPeopleNumble;
	@InjectView(id = R.id.text_end_time)
	TextView tvEndTime;
	@InjectView(id = R.id.text_project_describe)
	TextView tvProjectDescribe;
	@InjectView(id = R.id.tv_app_title)
	TextView tvAppTitle;
	@InjectView(id = R.id.btn_publish_cancle, click = "onClickCancle")
	Button btnPublishCancle;
	@InjectView(id = R.id.list_pat_patient_info)
	MyListView vListView;
	@InjectView(id = R.id.layout_patients)
	LinearLayout mLinearLayout;
	@InjectView(id = R.id.layout_mine)
	LinearLayout layout_mine;
	private PatientInfoAdapter mAdapter;

	private PubilshDetailsMode mPubilshDetailsMode;
	/**
	 * Never changes here, so every patient request asks for page 1.
	 */
	int Page = 1;
	/**
	 * Read from the intent in initViews and 0 if the extra is missing; initObjects sends it in
	 * both requests, so it relies on initViews having run first.
	 */
	private int projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_records_details);
	}

	@Override
	public void initViews() {
		tvAppTitle.setText("发布详情");
		projectId = getIntent().getIntExtra("projectId", 0);
		// Callbacks are registered from initViews, after projectId has been read.
		initEvents();
	}

	public void initEvents() {
		getEventBus().register(this, "onCallBackProjectDetailsDatas");
		getEventBus().register(this, "onCallBackPatPatienList");
		// 修改备注回调
		getEventBus().register(this, "onCallBackChangePreData");
		// 新增备注回调
		getEventBus().register(this, "onCallBackAddPreData");
		// 服务结束回调
		getEventBus().register(this, "onCallBackChangeCompleteService");
	}

	@Override
	public void initObjects() {
		mPublishMode = new PublishMode(getActivity());
		// Details and the patient list are requested independently, so their replies may arrive in
		// either order.
		mPublishMode.getProjectDetailsDatas(projectId);
		mPubilshDetailsMode = new PubilshDetailsMode(getActivity());
		mPubilshDetailsMode.getPatPatientList(projectId, Page);
		mAdapter = new PatientInfoAdapter(this);
		vListView.setAdapter(mAdapter);
	}

	@Override
	public void initActions() {
	}

	// 诊所信息
	private void initDoctorsInfo(PublishDetailsBean.PublishDetailsData data) {
		ViewUtil.bindView(imgUser,
				UrlConst.getImgurl() + data.getViewUserInfoYs().getImgId(),
				"img");
		tvUserName.setText(data.getViewUserInfoYs().getName());
		tvUnits.setText(data.getViewHospital().getHospitalName());
		tvUserAddress.setText(data.getViewHospital().getAddr());
		// A rank of 0 or below fills all five stars; the text still shows the raw rank.
		float f = 5;
		if (data.getViewUserInfoYs().getRank() > 0) {
			f = data.getViewUserInfoYs().getRank();
		}
		mRatingBar.setRating(f);
		tvUserStars.setText(String.valueOf(data.getViewUserInfoYs().getRank()));
	}

	// 项目信息
	private void initProjectInfo(PublishDetailsBean.PublishDetailsData data) {
		// Once any order exists the project can no longer be cancelled from here: an order count
		// of 1 hides the button, 0 shows it.
		if (data.getOrderNum() > 0) {
			btnPublishCancle.setVisibility(View.GONE);
		} else {
			btnPublishCancle.setVisibility(View.VISIBLE);
		}
		tvProjectName.setText(data.getViewDiscountClass().getClassName());
		// Amounts arrive in hundredths: the price keeps its cents (1999 shows as 19.99), while the
		// subsidy is divided by 100, so 1500 shows as 15.
		tvProjectPrice.setText(BigDecimal.valueOf(data.getPrice(), 2).stripTrailingZeros().toPlainString());
		tvSubsidyPrice.setText(data.getAllowance() / 100 + "");
		tvPeopleNumble.setText(String.valueOf(data.getNum()));
		tvEndTime.setText(data.getEndDateStr());
		tvProjectDescribe.setText(data.getBodyContent());
	}

	// 取消项目
	public void onClickCancle(View v) {
		// This screen registers no callback for the cancel result; PublishRecordsActivity reloads
		// its list when a Discount/Cancel event arrives.
		mPubilshDetailsMode.PublishCancel(projectId);
	}

	// 接口回调项目详情
	public void onCallBackProjectDetailsDatas(MyEvents<PublishDetailsBean> events) {
		// No result code is checked; the details section is made visible on the first reply for
		// this API.
		if (events.Api.equals("Discount/GetInfoThisYs")) {
			layout_mine.setVisibility(View.VISIBLE);
			initDoctorsInfo(events.data.getData());
			initProjectInfo(events.data.getData());
		}
	}

	// 接口回调病人列表
	public void onCallBackPatPatienList(MyEvents<PatPatientBean> events) {
		if (events.Api.equals("Order/GetDiscountOrderPageYs")) {
			// Rows are appended without clearing, so any caller that reloads must clear the
			// adapter first, as the three callbacks below do. A total of 0 hides the whole
			// patients section.
			if (events.data.getData().getTotalItemCount() > 0) {
				mLinearLayout.setVisibility(View.VISIBLE);
				mAdapter.addAll(events.data.getData().getPagedList());
				mAdapter.notifyDataSetChanged();
			} else {
				mLinearLayout.setVisibility(View.GONE);
			}

		}
	}

	// 接口回调完成通知
	public void onCallBackChangeCompleteService(MyEvents<Integer> events) {
		if (events.Api.equals("Order/OveYs")) {
			Toast.makeText(getActivity(), "服务已完成", Toast.LENGTH_SHORT).show();
			// Clearing before the refetch keeps the reloaded page 1 from being added after the old
			// rows.
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
			mPubilshDetailsMode.getPatPatientList(projectId, Page);
		}
	}

	// 接口回调新增备注回调
	public void onCallBackAddPreData(MyEvents<Integer> events) {
		if (events.Api.equals("Pre/AddYs")) {
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
			mPubilshDetailsMode.getPatPatientList(projectId, Page);
		}
	}

	// 接口回调修改备注回调
	public void onCallBackChangePreData(MyEvents<Integer> events) {
		if (events.Api.equals("Pre/EditYs")) {
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
			mPubilshDetailsMode.getPatPatientList(projectId, Page);
		}
	}
}
