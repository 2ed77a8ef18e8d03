/*
 * Shows a hospital's profile, its doctors, an image carousel and a paged list of patient reviews.
 * initViews reads the hospital id from the intent; initObjects requests the profile and the first
 * review page and attaches the doctor and review adapters. The profile response fills the text
 * views, the doctor list and the carousel; the review response shows layout_mine and appends
 * reviews. Tapping a doctor row opens DoctorInfoActivity with that doctor's id. The show-more and
 * more-reviews handlers work as in the doctor screen: a three-line introduction toggle and paging
 * at three reviews per page.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.events.mode.AdvertMode;
import com.selvotor.app.mine.adapter.FootviewAdapter;
import com.selvotor.app.mine.adapter.HospitalAdvertAdapter;
import com.selvotor.app.mine.adapter.PatientEvaluateAdapter;
import com.selvotor.app.mine.bean.HospitalInfoBean;
import com.selvotor.app.mine.bean.PatientEvaluateBean;
import com.selvotor.app.mine.bean.ViewUserInfoYsBean;
import com.selvotor.app.mine.mode.HospitalInfoMode;
import com.selvotor.app.mine.mode.PatientEvaluateMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.view.MyListView;
import com.selvotor.view.viewflue.CircleFlowIndicator;
import com.selvotor.view.viewflue.ViewFlow;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 医院信息界面
 * 
 */
public class HospitalInfoActivity extends MyBaseActivity implements
		BeanAdapter.InViewClickListener {
	/**
	 * Converts the profile's image list into carousel beans for mHospitalAdvertAdapter.
	 */
	private AdvertMode mAdvertMode;
	private HospitalInfoMode mHospitalInfoMode;
	private FootviewAdapter mFootviewAdapter;
	@InjectView(id = R.id.text_content)
	TextView text_content;// 医院内容
	@InjectView(id = R.id.text_hospital_name)
	TextView text_hospital_name;// 医院名字
	@InjectView(id = R.id.text_hospital_address)
	TextView text_hospital_address;// 医院地址
	@InjectView(id = R.id.text_receive_numble)
	TextView text_receive_numble;// 接诊次数
	@InjectView(id = R.id.text_like_numble)
	TextView text_like_numble;// 点赞次数
	@InjectView(id = R.id.text_patient_evaluate_more)
	TextView text_patient_evaluate_more;// 显示更多评论
	@InjectView(id = R.id.text_more)
	TextView text_more;// 查看更多详情
	@InjectView(id = R.id.text_work_time1)
	TextView text_work_time1;// 工作时间1
	@InjectView(id = R.id.text_work_time2)
	TextView text_work_time2;// 工作时间2
	@InjectView(id = R.id.list_doctors_info)
	MyListView dListView;
	@InjectView(id = R.id.list_patient_evaluate_info)
	MyListView pListView;
	@InjectView(id = R.id.show_more, click = "ShowMore")
	RelativeLayout mShowMore;// 展示更多的布局
	@InjectView(id = R.id.show_patient_evaluate_more, click = "showPatientEvaluate")
	RelativeLayout show_patient_evaluate_more;
	@InjectView(id = R.id.shrink_up)
	ImageView mImageShrinkUp;// 显示收缩更多文本icon
	@InjectView(id = R.id.spread)
	ImageView mImageSpread;// 显示展开更多文本的icon
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;
	private static final int SHRINK_UP_STATE = 1;
	private static final int SPREAD_STATE = 2;
	/**
	 * Starts collapsed; ShowMore switches it on each tap.
	 */
	private int mState = SHRINK_UP_STATE;
	private int HospitalId;
	private PatientEvaluateAdapter mPatientEvaluateAdapter;
	private PatientEvaluateMode mPatientEvaluateMode;
	/**
	 * Review page last requested; it is recomputed from the adapter size before each further
	 * request.
	 */
	int Page = 1;
	@InjectView(id = R.id.viewflow)
	ViewFlow viewFlow;
	@InjectView(id = R.id.viewflowindic)
	CircleFlowIndicator indic;
	private HospitalAdvertAdapter mHospitalAdvertAdapter;
	@InjectView(id = R.id.layout_mine)
	LinearLayout layout_mine;
	private boolean isFinshData = false;//评价数据有没有加载完毕

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_info);
	}

	@Override
	public void initViews() {
		// Underline is added to the paint's flags, so flags such as anti-aliasing stay.
		text_more.getPaint().setUnderlineText(true);
		text_patient_evaluate_more.getPaint().setUnderlineText(true);
		// 传过来的医院id
		HospitalId = getIntent().getIntExtra("HospitalId", 0);
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackHospitalDatas");
		getEventBus().register(this, "onCallBackHospitalEvaluateData");
	}

	@Override
	public void initObjects() {
		mAdvertMode = new AdvertMode(getActivity());
		mHospitalAdvertAdapter = new HospitalAdvertAdapter(getActivity());
		mHospitalInfoMode = new HospitalInfoMode(getActivity());
		// HospitalId is 0 when the intent lacked it; initViews must run before this so that the
		// requests carry the real id.
		mHospitalInfoMode.getHospitalInfoData(HospitalId);

		// Unlike the review adapter, the doctor adapter is also given its list view.
		mFootviewAdapter = new FootviewAdapter(getActivity(), dListView);
		dListView.setAdapter(mFootviewAdapter);
		mPatientEvaluateAdapter = new PatientEvaluateAdapter(getActivity());
		mPatientEvaluateMode = new PatientEvaluateMode(getActivity());
		mPatientEvaluateMode.getHospitalEvaluate(Page, HospitalId);
		pListView.setAdapter(mPatientEvaluateAdapter);
	}

	@Override
	public void initActions() {

	}

	// 显示和收起
	public void ShowMore(View v) {
		// The only view bound to this handler is show_more, so in practice the first case is the
		// one taken.
		switch (v.getId()) {
		case R.id.show_more: // 点击显示更多，即 收起
			if (mState == SPREAD_STATE) {
				text_content.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
				text_content.requestLayout();
				mImageShrinkUp.setVisibility(View.GONE);
				mImageSpread.setVisibility(View.VISIBLE);
				text_more.setText("展开");
				mState = SHRINK_UP_STATE;
			} else if (mState == SHRINK_UP_STATE) { // 点击收缩更多，即 展开
				// Integer.MAX_VALUE removes the line cap so the full introduction shows.
				text_content.setMaxLines(Integer.MAX_VALUE);
				text_content.requestLayout();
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

	/**
	 * 查看更多详情
	 * 
	 * @param v
	 */
	public void showDoctorsMore(View v) {

	}

	/**
	 * 查看更多评论
	 * 
	 * @param v
	 */
	public void showPatientEvaluate(View v) {
		// Offline only says so and keeps the button for a later tap.
		if (!isNetworkAvailable()) {
			ToastErroIco("网络连接异常");
		} else if (!isFinshData) {
			// Assumes three reviews per page: with 9 loaded, 9 / 3 + 1 = 4 is requested next.
			Page = mPatientEvaluateAdapter.getCount() / 3 + 1;
			mPatientEvaluateMode.getHospitalEvaluate(Page, HospitalId);
		} else {
			ToastErroIco("没有更多数据了");
			show_patient_evaluate_more.setVisibility(View.GONE);
		}
	}

	// 医院信息数据返回
	public void onCallBackHospitalDatas(MyEvents<HospitalInfoBean> events) {
		// Only the hospital-info API is handled; other responses on the shared bus are ignored.
		if (events.Api.equals("Hospital/GetInfo")) {
			text_hospital_name.setText(events.data.getData().getHospitalName());
			text_hospital_address.setText(events.data.getData().getAddr());
			text_receive_numble.setText(events.data.getData().getOrderSum()
					+ "");
			text_like_numble.setText(events.data.getData().getPraise() + "");
			text_content.setText(events.data.getData().getIntroduce());
			text_work_time1.setText(events.data.getData().getBusDateTime1());
			text_work_time2.setText(events.data.getData().getBusDateTime2());
			mFootviewAdapter.setAdapterData(events.data.getData()
					.getViewUserInfoYs());
			mFootviewAdapter.notifyDataSetChanged();
			// Carousel beans are appended to the adapter, which is attached to viewFlow only here,
			// after it has data.
			mHospitalAdvertAdapter.addAll(mAdvertMode.getAdvertBeans(events.data
					.getData().getImgs()));
			mHospitalAdvertAdapter.notifyDataSetChanged();
			viewFlow.setAdapter(mHospitalAdvertAdapter);
			// The side buffer and the start position both come from the image count; with 4 images
			// the selection starts at 4000, a multiple of the count.
			viewFlow.setmSideBuffer(events.data.getData().getImgs().length);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(4500L);
			viewFlow.setSelection(events.data.getData().getImgs().length * 1000);
			// The indicator, interval and start position are all set before the auto-scroll timer
			// starts.
			viewFlow.startAutoFlowTimer();
		}
	}

	// 患者评价列表返回数据
	public void onCallBackHospitalEvaluateData(
			MyEvents<PatientEvaluateBean> events) {
		if (events.Api.equals("Rank/GetRankHospital")) {
			// layout_mine is shown on the first review response, even when the page is empty.
			layout_mine.setVisibility(View.VISIBLE);
			mPatientEvaluateAdapter.addAll(events.data.getData().getPagedList());
			mPatientEvaluateAdapter.notifyDataSetChanged();
			// A page of fewer than three items marks the end, so the next tap on the more button
			// hides it.
			isFinshData = events.data.getData().getPagedList().size() < 3;
		}

	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		// Expects values to be the tapped doctor's ViewUserInfoYsBean; its id goes under the Id
		// key that DoctorInfoActivity reads.
		ViewUserInfoYsBean bean = (ViewUserInfoYsBean) values;
		Intent intent = new Intent(getActivity(), DoctorInfoActivity.class);
		intent.putExtra("Id", bean.getId());
		startActivity(intent);
	}
}
