/*
 * Fills one row of the negotiation details list, using item_consult_message_details as the layout.
 * It sets the sender's user name, the date string and the message text, each read straight from
 * the paged item's getters.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.NegotiateDetailsBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 协商详情记录适配器
 * 
 */
public class ConsultDetailsAdapter extends
		BeanAdapter<NegotiateDetailsBean.NegotiateDetailsData.PagedListData> {

	public ConsultDetailsAdapter(Context context) {
		super(context, R.layout.item_consult_message_details);
	}

	@Override
	public void bindView(View itemV, int position, NegotiateDetailsBean.NegotiateDetailsData.PagedListData jo) {
		ViewUtil.bindView(itemV.findViewById(R.id.text_user), jo.getXtUserName());
		ViewUtil.bindView(itemV.findViewById(R.id.text_time), jo.getCheckDateStr());
		ViewUtil.bindView(itemV.findViewById(R.id.text_content), jo.getContext());
		
	}
}
