/*
 * Lists the child accounts of a LoginBean passed in the "child" extra and, when one is tapped,
 * sets up the floating ball. The adapter reports the tap through its OnItemClickListener, which
 * this screen uses to create a FloatWindow and register it for application-wide activity lifecycle
 * events.
 */
package com.lanlatec.gamedmw.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.adapter.ChildAccountAdapter;
import com.lanlatec.gamedmw.bean.ChildAccountBean;
import com.lanlatec.gamedmw.bean.LoginBean;
import com.lanlatec.gamedmw.service.FloatWindow;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.ryg.dynamicload.DLBasePluginActivity;

import java.util.ArrayList;
import java.util.List;

public class ChildAccountActivity extends DLBasePluginActivity {
    private ListView lvChildAccount;
    private ChildAccountAdapter caAdapter;
    private List<ChildAccountBean> childAccountList = new ArrayList<ChildAccountBean>();
    private LoginBean loginBean;
    private List<LoginBean.AccountsBean> accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_account);
        PlugUtils.setOrientation(that);

        lvChildAccount = (ListView) findViewById(R.id.lv_child_account);
        loginBean = (LoginBean) getIntent().getSerializableExtra("child");
        // Without the extra the list gets no adapter and stays empty.
        if (loginBean != null) {
            initView();
        }
    }

    private void initView() {
        caAdapter = new ChildAccountAdapter(that, loginBean);
        caAdapter.setOnItemClickListener(new ChildAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                openFloatingBall();
            }
        });
        lvChildAccount.setAdapter(caAdapter);
    }

    private void openFloatingBall() {
        // Unlike MainActivity, this FloatWindow is not stored in ObjectManger.
        FloatWindow fw = new FloatWindow(that);
        that.getApplication().registerActivityLifecycleCallbacks(fw);
    }

    @Override
    public void onBackPressed() {
        PlugUtils.showToast("请选择子账号", that);
    }


}
