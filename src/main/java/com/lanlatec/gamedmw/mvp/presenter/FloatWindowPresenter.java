package com.lanlatec.gamedmw.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.mvp.view.IFloatWindow;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.SpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FloatWindowPresenter {
    private IFloatWindow floatWindow;

    public FloatWindowPresenter(IFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * Asks the server for the session's new vouchers and events. The answer is handled on the main
     * thread: the voucher count is stored and shown, and an event opens the event page. A failed
     * request changes nothing.
     */
    public void getFloatInfo(final Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> param = new HashMap<>();
                param.put("token", ObjectManger.getInstance().getPbUserInfo().getLoginToken());
                final JSONObject result = PlugDmwSdkApi.post("floatinfo", new JSONObject(param));
                if (result.optInt("code") != 0) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SpUtil.setVoucherMessageNum(context, result.optInt("voucherNum"));
                        floatWindow.setIsHasNews();
                        if (result.optBoolean("event")) {
                            floatWindow.goToEventActivity();
                        }
                    }
                });
            }
        }).start();
    }
}
