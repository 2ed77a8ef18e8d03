/*
 * Renders ProjectBean.Project items as single text rows from view_textview. It binds the same way
 * CategoryAdapter does, but takes the publish-side bean, so both lists show getClassName() in a
 * view with id name.
 */
package com.selvotor.app.home.adapter;

import android.content.Context;
import android.view.View;

import com.selvotor.app.R;
import com.selvotor.app.publish.bean.ProjectBean;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class CategoryArrayAdapter extends BeanAdapter<ProjectBean.Project> {


    public CategoryArrayAdapter(Context ctx) {
        super(ctx, R.layout.view_textview);
    }

    @Override
    public void bindView(View itemV, int position, ProjectBean.Project jo) {

        ViewUtil.bindView(itemV.findViewById(R.id.name), jo.getClassName());
    }
}
