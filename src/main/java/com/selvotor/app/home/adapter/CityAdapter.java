/*
 * Renders CityBean.CityDataBean entries as rows from item_city_text, putting each area's AreaName
 * into the name view; that entry type makes up the lists AddressMode delivers.
 */
package com.selvotor.app.home.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.home.bean.CityBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class CityAdapter extends BeanAdapter<CityBean.CityDataBean> {


    public CityAdapter(Context ctx) {
        super(ctx, R.layout.item_city_text);
    }

    @Override
    public void bindView(View itemV, int position, CityBean.CityDataBean jo) {

        ViewUtil.bindView(itemV.findViewById(R.id.name), jo.getAreaName());
    }
}
