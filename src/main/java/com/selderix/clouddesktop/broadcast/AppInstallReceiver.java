/*
 * Reposts every broadcast it receives as an empty AppInstallOrUninstallEvent on the default
 * EventBus. It never reads the intent, so subscribers cannot tell which action arrived.
 */
package com.selderix.clouddesktop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selderix.clouddesktop.data.event.AppInstallOrUninstallEvent;

import org.greenrobot.eventbus.EventBus;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new AppInstallOrUninstallEvent());
    }
}
