/*
 * Builds rows of a doctor list on top of BaseFootviewAdapter, which supplies getItem and the
 * inflater. getView reuses a row when the list hands one back, keeping the row's looked-up views
 * in a ListItemView stored as the view's tag. It then fills the skills, avatar, name and
 * introduction. Each row also gets a click listener that opens DoctorInfoActivity for that doctor.
 */
package com.selvotor.app.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.DoctorInfoActivity;
import com.selvotor.app.mine.bean.ViewUserInfoYsBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.util.ViewUtil;

public class FootviewAdapter extends BaseFootviewAdapter<ViewUserInfoYsBean> {
	private Activity activity;
	public FootviewAdapter(Activity activity, ListView mListView) {
		super(activity, mListView);
		this.activity = activity;

	}

	/**
	 * Holds the row being bound; getView replaces it on each call, so it is only meaningful within
	 * that call.
	 */
	private ListItemView listItemView = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewUserInfoYsBean jo = getItem(position);
		// Only a newly inflated row runs creatView; a reused row takes its holder back from the
		// tag and skips the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_doctor_info,
					parent, false);
			listItemView = new ListItemView();
			creatView(convertView, listItemView);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Visibility is set in both branches because a reused row may still carry the state of the
		// doctor it showed before.
		if (jo.getSkills() != null) {
			String HtmlStr = "";
			for (int i = 0; i < jo.getSkills().length; i++) {
				HtmlStr += "<u>" + jo.getSkills()[i] + "</u> ";
			}
			listItemView.text_doctor_skille.setVisibility(View.VISIBLE);
			listItemView.text_doctor_skille.setText(Html.fromHtml(HtmlStr));
		}else{
			listItemView.text_doctor_skille.setVisibility(View.GONE);
		}
		ViewUtil.bindView(listItemView.icon_doctors,
				UrlConst.getImgurl() + jo.getImgId(), "img");
		ViewUtil.bindView(listItemView.text_doctors_name, jo.getName());
		ViewUtil.bindView(listItemView.text_doctors_describe, jo.getIntroduce());
		// The listener is replaced on every bind, so a reused row opens the doctor it now shows,
		// passed as the "Id" extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent(activity,DoctorInfoActivity.class);
				intent.putExtra("Id", jo.getId());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	private void creatView(View rowView, ListItemView listItemView) {
		listItemView.icon_doctors = (ImageView) rowView
				.findViewById(R.id.icon_doctors);
		listItemView.text_doctors_name = (TextView) rowView
				.findViewById(R.id.text_doctors_name);
		listItemView.text_doctors_describe = (TextView) rowView
				.findViewById(R.id.text_doctors_describe);
		listItemView.text_doctor_skille = (TextView) rowView
				.findViewById(R.id.text_doctor_skille);
	}

	public final class ListItemView {
		public ImageView icon_doctors; // 医生头像
		public TextView text_doctors_name; // 医生姓名
		public TextView text_doctors_describe; // 医生描述
		public TextView text_doctor_skille; // 医生擅长
	}
}
