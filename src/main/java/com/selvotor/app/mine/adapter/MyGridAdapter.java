package com.selvotor.app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.MineActivityFragment;
import com.selvotor.app.mine.holder.BaseViewHolder;

public class MyGridAdapter extends BaseAdapter implements MineActivityFragment.OnUnReadMessageUpdateListener {
	
	private TextView tv_num;
	private int unReadedMsgs;
	/**
	 * icon and iconName are parallel arrays: entry i's icon belongs with name i. getCount uses
	 * iconName's length, so both arrays need the same length and order.
	 */
	private int[] icon={R.drawable.user_icon_doctor,R.drawable.user_icon_edit,
			R.drawable.user_icon_msg,R.drawable.user_icon_complaints,R.drawable.user_icon_comp,R.drawable.user_icon_help,
			R.drawable.user_icon_setting};
	private String[] iconName={"拍下记录","我的发布","系统消息","投诉记录","单位资料","帮助反馈","系统设置"};
	private Activity activity;
	
	public MyGridAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return iconName.length;
	}

	@Override
	public Object getItem(int position) {
		// Item and id are both just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView=LayoutInflater.from(activity).inflate(R.layout.item_mine_gridview, parent, false);
		}
		TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
		// Only the messages cell (position 2) keeps its badge in tv_num; it shows the last count.
		if (position == 2) {
			tv_num = BaseViewHolder.get(convertView, R.id.mine_message_number);
			unReadMessageUpdate(unReadedMsgs);
		}
		ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
		iv.setBackgroundResource(icon[position]);
		tv.setText(iconName[position]);
		return convertView;
	}

	@Override
	public void unReadMessageUpdate(final int count) {
		unReadedMsgs = count;
		// View changes must run on the UI thread, so the update is posted through runOnUiThread.
		// Before the messages cell is bound there is no badge yet; getView shows the count then.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (tv_num == null) {
					return;
				}
				// A count of 0 hides the badge; any other count is shown as its number.
				if(count==0){
					tv_num.setVisibility(View.GONE);
				}else{
					tv_num.setVisibility(View.VISIBLE);
					tv_num.setText(String.valueOf(count));
				}
			}
		});
	}


}
