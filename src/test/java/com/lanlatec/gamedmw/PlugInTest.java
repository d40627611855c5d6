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
import com.lanlatec.gamedmw.bean.PBUserInfo;
import com.lanlatec.gamedmw.util.AppInfo;
import com.lanlatec.gamejar.HostObjectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * Each test starts with fresh singletons, the server stand-in and MainActivity as the game
 * activity, as the plug-in starts in its host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlugInTest {
    protected SdkServer server;
    protected MainActivity main;
    protected PBUserInfo user;

    @Before
    public void startPlugIn() throws Exception {
        // The singletons would outlive a test in Robolectric's sandbox.
        clear(ObjectManger.class, "instance");
        clear(HostObjectManager.class, "instance");
        clear(AppInfo.class, "pbAppInfo");
        server = new SdkServer(0, false);
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        user = ObjectManger.getInstance().getPbUserInfo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Takes the intent of the activity that the app started last, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that the app started last, which must be of that class. */
    static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Types account and password into the LoginActivity that the login button opens, and sends them. */
    LoginActivity typeLogin(String account, String password) {
        main.findViewById(R.id.btn_login).performClick();
        LoginActivity login = startNext(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
