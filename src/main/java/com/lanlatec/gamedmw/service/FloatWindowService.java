package com.lanlatec.gamedmw.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating ball's service; the ball itself lives in FloatWindow. MainActivity stops it when it
 * is destroyed.
 */
public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}
