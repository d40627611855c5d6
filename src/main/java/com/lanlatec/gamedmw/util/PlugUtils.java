/*
 * Small helpers for the plug-in's screens: short toasts, matching the game's orientation and
 * reading the host app's manifest meta-data.
 */
package com.lanlatec.gamedmw.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.lanlatec.gamejar.HostObjectManager;

public class PlugUtils {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The SDK's screens take the orientation that the game activity requests.
     */
    public static void setOrientation(Activity activity) {
        Activity gameActivity = HostObjectManager.getInstance().getGameActivity();
        // With no game activity recorded, the screen keeps its own orientation.
        if (gameActivity != null) {
            activity.setRequestedOrientation(gameActivity.getRequestedOrientation());
        }
    }

    public static String getAppId(Context context) {
        return getMetaData(context, "appid");
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "channel");
    }

    /**
     * The application meta-data of the manifest under that name, or null.
     */
    private static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data in its manifest gives a null bundle, checked here so the
            // lookup returns null instead of throwing.
            Object value = metaData == null ? null : metaData.get(name);
            if (value != null) {
                // String.valueOf turns non-string values into text, since a manifest value that
                // looks like a number is stored in the bundle as a number.
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
