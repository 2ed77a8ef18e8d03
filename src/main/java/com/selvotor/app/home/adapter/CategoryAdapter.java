/*
 * Renders a list of CategoryBean.CategoryProject items, one row per item inflated from
 * item_category_text, and puts each item's class name into the row's name view.
 */
package com.selvotor.app.home.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.home.bean.CategoryBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class CategoryAdapter extends BeanAdapter<CategoryBean.CategoryProject> {


    public CategoryAdapter(Context ctx) {
        super(ctx, R.layout.item_category_text);
    }

    @Override
    public void bindView(View itemV, int position, CategoryBean.CategoryProject jo) {

        ViewUtil.bindView(itemV.findViewById(R.id.name), jo.getClassName());
    }
}
