/*
 * Robolectric tests of real-name authentication against the test server. A valid name and ID
 * number certify the session and stop the ball asking; an empty name is refused locally, and a
 * number the server rejects leaves the screen open and the session uncertified.
 */
package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lanlatec.gamedmw.activity.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationTest extends PlugInTest {

    @Before
    public void logIn() throws Exception {
        // Each test starts signed in, waiting until the login screen is finishing.
        waitFor(typeLogin("amy", "secret")::isFinishing);
    }

    private AuthenticationActivity submit(String name, String idcard) {
        // Goes through the main screen's button, as a user would, and takes the activity it
        // starts.
        main.findViewById(R.id.btn_authentication).performClick();
        AuthenticationActivity authentication = startNext(AuthenticationActivity.class).get();
        ((EditText) authentication.findViewById(R.id.et_name)).setText(name);
        ((EditText) authentication.findViewById(R.id.et_idcard)).setText(idcard);
        authentication.findViewById(R.id.btn_submit).performClick();
        return authentication;
    }

    @Test
    public void certifiesTheSessionSoTheBallAsksNoMore() throws Exception {
        AuthenticationActivity authentication = submit("张三", "11010519491231002X");
        waitFor(authentication::isFinishing);
        assertTrue(user.isCertificated());

        // Clears recorded starts so nextStarted sees only what the ball's button starts now.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.btn_test).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void refusesAnEmptyNameAndAnIdNumberTheServerRefuses() throws Exception {
        submit("", "11010519491231002X");
        // The empty-name check needs no server, so a short sleep and idling the main looper are
        // enough for the toast to show.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());

        AuthenticationActivity authentication = submit("张三", "1101051949123100");
        // This 16-character number passes the local check and is refused by the server, whose
        // message shows as the latest toast.
        waitFor(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isCertificated());
        assertFalse(authentication.isFinishing());
    }
}
