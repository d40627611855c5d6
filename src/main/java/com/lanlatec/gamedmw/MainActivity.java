/*
 * Test host screen whose buttons start the SDK flows: login, real-name authentication,
 * child-account choice, a web payment with a fixed sample order, and a floating ball. On creation
 * it registers itself with HostObjectManager as the game activity, so host-side code can reach it.
 * Login state and the floating window are read from and stored in the shared ObjectManger
 * singleton. On destroy it stops FloatWindowService.
 */
package com.lanlatec.gamedmw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanlatec.gamedmw.activity.AuthenticationActivity;
import com.lanlatec.gamedmw.activity.ChildAccountActivity;
import com.lanlatec.gamedmw.activity.LoginActivity;
import com.lanlatec.gamedmw.activity.PBWebControlActivity;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.service.FloatWindow;
import com.lanlatec.gamedmw.service.FloatWindowService;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.lanlatec.gamejar.HostObjectManager;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;
import com.ryg.dynamicload.DLBasePluginActivity;

public class MainActivity extends DLBasePluginActivity {
    private FloatWindowService floateWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        HostObjectManager.getInstance().setGameActivity(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                //未开启权限
            }
        }
        Button btnTest = (Button) findViewById(R.id.btn_test);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        Button btnAuthentication = (Button) findViewById(R.id.btn_authentication);
        Button btnChildAccount = (Button) findViewById(R.id.btn_child_account);
        Button btnDatabase = (Button) findViewById(R.id.btn_database);
        Button btnPay = (Button) findViewById(R.id.btn_pay);

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay();
            }
        });


        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFloatingBall();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity only while the shared user info says nobody is logged in;
                // otherwise it just shows a toast.
                if (!ObjectManger.getInstance().getPbUserInfo().isLogin()) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    PlugUtils.showToast("您已登录", getApplicationContext());
                }
            }
        });
        btnAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentStartup = new Intent(MainActivity.this, AuthenticationActivity.class);
                startActivity(intentStartup);
            }
        });

        btnChildAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentStartup = new Intent(MainActivity.this, ChildAccountActivity.class);
                startActivity(intentStartup);
            }
        });
        btnDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Each call builds a new FloatWindow, stores it in ObjectManger so other screens can find it,
     * and registers it for the lifecycle events of every activity in the application.
     */
    private void openFloatingBall() {
        FloatWindow fw = new FloatWindow(that);
        ObjectManger.getInstance().setFloatWindow(fw);
        that.getApplication().registerActivityLifecycleCallbacks(fw);
    }

    private void open() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping by Intent works even if this activity never started the service; Android simply
        // returns false when it isn't running.
        Intent floatWindow = new Intent(getApplicationContext(), FloatWindowService.class);
        stopService(floatWindow);
        Log.e("ccc", "onDestroy==" + this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Log.e("ccc", "onBackPressed==" + this);
    }


    /**
     * Sends a sample order to PBWebControlActivity under the extra key "orderinfo", which the pay
     * screen has to read back by that key.
     */
    private void startPay() {
        PBPayOrderInfo orderInfo = new PBPayOrderInfo();
        orderInfo.gameName = "测试游戏";//游戏名称
        orderInfo.serverId = "测试区服";//区服名称
        orderInfo.itemName = "测试商品";//商品名称
        orderInfo.itemNum = 18;//商品数量
        orderInfo.itemMoney = 3;//商品金额  单位(元)
        orderInfo.itemDescription = "测试商品描述";//商品描述
        // Time and order number come from two separate currentTimeMillis calls, so they can differ
        // by a millisecond; the order number is "test" followed by those digits, and it changes on
        // every tap.
        orderInfo.time = System.currentTimeMillis() + "";//当前时间
        orderInfo.gameOrderNumber = "test" + System.currentTimeMillis();//游戏自己的订单号
        orderInfo.platformName = "game-one";//平台渠道名称
        Intent intent = new Intent(that, PBWebControlActivity.class);
        // putExtra takes the order object as a whole, so PBPayOrderInfo must be Serializable or
        // Parcelable for this overload to compile.
        intent.putExtra("orderinfo", orderInfo);
        startActivity(intent);
    }
}
