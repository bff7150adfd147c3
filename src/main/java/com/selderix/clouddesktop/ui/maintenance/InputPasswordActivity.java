/*
 * Guards the maintenance screen behind a password that DateUtil.getPassword computes at check
 * time; on a match it opens MaintenanceActivity and closes itself. The confirm button and the
 * Enter key run the same check, and the back button and the Back key close the screen. A header
 * clock is set at start and rewritten when the system broadcasts a time change. Its receiver is
 * registered in initEventAndData and unregistered in onDestroy.
 */
package com.selderix.clouddesktop.ui.maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.date.DateUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InputPasswordActivity extends SimpleActivity implements View.OnKeyListener {

    @BindView(R.id.pwd_et)
    EditText pwdEt;
    TextView clock;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_password;
    }

    @Override
    protected void initEventAndData() {
        //Date
        clock = (TextView) findViewById(R.id.clock);
        // TimeUtils.getTime2 decides the display format; the receiver repeats the same call so
        // both updates look alike.
        long sysTime = System.currentTimeMillis();
        String retStrFormatNowDate = TimeUtils.getTime2(sysTime);
        clock.setText(retStrFormatNowDate);

        pwdEt.setOnKeyListener(this);
        registerRecevier();
    }

    private void registerRecevier() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(broadcastReceiver , filter);
    }
    /**
     * Created when the activity is constructed, so it is non-null when registerRecevier runs; the
     * same instance must be passed to unregisterReceiver.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_TIME_CHANGED is the only action in the filter, so the clock is rewritten only
            // when the system time is set.
            if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                long sysTime = System.currentTimeMillis();
                String retStrFormatNowDate = TimeUtils.getTime2(sysTime);
                Log.d("sss","clock  " + retStrFormatNowDate);
                clock.setText(retStrFormatNowDate);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick({R.id.back, R.id.confirm})
    void inputClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                confirmPwd();
                break;
        }
    }

    /**
     * Returns today's date as eight digits in the default time zone: two-digit day, two-digit
     * month and four-digit year, with no separators.
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    private void confirmPwd() {

        // Unlike the lock screen, this input is not trimmed, so a trailing space makes an
        // otherwise correct entry fail.
        final String pwd = pwdEt.getText().toString();
        String password = null;
        try {
            // If getPassword throws, password stays null and equalsIgnoreCase(null) returns false,
            // so every entry is rejected with the error toast.
            password = DateUtil.getPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!TextUtils.isEmpty(pwd)) {
            // The comparison ignores case: with an expected "AB12", the input "ab12" also opens
            // maintenance.
            if (pwd.equalsIgnoreCase(password)) {
                ToActivity.toActivity(this, MaintenanceActivity.class);
                finish();
            } else {
                Toast.makeText(this, R.string.pw_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.pw_empty, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            final String pwd = pwdEt.getText().toString();
            String password = null;
            try {
                password = DateUtil.getPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(pwd)) {
                if (pwd.equalsIgnoreCase(password)) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    ToActivity.toActivity(this, MaintenanceActivity.class);
                    finish();

                } else {
                    Toast.makeText(this, R.string.pw_error, Toast.LENGTH_SHORT).show();
                }
            }
            // Enter key-down is consumed on every path, including empty input, which shows no
            // toast here.
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen but leaves result false, so the event is still passed on.
            this.finish();
        }
        return result;
    }
}
