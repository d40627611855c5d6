package com.lanlatec.gamedmw.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.bean.PBUserInfo;
import com.lanlatec.gamedmw.encrypt.AES;
import com.lanlatec.gamedmw.encrypt.DES;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.AppInfo;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;
import com.ryg.dynamicload.DLBasePluginActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay page: the server's page for the order under "orderinfo", which it gets with the session
 * as an encrypted "signature" header. Paying happens on that page.
 */
public class PBWebControlActivity extends DLBasePluginActivity {
    private WebView webContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        PlugUtils.setOrientation(that);
        webContent = (WebView) findViewById(R.id.web_content);
        webContent.setWebViewClient(new WebViewClient());
        webContent.getSettings().setJavaScriptEnabled(true);

        PBPayOrderInfo orderInfo = (PBPayOrderInfo) getIntent().getSerializableExtra("orderinfo");
        PBUserInfo pbUserInfo = ObjectManger.getInstance().getPbUserInfo();
        String body = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameName", orderInfo.gameName);
            jsonObject.put("serverId", orderInfo.serverId);
            jsonObject.put("itemName", orderInfo.itemName);
            jsonObject.put("itemNum", orderInfo.itemNum);
            jsonObject.put("itemMoney", orderInfo.itemMoney);
            jsonObject.put("itemDescription", orderInfo.itemDescription);
            jsonObject.put("time", orderInfo.time);
            jsonObject.put("gameOrderNumber", orderInfo.gameOrderNumber);
            jsonObject.put("platformName", orderInfo.platformName);
            jsonObject.put("token", pbUserInfo.getLoginToken());
            jsonObject.put("username", pbUserInfo.getUserName());
            jsonObject.put("childAccount", pbUserInfo.getChildAccountName());
            jsonObject.put("appid", AppInfo.getInstance(that).getAppId());
            body = AES.Encrypt(DES.encryptDesNoIps(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> httpHeader = new HashMap<>();
        httpHeader.put("signature", body);
        webContent.addJavascriptInterface(new myjs(), "myjs");
        webContent.loadUrl(PlugDmwSdkApi.getPayPage(), httpHeader);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first.
        if (webContent.canGoBack()) {
            webContent.goBack();
        } else {
            finish();
        }
    }

    class myjs {
        /**
         * 供页面JS调用，关闭当前页面
         */
        @JavascriptInterface
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    that.finish();
                }
            });
        }
    }
}
