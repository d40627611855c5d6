/*
 * Stand-in for the dynamic-load framework's plug-in manager, in stand-alone mode: the plug-in's
 * activities run in this process, so a plug-in activity is started as an ordinary one, with the
 * intent's flags and extras.
 */
package com.ryg.dynamicload.internal;

import android.content.Context;

public class DLPluginManager {
    private static DLPluginManager instance;

    public static synchronized DLPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLPluginManager();
        }
        return instance;
    }

    public void startPluginActivity(Context context, DLIntent dlIntent) {
        dlIntent.setClass(context, dlIntent.pluginClass);
        context.startActivity(dlIntent);
    }
}
