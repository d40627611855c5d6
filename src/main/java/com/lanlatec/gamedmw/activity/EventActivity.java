/*
 * Shows a web page in a WebView and signs the request with the current user's data. onCreate
 * builds a JSON object from the shared PBUserInfo and AppInfo, lets subclasses add fields through
 * putPageData, encrypts it with DES and then AES, and sends the result as the "signature" header
 * when loading the URL from getPage. A progress dialog is shown while each page loads, Back steps
 * through the WebView history before closing, and the page can close the screen through the "myjs"
 * JavaScript bridge.
 */
package com.lanlatec.gamedmw.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.bean.PBUserInfo;
import com.lanlatec.gamedmw.encrypt.AES;
import com.lanlatec.gamedmw.encrypt.DES;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.AppInfo;
import com.lanlatec.gamedmw.util.LogUtil;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.lanlatec.gamedmw.widget.MyProgressDialog;
import com.ryg.dynamicload.DLBasePluginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventActivity extends DLBasePluginActivity {
    private WebView webContent;
    private MyProgressDialog myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        PlugUtils.setOrientation(that);
        webContent = (WebView) findViewById(R.id.web_content);

        webContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own text-selection and
                // context menu never appear.
                return true;
            }
        });

        // In onCreate the field is always still null here, so a dialog is always created.
        if (myDialog == null) {
            myDialog = new MyProgressDialog(that);
        }

        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog shows on every page start, including later navigations inside the
                // WebView, and hides when that page finishes.
                if (myDialog != null) {
                    myDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时不加载页面
            }
        });

        WebSettings wSet = webContent.getSettings();
        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        wSet.setJavaScriptEnabled(true);//支持js

        // If building or encrypting the JSON throws, body stays an empty string and the page is
        // still loaded with an empty signature header.
        String body = "";
        PBUserInfo pbUserInfo = ObjectManger.getInstance().getPbUserInfo();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("childAccount", pbUserInfo.getChildAccountName());
            jsonObject.put("token", pbUserInfo.getLoginToken());
            jsonObject.put("appid", AppInfo.getInstance(that).getAppId());
            jsonObject.put("version", AppInfo.getInstance(that).getSdkVersion());
            jsonObject.put("gameuser", pbUserInfo.getChildAccountName());
            jsonObject.put("username", pbUserInfo.getUserName());
            jsonObject.put("pf", AppInfo.getInstance(that).getChannel());
            // Subclass fields are added after the shared ones; since JSONObject.put replaces an
            // existing key, a subclass can override any of them.
            putPageData(jsonObject);
            // DES runs first on the JSON text, then AES encrypts that output; the server has to
            // undo them in reverse order.
            body = AES.Encrypt(DES.encryptDesNoIps(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> httpHeader = new HashMap<>();
        httpHeader.put("signature", body);

        // 向页面中的JavaScript暴露名为"myjs"的接口
        webContent.addJavascriptInterface(new myjs(), "myjs");
        // The bridge is added before loadUrl so scripts running on the first page can already call
        // myjs.
        webContent.loadUrl(getPage(), httpHeader);
    }

    /**
     * The page this screen loads. PBWebControlActivity loads the pay page.
     */
    protected String getPage() {
        return PlugDmwSdkApi.getEventPage();
    }

    /**
     * Adds the page's own data to the signed JSON. The event page has none.
     */
    protected void putPageData(JSONObject jsonObject) throws Exception {
    }

    @Override
    public void onBackPressed() {
        LogUtil.i("ccc", "onBackPressed==点击了");
        if (webContent != null) {
            // Back pages through WebView history first and closes the screen only once there is
            // nothing left to go back to.
            if (webContent.canGoBack()) {
                webContent.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not stay attached to a window
        // that is going away.
        if (myDialog != null) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }

    class myjs {
        /**
         * 供页面JS调用，关闭当前页面
         */
        @JavascriptInterface
        public void finish() {
            // Methods marked @JavascriptInterface run on a WebView background thread, so finish is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    that.finish();
                }
            });
        }
    }

}
