/*
 * Submits a take-order request to Order/AddYs for a good and an appointment time, signed with the
 * current user's token. On success it posts the returned Data string on the event bus. On failure
 * it shows the server's Msg as an error toast and posts nothing.
 */
package com.selvotor.app.home.mode;

import android.app.Activity;

import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.BaseModel;
import com.selvotor.utils.MD5;

import java.util.HashMap;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 接单逻辑处理
 */
public class DemandForDetailsMode extends BaseModel {


    public DemandForDetailsMode(Activity context) {
        super(context);
    }

    /**
     * @param GoodId      物品Id
     * @param PreDateTime 预约时间
     */
    public void TakeDemand(int GoodId, String PreDateTime) {
        getDhNet().setUrl("Order/AddYs");

        // The signature map uses the bare keys GoodId, PreDateTime and Token, while the request
        // sends them as Data.GoodId, Data.PreDateTime and Data.Token. Suid is sent but not signed,
        // so adding a signed field means changing both places.
        HashMap<String, String> params = new HashMap<>();
        params.put("GoodId", String.valueOf(GoodId));
        params.put("PreDateTime", PreDateTime);
        params.put("Token", User.getUser().getToken());
        //签名
        String md5 = MD5.getStr(params);
        String check = MD5.getMd5Value(md5 + "&Key=YOUR_SIGN_KEY");

        getDhNet().addParam("Data.GoodId", GoodId);
        getDhNet().addParam("Data.PreDateTime", PreDateTime);
        getDhNet().addParam("Check", check);
        getDhNet().addParam("Data.Token", User.getUser().getToken());
        getDhNet().addParam("Suid", 2);


        getDhNet().doPostInDialog(new NetTask(getActivity()) {
            @Override
            public void doInUI(Response response, Integer transfer) {
                int code = response.jSON().optInt("Code");
                if (code == 0) {
                    //获取接单对象OpenId
                    String data = response.jSON().optString("Data");

                    getEventBus().post(new MyEvents<Object>(code, data).setApi("Order/AddYs"));
                } else {
                    ToastErroIco(response.jSON().optString("Msg"));
                }
            }
        });
    }
}
