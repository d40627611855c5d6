package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatec.gamedmw.activity.ChildAccountActivity;
import com.lanlatec.gamedmw.activity.LoginActivity;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends PlugInTest {

    private ListView logIn() throws Exception {
        LoginActivity login = typeLogin("amy", "secret");
        waitFor(login::isFinishing);
        ChildAccountActivity child = startNext(ChildAccountActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        return child.findViewById(R.id.lv_child_account);
    }

    @Test
    public void logsInAndListsTheChildAccountsOnce() throws Exception {
        ListView list = logIn();
        assertTrue(user.isLogin());
        assertEquals("amy", user.getUserName());
        assertEquals(2, list.getChildCount());
        assertEquals("amy_1", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("amy_2", ((TextView) list.getChildAt(1)).getText().toString());

        main.findViewById(R.id.btn_login).performClick();
        assertEquals("您已登录", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void pickingAChildAccountOpensTheBallAndClosesTheList() throws Exception {
        ListView list = logIn();
        ChildAccountActivity child = (ChildAccountActivity) list.getContext();
        child.onBackPressed();
        assertEquals("请选择子账号", ShadowToast.getTextOfLatestToast());
        assertFalse(child.isFinishing());

        list.getChildAt(1).performClick();
        assertEquals("amy_2", user.getChildAccountName());
        assertNotNull(main.findViewById(android.R.id.content).findViewById(R.id.fl_float_button));
        assertTrue(child.isFinishing());
    }

    @Test
    public void refusesAnEmptyPasswordAndAWrongOne() throws Exception {
        LoginActivity login = typeLogin("amy", "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        PlugDmwSdkApi.post("login", new JSONObject("{\"account\":\"amy\",\"password\":\"secret\"}"));
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isLogin());
        assertFalse(login.isFinishing());
    }
}
