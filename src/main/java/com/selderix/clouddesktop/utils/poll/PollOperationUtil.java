/*
 * Acts on a polled device configuration status. operatePoll stores the lock password and forbidden
 * detail, downloads third-party config files when status is "0", and schedules a delayed handler
 * message when status is "1" or "3". It then refreshes the full app list through
 * uploadInstallInfo. After 10 seconds the static handler posts a MessageEvent on EventBus, unless
 * the matching forbidden or lock screen is already on top. netChangeOperate handles the same
 * response after a network change: it opens those screens directly and also stores the fences and
 * the app-center config.
 */
package com.selderix.clouddesktop.utils.poll;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.DatabaseManager;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.data.network.model.LocalInstalledAppInfo;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;
import com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity;
import com.selderix.clouddesktop.ui.lock.view.LockAvtivity;
import com.selderix.clouddesktop.utils.common.ActivityUtil;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PollOperationUtil {

    /**
     * Shared by all calls. The no-argument Handler constructor binds it to the Looper of the
     * thread that first initializes this class, so that thread must have one.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is queued by operatePoll for status "1", message 3 for status "3", and
            // message 4 after a response code other than "0".
            if (msg.what == 1) {
                // The top activity name is matched by substring, so no event is posted while
                // ForbiddenActivity is already showing.
                if (!ActivityUtil.getTopActivity(CloudDesktopApplication.getInstance()).contains("com.selderix.clouddesktop.ui.forbidden.ForbiddenActivity")) {
                    MessageEvent event = new MessageEvent();
                    // The event text is JSON of type device_disable_status; subscribers parse msg
                    // themselves.
                    event.msg = "{\"type\":\"device_disable_status\",\"createTime\":1521101891405}";
                    EventBus.getDefault().post(event);
                }
            } else if (msg.what == 3) {
                // Same guard as above, applied to the lock screen.
                if (!ActivityUtil.getTopActivity(CloudDesktopApplication.getInstance()).contains("com.selderix.clouddesktop.ui.lock.view.LockAvtivity")) {
                    MessageEvent event = new MessageEvent();
                    // JSON of type device_screen_lock with a data field.
                    event.msg = "{\"type\":\"device_screen_lock\",\"data\":\"235249\",\"createTime\":1521101999149}";
                    EventBus.getDefault().post(event);
                }
            } else if (msg.what == 4) {
                MessageEvent event = new MessageEvent();
                // Plain text rather than JSON; it asks subscribers to refresh the full app list.
                event.msg = "update_data_full_app";
                EventBus.getDefault().post(event);
            }
        }
    };

    /**
     * Returns true whenever body.code is "0", whatever the status, and false otherwise. body.data
     * must be non-null when the code is "0", or the field reads below throw NullPointerException.
     */
    public static boolean operatePoll(Activity act, CommonModel<ConfigStatus> body) {
        boolean isPoll = true;
        if ("0".equals(body.code)) {
            ConfigStatus configStatus = body.data;
            String staus = configStatus.status;
            String lockPwd = configStatus.lockPwd;
            // The lock password and forbidden detail are saved on every successful poll, whatever
            // the status.
            ConfigParam.saveLockPwd(lockPwd);
            String forbiddenDetail = configStatus.forbiddenDetail;
            ConfigParam.saveForbiddenDetail(forbiddenDetail);

            // A status other than "0", "1" or "3" skips these branches and only runs
            // uploadInstallInfo.
            if ("0".equals(staus)) {
                List<String> thridAppConfig = configStatus.thirdAppConfig;
                if (thridAppConfig != null) {
                    for (String url : thridAppConfig) {
                        HttpUtil.downloadConfigFile(url);
                    }
                }
                String fences = configStatus.fences;
                String appCenterConfig = configStatus.appCenterConfig;
            } else if ("1".equals(staus)) {
                // Each poll that reports "1" queues another delayed message and none are removed.
                // The top-activity check in handleMessage is what stops a repeated event once the
                // screen is shown.
                handler.sendEmptyMessageDelayed(1, 10000);
            } else if ("3".equals(staus)) {
                handler.sendEmptyMessageDelayed(3, 10000);
            }
            // Runs for every status, including "1" and "3".
            uploadInstallInfo(act, staus);
        } else {
            ToastUtils.showToast(body.msg);
            // After a failure, a full app list refresh is still requested 10 seconds later.
            handler.sendEmptyMessageDelayed(4, 10000);
            isPoll = false;
        }
        return isPoll;
    }

    /**
     * Every path through this method ends in AppUtils.obtainFullAppList(activity, true).
     */
    public static void uploadInstallInfo(Activity activity, String status) {
        List<LocalInstalledAppInfo> localInstalledAppInfo = AppUtils.getLocalInstallAppInfo(activity);
        // Initializes the database manager with the given activity on each call before reading the
        // recommended apps.
        DatabaseManager manager = DatabaseManager.getInstance().init(activity);
        RecommendAppModelDao recommendAppModelDao = manager.getDaoSession().getRecommendAppModelDao();
        List<RecommendAppModel> models = recommendAppModelDao.loadAll();
        if (models != null && !models.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // For each installed app, the inner loop stops at the first recommended model with the
            // same package, so each app adds at most one id. For example, installed packages a and
            // b against models a (id 7) and c (id 9) build "7,".
            for (LocalInstalledAppInfo info : localInstalledAppInfo) {
                String packageName = info.packageName;
                for (RecommendAppModel model : models) {
                    // TextUtils.isEmpty guards against null or empty package names, which never
                    // match.
                    if (!TextUtils.isEmpty(packageName) && packageName.equals(model.getAppPackage())) {
                        builder.append(model.getId()).append(",");
                        break;
                    }
                }
            }
            String builderStr = builder.toString();

            if (TextUtils.isEmpty(builderStr)) {
                AppUtils.obtainFullAppList(activity, true);
            } else {
                AppUtils.obtainFullAppList(activity, true);
            }
        } else {
            AppUtils.obtainFullAppList(activity, true);
        }
    }

    // 网络变化后处理拉取到的配置状态
    public static void netChangeOperate(Activity activity, CommonModel<ConfigStatus> body) {
        // Unlike operatePoll, the lock password and forbidden detail are saved only for their own
        // status, and no delayed message or top-activity check is involved.
        if ("0".equals(body.code)) {
            ConfigStatus configStatus = body.data;
            String staus = configStatus.status;
            if ("0".equals(staus)) {
                List<String> thridAppConfig = configStatus.thirdAppConfig;
                if (thridAppConfig != null) {
                    for (String url : thridAppConfig) {
                        HttpUtil.downloadConfigFile(url);
                    }
                }
                String fences = configStatus.fences;
                String appCenterConfig = configStatus.appCenterConfig;
                // Passing false stores the config without posting the AppSelfConfig event.
                ConfigParam.saveAppCenterConfig(false, appCenterConfig);
                ConfigParam.saveFences(fences);
                AppUtils.obtainFullAppList(activity, true);
            } else if ("1".equals(staus)) {
                String forbiddenDetail = configStatus.forbiddenDetail;
                ConfigParam.saveForbiddenDetail(forbiddenDetail);
                Intent intent = new Intent();
                intent.setClass(CloudDesktopApplication.getInstance(), ForbiddenActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CloudDesktopApplication.getInstance().startActivity(intent);
            } else if ("3".equals(staus)) {
                String lockPwd = configStatus.lockPwd;
                ConfigParam.saveLockPwd(lockPwd);
                Intent intent = new Intent();
                intent.setClass(CloudDesktopApplication.getInstance(), LockAvtivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CloudDesktopApplication.getInstance().startActivity(intent);
            }
        } else {
            // No delayed refresh is scheduled here, unlike the failure path in operatePoll.
            ToastUtils.showToast(body.msg);
        }
    }
}
