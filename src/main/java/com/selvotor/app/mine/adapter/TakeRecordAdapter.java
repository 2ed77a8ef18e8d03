/*
 * Fills one row of the taken-order record list. The state id picks the row background, the status
 * icon and the text colors. Then the add time, discount class name, price, buyer nickname and
 * phone are bound. The row views are looked up into fields first so the branches can restyle them,
 * and ViewUtil looks the same ids up again to set the text.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.TakeRecordBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 拍下记录适配器
 * 
 */
public class TakeRecordAdapter extends
		BeanAdapter<TakeRecordBean.TakeData.TakePagedList> {
	/**
	 * These view fields are overwritten on each bindView call and only point at the row bound
	 * last.
	 */
	private ImageView imgStatus;
	private RelativeLayout main_layout_item;
	private TextView tvTime;
	private TextView tvProjectName;
	private TextView tvPrice;
	private TextView tvUserName;
	private TextView tvPhone;

	public TakeRecordAdapter(Context context) {
		super(context, R.layout.item_filed_records);
	}

	@Override
	public void bindView(View itemV, int position, TakeRecordBean.TakeData.TakePagedList jo) {
		main_layout_item=(RelativeLayout) itemV.findViewById(R.id.main_layout_item);
		imgStatus = (ImageView) itemV.findViewById(R.id.image_status);
		tvTime = (TextView) itemV.findViewById(R.id.text_time);
		tvProjectName = (TextView) itemV.findViewById(R.id.text_project);
		tvPrice = (TextView) itemV.findViewById(R.id.text_price);
		tvUserName = (TextView) itemV.findViewById(R.id.text_name);
		tvPhone = (TextView) itemV.findViewById(R.id.text_phone);
		// Each handled state sets all seven visuals: the background, the icon and the five text
		// colors. A state other than 6, 9, 10, 11 or 12 restyles nothing, so the row keeps
		// whatever styling its view already had.
		if (jo.getStateId() == 11) {
			// State 11 uses the gray bar with the expire icon, the write color for the time and
			// text_blue_black for the other texts.
			main_layout_item.setBackgroundResource(R.drawable.list_bg_bar_gray);
			imgStatus.setBackgroundResource(R.drawable.list_icon_expire);
			tvTime.setTextColor(itemV.getResources().getColor(R.color.write));
			tvProjectName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPrice.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvUserName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPhone.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
		} else if (jo.getStateId() == 6) {  // 已取消
			// States 6, 12 and 9 share the white bar and text_blue_black for every text, and
			// differ only in the icon.
			main_layout_item.setBackgroundResource(R.drawable.list_bg_bar_white);
			imgStatus.setBackgroundResource(R.drawable.list_icon_cancel);
			tvTime.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvProjectName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPrice.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvUserName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPhone.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
		} else if (jo.getStateId() == 12) {  //已完成
			main_layout_item.setBackgroundResource(R.drawable.list_bg_bar_white);
			imgStatus.setBackgroundResource(R.drawable.list_icon_complete);
			tvTime.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvProjectName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPrice.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvUserName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPhone.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
		}else if (jo.getStateId() == 10) {
			// State 10 is the only one with the brown bar and black texts; like state 11, it uses
			// the write color for the time.
			main_layout_item.setBackgroundResource(R.drawable.list_bg_bar_brown);
			imgStatus.setBackgroundResource(R.drawable.list_icon_reserve);
			tvTime.setTextColor(itemV.getResources().getColor(R.color.write));
			tvProjectName.setTextColor(itemV.getResources().getColor(R.color.black));
			tvPrice.setTextColor(itemV.getResources().getColor(R.color.black));
			tvUserName.setTextColor(itemV.getResources().getColor(R.color.black));
			tvPhone.setTextColor(itemV.getResources().getColor(R.color.black));
		}else if(jo.getStateId() == 9){
			main_layout_item.setBackgroundResource(R.drawable.list_bg_bar_white);
			imgStatus.setBackgroundResource(R.drawable.list_icon_reservation);
			tvTime.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvProjectName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPrice.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvUserName.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
			tvPhone.setTextColor(itemV.getResources().getColor(R.color.text_blue_black));
		}
		ViewUtil.bindView(itemV.findViewById(R.id.text_time), jo
				.getViewDiscount().getAddDateTimeStr());
		// The project name is read two levels down, from the discount's class, so both nested
		// objects must be present or the call throws.
		ViewUtil.bindView(itemV.findViewById(R.id.text_project), jo
				.getViewDiscount().getViewDiscountClass().getClassName());
		// The total fee is divided by 100 before the yuan sign is prefixed, so a fee of 2500
		// becomes 25 after the division.
		ViewUtil.bindView(itemV.findViewById(R.id.text_price),
				"￥" + jo.getTotalFee() / 100);
		ViewUtil.bindView(itemV.findViewById(R.id.text_name), jo
				.getViewUserInfoBr().getNickname());
		ViewUtil.bindView(itemV.findViewById(R.id.text_phone), jo
				.getViewUserInfoBr().getPhone());

	}

}
