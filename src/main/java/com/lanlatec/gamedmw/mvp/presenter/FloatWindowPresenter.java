package com.lanlatec.gamedmw.mvp.presenter;

import android.content.Context;

import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.mvp.view.IFloatWindow;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.SpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the floating ball's news and hands what it finds to the view.
 */
public class FloatWindowPresenter {
    private IFloatWindow floatWindow;

    public FloatWindowPresenter(IFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * Asks the server for the session's new vouchers and events: the voucher count is stored and
     * shown, and an event opens the event page. A failed request changes nothing.
     */
    public void getFloatInfo(final Context context) {
        Map<String, String> param = new HashMap<>();
        // Before any login the token is still null.
        param.put("token", ObjectManger.getInstance().getPbUserInfo().getLoginToken());
        PlugDmwSdkApi.post("floatinfo", new JSONObject(param), new PlugDmwSdkApi.Callback() {
            @Override
            public void onAnswer(JSONObject result) {
                if (result.optInt("code") != 0) {
                    // A refusal or a network failure leaves the stored count and the view
                    // unchanged.
                    return;
                }
                // A missing voucherNum stores 0.
                SpUtil.setVoucherMessageNum(context, result.optInt("voucherNum"));
                // This runs on every accepted answer, even when the count is 0. The count is
                // stored first.
                floatWindow.setIsHasNews();
                if (result.optBoolean("event")) {
                    floatWindow.goToEventActivity();
                }
            }
        });
    }
}
