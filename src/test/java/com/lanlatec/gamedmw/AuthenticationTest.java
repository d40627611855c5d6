package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lanlatec.gamedmw.activity.AuthenticationActivity;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.bean.PBUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private SdkServer server;
    private MainActivity main;
    private PBUserInfo user;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new SdkServer(0, false);
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        user = ObjectManger.getInstance().getPbUserInfo();
        TestSupport.waitFor(TestSupport.typeLogin(main, "amy", "secret")::isFinishing);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AuthenticationActivity submit(String name, String idcard) {
        main.findViewById(R.id.btn_authentication).performClick();
        AuthenticationActivity authentication = TestSupport.startNext(AuthenticationActivity.class).get();
        ((EditText) authentication.findViewById(R.id.et_name)).setText(name);
        ((EditText) authentication.findViewById(R.id.et_idcard)).setText(idcard);
        authentication.findViewById(R.id.btn_submit).performClick();
        return authentication;
    }

    @Test
    public void certifiesTheSessionSoTheBallAsksNoMore() throws Exception {
        AuthenticationActivity authentication = submit("张三", "11010519491231002X");
        TestSupport.waitFor(authentication::isFinishing);
        assertTrue(user.isCertificated());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.btn_test).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusesAnEmptyNameAndAnIdNumberTheServerRefuses() throws Exception {
        submit("", "11010519491231002X");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());

        AuthenticationActivity authentication = submit("张三", "1101051949123100");
        TestSupport.waitFor(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isCertificated());
        assertFalse(authentication.isFinishing());
    }
}
