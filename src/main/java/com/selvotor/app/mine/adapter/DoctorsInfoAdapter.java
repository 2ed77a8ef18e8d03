/*
 * Binds a doctor item into item_doctor_info. The skills array becomes an underlined HTML line, and
 * the avatar, name and introduction are set through ViewUtil. The avatar URL is the image base URL
 * plus the doctor's image id.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.ViewUserInfoYsBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class DoctorsInfoAdapter extends BeanAdapter<ViewUserInfoYsBean> {
	private TextView text_doctor_skille;

	public DoctorsInfoAdapter(Context activity) {
		super(activity, R.layout.item_doctor_info);

	}

	@Override
	public void bindView(View itemV, int position, ViewUserInfoYsBean jo) {
		text_doctor_skille = (TextView) itemV
				.findViewById(R.id.text_doctor_skille);
		// Each skill is underlined and followed by a space. For example, {"A","B"} gives "<u>A</u>
		// <u>B</u> ". Null skills leave the line empty.
		String HtmlStr = "";
		// The null check sits in the loop condition, so a missing array ends the loop before its
		// length is read.
		for (int i = 0; jo.getSkills() != null && i < jo.getSkills().length; i++) {
			HtmlStr += "<u>" + jo.getSkills()[i] + "</u> ";
		}
		// Html.fromHtml turns the u tags into underline spans, so each skill shows underlined.
		text_doctor_skille.setText(Html.fromHtml(HtmlStr));
		ViewUtil.bindView(itemV.findViewById(R.id.icon_doctors),
				UrlConst.getImgurl() + jo.getImgId(), "img");
		ViewUtil.bindView(itemV.findViewById(R.id.text_doctors_name),
				jo.getName());
		ViewUtil.bindView(itemV.findViewById(R.id.text_doctors_describe),
				jo.getIntroduce());

	}

}
