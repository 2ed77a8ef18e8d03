/*
 * Lists the user's complaints in a paged pull-to-refresh list, where the paging checks assume ten
 * items per page. initObjects requests page 1 and wires the adapter and the list listener. Every
 * page answer returns through onCallBackComplaintList, which stops the refresh and load
 * indicators, shows the empty layout when count is zero, and otherwise replaces or appends rows
 * depending on Page. Tapping a row opens ComplainsDetailsActivity with that row serialized to
 * JSON; the button opens TakeRecordsActivity.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selvotor.app.R;
import com.selvotor.app.mine.adapter.ComplainsAdapter;
import com.selvotor.app.mine.bean.ComplainsBean;
import com.selvotor.app.mine.mode.ComplainsMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.xlistview.XListView;
import com.google.gson.Gson;

import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ComplainsRecordsActivity extends MyBaseActivity implements
		XListView.IXListViewListener, BeanAdapter.InViewClickListener {
	@InjectView(id = R.id.list_complains_records)
	XListView vListView;
	@InjectView(click = "GoComplains", id = R.id.btn_go_complains)
	Button btn_go_complains;
	private ComplainsMode mComplainsMode;
	private ComplainsAdapter mAdapter;
	int Page = 1;
	@InjectView(id = R.id.layout_not_data)
	RelativeLayout layout;
	private Handler handler;
	/**
	 * True when the last answer held fewer than 10 items; it blocks onLoadMore until a later
	 * answer brings back a full page.
	 */
	private boolean isFinshData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complains_records);
	}

	@Override
	public void initViews() {
		setActivityTitle("投诉记录");
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackComplaintList");
	}

	@Override
	public void initObjects() {
		mAdapter = new ComplainsAdapter(getActivity());
		mComplainsMode = new ComplainsMode(getActivity());
		// The flag is true only for this first request and false for refresh and load-more; what
		// it changes lies in ComplainsMode.
		mComplainsMode.getMyComplaintList(Page, true);
		mAdapter.setOnInViewClickListener(R.id.relative_complains_records,
				ComplainsRecordsActivity.this);
		vListView.setAdapter(mAdapter);
		vListView.setXListViewListener(this);
		vListView.setAutoLoadEnable(true);
		// Load-more starts disabled and is switched on only by a full first page.
		vListView.setPullLoadEnable(false);
	}

	@Override
	public void initActions() {

	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		ComplainsBean.ComplainsData.PagedListData pagedListData = (ComplainsBean.ComplainsData.PagedListData) values;
		Intent intent = new Intent(getActivity(), ComplainsDetailsActivity.class);
		// The row is passed as a JSON string under the extra name the detail screen injects from.
		intent.putExtra("pagedListData", new Gson().toJson(pagedListData));
		startActivity(intent);
	}

	public void GoComplains(View v){
		Intent intent = new Intent(getActivity(), TakeRecordsActivity.class);
		startActivity(intent);
	}
	

	public void onCallBackComplaintList(MyEvents<ComplainsBean> events) {
		if (events.Api.equals("Complaint/GetPagedListThisYs")) {
			// Runs before the result is checked, so the indicators stop on empty and non-empty
			// answers alike.
			onLoadDataComplete();
			// A zero count shows the empty layout and hides the list, whatever Page is.
			if (events.count == 0) {
				layout.setVisibility(View.VISIBLE);
				vListView.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.GONE);
				vListView.setVisibility(View.VISIBLE);
				isFinshData = events.data.getData().getPagedList().size() < 10;

				// A short page disables load-more, while a full page enables it only on page 1 and
				// leaves it unchanged on later pages. For example, 10 items on page 1 enable it,
				// and 7 items on page 3 disable it.
				if (isFinshData)
					vListView.setPullLoadEnable(false);
				else if (!isFinshData && Page == 1)
					vListView.setPullLoadEnable(true);
				setAdapter(events.data.getData().getPagedList());
			}
		}
	}

	public void setAdapter(List<ComplainsBean.ComplainsData.PagedListData> data) {
		// Page 1 means a first load or a refresh, so old rows are dropped; later pages append.
		if (Page == 1)
			mAdapter.clear();
		mAdapter.addAll(data);
		mAdapter.notifyDataSetChanged();

	}

	private void onLoadDataComplete() {
		if (handler == null) {
			handler = new Handler();
		}
		// Even with zero delay, the stop calls are queued on the handler's looper instead of
		// running inline.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				vListView.stopRefresh();
				vListView.stopLoadMore();
			}
		}, 0);
	}

	@Override
	public void onRefresh() {
		if (isNetworkAvailable()) {
			// Resetting Page makes the result handler clear the adapter before adding rows.
			Page = 1;
			mComplainsMode.getMyComplaintList(Page, false);
		} else {
			ToastErroIco("网络连接异常");
			onLoadDataComplete();
		}
	}

	@Override
	public void onLoadMore() {

		// No network and a finished list both show the same no-more-data message and stop the
		// indicator.
		if (!isNetworkAvailable() || isFinshData) {
			ToastErroIco("没有更多数据了");
			onLoadDataComplete();
		} else {
			// Derives the next page from the rows held: 20 rows give 20 / 10 + 1 = 3.
			Page = mAdapter.getCount() / 10 + 1;
			mComplainsMode.getMyComplaintList(Page, false);
		}
	}

}
