package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.lanlatec.gamedmw.activity.EventActivity;
import com.lanlatec.gamedmw.activity.PBWebControlActivity;
import com.lanlatec.gamedmw.encrypt.Signature;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.AppInfo;
import com.lanlatec.gamejar.HostObjectManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class WebPagesTest extends PlugInTest {

    @Before
    public void setSession() {
        user.setLogin(true);
        user.setUserName("amy");
        user.setLoginToken("token-1");
        user.setChildAccountName("amy_2");
    }

    /** The page's address and its decrypted signature header. */
    private static JSONObject signature(Activity page, String address) throws Exception {
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_content));
        assertEquals(address, web.getLastLoadedUrl());
        JSONObject json = new JSONObject(Signature.decrypt(web.getLastAdditionalHttpHeaders().get("signature")));
        assertEquals("token-1", json.get("token"));
        assertEquals("amy", json.get("username"));
        assertEquals("amy_2", json.get("childAccount"));
        assertEquals("gamedmw19", json.get("appid"));
        return json;
    }

    @Test
    public void eventPageGetsTheSessionShowsProgressAndClosesFromScript() throws Exception {
        EventActivity event = Robolectric.buildActivity(EventActivity.class).setup().get();
        JSONObject json = signature(event, PlugDmwSdkApi.getEventPage());
        assertEquals("amy_2", json.get("gameuser"));
        assertEquals("official", json.get("pf"));
        assertEquals("2.0.0", json.get("version"));

        WebView webView = event.findViewById(R.id.web_content);
        ShadowWebView web = shadowOf(webView);
        web.getWebViewClient().onPageStarted(webView, PlugDmwSdkApi.getEventPage(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        web.getWebViewClient().onPageFinished(webView, PlugDmwSdkApi.getEventPage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Object myjs = web.getJavascriptInterface("myjs");
        Method finish = myjs.getClass().getMethod("finish");
        finish.setAccessible(true);
        finish.invoke(myjs);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(event.isFinishing());
    }

    @Test
    public void payButtonOpensThePayPageWithTheOrder() throws Exception {
        main.findViewById(R.id.btn_pay).performClick();
        PBWebControlActivity pay = startNext(PBWebControlActivity.class).get();
        JSONObject json = signature(pay, PlugDmwSdkApi.getPayPage());
        assertEquals("测试商品", json.get("itemName"));
        assertEquals(18, json.get("itemNum"));
        assertEquals(3, json.get("itemMoney"));
        assertTrue(json.getString("gameOrderNumber").startsWith("test"));
    }

    @Test
    public void appInfoTakesTheHostsAppIdElseTheManifests() {
        HostObjectManager host = HostObjectManager.getInstance();
        host.setAppid("host-app");
        assertEquals("host-app", new AppInfo(RuntimeEnvironment.getApplication()).getAppId());

        host.setAppid(null);
        AppInfo info = new AppInfo(RuntimeEnvironment.getApplication());
        assertEquals("gamedmw19", info.getAppId());
        assertEquals("gamedmw19", host.getAppid());
        assertEquals("official", info.getChannel());
        assertEquals("2.0.0", info.getSdkVersion());
    }
}
