/*
 * Fetches the child areas of a parent area from Area/GetGroup and delivers them on the event bus
 * as a CityBean. Nothing is posted when Code is non-zero.
 */
package com.selvotor.app.home.mode;

import android.app.Activity;

import com.selvotor.app.home.bean.CityBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class AddressMode extends BaseModel {
    /*
     * 一级 二级 三级
     * */
    public static final int AREA_DEEP1 = 1, AREA_DEEP2 = 2, AREA_DEEP3 = 3;

    public AddressMode(Activity context) {
        super(context);
    }

    /**
     * 根据父级地址获取子级列表
     *
     * @param pid   父级ID
     * @param Lvl   区域级别（1，2，3）
     */
    public void getCity(int pid, final int Lvl) {
        getDhNet().setUrl("Area/GetGroup");
        getDhNet().addParam("pid", pid);
        getDhNet().doGet(new NetTask(getActivity()) {
            @Override
            public void doInUI(Response response, Integer transfer) {
                int code = response.jSON().optInt("Code");
                if (code == 0) {
                    CityBean datas = response.model(CityBean.class);
                    // Lvl is echoed back as the event type so a subscriber can tell which level's
                    // list has arrived; for example, getCity(pid, AREA_DEEP2) posts an event whose
                    // type is 2.
                    getEventBus().post(new MyEvents<>(code, datas).setApi("Area/GetGroup").setType(Lvl));
                }
            }
        });
    }

}
