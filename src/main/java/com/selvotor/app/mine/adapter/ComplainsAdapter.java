/*
 * Fills one row of the complaint list from a paged complaint item, using item_complains as the row
 * layout. The complaint-type flag picks a green or red dot and label. The state id picks between a
 * status text and a status image. The rest of the row gets the user's avatar and name, the order
 * body and price, the complaint text and its date.
 */
package com.selvotor.app.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.mine.bean.ComplainsBean;
import com.selvotor.config.UrlConst;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 投诉记录适配器
 * 
 */
public class ComplainsAdapter extends BeanAdapter<ComplainsBean.ComplainsData.PagedListData> {
	/**
	 * These view fields are reassigned on every bindView call, so they only point at the row bound
	 * last.
	 */
	private TextView tvComplainsType;
	private TextView tvCompliansStatus;
	private ImageView imgComplainsStatus;
	private Context context;
	public ComplainsAdapter(Context context) {
		super(context, R.layout.item_complains);
		this.context=context;
	}
	
	@Override
	public void bindView(View v, int position, ComplainsBean.ComplainsData.PagedListData jo) {
		tvComplainsType = (TextView) v.findViewById(R.id.text_complains_type);
		tvCompliansStatus = (TextView) v.findViewById(R.id.text_complians_status);
		imgComplainsStatus = (ImageView) v.findViewById(R.id.image_complains_status);
		if(jo.isComplaintType()){   //投诉类型
			// setCompoundDrawables draws nothing unless the drawable has bounds, so each dot first
			// gets bounds of its minimum size.
			Drawable dra=context.getResources().getDrawable(R.drawable.comm_dot_green);
			dra.setBounds(0, 0,dra.getMinimumWidth(),dra.getMinimumHeight());
			tvComplainsType.setCompoundDrawables(dra, null, null, null);
			tvComplainsType.setText("投诉患者");
		}else{
			Drawable dra=context.getResources().getDrawable(R.drawable.comm_dot_red);
			dra.setBounds(0, 0,dra.getMinimumWidth(),dra.getMinimumHeight());
			tvComplainsType.setCompoundDrawables(dra, null, null, null);
			tvComplainsType.setText("被患者投诉");
		}
		// Only states 13 and 14 are handled; any other state leaves both status views as they
		// already were.
		if(jo.getStateId()==13){  //投诉状态
			tvCompliansStatus.setVisibility(View.VISIBLE);
			imgComplainsStatus.setVisibility(View.GONE);
		}else if(jo.getStateId()==14){
			tvCompliansStatus.setVisibility(View.GONE);
			imgComplainsStatus.setVisibility(View.VISIBLE);
		}
		ViewUtil.bindView(v.findViewById(R.id.image_complains_user_heard),
				UrlConst.getImgurl()+jo.getViewUserInfoBr().getImgId(), "img");  //用户头像
		ViewUtil.bindView(v.findViewById(R.id.text_complains_user_name), jo.getViewUserInfoBr().getName());  //用户姓名
		ViewUtil.bindView(v.findViewById(R.id.text_complains_project_name), jo.getViewOrder().getBody());  //项目名称
		// The order's total fee is divided by 100 before the yuan sign is put in front, so a
		// stored fee of 5000 becomes 50 after the division.
		ViewUtil.bindView(v.findViewById(R.id.text_project_price), "￥"+jo.getViewOrder().getTotalFee()/100);  //项目价格
		ViewUtil.bindView(v.findViewById(R.id.text_complains_context), jo.getContext());   //投诉内容
		ViewUtil.bindView(v.findViewById(R.id.text_complains_time), jo.getCheckDateStr());  //投诉时间
		
	}

}
