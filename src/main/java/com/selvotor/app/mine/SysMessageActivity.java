/*
 * Shows the system messages. initObjects requests page 1, and each Sys/GetMsg reply on the event
 * bus either shows the empty layout or fills the adapter, replacing its rows on page 1 and
 * appending otherwise. Pull to refresh resets to page 1, and loading more derives the next page
 * from the rows already shown.
 */
package com.selvotor.app.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvotor.app.R;
import com.selvotor.app.mine.adapter.SystemMessageAdapter;
import com.selvotor.app.mine.bean.SystemMessageBean;
import com.selvotor.app.mine.mode.MessageMode;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.xlistview.XListView;

import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 系统消息: paged list, 10 per page. Tapping an unread message marks it read on the server, and the
 * reply hides its red dot.
 */
public class SysMessageActivity extends MyBaseActivity implements
		XListView.IXListViewListener, BeanAdapter.InViewClickListener {
	@InjectView(id = R.id.list_sys_message)
	XListView vListView;
	@InjectView(id = R.id.layout_not_data)
	RelativeLayout layout;
	private MessageMode mMessageMode;
	private SystemMessageAdapter mAdapter;
	/**
	 * The message last sent to Sys/ReadMsg; its reply carries no id.
	 */
	private SystemMessageBean.MessageData.PagedListBean readBean;
	/**
	 * 1-based page of the latest request; page 1 means the reply replaces the list.
	 */
	int Page = 1;
	private Handler handler;
	/**
	 * True once a reply brought fewer than 10 rows, which stops further loading.
	 */
	private boolean isFinshData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_message);
	}

	@Override
	public void initViews() {
		setActivityTitle("系统消息");
	}

	@Override
	public void initEvents() {
		// Neither name may be the start of another method name of this class.
		getEventBus().register(this, "onCallBackSysMsgList");
		getEventBus().register(this, "onCallBackReadMsg");
	}

	@Override
	public void initObjects() {
		mAdapter = new SystemMessageAdapter(getActivity());
		mMessageMode = new MessageMode(getActivity());
		mMessageMode.GetSystemMsg(Page, true);
		// Taps are taken on the row's layout_system_message view and arrive in OnClickListener
		// with the row's bean as values.
		mAdapter.setOnInViewClickListener(R.id.layout_system_message, this);
		vListView.setAdapter(mAdapter);
		vListView.setXListViewListener(this);
		vListView.setAutoLoadEnable(true);
		// Loading more stays off until a full first page has arrived.
		vListView.setPullLoadEnable(false);
	}

	@Override
	public void initActions() {

	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		SystemMessageBean.MessageData.PagedListBean jo = (SystemMessageBean.MessageData.PagedListBean) values;
		// Only unread rows send a request; a tap on a read row does nothing.
		if (!jo.isIsPush()) {
			readBean = jo;
			mMessageMode.SysReadMsg(jo.getId());
		}
	}

	public void onCallBackReadMsg(MyEvents<Integer> events) {
		// Posted with the data-only constructor: code is -1 and data holds the server code.
		if (events.Api.equals("Sys/ReadMsg")) {
			readBean.setIsPush(true);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void onCallBackSysMsgList(MyEvents<SystemMessageBean> events) {
		if (events.Api.equals("Sys/GetMsg")) {
			// The spinners stop for every reply, whether it is empty or not.
			onLoadDataComplete();
			if (events.count == 0) {
				layout.setVisibility(View.VISIBLE);
				vListView.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.GONE);
				vListView.setVisibility(View.VISIBLE);
				// A page with fewer than 10 rows is the last one: 7 rows turn loading off, while
				// 10 rows on page 1 turn it on.
				isFinshData = events.data.getData().getPagedList().size() < 10;
				if (isFinshData)
					vListView.setPullLoadEnable(false);
				else if (Page == 1)
					vListView.setPullLoadEnable(true);
				setAdapter(events.data.getData().getPagedList());
			}
		}
	}

	public void setAdapter(List<SystemMessageBean.MessageData.PagedListBean> data) {
		// Page 1 clears first, so a refresh replaces rows instead of duplicating them.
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
			Page = 1;
			mMessageMode.GetSystemMsg(Page, false);
		} else {
			ToastErroIco("网络连接异常");
			onLoadDataComplete();
		}
	}

	@Override
	public void onLoadMore() {
		if (!isNetworkAvailable() || isFinshData) {
			ToastErroIco("没有更多数据了");
			onLoadDataComplete();
		} else {
			// The next page comes from the rows shown: 20 rows give 20 / 10 + 1 = 3, and integer
			// division makes 25 rows also give 3.
			Page = mAdapter.getCount() / 10 + 1;
			mMessageMode.GetSystemMsg(Page, false);
		}
	}

}
