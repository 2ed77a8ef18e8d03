/*
 * Loads the discount project categories from Discount/GetClass with type br, then posts the result
 * on the event bus, tagged with that URL.
 */
package com.selvotor.app.home.mode;

import android.app.Activity;

import com.selvotor.app.home.bean.CategoryBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/*
 * 字典获取接类接口
 * */
public class CategoryProjectMode extends BaseModel {

    public CategoryProjectMode(Activity context) {
        super(context);
    }

    /**
     * 字典获取优惠项目
     */
    public void getProjectCategory() {
        getDhNet().setUrl("Discount/GetClass?type=br");
        getDhNet().doGet(false, new NetTask(getActivity()) {
            @Override
            public void doInUI(Response response, Integer transfer) {
                int code = response.jSON().optInt("Code");
                // An event is posted on every response. When Code is non-zero the bean stays null,
                // so subscribers must check the code before reading it.
                CategoryBean au = null;
                if (code == 0) {
                    au = response.model(CategoryBean.class);
                }
                getEventBus().post(new MyEvents<>(code, au).setApi("Discount/GetClass?type=br"));


            }
        });

    }
}
