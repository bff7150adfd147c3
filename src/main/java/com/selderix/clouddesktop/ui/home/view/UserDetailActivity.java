package com.selderix.clouddesktop.ui.home.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.bean.UserInfo;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.inter.CallBack;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.command.CommandUtil;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

/**
 * Shows the logged-in user; logging out clears the stored login.
 */
public class UserDetailActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_user_name)).setText(PreferenceUtil.getString("user_name", ""));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        HttpUtil.loginOut(AppUtils.getPdaId(), new CallBack<CommonModel<UserInfo>>() {
            @Override
            public void onSuccess(CommonModel<UserInfo> body) {
                if (body != null && "0".equals(body.code)) {
                    CommandUtil.logout();
                    ToastUtils.showToast(R.string.logout_success);
                    finish();
                } else {
                    onError(body == null ? null : body.msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.logout_fail) : msg);
            }
        }, this);
    }
}
