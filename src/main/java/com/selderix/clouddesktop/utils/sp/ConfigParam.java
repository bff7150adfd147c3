/*
 * Static accessors over PreferenceUtil for the server address, gesture code, hide flag, device
 * status, fences, lock and forbidden details, poll time and app self-config. Each save removes its
 * key before putting the new value. Each getter supplies a default, for example "10" for the poll
 * time, "#008eec" for the skin color and "0" for the device status. saveAppCenterConfig turns the
 * server's escaped JSON into an AppSelfConfig and stores its fields through saveSelfConfig.
 */
package com.selderix.clouddesktop.utils.sp;

import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.network.model.AppSelfConfig;
import com.selderix.clouddesktop.utils.color.ColorUtil;
import com.selderix.clouddesktop.utils.helper.GsonHelper;

import org.greenrobot.eventbus.EventBus;

public class ConfigParam {

    public static String getServerHost() {
        // Falls back to AppConstant.NetParam.BASE_HOST when no host has been saved.
        return PreferenceUtil.getString(AppConstant.NetParam.SP_HOST, AppConstant.NetParam.BASE_HOST);
    }

    public static String getServerPort() {
        return PreferenceUtil.getString(AppConstant.NetParam.SP_PORT, AppConstant.NetParam.BASE_PORT);
    }

    public static void saveServerHost(String host) {
        PreferenceUtil.remove(AppConstant.NetParam.SP_HOST);
        PreferenceUtil.put(AppConstant.NetParam.SP_HOST, host);
    }

    public static void saveServerPort(String port) {
        PreferenceUtil.remove(AppConstant.NetParam.SP_PORT);
        PreferenceUtil.put(AppConstant.NetParam.SP_PORT, port);
    }
    /**
     * Stored under the literal key "gesturePsd", which getInputCode reads back.
     */
    public static void saveInputCode(String inputCode) {
        PreferenceUtil.remove("gesturePsd");
        PreferenceUtil.put("gesturePsd", inputCode);
    }

    /**
     * Returns defaultValue only while no code has been saved.
     */
    public static String getInputCode(String defaultValue) {
        return PreferenceUtil.getString("gesturePsd", defaultValue);
    }

    public static void saveIsHide(boolean isHide){
        PreferenceUtil.remove(AppConstant.CommonParam.SP_ISHIDE);
        PreferenceUtil.put(AppConstant.CommonParam.SP_ISHIDE, isHide);
    }

    public static boolean getIsHide(boolean defaultValue){
        return PreferenceUtil.getBoolean(AppConstant.CommonParam.SP_ISHIDE, defaultValue);
    }

    public static void saveFences(String fences) {
        PreferenceUtil.remove(AppConstant.CommonParam.SP_KEY_FENCES);
        PreferenceUtil.put(AppConstant.CommonParam.SP_KEY_FENCES, fences);
    }

    public static String getFences() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SP_KEY_FENCES, "");
    }

    public static void saveDeviceStatus(String status) {
        PreferenceUtil.remove(AppConstant.CommonParam.SP_KEY_STATUS);
        PreferenceUtil.put(AppConstant.CommonParam.SP_KEY_STATUS, status);
    }

    public static String getDeviceStatus() {
        // "0" is returned until a status has been saved.
        return PreferenceUtil.getString(AppConstant.CommonParam.SP_KEY_STATUS, "0");
    }

    public static void saveForbiddenDetail(String forbiddenDetail) {
        PreferenceUtil.remove(AppConstant.CommonParam.SP_KEY_FORBIDDEN_DETAIL);
        PreferenceUtil.put(AppConstant.CommonParam.SP_KEY_FORBIDDEN_DETAIL, forbiddenDetail);
    }

    public static String getForbiddenDetail() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SP_KEY_FORBIDDEN_DETAIL, "");
    }

    public static void saveLockPwd(String lockpwd) {
        PreferenceUtil.remove(AppConstant.CommonParam.SP_KEY_LOCK_PWD);
        PreferenceUtil.put(AppConstant.CommonParam.SP_KEY_LOCK_PWD, lockpwd);
    }

    public static String getLockPwd() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SP_KEY_LOCK_PWD, "");
    }

    // 轮询拉取到数据时发送给自定义应用的UI通知刷新
    public static void saveAppCenterConfig(boolean isPoll, String appCenterConfig) {
        // A null config does nothing, so previously stored values remain.
        if (appCenterConfig != null) {
            // Quotes arrive escaped as &quot;, so {&quot;pushPort&quot;:1} becomes {"pushPort":1}
            // before Gson parses it.
            String config = appCenterConfig.replaceAll("&quot;", "\"");
            AppSelfConfig object = GsonHelper.convertEntity(config, AppSelfConfig.class);
            saveSelfConfig(object);
            // netChangeOperate passes false, so only callers passing true notify EventBus
            // subscribers.
            if (isPoll) {
                EventBus.getDefault().post(object);
            }
        }
    }

    private static void saveSelfConfig(AppSelfConfig object) {
        // The skin color is replaced only when ColorUtil.judgeColor accepts it; otherwise the
        // earlier value or the "#008eec" default stays.
        if (ColorUtil.judgeColor(object.skinColor)) {
            PreferenceUtil.remove(AppConstant.CommonParam.SKIN_COLOR);
            PreferenceUtil.put(AppConstant.CommonParam.SKIN_COLOR, object.skinColor);
        }
        PreferenceUtil.remove(AppConstant.CommonParam.PUSH_HOST);
        PreferenceUtil.put(AppConstant.CommonParam.PUSH_HOST, object.pushHost);
        PreferenceUtil.remove(AppConstant.CommonParam.PUSH_PORT);
        PreferenceUtil.put(AppConstant.CommonParam.PUSH_PORT, object.pushPort);
        PreferenceUtil.remove(AppConstant.CommonParam.SHOW_COMMON_AREA);
        // Written as the constant text "false" whatever the parsed object holds, so
        // getShowCommonArea returns "false" after any save.
        PreferenceUtil.put(AppConstant.CommonParam.SHOW_COMMON_AREA, "false");
        PreferenceUtil.remove(AppConstant.CommonParam.SHOW_COMMON_FUNCTION);
        PreferenceUtil.put(AppConstant.CommonParam.SHOW_COMMON_FUNCTION, object.showCommonFunction);
    }

    public static void savePollTime(String time) {
        PreferenceUtil.remove(AppConstant.CommonParam.POLL_TIME);
        PreferenceUtil.put(AppConstant.CommonParam.POLL_TIME, time);
    }

    public static String getskinColor() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SKIN_COLOR, "#008eec");
    }

    public static String getPollTime() {
        // The poll time is kept as a string; callers parse it themselves.
        return PreferenceUtil.getString(AppConstant.CommonParam.POLL_TIME, "10");
    }

    public static String getShowCommonArea() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SHOW_COMMON_AREA, "false");
    }

    public static String getShowCommonFunction() {
        return PreferenceUtil.getString(AppConstant.CommonParam.SHOW_COMMON_FUNCTION, "false");
    }

    public static void saveFenceStatus(boolean status) {
        PreferenceUtil.remove(AppConstant.CommonParam.FENCE_STATUS);
        PreferenceUtil.put(AppConstant.CommonParam.FENCE_STATUS, status);
    }

    public static boolean getFenceStatus() {
        // Reads false until a fence status has been saved.
        return PreferenceUtil.getBoolean(AppConstant.CommonParam.FENCE_STATUS, false);
    }
}
