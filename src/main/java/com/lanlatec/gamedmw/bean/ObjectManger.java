package com.lanlatec.gamedmw.bean;

import com.lanlatec.gamedmw.service.FloatWindow;

/**
 * Holds the session, the floating ball and the personal window's status (0 shown, 1 open, 2
 * closed) for the whole plug-in.
 */
public class ObjectManger {
    private static ObjectManger instance;
    /**
     * There is one session object per process. No code replaces it, so every holder sees the same
     * changes.
     */
    private PBUserInfo pbUserInfo = new PBUserInfo();
    private FloatWindow floatWindow;
    private int pwStatus = 0;

    /**
     * The method is synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ObjectManger getInstance() {
        if (instance == null) {
            instance = new ObjectManger();
        }
        return instance;
    }

    public PBUserInfo getPbUserInfo() {
        return pbUserInfo;
    }

    public void setFloatWindow(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    public int getPwStatus() {
        return pwStatus;
    }

    public void setPwStatus(int pwStatus) {
        this.pwStatus = pwStatus;
    }
}
