/*
 * Stand-in for the dynamic-load framework's plug-in activity, in the framework's stand-alone mode:
 * the plug-in runs as its own app, so `that` is the activity itself.
 */
package com.ryg.dynamicload;

import android.app.Activity;

public class DLBasePluginActivity extends Activity {
    protected Activity that = this;
}
