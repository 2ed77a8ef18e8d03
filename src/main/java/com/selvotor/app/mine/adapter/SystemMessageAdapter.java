/*
 * Fills one system message row with its text and date, and shows or hides the image_not_red marker
 * according to the item's push flag.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.SystemMessageBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 系统消息适配器
 * 
 */
public class SystemMessageAdapter extends
		BeanAdapter<SystemMessageBean.MessageData.PagedListBean> {
	public SystemMessageAdapter(Context context) {
		super(context, R.layout.item_system_messages);
	}
	
	@Override
	public void bindView(View itemV, int position, SystemMessageBean.MessageData.PagedListBean jo) {
		// A pushed message gets INVISIBLE rather than GONE, so the marker keeps its space and the
		// row layout does not shift.
		if(jo.isIsPush()){
			itemV.findViewById(R.id.image_not_red).setVisibility(View.INVISIBLE);
		}else{
			itemV.findViewById(R.id.image_not_red).setVisibility(View.VISIBLE);
		}
    	ViewUtil.bindView(itemV.findViewById(R.id.text_system_message_context), jo.getContext());
    	ViewUtil.bindView(itemV.findViewById(R.id.text_system_message_time), jo.getCheckDateStr());
	}
}
