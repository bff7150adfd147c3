/*
 * Reads device, SIM, battery, traffic, installed-app and locale details from Android system
 * services and returns them as strings, lists or byte counts, logging most values through DLog. A
 * lazily created singleton holds a context, a DeviceManager and a PackageManager, so init must run
 * before any instance method that uses them. getLanguage is static and reaches a context through
 * the application object instead. The traffic getters add counters stored in preferences under
 * shutdown keys to the live TrafficStats totals.
 */
package com.selderix.clouddesktop.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.device.DeviceManager;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.network.model.AppInfo;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceUtil {

    private static DeviceUtil instance = null;

    private Context mContext;
    private DeviceManager mDeviceManager;
    private PackageManager mPm;

    private DeviceUtil() {
    }

    /**
     * Creates the instance lazily without locking, and its fields stay null until init runs.
     */
    public static DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    /**
     * Each field is assigned only while it is still null, so a later call with another context
     * changes nothing. In practice all three fields come from the first call.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        if (mPm == null) {
            mPm = context.getPackageManager();
        }
    }

    /**
     * Returns the telephony device id as it is given, which may be null, because unlike getIMSI no
     * empty-string substitution happens here.
     */
    public String getIMEI() {

        TelephonyManager mTM = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //DeviceId
        String imei = mTM.getDeviceId();
        DLog.d(DeviceUtil.class, "imei===" + imei);

        return imei;
    }

    public String getIMSI() {
        String imsi = "";
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        imsi = tm.getSubscriberId();
        // A missing subscriber id, for example with no SIM, becomes an empty string so callers get
        // a non-null value.
        if (imsi == null) {
            imsi = "";
        }
        DLog.d(DeviceUtil.class, "imei===" + imsi);

        return imsi;
    }

    public String getAndroidVersionCode() {

        String androidVersionCode = Build.VERSION.RELEASE;
        DLog.d(DeviceUtil.class, "androidVersionCode===" + androidVersionCode);

        return androidVersionCode;
    }

    public String getSelderixVersionCode() {

        String selderixVersionCode = Build.ID;
        return selderixVersionCode;
    }

    public String getOperation() {

        String IMSI = "";
        String operation = null;
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        IMSI = tm.getSubscriberId();
        // A null subscriber id yields the no-operator marker. An id that matches none of the
        // listed prefixes leaves operation null, so this method can return null.
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {//	中国移动
                operation = "中国移动";
            } else if (IMSI.startsWith("46001")) {//中国联通
                operation = "中国联通";
            } else if (IMSI.startsWith("46003")) {//中国电信
                operation = "中国电信";
            }
        } else {
            //无卡，无运营商无网络
            operation = "无";
        }

        DLog.d(DeviceUtil.class, "运营商 ===" + operation);


        return operation;
    }


    public List<AppInfo> getInstallApps() {
        List<AppInfo> appInfos = new ArrayList<AppInfo>();


        // Enumerates every installed package, and the loop then keeps only user apps and updated
        // system apps.
        List<ApplicationInfo> applicationInfos = mPm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (ApplicationInfo info : applicationInfos) {

            AppInfo appInfo = new AppInfo();

            String app_name = info.loadLabel(mPm).toString();
            appInfo.setappName(app_name);

            String packageName = info.packageName;
            appInfo.setappPackageName(packageName);

            //版本号码获取
            try {
                // If the package cannot be found, the version is left unset and the entry is still
                // built.
                PackageInfo packageInfo = mPm.getPackageInfo(packageName, 0);
                String app_version = packageInfo.versionName;
                appInfo.setappVersion(app_version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            boolean isUserApp = filterApp(info);

            // Entries rejected by filterApp are dropped, so every returned AppInfo has userApp set
            // to true.
            if (isUserApp) {
                appInfo.setUserApp(isUserApp);
                appInfos.add(appInfo);
            }
        }
        DLog.d(DeviceUtil.class, "应用信息 ===" + appInfos);

        return appInfos;
    }

    /**
     * Returns true for an updated system app or for any app without the system flag. Only system
     * apps that have not been updated return false.
     */
    private boolean filterApp(ApplicationInfo info) {

        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            return true;
        }

        return false;
    }

    public String getPowerState() {
        double value = -1;

        // A null receiver registers nothing and simply returns the latest sticky battery
        // broadcast.
        Intent batteryInfoIntent = mContext.getApplicationContext()
                .registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);

        // With level 57 and scale 100, integer division gives 5700 / 100 = 57, so the method
        // returns "0.57". A negative level or a non-positive scale keeps -1 and returns "-0.01".
        if (level >= 0 && scale > 0) {
            value = (level * 100) / scale;
        }
        DLog.d(DeviceUtil.class, "电量 ===" + value / 100 + "%");
        return value / 100 + "";
    }


    public void getTimeForCall() {
    }

    public long getDataUsage() {

        // The mobile counters cover bytes since boot. The stored before_shutdown_mobile value,
        // which defaults to 0, is added to carry earlier sessions.
        long mobileDataUsage = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
        long beforeShutDownMobileBytes = PreferenceUtil.getLong("before_shutdown_mobile", 0L);

        long totalMobile = mobileDataUsage + beforeShutDownMobileBytes;
        DLog.d(DeviceUtil.class, "数据用量 ===" + totalMobile);

        return totalMobile;
    }

    public long getWifiUsage() {
        long mobileDataUsage = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
        long totalDataUsage = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        // Treats all traffic not counted as mobile as Wi-Fi, so 10,000 total bytes and 3,000
        // mobile bytes give 7,000, before the stored before_shutdown_wifi value is added.
        long totalWifiDataUsage = totalDataUsage - mobileDataUsage;

        long beforeShutDownMobileBytes = PreferenceUtil.getLong("before_shutdown_wifi", 0L);

        long totalWifi = totalWifiDataUsage + beforeShutDownMobileBytes;

        DLog.d(DeviceUtil.class, "wifi用量 ===" + totalWifi);

        return totalWifi;
    }

    public static String getLanguage() {

        Locale l =
                CloudDesktopApplication.getInstance().getApplicationContext().getResources().getConfiguration().locale;
        String language = l.getLanguage();
        DLog.d(DeviceUtil.class, "语言 ===" + language);

        // Only a language code ending in zh maps to zh_CN, and English and every other language
        // fall back to en_US.
        if (language.endsWith("zh")) {
            return "zh_CN";
        } else if (language.endsWith("en")) {
            return "en_US";
        } else {
            return "en_US";
        }


    }
}
