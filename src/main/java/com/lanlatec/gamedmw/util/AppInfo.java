/*
 * Resolves the app id, SDK version and distribution channel once from a Context and shares them
 * through a lazily created singleton. Host-supplied values from HostObjectManager win; PlugUtils
 * is the fallback, and the channel prefers the PackerNg market. An app id found by fallback is
 * written back to the host, and getAppId writes it again whenever the host's copy is empty.
 */
package com.lanlatec.gamedmw.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatec.gamejar.HostObjectManager;
import com.mcxiaoke.packer.helper.PackerNg;

import java.io.Serializable;

public class AppInfo implements Serializable {
	
	private static final long serialVersionUID = -704202574620542815L;
	// application id
	private String appId;
	
	private String sdkVersion = "2.0.0";
	// screen orientation
	private int screenOrientation = 1;
	
	private String channel;

	private static AppInfo pbAppInfo;
	
	public static AppInfo getInstance(Context context){
		if(pbAppInfo == null){
			synchronized(AppInfo.class){
				// Only the first caller's context is ever used; later contexts are ignored.
				if(pbAppInfo == null){
					pbAppInfo = new AppInfo(context);
				}
			}
		}
		return pbAppInfo;
	}
	
	public AppInfo(Context context){
		if (context == null) {
			throw new NullPointerException(
					"can not get application info, you must provide param context(not null)");
		}
		
		String sdkVer = HostObjectManager.getInstance().getSdkVersion();
		// An empty host value keeps the "2.0.0" default.
		if(!TextUtils.isEmpty(sdkVer)) {
			sdkVersion = sdkVer;
		}
		appId = HostObjectManager.getInstance().getAppid();
		if(TextUtils.isEmpty(appId)) {
			appId = PlugUtils.getAppId(context);
			HostObjectManager.getInstance().setAppid(appId);
		}

		if(TextUtils.isEmpty(channel)) {
			String market = PackerNg.getMarket(context);
			if (!TextUtils.isEmpty(market)) {
				channel = market;
			} else {
				channel = PlugUtils.getChannel(context);
			}
		}
	}

	public String getAppId() {
		// Restores the host's app id if it was cleared after construction.
		if(TextUtils.isEmpty(HostObjectManager.getInstance().getAppid())) {
			HostObjectManager.getInstance().setAppid(appId);
		}
		return appId;
	}

	public String getChannel() {
		return channel;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

}
