package com.selderix.clouddesktop.utils.command;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.bean.GeoFanceInfo;
import com.selderix.clouddesktop.data.bean.OtherSettingInfo;
import com.selderix.clouddesktop.data.bean.StrategyBean;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.data.event.RestartPollTimeEvent;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.ui.lock.view.LockAvtivity;
import com.selderix.clouddesktop.ui.message.MessageActivity;
import com.selderix.clouddesktop.ui.message.MessageBean;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.common.DeviceUtil;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.date.DateUtil;
import com.selderix.clouddesktop.utils.gps.GeoFanceUtil;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.install.impl.UnInstallTool;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.net.StrategyListener;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.time.LocationTimerUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries out the commands that the management server pushes (MainPresenter.msgEvent dispatches
 * them here) and the device reports.
 */
public class CommandUtil {

    /**
     * Preference key of the last strategy (StrategyBean JSON); the device reports follow it.
     */
    private static final String STRATEGY = "strategy_bean";
    private static final String CHANNEL_ID = "messages";

    /**
     * device_screen_lock: keeps the password and shows the lock screen.
     */
    public static void lockDevice(Context context, String password) {
        ConfigParam.saveLockPwd(password);
        ToActivity.toActivity(context, LockAvtivity.class, password);
    }

    /**
     * device_screen_unlock, device_undisable_status, device_to_normal: closes the lock and
     * forbidden screens.
     */
    public static void enableScreen() {
        EventBus.getDefault().post(new EnableScreenEvent());
    }

    /**
     * device_disable_status and entering a forbidden fence area: home key off, forbidden screen.
     */
    public static void forbiddenDevice(Context context) {
        AppUtils.switchHomeKey(context, true);
        ToActivity.toActivity(context, ForbiddenActivity.class);
    }

    /**
     * plain_text: stores the message, notifies it under its id and posts it to the message list.
     */
    public static void showMessage(Context context, String text) {
        MessageBean bean = new MessageBean();
        bean.setMessgaeTitle(context.getString(R.string.home_new_message));
        bean.setMessageDetail(text);
        bean.setIsRead(false);
        bean.setTime(String.valueOf(System.currentTimeMillis()));
        int id = (int) CloudDesktopApplication.getInstance().getDaoSession().getMessageBeanDao().insert(bean);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.home_message_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, MessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(R.drawable.app_logo)
                .setContentTitle(bean.getMessgaeTitle())
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        manager.notify(id, builder.build());
        EventBus.getDefault().post(bean);
    }

    /**
     * apply_uninstall: uninstalls the package; the package broadcast then refreshes the home
     * screen.
     */
    public static void uninstallApp(Context context, String packageName) {
        UnInstallTool.unInstallApp(context, packageName, null, false);
    }

    /**
     * app_diagnosis, device_diagnosis: uploads the log file; app_path_diagnosis: the path in data.
     * The command is reported once the upload went through.
     */
    public static void uploadDiagnosis(final String type, String data) {
        final String pdaId = AppUtils.getPdaId();
        NetListener report = new NetListener() {
            @Override
            public void netResponse(Object object) {
                HttpUtil.commandStateUpload(pdaId, type);
            }
        };
        File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + "CloudDesktop_Log"
                + File.separator + DateUtil.getYearYY() + ".txt");
        if (AppConstant.InfoType.APP_PATH_DIAGNOSIS.equals(type)) {
            HttpUtil.appPathLogUpload(pdaId, new File(data), data, report);
        } else if (AppConstant.InfoType.DEVICE_DIAGNOSE.equals(type)) {
            HttpUtil.uploadFile(pdaId, logFile, report);
        } else {
            HttpUtil.appLogUpload(pdaId, logFile, report);
        }
    }

    /**
     * device_open_fence, device_close_fence and the fence status of a strategy: keeps the status
     * and starts the fence of the kept strategy, or cancels it.
     */
    public static void switchFence(Context context, boolean open) {
        ConfigUtil.saveFenceStatus(open);
        GeoFanceUtil fanceUtil = GeoFanceUtil.getInstance(context.getApplicationContext());
        if (open) {
            String fence = PreferenceUtil.getString(PreferenceUtil.GEO_FENCE_STRATEGY, "");
            ConfigUtil.saveFances(fence);
            fanceUtil.initGeoFence(fence);
        } else {
            fanceUtil.cancelGeoFence();
        }
    }

    /**
     * strategy: fetches the strategy and keeps it, sets the fence, the app-center config (posted
     * as AppSelfConfig) and the poll time; the poll restarts on RestartPollTimeEvent.
     */
    public static void updateStrategy(final Context context) {
        HttpUtil.getStrategy(AppUtils.getPdaId(), new StrategyListener() {
            @Override
            public void netResponse(CommonModel<StrategyBean> body, GeoFanceInfo geoFanceInfo,
                                    OtherSettingInfo otherSettingInfo) {
                StrategyBean strategy = body.data;
                PreferenceUtil.put(STRATEGY, strategy.toString());
                PreferenceUtil.put(PreferenceUtil.GEO_FENCE_STRATEGY, strategy.fence);
                switchFence(context, "1".equals(strategy.fenceStatus));
                // otherSettingInfo is the parsed appCenterConfig, null when the strategy has none.
                if (otherSettingInfo != null) {
                    ConfigParam.saveAppCenterConfig(true, strategy.appCenterConfig);
                    if (!TextUtils.isEmpty(otherSettingInfo.pollTime)) {
                        LocationTimerUtil.reStartTimer(otherSettingInfo.pollTime.trim());
                        EventBus.getDefault().post(new RestartPollTimeEvent());
                    }
                }
            }
        });
    }

    /**
     * device_locate: reports the device with its last known location.
     */
    public static void locate(Context context) {
        Location location = lastLocation(context);
        HttpUtil.uploadDeviceInfo(AppUtils.getPdaId(), ConfigParam.getDeviceStatus(), device(context).getPowerState(),
                location == null ? "" : String.valueOf(location.getLongitude()),
                location == null ? "" : String.valueOf(location.getLatitude()),
                "", String.valueOf(System.currentTimeMillis()), PreferenceUtil.getString("device_state", "0"), null);
    }

    /**
     * pda_user_logout: forgets the signed-in user.
     */
    public static void logout() {
        PreferenceUtil.remove("is_login");
        PreferenceUtil.remove("user_name");
    }

    /**
     * The changing device info, each field only when the kept strategy asks for it (flag 1);
     * nothing before a strategy has been received.
     */
    public static void uploadChangeInfo(Context context) {
        String json = PreferenceUtil.getString(STRATEGY, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        StrategyBean strategy = StrategyBean.forStrategyBean(json);
        DeviceUtil device = device(context);
        Location location = strategy.geo == 1 ? lastLocation(context) : null;
        String pdaId = AppUtils.getPdaId();
        HttpUtil.uploadDeviceisChangeMessage(pdaId, pdaId, PreferenceUtil.getString("device_state", "0"),
                strategy.battery == 1 ? device.getPowerState() : "",
                "",
                location == null ? "" : String.valueOf(location.getLongitude()),
                location == null ? "" : String.valueOf(location.getLatitude()),
                strategy.operator == 1 ? device.getOperation() : "",
                strategy.dataflow == 1 ? String.valueOf(device.getDataUsage()) : "",
                strategy.dataflow == 1 ? String.valueOf(device.getWifiUsage()) : "",
                strategy.imsi == 1 ? device.getIMSI() : "",
                strategy.app == 1 ? device.getInstallApps() : null);
    }

    public static DeviceUtil device(Context context) {
        DeviceUtil device = DeviceUtil.getInstance();
        device.init(context.getApplicationContext());
        return device;
    }

    /**
     * The newest last known location of the enabled providers, null when there is none.
     */
    private static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // The location permission has not been granted.
            DLog.e(CommandUtil.class, e.toString());
        }
        return best;
    }
}
