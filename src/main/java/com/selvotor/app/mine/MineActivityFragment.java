/*
 * Profile tab fragment. Once its activity is created it requests the unread system message count
 * and the current user's info, then fills a header and a seven-entry grid when the matching event
 * bus callbacks arrive. The unread count lives in mUnReadedMsgs, appears as a badge on the grid's
 * message entry and is forwarded to the host activity. Push messages raise the count while the
 * fragment is registered with PushTestReceiver, from onResume until onDestroy. An edit result of 0
 * triggers a fresh user info request.
 */
package com.selvotor.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.im.view.MyGridView;
import com.selvotor.app.mine.bean.UserInfoBean;
import com.selvotor.app.mine.holder.BaseViewHolder;
import com.selvotor.app.mine.mode.MessageMode;
import com.selvotor.app.mine.mode.UserMode;
import com.selvotor.app.publish.PublishRecordsActivity;
import com.selvotor.baidu.push.PushTestReceiver;
import com.selvotor.baidu.push.bean.Message;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyFragment;
import com.selvotor.config.UrlConst;
import com.google.gson.Gson;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class MineActivityFragment extends MyFragment implements PushTestReceiver.onNewMessageListener {

	@InjectView(id = R.id.gridview_mine)
	MyGridView mGridView;
	@InjectView(id = R.id.text_mine_username)
	TextView tvUserName;
	@InjectView(click = "onClick", id = R.id.image_user_head)
	ImageView imgUserHead;
	@InjectView(id = R.id.text_mine_phone)
	TextView tvPhone;
	@InjectView(id = R.id.text_mine_hospital_name)
	TextView tvHospitalName;
	private MyGridAdapter adapter;
	/**
	 * Last user info received; null until onCallBackUserInfo runs, and handed to MineInfoActivity
	 * when the head image is tapped.
	 */
	private UserInfoBean.UserInfoData UserInfoData;
	/**
	 * Sent as the HospitalId extra to HospitalInfoActivity; stays 0 until user info arrives.
	 */
	private int HospitalId;

	private UserMode mUserMode;

	private MessageMode messageMode;
	/**
	 * Badge count: set from the server in onCallBackSysUnreadMsgCount and raised by one for each
	 * push in onNewMessage.
	 */
	private int mUnReadedMsgs = 0;

	public MineActivityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_mine, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Callbacks are registered before initObject starts the requests, so each result has a
		// receiver when it arrives.
		getEventBus().register(this, "onCallBackUserInfo");
		getEventBus().register(this, "onCallBackUserEditBrResult");
		getEventBus().register(this, "onCallBackSysUnreadMsgCount");
		initViews();
		initObject();
	}

	public void initViews() {
		adapter = new MyGridAdapter();
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Positions follow the order of icon and iconName in MyGridAdapter, so reordering
				// those arrays requires reordering this switch too.
				switch (position) {
				case 0:// 拍下记录
					intent.setClass(getActivity(), TakeRecordsActivity.class);
					break;
				case 1:// 我的发布
					intent.setClass(getActivity(), PublishRecordsActivity.class);
					break;
				case 2:// 系统消息
					intent.setClass(getActivity(), SysMessageActivity.class);
					break;
				case 3:// 投诉记录
					intent.setClass(getActivity(),
							ComplainsRecordsActivity.class);
					break;
				case 4:// 单位资料
					intent.setClass(getActivity(), HospitalInfoActivity.class);
					intent.putExtra("HospitalId", getHospitalId());
					break;
				case 5:// 帮助反馈
					intent.setClass(getActivity(), HelpActivity.class);
					break;
				case 6:// 系统设置
					intent.setClass(getActivity(), SettingActivity.class);
					break;
				}
				startActivity(intent);
			}
		});
	}

	private void initObject() {
		messageMode = new MessageMode(getActivity());
		// 获取未读消息数
		messageMode.SysUnreadMsgCount();

		mUserMode = new UserMode(getActivity());
		mUserMode.GetUserInfoYs();
	}

	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), MineInfoActivity.class);
		// The profile travels as Gson JSON under the UserInfoData key, which MineInfoActivity
		// receives through its injected extra.
		intent.putExtra("UserInfoData", new Gson().toJson(getUserInfoData()));
		startActivity(intent);
	}

	public void onCallBackSysUnreadMsgCount(MyEvents<Integer> events) {
		// Only events tagged with the unread-count API are handled; any other Api value is
		// ignored.
		if (events.Api.equals("Sys/GetMsgNotPushCount")) {
			mUnReadedMsgs = events.data;
			// Refreshing the adapter redraws the badge at position 2, then the host activity gets
			// the same number.
			adapter.notifyDataSetChanged();
			notifyUnReadedMsg();
		}
	}

	public void onCallBackUserInfo(MyEvents<UserInfoBean> events) {
		if (events.Api.equals("User/GetUserInfoThisYs")) {
			// The data is stored for the head image click and the hospital id for the grid; the
			// head image URL is the image base URL followed by the image id.
			setUserInfoData(events.data.getData());
			setHospitalId(events.data.getData().getHospitalId());
			ViewUtil.bindView(imgUserHead, UrlConst.getImgurl()
					+ events.data.getData().getImgId(), "img");
			tvUserName.setText(events.data.getData().getName());
			tvPhone.setText(events.data.getData().getPhone());
			tvHospitalName.setText(events.data.getData().getViewHospital()
					.getHospitalName());
		}
	}

	public void onCallBackUserEditBrResult(MyEvents<Integer> events) {
		if (events.Api.equals("User/EditYs")) {
			// Result 0 re-requests user info, whose callback refreshes the header with the edited
			// values.
			if (events.data == 0) {
				mUserMode.GetUserInfoYs();
			}

		}
	}

	public class MyGridAdapter extends BaseAdapter {

		/**
		 * Parallel arrays indexed by grid position; getCount uses iconName's length, so icon needs
		 * at least as many entries.
		 */
		private int[] icon = { R.drawable.user_icon_doctor,
				R.drawable.user_icon_edit, R.drawable.user_icon_msg,
				R.drawable.user_icon_complaints, R.drawable.user_icon_comp,
				R.drawable.user_icon_help, R.drawable.user_icon_setting };

		private String[] iconName = { "拍下记录", "我的发布", "系统消息", "投诉记录", "单位资料",
				"帮助反馈", "系统设置" };

		@Override
		public int getCount() {
			return iconName.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when given; a new one is inflated only when convertView is
			// null.
			convertView = null == convertView ? LayoutInflater.from(
					getActivity()).inflate(R.layout.item_mine_gridview, parent,
					false) : convertView;
			TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
			TextView tv_num = BaseViewHolder.get(convertView,
					R.id.mine_message_number);
			ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);

			// 把未读消息条数显示出来
			if (position == 2) {
				// A zero count hides the badge instead of showing "0".
				if (mUnReadedMsgs == 0) {
					tv_num.setVisibility(View.GONE);
				} else {
					tv_num.setVisibility(View.VISIBLE);
					tv_num.setText(mUnReadedMsgs + "");
				}
			} else {
				// Every other position hides the badge explicitly because a recycled row may still
				// carry a visible one.
				tv_num.setVisibility(View.GONE);
			}
			iv.setBackgroundResource(icon[position]);
			tv.setText(iconName[position]);
			return convertView;
		}

	}

	/**
	 * 未读消息列表发送监听
	 */
	public interface OnUnReadMessageUpdateListener {
		void unReadMessageUpdate(int unReadedMsgs);
	}

	private void notifyUnReadedMsg() {
		// The count reaches the host only when it implements OnUnReadMessageUpdateListener;
		// otherwise nothing happens.
		if (getActivity() instanceof OnUnReadMessageUpdateListener) {
			OnUnReadMessageUpdateListener listener = (OnUnReadMessageUpdateListener) getActivity();
			listener.unReadMessageUpdate(mUnReadedMsgs);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The current count is re-sent each time the fragment resumes, and the fragment then joins
		// the static push listener list, which onDestroy leaves again.
		notifyUnReadedMsg();
		PushTestReceiver.msgListeners.add(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PushTestReceiver.msgListeners.remove(this);
	}

	public UserInfoBean.UserInfoData getUserInfoData() {
		return UserInfoData;
	}

	public void setUserInfoData(UserInfoBean.UserInfoData userInfoData) {
		UserInfoData = userInfoData;
	}

	public int getHospitalId() {
		return HospitalId;
	}

	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}

	@Override
	public void onNewMessage(Message message) {
		// The increment, host notification and redraw are posted to the UI thread. Example: a
		// server count of 3 followed by one push shows 4 on the badge and passes 4 to the host.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				mUnReadedMsgs++;
				notifyUnReadedMsg();
				adapter.notifyDataSetChanged();
			}

		});
	}

}
