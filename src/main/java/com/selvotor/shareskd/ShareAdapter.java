/*
 * Feeds a list or grid of share targets. Each position maps to one icon and one label from two
 * fixed arrays, and getView fills an item_share row with them, whether the row is reused or newly
 * inflated. The adapter keeps no other state, so its items never change after construction.
 */
package com.selvotor.shareskd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;

/**
 * 分享平台: the order must match ShareDialog.share(position).
 */
public class ShareAdapter extends BaseAdapter {
	/**
	 * ICONS and NAMES are read by the same index, so an entry added to one needs its partner at
	 * the same place in the other; getCount looks at NAMES alone.
	 */
	private static final int[] ICONS = { R.drawable.share_weixin, R.drawable.share_qq, R.drawable.share_sina,
			R.drawable.share_circle, R.drawable.share_qzone };
	private static final String[] NAMES = { "微信", "QQ", "新浪微博", "朋友圈", "QQ空间" };
	private LayoutInflater inflater;

	public ShareAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_share, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.image_share_icon)).setImageResource(ICONS[position]);
		((TextView) convertView.findViewById(R.id.text_share_name)).setText(NAMES[position]);
		return convertView;
	}
}
