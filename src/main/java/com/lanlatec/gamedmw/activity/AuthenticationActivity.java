/*
 * Collects a real name and an ID number, posts them with the session's login token to the server's
 * authentication path, and on a success answer marks the shared session certified and closes.
 * Input is checked only for emptiness before sending; any further checking is the server's. The
 * answer arrives through PlugDmwSdkApi's callback on the main thread, so onAuthentication may show
 * toasts and finish directly.
 */
package com.lanlatec.gamedmw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.net.PlugDmwSdkApi;
import com.lanlatec.gamedmw.util.PlugUtils;
import com.ryg.dynamicload.DLBasePluginActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name authentication of the signed-in user: a name and an ID number, checked by the server.
 */
public class AuthenticationActivity extends DLBasePluginActivity {
    private EditText etName;
    private EditText etIdcard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        PlugUtils.setOrientation(that);
        etName = (EditText) findViewById(R.id.et_name);
        etIdcard = (EditText) findViewById(R.id.et_idcard);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
            PlugUtils.showToast("请输入真实姓名和身份证号", that);
            return;
        }
        Map<String, String> param = new HashMap<>();
        // The token is the one LoginActivity stored in the shared session after a successful
        // login.
        param.put("token", ObjectManger.getInstance().getPbUserInfo().getLoginToken());
        param.put("name", name);
        param.put("idcard", idcard);
        PlugDmwSdkApi.post("authentication", new JSONObject(param), new PlugDmwSdkApi.Callback() {
            @Override
            public void onAnswer(JSONObject result) {
                onAuthentication(result);
            }
        });
    }

    private void onAuthentication(JSONObject result) {
        // Any code other than 0, including the code 1 that post returns when the server can't be
        // reached, shows the answer's message and keeps the screen open for another try.
        if (result.optInt("code") != 0) {
            PlugUtils.showToast(result.optString("msg"), that);
            return;
        }
        // The tests show the floating ball checking this flag before it asks for authentication
        // again.
        ObjectManger.getInstance().getPbUserInfo().setCertificated(true);
        PlugUtils.showToast("认证成功", that);
        finish();
    }
}
