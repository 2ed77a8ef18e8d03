/*
 * Shows a doctor's profile and a paged list of patient reviews. initViews reads the doctor id from
 * the launching intent, and initObjects then uses it to request the profile and the first review
 * page and attaches the review adapter to the list. Responses arrive through the event bus on the
 * two methods registered in initEvents, and each one checks its API name before filling views. A
 * tap on the show-more layout switches the introduction between three lines and unlimited lines.
 * The more-reviews button loads further pages until a short page marks the end.
 */
package com.selvotor.app.mine;

import android.app.ActionBar;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.adapter.PatientEvaluateAdapter;
import com.selvotor.app.mine.bean.DoctorsInfoBean;
import com.selvotor.app.mine.bean.PatientEvaluateBean;
import com.selvotor.app.mine.mode.DoctorsInfoMode;
import com.selvotor.app.mine.mode.PatientEvaluateMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.view.MyListView;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 医生信息界面
 * 
 */
public class DoctorInfoActivity extends MyBaseActivity implements
		View.OnClickListener {
	private DoctorsInfoMode mDoctorsInfoMode;
	private PatientEvaluateMode mPatientEvaluateMode;
	private PatientEvaluateAdapter mPatientEvaluateAdapter;
	@InjectView(id = R.id.show_more)
	RelativeLayout mShowMore;// 显示更多文本的layout
	@InjectView(id = R.id.icon_doctors)
	ImageView icon_doctors;// 医生头像
	@InjectView(id = R.id.text_doctors_name)
	TextView text_doctors_name;// 医生姓名
	@InjectView(id = R.id.doctors_Stars)
	TextView doctors_Stars;// 医生评分星级
	@InjectView(id = R.id.doctors_avgs_ratingBar)
	RatingBar doctors_avgs_ratingBar;// 医生星级
	@InjectView(id = R.id.doctors_evaluate_numble)
	TextView doctors_evaluate_numble;// 医生评价人数
	@InjectView(id = R.id.text_doctors_unit)
	TextView text_doctors_unit;// 医生科室单位
	@InjectView(id = R.id.text_serve_peoples)
	TextView text_serve_peoples;// 医生服务人数
	@InjectView(id = R.id.text_like_numble)
	TextView text_like_numble;// 医生点赞次数
	@InjectView(id = R.id.shrink_up)
	ImageView mImageShrinkUp;// 显示收缩更多文本icon
	@InjectView(id = R.id.spread)
	ImageView mImageSpread;// 显示展开更多文本的icon
	/**
	 * mContentText and text_content are injected from the same view id, so the expand toggle acts
	 * on the introduction text that the profile response sets.
	 */
	@InjectView(id = R.id.text_content)
	TextView mContentText;
	@InjectView(id = R.id.show_patient_evaluate_more, click = "showPatientEvaluate")
	RelativeLayout show_patient_evaluate_more;
	@InjectView(id = R.id.text_more)
	TextView text_more;
	@InjectView(id = R.id.list_patient_evaluate_info)
	MyListView vListView;
	@InjectView(id = R.id.text_content)
	TextView text_content;
	@InjectView(id = R.id.linear_skille)
	LinearLayout myLayout;
	/**
	 * Line limit for the collapsed introduction; it is also the line count above which the toggle
	 * is shown.
	 */
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;
	private static final int SHRINK_UP_STATE = 1;
	private static final int SPREAD_STATE = 2;
	/**
	 * Starts collapsed; onClick switches between SHRINK_UP_STATE and SPREAD_STATE on each tap of
	 * mShowMore.
	 */
	private int mState = SHRINK_UP_STATE;
	private int Id;
	/**
	 * Review page last requested; it is recomputed from the adapter size before each further
	 * request.
	 */
	int Page = 1;
	/**
	 * Set by each review response when it returns fewer than three items; once true, the next tap
	 * on the more button hides the button instead of sending a request.
	 */
	private boolean isFinshData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_info);
	}

	@Override
	public void initViews() {
		// Defaults to 0 when the intent carries no Id; initObjects sends this value in both
		// requests, so it must run after this method.
		Id = getIntent().getIntExtra("Id", 0);
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackDoctorsInfoData");
		getEventBus().register(this, "onCallBackDoctorsEvaluateData");
	}

	@Override
	public void initObjects() {
		// Placeholder text until the profile response replaces it.
		mContentText.setText(R.string.txt_info);
		// setFlags replaces the whole flag set of this paint with underline only.
		text_more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mShowMore.setOnClickListener(this);
		mDoctorsInfoMode = new DoctorsInfoMode(getActivity());
		mDoctorsInfoMode.GetDoctorsInfoDatas(Id);

		mPatientEvaluateAdapter = new PatientEvaluateAdapter(getActivity());
		mPatientEvaluateMode = new PatientEvaluateMode(getActivity());
		// The first request always asks for page 1, the initial value of Page.
		mPatientEvaluateMode.getDoctorsEvaluate(Page, Id);
		vListView.setAdapter(mPatientEvaluateAdapter);
	}

	@Override
	public void initActions() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_more: // 点击显示更多，即 收起
			if (mState == SPREAD_STATE) {
				mContentText.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
				mContentText.requestLayout();
				mImageShrinkUp.setVisibility(View.GONE);
				mImageSpread.setVisibility(View.VISIBLE);
				text_more.setText("展开");
				mState = SHRINK_UP_STATE;
			} else if (mState == SHRINK_UP_STATE) { //点击收缩更多，即 展开
				mContentText.setMaxLines(Integer.MAX_VALUE);
				mContentText.requestLayout();
				mImageShrinkUp.setVisibility(View.VISIBLE);
				mImageSpread.setVisibility(View.GONE);
				text_more.setText("收起");
				mState = SPREAD_STATE;
			}

			break;

		default:
			break;
		}
	}

	public void showPatientEvaluate(View v) {
		// Offline only says so and keeps the button for a later tap.
		if (!isNetworkAvailable()) {
			ToastErroIco("网络连接异常");
		} else if (!isFinshData) {
			// Assumes three reviews per page: with 6 loaded, 6 / 3 + 1 = 3 is requested next.
			Page = mPatientEvaluateAdapter.getCount() / 3 + 1;
			mPatientEvaluateMode.getDoctorsEvaluate(Page, Id);
		} else {
			ToastErroIco("没有更多数据了");
			show_patient_evaluate_more.setVisibility(View.GONE);
		}
	}

	public void onCallBackDoctorsInfoData(MyEvents<DoctorsInfoBean> events) {
		// Events from other requests share the bus, so only the profile API is handled here.
		if (events.Api.equals("User/GetUserInfoYs")) {
			ViewUtil.bindView(
					icon_doctors,
					UrlConst.getImgurl() + events.data.getData().getImgId(),
					"img");
			text_doctors_name.setText(events.data.getData().getName());
			float avgScore;
			// A rank of 0 or below fills the bar at 5 stars, while doctors_Stars still shows the
			// raw rank.
			if (events.data.getData().getRank() > 0) {
				avgScore = events.data.getData().getRank();
			} else {
				avgScore = 5;
			}
			doctors_avgs_ratingBar.setRating(avgScore);
			doctors_Stars.setText(String.valueOf(events.data.getData()
					.getRank()));
			doctors_evaluate_numble.setText("("
					+ events.data.getData().getRankSum() + "评价)");
			text_doctors_unit.setText(events.data.getData().getHospitalName());
			text_serve_peoples.setText(events.data.getData().getOrderSum()
					+ "");
			text_like_numble
					.setText(events.data.getData().getPraise() + "");
			text_content.setText(events.data.getData().getIntroduce());
			// The expand toggle appears only when the introduction runs past three lines.
			if (text_content.getLineCount() > VIDEO_CONTENT_DESC_MAX_LINE) {
				mShowMore.setVisibility(View.VISIBLE);
			} else {
				mShowMore.setVisibility(View.GONE);
			}
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// Skill views are appended; existing children of myLayout are never removed, so a
			// second response adds the skills again. Null skills add none.
			TextView[] pairs = new TextView[events.data.getData().getSkills() == null ? 0
					: events.data.getData().getSkills().length];
			for (int i = 0; i < pairs.length; i++) {
				pairs[i] = new TextView(this);
				pairs[i].setTextSize(14);
				pairs[i].setLayoutParams(lp);
				pairs[i].setTextColor(getResources().getColor(
						R.color.text_golden));
				pairs[i].getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				pairs[i].setPadding(8, 0, 0, 0);
				// Ids run from 0 to n-1 in skill order.
				pairs[i].setId(i);
				pairs[i].setText(events.data.getData().getSkills()[i]);
				myLayout.addView(pairs[i]);
			}
		}
	}

	public void onCallBackDoctorsEvaluateData(
			MyEvents<PatientEvaluateBean> events) {

		if (events.Api.equals("Rank/GetRankUser")) {
			// A page of fewer than three reviews is taken as the last one; its items are still
			// appended before the list is refreshed.
			isFinshData = events.data.getData().getPagedList().size() < 3;
			mPatientEvaluateAdapter.addAll(events.data.getData().getPagedList());
			mPatientEvaluateAdapter.notifyDataSetChanged();
		}

	}
}
