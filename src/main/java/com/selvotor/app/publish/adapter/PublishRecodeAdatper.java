/*
 * Binds each record in a list of published offers to an item_publish_records row. The row gets a
 * status label or icon chosen by state id, the service class name, the price, the booked and total
 * counts, the publish date, and a progress bar of bookings against capacity.
 */
package com.selvotor.app.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.publish.bean.PublishRecordBean;

import java.math.BigDecimal;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class PublishRecodeAdatper extends
		BeanAdapter<PublishRecordBean.RecordBean.PublishPagedListData> {
	/**
	 * These three view fields are reassigned on every bindView call and only hold the latest row's
	 * views.
	 */
	private TextView tvStatus;
	private ImageView imgStatus;
	private ProgressBar myRatingBar;

	public PublishRecodeAdatper(Context context) {
		super(context, R.layout.item_publish_records);
	}

	@Override
	public void bindView(View itemV, int position,
			PublishRecordBean.RecordBean.PublishPagedListData jo) {
		tvStatus = (TextView) itemV.findViewById(R.id.text_publishs_status);
		imgStatus = (ImageView) itemV.findViewById(R.id.image_status);
		myRatingBar = (ProgressBar) itemV.findViewById(R.id.my_progress);
		// Ids 15, 19 and 20 show a text label, while 12 and 17 show an icon instead. Any other id
		// hides both, so a recycled row shows no status of the record it had before.
		if (jo.getStateId() == 15) {
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText("进行中");
			imgStatus.setVisibility(View.GONE);
		} else if (jo.getStateId() == 12) {
			tvStatus.setVisibility(View.GONE);
			imgStatus.setVisibility(View.VISIBLE);
			imgStatus.setBackgroundResource(R.drawable.list_icon_complete);
		} else if (jo.getStateId() == 17) {
			tvStatus.setVisibility(View.GONE);
			imgStatus.setVisibility(View.VISIBLE);
			imgStatus.setBackgroundResource(R.drawable.list_icon_cancel);
		} else if (jo.getStateId() == 19) {
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText("待审核");
			imgStatus.setVisibility(View.GONE);
		} else if (jo.getStateId() == 20) {
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText("审核未通过");
			imgStatus.setVisibility(View.GONE);
		} else {
			tvStatus.setVisibility(View.GONE);
			imgStatus.setVisibility(View.GONE);
		}

		// The project label shows the class name of the record's discount class, so a row needs a
		// non-null ViewDiscountClass.
		ViewUtil.bindView(itemV.findViewById(R.id.text_publishs_project), jo
				.getViewDiscountClass().getClassName());
		// The price arrives in fen: 1999 shows as ￥19.99 and 9900 as ￥99.
		ViewUtil.bindView(itemV.findViewById(R.id.text_publishs_price), "￥"
				+ BigDecimal.valueOf(jo.getPrice(), 2).stripTrailingZeros().toPlainString());
		// The booked and total counts are shown as plain integers, e.g. 3 and 10.
		ViewUtil.bindView(itemV.findViewById(R.id.text_subscribe_numbles),
				String.valueOf(jo.getOrderNum()));
		ViewUtil.bindView(itemV.findViewById(R.id.text_subscribe_all_numbles),
				String.valueOf(jo.getSumNum()));
		ViewUtil.bindView(itemV.findViewById(R.id.text_publishs_date),
				jo.getAddDateTimeStr());
		// The maximum is set before the progress because ProgressBar clamps progress to the
		// current maximum. With 3 booked of 10 the bar fills 30 percent, and a total of 0 leaves
		// it empty.
		myRatingBar.setMax(jo.getSumNum());
		myRatingBar.setProgress(jo.getOrderNum());
	}
}
