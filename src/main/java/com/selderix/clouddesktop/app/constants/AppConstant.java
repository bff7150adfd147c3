/*
 * Groups the app's shared constants into nested holders: network defaults, a database name,
 * preference keys and flags, gesture-lock point states, install status codes, skin color names and
 * message type strings. Other classes read them by qualified name, as Configurator.withNet does
 * with the download folder. Many fields are public static but not final, so they can be reassigned
 * at runtime and are not compile-time constants.
 */
package com.selderix.clouddesktop.app.constants;

public class AppConstant {
    public static class NetParam {
        /**
         * The default server base address and port are kept as separate strings, and the port is
         * text, not a number.
         */
        public static String BASE_HOST = "https://api.cloud.example";
        public static String BASE_PORT = "443";
        public static String SP_HOST = "host";
        public static String SP_PORT = "port";
        /**
         * 30 * 60 evaluates to 1800.
         */
        public static int POLL_TO_REQUEST_TIME = 30 * 60;
        /**
         * Appended directly to the external storage path in Configurator.withNet, so the leading
         * and trailing slashes are needed to form <storage>/cdApk/.
         */
        public static String DOWNLOAD_FLODER = "/cdApk/";
        public static String DOWNLOAD_FLODER_CONFIG = "/thirdConfig/";
        public static String DOWNLOAD_LISTENER_TAG = "downloadstatustag";
    }

    public static class DBParam {
        public static String DB_NAME = "selderix.db";
    }

    public static class CommonParam {
        /**
         * The only final field in CommonParam, so it alone can be used as a switch case label.
         */
        public static final String UPDATE_DATA_FULL_APP = "update_data_full_app";
        public static String ACTION = "com.selderix.clouddesktop.service";
        public static String PREF_NAME = "selderix_pref";


        public static String FOOTER_DATA = "footerData";
        public static String SP_ISHIDE = "isHide";

        public static String SP_KEY_FENCES = "fences";
        public static String SP_KEY_STATUS = "device_status";

        public static String SP_KEY_FORBIDDEN_DETAIL = "device_forbidden_detail";

        /**
         * lock pin
         **/
        public static String SP_KEY_LOCK_PWD = "device_lock_pwd";

        /**
         * 皮肤色号
         */
        public static String SKIN_COLOR = "skinColor";

        /**
         * 豪华版通用功能栏显示
         */
        public static String SHOW_COMMON_FUNCTION = "showCommonFunction";

        /**
         * 网络导航栏通用功能栏显示
         */
        public static String SHOW_COMMON_AREA = "showCommonArea";

        public static String PUSH_PORT = "pushPort";
        public static String PUSH_HOST = "pushHost";

        /**
         * 轮询时间
         */
        public static String POLL_TIME = "pollTime";
        public static String FENCE_STATUS = "fenceStatus";
        public static String UPDATE_POLL_TIME = "updatePollTime";
        public static String UPDATE_ERROR = "updateError";
        public static String SYSTEM = "system";
        public static String NO_SYSTEM = "noSystem";
        public static String FORCE_DOWNLOAD = "forceDownload";
        public static String NOT_FORCE_DOWNLOAD = "notForceDownload";
    }

    /**
     * Fields in an interface are implicitly public, static and final, so SP_GESTUREPSD is a
     * constant even without the final modifier.
     */
    public interface GesturepsdParam {
        public static String SP_GESTUREPSD = "gesturePsd";

        public static final int POINT_STATE_NORMAL = 0; // 正常状态
        public static final int POINT_STATE_SELECTED = 1; // 按下状态
        public static final int POINT_STATE_WRONG = 2; // 错误状态
    }

    public static class InstallParam {
        /**
         * Install states are the strings "1", "2" and "3", so comparisons must use string equality
         * rather than numeric checks.
         */
        public static String UPGRADE = "1";
        public static String INSTALL_SUCESSFULLY = "2";
        public static String HAS_NOT_INSTALL = "3";
    }

    public static class ColorParam {
        /**
         * All final, so these color names are compile-time constants and can serve as switch case
         * labels.
         */
        public static final String YELLOW = "yellow";
        public static final String GREEN = "green";
        public static final String KOBICHA = "kobicha";
        public static final String RED = "red";
        public static final String BROWN = "brown";
        public static final String PURPLE = "purple";
        public static final String WHEAT = "wheat";
        public static final String DEFAULT = "default";
    }

    /**
     * Although InfoType is an abstract inner class, its static final constants are read as
     * AppConstant.InfoType.X without any instance.
     */
    public abstract class InfoType {
        public static final String DEVICE_FUNCTION_SETTING = "device_function_setting";
        public static final String DEVICE_SCREEN_LOCK = "device_screen_lock";
        public static final String DEVICE_DIAGNOSE = "device_diagnosis";

        public static final String DEVICE_LOCATION = "device_locate";

        public static final String DEVICE_SCREEN_UNLOCK = "device_screen_unlock";
        public static final String DEVICE_CLEAR_DATA = "device_clear_data";
        public static final String DEVICE_TO_NORMAL = "device_to_normal";
        public static final String DELETE_DEVICE = "delete_device";
        public static final String PLAIN_TEXT = "plain_text";

        public static final String All_STRATEGY = "strategy";
        public static final String APPLY_SHELF = "apply_shelf";
        public static final String APPLY_UNSHELF = "apply_unshelf";


        public static final String DEVICE_DISABLE_STATUS = "device_disable_status"; //设备禁用状态
        public static final String DEVICE_UNDISABLE_STATUS = "device_undisable_status"; //设备未禁用状态

        public static final String APP_LOG_UPLOAD = "app_diagnosis"; // app日志上传
        public static final String APPLY_UNINSTALL = "apply_uninstall"; // 申请应用卸载

        public static final String DEVICE_OPEN_FENCE = "device_open_fence"; // 设备打开围栏
        public static final String DEVICE_CLOSE_FENCE = "device_close_fence"; // 设备关闭围栏
        public static final String APP_PATH_DIAGNOSIS = "app_path_diagnosis"; // 诊断应用路径
        public static final String USER_DELETED = "pda_user_logout"; // 手持用户注销

    }
}
