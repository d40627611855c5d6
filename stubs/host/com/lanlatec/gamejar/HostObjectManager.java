/*
 * Stand-in for the game host's shared object manager: the host's game activity, its SDK version
 * (null while no host sets one) and the app id that host and plug-in share.
 */
package com.lanlatec.gamejar;

import android.app.Activity;

public class HostObjectManager {
    private static HostObjectManager instance;
    private Activity gameActivity;
    private String sdkVersion;
    private String appid;

    public static synchronized HostObjectManager getInstance() {
        if (instance == null) {
            instance = new HostObjectManager();
        }
        return instance;
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
