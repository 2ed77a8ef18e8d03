/*
 * Uses the same paging pattern for Order/GetPagedListOrderYs. initObjects asks for page 1, and
 * each reply on the bus shows the empty layout or replaces or extends the adapter. Refresh
 * restarts at page 1, and loading more computes the next page from the row count. A tapped row
 * opens ComplainsActivity for that record.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvotor.app.R;
import com.selvotor.app.mine.adapter.TakeRecordAdapter;
import com.selvotor.app.mine.bean.TakeRecordBean;
import com.selvotor.app.mine.mode.TakeRecordMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.xlistview.XListView;

import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 拍下记录: paged list of the orders the doctor took, 10 per page. A row opens a complaint for its
 * order.
 */
public class TakeRecordsActivity extends MyBaseActivity implements
		XListView.IXListViewListener, BeanAdapter.InViewClickListener {
	@InjectView(id = R.id.list_take_records)
	XListView vListView;
	@InjectView(id = R.id.layout_not_data)
	RelativeLayout layout;
	private TakeRecordMode mTakeRecordMode;
	private TakeRecordAdapter mAdapter;
	/**
	 * Page of the latest request, starting at 1; setAdapter clears the list only for page 1.
	 */
	int Page = 1;
	private Handler handler;
	/**
	 * Set from each non-empty reply; true when that reply held fewer than 10 rows.
	 */
	private boolean isFinshData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_records);
	}

	@Override
	public void initViews() {
		setActivityTitle("拍下记录");
	}

	@Override
	public void initEvents() {
		getEventBus().register(this, "onCallBackTakeRecords");
	}

	@Override
	public void initObjects() {
		mAdapter = new TakeRecordAdapter(getActivity());
		mTakeRecordMode = new TakeRecordMode(getActivity());
		mTakeRecordMode.TakeRecordsList(Page, true);
		// Each row's main_layout_item is the tap target; OnClickListener receives the row's bean
		// as values.
		mAdapter.setOnInViewClickListener(R.id.main_layout_item, this);
		vListView.setAdapter(mAdapter);
		vListView.setXListViewListener(this);
		vListView.setAutoLoadEnable(true);
		// Loading more is off until the first reply shows a full page.
		vListView.setPullLoadEnable(false);
	}

	@Override
	public void initActions() {

	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		TakeRecordBean.TakeData.TakePagedList jo = (TakeRecordBean.TakeData.TakePagedList) values;
		Intent intent = new Intent(getActivity(), ComplainsActivity.class);
		// ComplainsActivity receives the record's Id under "orderId".
		intent.putExtra("orderId", jo.getId());
		startActivity(intent);
	}

	public void onCallBackTakeRecords(MyEvents<TakeRecordBean> events) {
		if (events.Api.equals("Order/GetPagedListOrderYs")) {
			onLoadDataComplete();
			// events.count, not the list size, decides between the empty layout and the list.
			if (events.count == 0) {
				layout.setVisibility(View.VISIBLE);
				vListView.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.GONE);
				vListView.setVisibility(View.VISIBLE);
				// For example, a reply of 4 rows marks the end and turns loading off, while 10
				// rows on page 1 turn it on.
				isFinshData = events.data.getData().getPagedList().size() < 10;
				if (isFinshData)
					vListView.setPullLoadEnable(false);
				else if (Page == 1)
					vListView.setPullLoadEnable(true);
				setAdapter(events.data.getData().getPagedList());
			}
		}
	}

	public void setAdapter(List<TakeRecordBean.TakeData.TakePagedList> data) {
		if (Page == 1)
			mAdapter.clear();
		mAdapter.addAll(data);
		mAdapter.notifyDataSetChanged();
	}

	private void onLoadDataComplete() {
		if (handler == null) {
			handler = new Handler();
		}
		// Even with a zero delay, the stop calls are queued on the handler's thread instead of
		// running at once.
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
			Page = 1;
			mTakeRecordMode.TakeRecordsList(Page, false);
		} else {
			ToastErroIco("网络连接异常");
			onLoadDataComplete();
		}
	}

	@Override
	public void onLoadMore() {
		// With no network or after the last page, only the spinner stops and a toast shows.
		if (!isNetworkAvailable() || isFinshData) {
			ToastErroIco("没有更多数据了");
			onLoadDataComplete();
		} else {
			// For example, 30 rows shown give 30 / 10 + 1 = 4, and a partial count like 34 also
			// gives 4.
			Page = mAdapter.getCount() / 10 + 1;
			mTakeRecordMode.TakeRecordsList(Page, false);
		}
	}

}
