/*
 * Fills one patient evaluation row from three nested objects of the paged item. The patient's
 * avatar, nickname and phone come from getViewUserInfoBr, the doctor's name from getViewUserInfoYs
 * and the project name from the order body. The evaluation text and check date come from the item
 * itself.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.PatientEvaluateBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 患者评价适配器
 * 
 */
public class PatientEvaluateAdapter extends
		BeanAdapter<PatientEvaluateBean.PatientEvaluateData.PatientEvaluatePagedList> {
	public PatientEvaluateAdapter(Context context) {
		super(context, R.layout.item_patient_evaluate);
	}

	@Override
	public void bindView(View itemV, int position,
			PatientEvaluateBean.PatientEvaluateData.PatientEvaluatePagedList jo) {
		// The avatar URL joins the image base URL and the patient's image id.
		ViewUtil.bindView(itemV.findViewById(R.id.image_patient_vatar),
				UrlConst.getImgurl() + jo.getViewUserInfoBr().getImgId(), "img");
		ViewUtil.bindView(itemV.findViewById(R.id.text_patient_name), jo
				.getViewUserInfoBr().getNickname());
		ViewUtil.bindView(itemV.findViewById(R.id.text_patient_phone), jo
				.getViewUserInfoBr().getPhone());
		ViewUtil.bindView(itemV.findViewById(R.id.patient_evaluate_content),
				jo.getContent());
		ViewUtil.bindView(itemV.findViewById(R.id.patient_evaluate_time),
				jo.getCheckDate());
		ViewUtil.bindView(itemV.findViewById(R.id.doctor_name), jo
				.getViewUserInfoYs().getName());
		ViewUtil.bindView(itemV.findViewById(R.id.project_name),
				jo.getViewOrder().getBody());

	}

}
