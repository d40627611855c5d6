package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Button;

import com.lanlatec.gamejar.HostObjectManager;

import org.junit.Test;

public class MainActivityTest extends PlugInTest {

    @Test
    public void showsItsButtonsAndRegistersAsTheGameActivity() {
        int[] ids = {R.id.btn_test, R.id.btn_login, R.id.btn_authentication, R.id.btn_child_account, R.id.btn_database, R.id.btn_pay};
        String[] labels = {"打开悬浮球", "登录", "实名认证", "子账号", "数据库", "支付"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((Button) main.findViewById(ids[i])).getText().toString());
        }
        assertSame(main, HostObjectManager.getInstance().getGameActivity());
    }
}
