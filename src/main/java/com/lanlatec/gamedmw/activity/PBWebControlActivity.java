package com.lanlatec.gamedmw.activity;

import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;

import org.json.JSONObject;

/**
 * The pay page: the server's page for the order under "orderinfo", signed as the event page is,
 * with the order added. Paying happens on that page.
 */
public class PBWebControlActivity extends EventActivity {

    @Override
    protected String getPage() {
        return PlugDmwSdkApi.getPayPage();
    }

    @Override
    protected void putPageData(JSONObject jsonObject) throws Exception {
        // The starter must put a PBPayOrderInfo under "orderinfo". Without one, the field reads
        // below throw a NullPointerException out of putPageData.
        PBPayOrderInfo orderInfo = (PBPayOrderInfo) getIntent().getSerializableExtra("orderinfo");
        // These key names are the names the page receives the order under. Renaming one changes
        // what the page gets.
        jsonObject.put("gameName", orderInfo.gameName);
        jsonObject.put("serverId", orderInfo.serverId);
        jsonObject.put("itemName", orderInfo.itemName);
        jsonObject.put("itemNum", orderInfo.itemNum);
        jsonObject.put("itemMoney", orderInfo.itemMoney);
        jsonObject.put("itemDescription", orderInfo.itemDescription);
        jsonObject.put("time", orderInfo.time);
        jsonObject.put("gameOrderNumber", orderInfo.gameOrderNumber);
        jsonObject.put("platformName", orderInfo.platformName);
    }
}
