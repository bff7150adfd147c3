package com.selderix.clouddesktop.utils.config;

import com.selderix.clouddesktop.utils.sp.ConfigParam;

public class ConfigUtil {


    /**
     * No separator is added other than the colon. Any scheme must already be part of the stored
     * host.
     */
    public static String getServerBaseUrl() {
        return ConfigParam.getServerHost() + ":" + ConfigParam.getServerPort();
    }

    //app是否有更新
    public static String checkUpdate() {
        return getServerBaseUrl() + "/api/v1/appcenter/check_update";
    }

    //上传设备化监控的信息
    public static String deviceInfoUploadUrl() {
        return getServerBaseUrl() + "/api/v1/monitor/upload";
    }

    public static String userLogoutUrl() {
        return getServerBaseUrl() + "/api/v1/logout";
    }

    //上传设备状态信息
    public static String runStateUrl() {
        return getServerBaseUrl() + "/api/v1/runstatus/upload";
    }

    //上传系统检测的参数，及设备工作状态
    public static String uploadDeviceFixMessageUrl() {
        return getServerBaseUrl() + "/api/v1/monitor/uploadMore";
    }

    //上传命令下发的结果用于命令幂等性
    public static String commandStateUpload() {
        return getServerBaseUrl() + "/api/v1/command/sync";
    }

    //拉取未执行的命令数据
    public static String unExecutedCommands() {
        return getServerBaseUrl() + "/api/v1/command/unexecuted";
    }

    //推送的文件的下载地址
    public static String configFileUrl() {
        return getServerBaseUrl() + "/api/v1/app/config";
    }

    //推送过来的设备状态命令url
    public static String deviceStatus() {
        return getServerBaseUrl() + "/api/v1/connect";
    }

    //策略接口
    public static String strategy() {
        return getServerBaseUrl() + "/api/v1/strategy";
    }

    //公司化下发的设备信息
    public static String uploadDeviceisChangeMessage() {
        // Returns the same path as deviceInfoUploadUrl.
        return getServerBaseUrl() + "/api/v1/monitor/upload";
    }

    //上传日志接口
    public static String fileUpload() {
        return getServerBaseUrl() + "/api/v1/diagnose/upload";
    }

    //上传日志接口
    public static String appLogUpload() {
        return getServerBaseUrl() + "/api/v1/applog/upload";
    }

    //删除指定app消息
    public static String deleteOrder() {
        return getServerBaseUrl() + "/api/v1/delete/order";
    }

    //下载画面显示全量APP信息
    public static String fullAppList() {
        return getServerBaseUrl() + "/api/v1/app/list";
    }

    //登陆接口
    public static String loginApi() {
        return getServerBaseUrl() + "/api/v1/login";
    }


    //皮肤色号
    public static String skinColor() {
        // These three return the stored strings unchanged and add no server address.
        return ConfigParam.getskinColor();
    }
    public static String showCommonArea() {
        return ConfigParam.getShowCommonArea();
    }
    public static String showCommonFunction() {
        return ConfigParam.getShowCommonFunction();
    }


    //获取当前心跳时间
    public static String getPollTime() {
        return ConfigParam.getPollTime();
    }

    public static void savePollTime(String time) {
        ConfigParam.savePollTime(time);
    }

    public static boolean getFenceStatus() {
        return ConfigParam.getFenceStatus();
    }

    public static void saveFenceStatus(boolean status) {
        ConfigParam.saveFenceStatus(status);
    }

    //保存围栏信息
    public static void saveFances(String fences) {
        // When fence status is off, the fences passed in are dropped and the stored value is left
        // as it was. saveFenceStatus(true) must therefore come first.
        if (getFenceStatus()) {
            ConfigParam.saveFences(fences);
        }
    }

    public static String getFences() {
        return ConfigParam.getFences();
    }

    public static int getFunctionPollTime() {
        // A fixed value that ignores stored configuration, unlike getPollTime.
        return 10;
    }


}
