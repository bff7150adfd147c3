package com.selderix.clouddesktop.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.device.DeviceManager;
import android.provider.Settings;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.network.model.LocalInstalledAppInfo;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * The 0.5 rounds to the nearest pixel before the cast truncates: 3 dp at density 1.5 is 4.5,
     * giving 5 rather than 4.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备id (dvcid): the device's ANDROID_ID.
     */
    public static String getPdaId() {
        return Settings.Secure.getString(CloudDesktopApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 本地应用版本号; 0 when the package is not installed.
     */
    public static int getVersionCodeByPackageName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * UPGRADE when the server's version code is above the installed one, else
     * INSTALL_SUCESSFULLY. Only for installed apps.
     */
    public static String isNeedToupgrade(Context context, RecommendAppModel model) {
        int local = getVersionCodeByPackageName(context, model.getAppPackage());
        // The server value is trimmed and must then be a decimal integer, or parseInt throws. An
        // equal or lower server version counts as installed.
        if (Integer.parseInt(model.getAppVersionCode().trim()) > local) {
            return AppConstant.InstallParam.UPGRADE;
        }
        return AppConstant.InstallParam.INSTALL_SUCESSFULLY;
    }

    /**
     * HAS_NOT_INSTALL, UPGRADE or INSTALL_SUCESSFULLY.
     */
    public static String judgeRecommendStatus(Context context, RecommendAppModel model) {
        // A version code of 0 is taken as not installed.
        if (getVersionCodeByPackageName(context, model.getAppPackage()) == 0) {
            return AppConstant.InstallParam.HAS_NOT_INSTALL;
        }
        return isNeedToupgrade(context, model);
    }

    /**
     * 本机已安装的应用
     */
    public static List<LocalInstalledAppInfo> getLocalInstallAppInfo(Context context) {
        List<LocalInstalledAppInfo> list = new ArrayList<>();
        // Flags 0: only the package names are filled in.
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            LocalInstalledAppInfo info = new LocalInstalledAppInfo();
            info.packageName = pi.packageName;
            list.add(info);
        }
        return list;
    }

    /**
     * 获取全量应用: asks the home screen to load the server's list again; it stores and shows a
     * changed list. isPoll: called from the status poll or a network change (all callers).
     */
    public static void obtainFullAppList(Activity activity, boolean isPoll) {
        // Only msg is set on the event; subscribers act on it alone.
        MessageEvent event = new MessageEvent();
        event.msg = AppConstant.CommonParam.UPDATE_DATA_FULL_APP;
        EventBus.getDefault().post(event);
    }

    /**
     * 打开应用; throws when the package has no launcher activity.
     */
    public static void openApp(Context context, String packageName) {
        // Null when the package has no launcher activity, so addFlags then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Needed to start an activity from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 禁用(true)或恢复(false) home键
     */
    public static void switchHomeKey(Context context, boolean forbid) {
        // enableHomeKey takes the opposite sense: forbid true disables the key.
        new DeviceManager().enableHomeKey(!forbid);
    }
}
