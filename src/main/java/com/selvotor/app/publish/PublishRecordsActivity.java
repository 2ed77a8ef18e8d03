/*
 * Shows the user's published projects as a paged pull-to-refresh list. It loads page 1 on start
 * when the network is up and shows a retry layout otherwise. Replies fill the adapter, replacing
 * its rows on page 1 and appending on later pages, and a page shorter than ten rows marks the end.
 * Tapping a row opens its details, and a cancel event reloads the list from the first page.
 */
package com.selvotor.app.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selvotor.app.R;
import com.selvotor.app.publish.adapter.PublishRecodeAdatper;
import com.selvotor.app.publish.bean.PublishRecordBean;
import com.selvotor.app.publish.mode.PublishMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.xlistview.XListView;

import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PublishRecordsActivity extends MyBaseActivity implements
		XListView.IXListViewListener, BeanAdapter.InViewClickListener {
	@InjectView(id = R.id.list_publish_records)
	XListView vListView;
	@InjectView(click = "onClickRefresh", id = R.id.btn_refresh)
	Button btn_refresh;
	@InjectView(id = R.id.layout_not_network)
	RelativeLayout layout_not_network;
	@InjectView(id = R.id.layout_not_data)
	RelativeLayout layout;
	@InjectView(click = "GotoPublish", id = R.id.btn_go)
	Button btn_go;

	private PublishMode mPublishMode;
	private PublishRecodeAdatper mAdatper;
	/**
	 * Page to request next; a value of 1 means the adapter is cleared when the reply arrives.
	 */
	int Page = 1;
	/**
	 * Set when the last reply held fewer than ten rows; onLoadMore then refuses to request more.
	 */
	private boolean isFinshData = false;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_records);
	}

	@Override
	public void initViews() {
		setActivityTitle("发布记录");
	}

	@Override
	public void initEvents() {

		getEventBus().register(this, "onCallBackPublishRecode");
		getEventBus().register(this, "onCallBackPublishCancle");
	}

	@Override
	public void initObjects() {
		mPublishMode = new PublishMode(getActivity());
		if (isNetworkAvailable()) {
			layout_not_network.setVisibility(View.GONE);
			mPublishMode.getPublishRecordList(Page, true);
		} else {
			layout_not_network.setVisibility(View.VISIBLE);
		}
		mAdatper = new PublishRecodeAdatper(getActivity());
		mAdatper.setOnInViewClickListener(R.id.item_linear_publishs_layout,
				this);
		vListView.setAdapter(mAdatper);
		vListView.setXListViewListener(this);
		vListView.setAutoLoadEnable(true);
		// Load-more stays off until a full first page arrives.
		vListView.setPullLoadEnable(false);

	}

	/**
	 * Retries with the current Page; with no network the retry layout simply stays.
	 */
	public void onClickRefresh(View v) {
		if (isNetworkAvailable()) {
			layout_not_network.setVisibility(View.GONE);
			mPublishMode.getPublishRecordList(Page, true);
		}
	}

	@Override
	public void initActions() {

	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {

		PublishRecordBean.RecordBean.PublishPagedListData jo = (PublishRecordBean.RecordBean.PublishPagedListData) values;

		Intent intent = new Intent(getActivity(),
				PublishRecordsDetailsActivity.class);
		// The record id is passed as projectId, which the details screen reads with 0 as its
		// default.
		intent.putExtra("projectId", jo.getId());
		startActivity(intent);

	}

	// 接口回调取消结果
	public void onCallBackPublishCancle(MyEvents<Integer> events) {
		// Any cancel event reloads from page 1, whatever its result code.
		if (events.Api.equals("Discount/Cancel")) {
			Page = 1;
			mPublishMode.getPublishRecordList(Page, true);
		}
	}

	public void GotoPublish(View v) {
		Intent intent = new Intent(getActivity(), PublishActivityFragment.class);
		startActivity(intent);
	}

	// 接口回调发布记录
	public void onCallBackPublishRecode(MyEvents<PublishRecordBean> events) {
		if (events.Api.equals("Discount/GetPagedListThisYs")) {
			if (events.count == 0) {
				layout.setVisibility(View.VISIBLE);
				vListView.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.GONE);
				vListView.setVisibility(View.VISIBLE);
				// Ten rows per page is assumed: 10 rows keeps load-more on and 7 rows turns it
				// off. It is switched on only for page 1 replies, so later full pages leave it as
				// it was.
				isFinshData = events.data.getData().getPagedList().size() < 10;
				if (isFinshData) {
					vListView.setPullLoadEnable(false);
				} else if (!isFinshData) {
					if (Page == 1) {
						vListView.setPullLoadEnable(true);
					}
				}
				setAdapter(events.data.getData().getPagedList());
			}
		}
	}

	public void setAdapter(List<PublishRecordBean.RecordBean.PublishPagedListData> data) {
		if (Page == 1) {
			mAdatper.clear();
		}
		mAdatper.addAll(data);
		mAdatper.notifyDataSetChanged();
	}

	private void onLoadDataComplete() {
		if (handler == null) {
			handler = new Handler();
		}
		// A zero delay still defers the stop calls to a later pass of the main thread's message
		// queue, after the current callback returns.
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
		// The header is stopped before the request is sent, not when the reply arrives.
		onLoadDataComplete();
		if (isNetworkAvailable()) {
			Page = 1;
			mPublishMode.getPublishRecordList(Page, false);
		} else {
			ToastErroIco("网络连接异常");
			onLoadDataComplete();
		}
	}

	@Override
	public void onLoadMore() {
		onLoadDataComplete();
		if (isNetworkAvailable() && !isFinshData) {
			// The next page is derived from the rows already shown: 20 rows gives page 3, and 25
			// rows also gives page 3, since 25 / 10 is 2.
			Page = mAdatper.getCount() / 10 + 1;
			mPublishMode.getPublishRecordList(Page, false);
		} else {
			ToastErroIco("没有更多数据了");
			onLoadDataComplete();
		}
	}
}
