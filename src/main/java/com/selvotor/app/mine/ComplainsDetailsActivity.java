/*
 * Shows one complaint with its reply thread and lets the user post a reply. The complaint record
 * arrives as the "pagedListData" extra. initViews fills the patient and project fields from its
 * user and order parts. initObjects sets the complaint id as the reply target, requests page 1 of
 * the thread through ConsultDetailsMode and attaches the adapter. Thread and reply results return
 * on the event bus: the thread handler may replace the reply target and appends items, while a
 * successful reply clears the box and the list and reloads the thread.
 */
package com.selvotor.app.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.app.mine.adapter.ConsultDetailsAdapter;
import com.selvotor.app.mine.bean.ComplainsBean;
import com.selvotor.app.mine.bean.NegotiateDetailsBean;
import com.selvotor.app.mine.mode.ConsultDetailsMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.view.MyListView;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class ComplainsDetailsActivity extends MyBaseActivity {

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
	@InjectView(id = R.id.text_order_time)
	TextView tvOrderTime;
	@InjectView(id = R.id.listview_message)
	MyListView vListView;
	@InjectView(id = R.id.edit_input_content)
	EditText edit_input_complains;
	@InjectExtra(name = "pagedListData")
	ComplainsBean.ComplainsData.PagedListData jo;
	/**
	 * Never changes in this class, so both the first load and the reload after a reply fetch only
	 * page 1.
	 */
	int Page = 1;
	@InjectView(click = "onCommit", id = R.id.btn_submit)
	Button btn_commit_content;
    private ConsultDetailsAdapter mAdapter;
    private ConsultDetailsMode mConsultDetailsMode;
    /**
     * Target id for AddComplaintTalk; it is set in initObjects and may later be overwritten by
     * onCallBackNegotiateDetilsList.
     */
    private int ComplaintId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complains_details);
	}

	@Override
	public void initViews() {
		setActivityTitle("投诉处理");
		// Both helpers read jo, so the injected extra must already be present when initViews runs;
		// a null user or order part would throw here.
		initPatientsInfo();
		initProjectInfo();
	}

	@Override
	public void initEvents() {
        // Handlers are named by strings and registered on getActivity(); renaming either callback
        // must be matched here.
        getEventBus().register(getActivity(), "onCallBackNegotiateDetilsList");
        getEventBus().register(getActivity(), "onCallBackAddComplaintTalkResult");
	}

	private void initPatientsInfo() {
		// The avatar URL is the image base URL with the user's image id appended; "img" is passed
		// to ViewUtil as given.
		ViewUtil.bindView(
				imgPatientsAvatar,
				UrlConst.getImgurl() + jo.getViewUserInfoBr().getImgId(),
				"img");
		tvPatientsName.setText(jo.getViewUserInfoBr().getNickname());
		tvPatientsAddress.setText(jo.getViewUserInfoBr().getArea());
		tvPatientsPublishTime.setText(jo.getViewOrder().getCheckDateStr());
	}

	private void initProjectInfo() {
		tvProjectName.setText(jo.getViewOrder().getBody());
		// The fee is divided by 100 before display; if getTotalFee returns an integer type the
		// division truncates, so 12345 shows as 123.
		tvProjectPrice.setText(jo.getViewOrder().getTotalFee() / 100 + "");
		tvEndTime.setText(jo.getViewOrder().getEndDateStr());
		tvProjectDescribe.setText(jo.getViewOrder().getBodyContent());
		tvOrderTime.setText(jo.getCheckDateStr());
	}

	@Override
	public void initObjects() {
        mAdapter = new ConsultDetailsAdapter(getActivity());
        mConsultDetailsMode=new ConsultDetailsMode(getActivity());
        // Set before the load is issued, so a reply sent before the thread returns still has a
        // target rather than 0.
        setComplaintId(jo.getId());
        mConsultDetailsMode.getNegotiateDetils(Page, jo.getId());		
		vListView.setAdapter(mAdapter);
	}

	@Override
	public void initActions() {

	}

	public void onCommit(View v){
		// An empty box only shows a prompt, and nothing is sent.
		if (TextUtils.isEmpty(edit_input_complains.getText().toString())) {
			Toast("请输入回复内容");
		}else{
			// Uses the complaint's own id, which the first loaded thread item's Pid repeats.
			mConsultDetailsMode.AddComplaintTalk(getComplaintId(), edit_input_complains.getText().toString());
		}
	}
	
    public void onCallBackNegotiateDetilsList(MyEvents<NegotiateDetailsBean> events) {
        if (events.Api.equals("Complaint/GetPagedListInfoPageYs")) {
        	// The reply target comes from the first item's Pid; an empty thread keeps the
        	// complaint's own id.
        	if (!events.data.getData().getPagedList().isEmpty()) {
        		setComplaintId(events.data.getData().getPagedList().get(0).getPid());
        	}
            // Items are appended, not replaced, so any reload must clear the adapter first.
            mAdapter.addAll(events.data.getData().getPagedList());
            mAdapter.notifyDataSetChanged();
        }
    }

	public void onCallBackAddComplaintTalkResult(MyEvents<String> events){
		if (events.Api.equals("Complaint/AddTalk")) {
			Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
			edit_input_complains.setText("");
			// Clearing before the reload keeps the thread from appearing twice; the reload queries
			// by jo's id, not by the possibly replaced reply target.
			mAdapter.clear();
			mConsultDetailsMode.getNegotiateDetils(Page, jo.getId());	
		}
	}
	public int getComplaintId() {
		return ComplaintId;
	}

	public void setComplaintId(int complaintId) {
		ComplaintId = complaintId;
	}

}
