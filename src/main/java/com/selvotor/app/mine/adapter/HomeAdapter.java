/*
 * Fills one home page list row from a paged item. The user's avatar, nickname and area come from
 * its user info, and the project name comes from its discount class. The price and end date are
 * read from the item itself.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.home.bean.HomeBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 首页适配器
 * 
 */
public class HomeAdapter extends
		BeanAdapter<HomeBean.HomeDataBean.HomePagedList> {
	public HomeAdapter(Context context) {
		super(context, R.layout.item_home_layout);
	}
	
	@Override
	public void bindView(View v, int position, HomeBean.HomeDataBean.HomePagedList jo) {
		ViewUtil.bindView(v.findViewById(R.id.image_head),
				UrlConst.getImgurl()+jo.getViewUserInfoBr().getImgId(), "img");
		ViewUtil.bindView(v.findViewById(R.id.text_name), jo.getViewUserInfoBr().getNickname());
		ViewUtil.bindView(v.findViewById(R.id.text_address), jo.getViewUserInfoBr().getArea());
		ViewUtil.bindView(v.findViewById(R.id.text_project), jo.getViewDiscountClass().getClassName());
		// The price is divided by 100 before the yuan sign is prefixed, so 9900 becomes 99 after
		// the division.
		ViewUtil.bindView(v.findViewById(R.id.text_price), "￥"+jo.getPrice()/100);
		ViewUtil.bindView(v.findViewById(R.id.text_end_time), jo.getEndDateStr());
	

	}
}
