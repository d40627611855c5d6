package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanlatec.gamedmw.activity.LoginActivity;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.util.AppInfo;
import com.lanlatec.gamejar.HostObjectManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: fresh singletons, waiting for the server's answer, starting the activity
 * that the app asked for, and typing a login.
 */
public class TestSupport {

    /** The singletons outlive a test in Robolectric's sandbox: each test starts without them. */
    public static void reset() throws Exception {
        clear(ObjectManger.class, "instance");
        clear(HostObjectManager.class, "instance");
        clear(AppInfo.class, "pbAppInfo");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates, starts and resumes the activity that the app last started, which must be of that class. */
    public static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Types account and password into the LoginActivity that MainActivity's login button opens, and sends them. */
    public static LoginActivity typeLogin(MainActivity main, String account, String password) {
        main.findViewById(R.id.btn_login).performClick();
        LoginActivity login = startNext(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
