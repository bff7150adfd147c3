/*
 * Shows a lock screen that closes when the typed password matches, when the server reports the
 * device unlocked, or when an EnableScreenEvent arrives. The expected password comes from the
 * launching intent, with ConfigParam as the fallback when it is absent, and both the confirm
 * button and the Enter key check it. A polling timer and a refresh button each query the device
 * status. On status "0" they report the unlock, record device_state "0" and finish. The EventBus
 * registration and the timer started in initEventAndData are both undone in onDestroy.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.poll.PollCheckDeviceStates;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockAvtivity extends SimpleActivity implements View.OnKeyListener {

    @BindView(R.id.pwd_et)
    EditText pwdEt;

    private String mPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initEventAndData() {
        final View wifi = findViewById(R.id.wifi);
        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen on top of this lock screen, addressed by
                // its action string.
                final Intent intentW = new Intent("android.settings.WIFI_SETTINGS");
                mContext.startActivity(intentW);
            }
        });
        final View refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-off manual version of the polling check below: only a code of "0" with
                // data.status "0" unlocks, and any other response leaves the screen locked.
                HttpUtil.judgeStatus(AppUtils.getPdaId(), new NetListener() {
                    @Override
                    public void netResponse(Object response) {
                        CommonModel<ConfigStatus> body = (CommonModel<ConfigStatus>) response;
                        if (body.code.equals("0")) {
                            if ("0".equals(body.data.status)) {
                                HttpUtil.commandStateUpload(AppUtils.getPdaId(),
                                        "device_screen_unlock");
                                PreferenceUtil.put("device_state", "0");
                                finish();
                            }
                        }
                    }
                });
            }
        });
        // This may be null or empty; confirmPwd and onKey then load the stored lock password on
        // first use and keep it in mPassword.
        mPassword = getIntent().getStringExtra("str");
        pwdEt.setOnKeyListener(this);
        EventBus.getDefault().register(this);

        // Runs on each timer tick until stopTimer is called in onDestroy, so the lock lifts
        // without user input once the server status turns "0".
        PollCheckDeviceStates.startTimer(new PollCheckDeviceStates.TimerCallBack() {
            @Override
            public void isTime() {
                HttpUtil.judgeStatus(AppUtils.getPdaId(), new NetListener() {
                    @Override
                    public void netResponse(Object response) {
                        CommonModel<ConfigStatus> body = (CommonModel<ConfigStatus>) response;
                        if (body.code.equals("0")) {
                            if ("0".equals(body.data.status)) {
                                HttpUtil.commandStateUpload(AppUtils.getPdaId(),
                                        "device_screen_unlock");
                                PreferenceUtil.put("device_state", "0");
                                finish();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnableScreenEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PollCheckDeviceStates.stopTimer();
    }


    @OnClick({R.id.confirm})
    void inputClickEvent(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                confirmPwd();
                break;
        }
    }

    private void confirmPwd() {

        // Surrounding spaces are trimmed before the comparison, so " 1234 " matches a stored
        // "1234".
        final String pwd = pwdEt.getText().toString().trim();

        if (TextUtils.isEmpty(mPassword)) {
            mPassword = ConfigParam.getLockPwd();
        }

        if (!TextUtils.isEmpty(pwd)) {
            // The match is case-sensitive. If both the intent extra and the stored password are
            // empty, every non-empty input fails with the error toast.
            if (pwd.equals(mPassword)) {
                finish();
            } else {
                Toast.makeText(this, R.string.pw_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.pw_empty, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles keys on the password field. Enter on key-down repeats the confirm check and, on
     * success, also hides the soft keyboard. Back is swallowed, so it cannot close the lock screen
     * while the field has focus.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            final String pwd = pwdEt.getText().toString().trim();

            if (TextUtils.isEmpty(mPassword)) {
                mPassword = ConfigParam.getLockPwd();
            }

            if (!TextUtils.isEmpty(pwd)) {
                if (pwd.equals(mPassword)) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    finish();

                } else {
                    Toast.makeText(this, R.string.pw_error, Toast.LENGTH_SHORT).show();
                }
            }
            // Enter is consumed even when the field is empty, and this path shows no empty-input
            // toast.
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        }
        return result;
    }
}
