/*
 * Binds each patient booking row of a publish-details list and wires its buttons to chat, cancel,
 * scheduling and completion actions. bindView fills the row from a PagedListBean and uses the
 * row's state id to pick the main button's label, enabled flag and action. Tapping "add time" or
 * the modify link stores the booking id in OrderId, then opens a date-time picker whose callback
 * reads that id back. OrderId and the view fields are shared by all rows, so setOrderId must run
 * before onCheckTime, and the fields only hold the views of the last row bound.
 */
package com.selvotor.app.publish.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.im.ChatActivity;
import com.selvotor.app.mine.dialog.CancelBookingDialog;
import com.selvotor.app.publish.PublishRecordsDetailsActivity;
import com.selvotor.app.publish.bean.PatPatientBean;
import com.selvotor.app.publish.mode.PubilshDetailsMode;
import com.selvotor.config.UrlConst;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimeListener;
import com.selvotor.view.SlideDateTimePicker.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * Rows are PagedListBean items; the constructor ties them to the item_patient_info layout and
 * creates one PubilshDetailsMode that carries out the requests.
 */
public class PatientInfoAdapter extends BeanAdapter<PatPatientBean.PatPatientData.PagedListBean> {
	private PublishRecordsDetailsActivity activity;
	private ImageView imgCallPatients;
	private TextView tvCancleOrder;
	private TextView tvCompleteOrder;
	// 修改预约时间
	private TextView tvCodificationTime;
	// 病人预约时间
	private TextView tvPatientsOrderTime;
	// 病人预约布局
	private LinearLayout layoutOrderTime;
	// 病人未预约
	private TextView tvNotOrder;
	// 转化成日期字符串
	private SimpleDateFormat mFormatter;
	// 订单id
	private int OrderId;
	/**
	 * Created once per adapter and shared by every row's completion, add-time and edit-time
	 * action.
	 */
	private PubilshDetailsMode mPubilshDetailsMode;
	// 取消预约dialog
	CancelBookingDialog msgDialog;

	public PatientInfoAdapter(PublishRecordsDetailsActivity activity) {
		super(activity, R.layout.item_patient_info);
		this.activity = activity;
		mPubilshDetailsMode = new PubilshDetailsMode(activity);
	}

	@Override
	public void bindView(View v, int position,
			final PatPatientBean.PatPatientData.PagedListBean jo) {
		// These fields are overwritten on every bindView call, so the listeners below work through
		// the final jo each one captured rather than through the fields.
		imgCallPatients = (ImageView) v.findViewById(R.id.image_call_patients);
		tvCancleOrder = (TextView) v.findViewById(R.id.text_cancle_order);
		tvCompleteOrder = (TextView) v.findViewById(R.id.text_complete_order);
		tvCodificationTime = (TextView) v
				.findViewById(R.id.text_modification_time);
		tvPatientsOrderTime = (TextView) v
				.findViewById(R.id.text_patients_order_time);
		layoutOrderTime = (LinearLayout) v.findViewById(R.id.linear_order_time);

		tvNotOrder = (TextView) v.findViewById(R.id.text_not_order);
		// 患者头像
		ViewUtil.bindView(v.findViewById(R.id.image_patients_avatar),
				UrlConst.getImgurl() + jo.getViewUserInfoBr().getImgId(), "img");
		ViewUtil.bindView(v.findViewById(R.id.text_patients_name),
				jo.getViewUserInfoBr().getNickname());
		ViewUtil.bindView(v.findViewById(R.id.text_patients_phone), jo
				.getViewUserInfoBr().getPhone());
		ViewUtil.bindView(v.findViewById(R.id.text_patients_address), jo
				.getViewUserInfoBr().getArea());
		ViewUtil.bindView(v.findViewById(R.id.text_patients_take_time), jo
				.getViewDiscount().getAddDateTimeStr());
		// The appointment time is written even for state 9, where its layout is hidden just below.
		tvPatientsOrderTime.setText(jo.getPreDateTimeStr());
		// Every branch sets the button text, the enabled flag and both visibilities, so nothing
		// carries over from an earlier binding of the same view; e.g. state 12 disables the
		// button, and a later bind with state 9 enables it again.
		if (jo.getStateId() == 9) {
			tvCompleteOrder.setText("添加预约时间");
			layoutOrderTime.setVisibility(View.GONE);
			tvNotOrder.setVisibility(View.VISIBLE);
			tvCompleteOrder.setEnabled(true);
		} else if (jo.getStateId() == 12) {
			tvCompleteOrder.setText("已完成");
			tvCompleteOrder.setEnabled(false);
			layoutOrderTime.setVisibility(View.VISIBLE);
			tvNotOrder.setVisibility(View.GONE);
		} else {
			tvCompleteOrder.setText("完成服务");
			layoutOrderTime.setVisibility(View.VISIBLE);
			tvNotOrder.setVisibility(View.GONE);
			tvCompleteOrder.setEnabled(true);
		}

		imgCallPatients.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 跳入聊天
				Intent intent = new Intent(activity, ChatActivity.class);
				// The chat screen receives the patient's open id and nickname, plus the same
				// avatar URL built from the image base and image id above.
				intent.putExtra("userId", jo.getViewUserInfoBr().getOpenId());
				intent.putExtra("nick_to", jo.getViewUserInfoBr().getNickname());
				intent.putExtra("image_to", UrlConst.getImgurl()
						+ jo.getViewUserInfoBr().getImgId());
				activity.startActivity(intent);
			}
		});
		// 修改
		tvCodificationTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The id is stored first because the picker callback reads it back through
				// getOrderId when a date is chosen.
				setOrderId(jo.getId());
				onCheckTime(arg0, "change");

			}
		});
		// 取消订单
		tvCancleOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialogMsg(jo.getId());
			}
		});
		// 服务完成
		tvCompleteOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The state is read at click time from the captured row: 9 opens the picker in add
				// mode, and any other state asks PubilshDetailsMode to complete the service; state
				// 12 has its button disabled.
				if (jo.getStateId() == 9) {
					setOrderId(jo.getId());
					onCheckTime(arg0, "add");
				} else {
					mPubilshDetailsMode.setCompleteService(jo.getId());
				}
			}
		});
	}

	/**
	 * 弹出dialog 对话框
	 */
	public void showDialogMsg(int OrderId) {
		// 每次都为当前订单新建对话框
		msgDialog = new CancelBookingDialog(activity, OrderId);
		// The order id is handed to CancelBookingDialog when it is built, and the cancelling
		// itself is left to that dialog.
		msgDialog.show();
	}

	/**
	 * 选择预约时间
	 * 
	 * @param v
	 */
	@SuppressLint("SimpleDateFormat")
	public void onCheckTime(View v, final String status) {
		// A new formatter is built on each call and gives minute-precision text, year-month-day
		// then hours and minutes, so five past two in the afternoon ends in 14:05.
		mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The picker opens at the current moment.
		new SlideDateTimePicker.Builder(activity.getActivity()
				.getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						// Only the exact string "add" takes the add path, and "change" or any
						// other value edits the existing time. The id sent is whatever OrderId
						// holds when the date is set, not when the picker opened.
						if (status.equals("add")) {
							mPubilshDetailsMode.PreAddTime(
									mFormatter.format(date), getOrderId());
						} else {
							mPubilshDetailsMode.PreEditYs(
									mFormatter.format(date), getOrderId());
						}
					}
				}).setInitialDate(new Date()).build().show();
	}

	/**
	 * OrderId carries the booking id from a tap to the picker callback.
	 */
	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

}
