package com.selderix.clouddesktop.ui.home.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.bean.UserInfo;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.inter.CallBack;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

/**
 * Logs a user in on this device; the popup menu reads the stored is_login and user_name.
 */
public class LoginActivity extends SimpleActivity {

    private EditText mUserName;
    private EditText mPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        mUserName = (EditText) findViewById(R.id.et_user_name);
        mPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both fields are trimmed, so a field of only spaces never reaches the server.
        final String name = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.login_empty);
            return;
        }
        HttpUtil.login(AppUtils.getPdaId(), name, password, new CallBack<CommonModel<UserInfo>>() {
            @Override
            public void onSuccess(CommonModel<UserInfo> body) {
                // Only code "0" logs in. The trimmed name is stored and the password is not.
                if (body != null && "0".equals(body.code)) {
                    PreferenceUtil.put("is_login", true);
                    PreferenceUtil.put("user_name", name);
                    ToastUtils.showToast(R.string.login_success);
                    finish();
                } else {
                    // A refused answer goes through onError and shows the server's msg, or
                    // login_fail when the server gives none.
                    onError(body == null ? null : body.msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.login_fail) : msg);
            }
        }, this);
    }
}
