/*
 * Binds an advert item into viewflow_image_item by loading, into imgView, the image at the base
 * image URL followed by the advert's image id.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.HospitalAdvertBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class HospitalAdvertAdapter extends BeanAdapter<HospitalAdvertBean> {


	public HospitalAdvertAdapter(Context context) {
		super(context, R.layout.viewflow_image_item);
		   
	}
	
	@Override
	public void bindView(View itemV, int position, final HospitalAdvertBean jo) {
		ViewUtil.bindView(itemV.findViewById(R.id.imgView),
				UrlConst.getImgurl()+jo.getImageId(), "img");
		
	}



}
