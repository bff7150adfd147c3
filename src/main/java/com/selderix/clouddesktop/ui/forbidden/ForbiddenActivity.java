/*
 * Keeps a blocking screen up while the device is disabled and decides when to let it go. Two paths
 * ask the server for the device's status through HttpUtil.judgeStatus: a tap on the refresh button
 * and each tick of the PollCheckDeviceStates timer. Both run the same check, and when it passes
 * they upload a status command, store device_state "0" and finish. An EnableScreenEvent on the
 * EventBus finishes the screen without that check. onDestroy undoes the setup from
 * initEventAndData by unregistering from the bus and stopping the timer, and also calls
 * AppUtils.switchHomeKey with false.
 */
package com.selderix.clouddesktop.ui.forbidden;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.poll.PollCheckDeviceStates;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen shown while the device is disabled. It closes when the server reports status "0" while
 * local geo_state is "0", or when an EnableScreenEvent arrives; an answer with another code keeps
 * it.
 */
public class ForbiddenActivity extends SimpleActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_forbidden;
    }

    @Override
    protected void initEventAndData() {
        // Opens the system Wi-Fi settings from this screen, so the user can change the network
        // that the status requests below use.
        findViewById(R.id.wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentW = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                mContext.startActivity(intentW);
            }
        });
        // Pairs with the unregister in onDestroy; registering the same instance twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUtil.judgeStatus(AppUtils.getPdaId(), new NetListener() {
                    @Override
                    public void netResponse(Object object) {
                        // The cast assumes judgeStatus hands back a CommonModel<ConfigStatus>; any
                        // other object type throws ClassCastException here.
                        CommonModel<ConfigStatus> commonModel = (CommonModel<ConfigStatus>) object;
                        if (commonModel.code.equals("0")) {
                            // Both conditions must hold, so a server status of "0" does not
                            // release the screen while the stored geo_state is anything else; a
                            // missing geo_state counts as "0" through the default.
                            if ("0".equals(commonModel.data.status) && PreferenceUtil.getString("geo_state", "0").equals("0")) {
                                // Reports the release and records device_state "0" before
                                // finishing, so the stored state matches the closed screen.
                                HttpUtil.commandStateUpload(AppUtils.getPdaId(), "device_undisable_status");
                                PreferenceUtil.put("device_state", "0");
                                finish();
                            }
                        }
                    }
                });
            }
        });
        // Repeats the refresh button's check without user input; the callback holds its own copy
        // of the logic, so a change to the release rule must be made in both places.
        PollCheckDeviceStates.startTimer(new PollCheckDeviceStates.TimerCallBack() {
            @Override
            public void isTime() {
                HttpUtil.judgeStatus(AppUtils.getPdaId(), new NetListener() {
                    @Override
                    public void netResponse(Object object) {
                        CommonModel<ConfigStatus> commonModel = (CommonModel<ConfigStatus>) object;
                        if (commonModel.code.equals("0")) {
                            if ("0".equals(commonModel.data.status) && PreferenceUtil.getString("geo_state", "0").equals("0")) {
                                HttpUtil.commandStateUpload(AppUtils.getPdaId(), "device_undisable_status");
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
     * Runs on the main thread, so finish() is called from the UI thread wherever the event was
     * posted; it releases the screen without asking the server or checking geo_state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnableScreenEvent message) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it cannot close this screen; every other
        // key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callback from calling judgeStatus and finish() on an
        // activity that is already destroyed.
        EventBus.getDefault().unregister(this);
        AppUtils.switchHomeKey(this, false);
        PollCheckDeviceStates.stopTimer();
    }
}
