package com.lanlatec.gamedmw.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.bean.PBUserInfo;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.ryg.dynamicload.DLBasePluginActivity;

/**
 * The personal window that a tap on the floating ball opens.
 */
public class PersonWindowActivity extends DLBasePluginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_window);
        // The window follows the game activity's orientation, as the SDK's other screens do.
        PlugUtils.setOrientation(that);
        // The session is read each time the window opens, so the child account shown is the one
        // picked last.
        PBUserInfo pbUserInfo = ObjectManger.getInstance().getPbUserInfo();
        ((TextView) findViewById(R.id.tv_user_name)).setText(getString(R.string.user_name_is, pbUserInfo.getUserName()));
        ((TextView) findViewById(R.id.tv_child_account)).setText(getString(R.string.child_account_is, pbUserInfo.getChildAccountName()));
    }

    @Override
    public void onDestroy() {
        // Status 2 tells FloatWindow.onActivityDestroyed, which runs in super.onDestroy(), to show
        // the ball again.
        ObjectManger.getInstance().setPwStatus(2);
        super.onDestroy();
    }
}
