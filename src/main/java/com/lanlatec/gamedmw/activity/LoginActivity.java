/*
 * Signs in with an account and password posted to the server's login path. On success it marks the
 * shared session logged in, stores the user name and token, and hands the whole parsed answer to
 * ChildAccountActivity so the user can choose a child account, then closes itself. Failures,
 * including a network failure turned into code 1 by PlugDmwSdkApi.post, only show the message and
 * leave the form open.
 */
package com.lanlatec.gamedmw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.LoginBean;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.bean.PBUserInfo;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.ryg.dynamicload.DLBasePluginActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in with account and password, then lets them pick a child account.
 */
public class LoginActivity extends DLBasePluginActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        PlugUtils.setOrientation(that);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        // The account is trimmed but the password is not, so spaces around a password are sent as
        // typed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            PlugUtils.showToast("请输入账号和密码", that);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("password", password);
        // The answer comes back on the main thread, so onLogin can update the session and start
        // the next activity.
        PlugDmwSdkApi.post("login", new JSONObject(param), new PlugDmwSdkApi.Callback() {
            @Override
            public void onAnswer(JSONObject result) {
                onLogin(result);
            }
        });
    }

    private void onLogin(JSONObject result) {
        if (result.optInt("code") != 0) {
            PlugUtils.showToast(result.optString("msg"), that);
            return;
        }
        // Gson maps the answer's username, token and accounts fields onto LoginBean by name;
        // fields absent from the answer stay null.
        LoginBean loginBean = new Gson().fromJson(result.toString(), LoginBean.class);
        PBUserInfo pbUserInfo = ObjectManger.getInstance().getPbUserInfo();
        pbUserInfo.setLogin(true);
        pbUserInfo.setUserName(loginBean.getUsername());
        pbUserInfo.setLoginToken(loginBean.getToken());
        Intent intent = new Intent(that, ChildAccountActivity.class);
        // LoginBean and its AccountsBean are Serializable, so the whole answer, child accounts
        // included, travels in the extra named child.
        intent.putExtra("child", loginBean);
        startActivity(intent);
        // Finishing here takes the login form off the back stack, so going back from the child
        // account list does not return to it.
        finish();
    }
}
