/*
 * Requests one page of patient needs from Discount/GetPagedListYs, filtered by area and discount
 * class. It posts the resulting HomeBean on the event bus with the total item count attached.
 * Every call signs its parameters into a Check value. A failure shows the server message as a
 * toast instead of posting.
 */
package com.selvotor.app.home.mode;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotor.app.home.bean.HomeBean;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class HomeMode extends BaseModel {

    public HomeMode(Activity context) {
        super(context);
    }

    /**
     * 首页(病人需求详情)信息
     *
     * @param AreaId           地区编号
     * @param DiscountClassId  项目ID
     * @param Page             页码
     * @param isDialog         是否显示加载框
     */
    public void getPatientNeedInfo(String AreaId, int DiscountClassId, int Page, boolean isDialog) {
        getDhNet().setUrl("Discount/GetPagedListYs");

        HashMap<String, String> params = new HashMap<>();
        // AreaId goes into both the signature map and the request only when it is non-empty, which
        // keeps the two in step. For example, with an empty AreaId, class 3 and page 1, only
        // DiscountClassId=3, Page=1 and Rows=10 are signed.
        if (!TextUtils.isEmpty(AreaId)) {
            params.put("AreaId", AreaId);
            getDhNet().addParam("AreaId", AreaId);
        }
        params.put("DiscountClassId", String.valueOf(DiscountClassId));
        params.put("Page", String.valueOf(Page));
        params.put("Rows", String.valueOf(10));
        String md5 = MD5.getStr(params);
        String check = MD5.getMd5Value(md5 + "&Key=YOUR_SIGN_KEY");


        getDhNet().addParam("DiscountClassId", DiscountClassId);
        getDhNet().addParam("Page", Page);
        // Rows must stay 10 here to match the value signed above.
        getDhNet().addParam("Rows", 10);
        getDhNet().addParam("Check", check);
        getDhNet().addParam("Suid", 2);

        getDhNet().doGet(isDialog, new NetTask(getActivity()) {
            @Override
            public void doInUI(Response response, Integer transfer) {
                int code = response.jSON().optInt("Code");

                if (code == 0) {
                    HomeBean datas = response.model(HomeBean.class);

                    getEventBus().post(new MyEvents<>(code, datas)
                            .setApi("Discount/GetPagedListYs")
                            .setCount(datas.getData().getTotalItemCount()));

                } else {
                    ToastErroIco(response.jSON().optString("Msg"));
                }
            }
        });
    }


}
