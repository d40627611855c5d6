/*
 * Stand-in for the dynamic-load framework's intent that names a plug-in activity by its package
 * and class.
 */
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {
    final Class<?> pluginClass;

    public DLIntent(String pluginPackage, Class<?> pluginClass) {
        this.pluginClass = pluginClass;
    }
}
