package com.selderix.clouddesktop.ui.home.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.item.ItemData;
import com.google.gson.JsonParseException;
import com.mpush.android.MPush;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.app.constants.AppConstant.InfoType;
import com.selderix.clouddesktop.data.bean.Command;
import com.selderix.clouddesktop.data.bean.UnExecuteCommand;
import com.selderix.clouddesktop.data.event.AppInstallOrUninstallEvent;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.event.RestartPollTimeEvent;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.model.AppSelfConfig;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.inter.CallBack;
import com.selderix.clouddesktop.ui.base.RxPresenter;
import com.selderix.clouddesktop.ui.home.contract.MainContract;
import com.selderix.clouddesktop.ui.home.event.ForceDownloadEvent;
import com.selderix.clouddesktop.utils.cache.ACache;
import com.selderix.clouddesktop.utils.command.CommandUtil;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.poll.PollOperationUtil;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.time.LocationTimerUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen logic: the app list (server, database and FOOTER_DATA cache), the status poll, the
 * network change, the pushed commands and the drag order of the common strip.
 */
public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * This value lies outside the ConnectivityManager network types. onNetChange receives it when
     * no network is connected.
     */
    private static final int NET_NONE = -1;

    DataManager mDataManager;
    Activity mAct;
    EventBus mEventBus;

    private List<RecommendAppModel> mRecommendList = new ArrayList<>();
    /**
     * True when the last list read had any app. It decides whether UPDATE_ERROR replaces the
     * screen with the network error.
     */
    private boolean mHasApps;
    private BroadcastReceiver mNetReceiver;

    /**
     * Gets the new list when the server's list changed, null when the server refused the request
     * (the stored list stays shown).
     */
    private final NetListener mAppListListener = new NetListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void netResponse(Object object) {
            if (object != null) {
                saveAppList((List<RecommendAppModel>) object);
                showLocalList();
            }
        }
    };

    public MainPresenter() {
    }

    /**
     * Shows the stored list at once (it stays when the network fails), then asks the server for
     * the list and the strategy.
     */
    @Override
    public void getData() {
        showLocalList();
        loadAppList();
        CommandUtil.updateStrategy(mAct);
    }

    @Override
    public void refresh() {
        showLocalList();
        HttpUtil.refreshFullRecomendApp(mAct, AppUtils.getPdaId(), mAppListListener);
    }

    private void loadAppList() {
        HttpUtil.obtainFullRecomendApp(mAct, AppUtils.getPdaId(), mAppListListener);
    }

    /**
     * Stores the list (each app carries its area) and caches the common apps.
     */
    private void saveAppList(List<RecommendAppModel> apps) {
        List<RecommendAppModel> commonList = new ArrayList<>();
        for (RecommendAppModel model : apps) {
            // Area "1" marks an app for the common strip. Every app, common ones included, is
            // stored in the database.
            if ("1".equals(model.getArea())) {
                commonList.add(model);
            }
        }
        mDataManager.insertList(apps);
        cacheCommonList(commonList);
    }

    private void cacheCommonList(List<RecommendAppModel> commonList) {
        // FOOTER_DATA holds the common list as JSON. It is rewritten here and after each drag, so
        // it follows the stored order.
        ACache.get(mAct).put(AppConstant.CommonParam.FOOTER_DATA, CloudDesktopApplication.gson.toJson(commonList));
    }

    private void showLocalList() {
        // With no view attached nothing is read, and mRecommendList and mHasApps keep their last
        // values.
        if (mView == null) {
            return;
        }
        mRecommendList = mDataManager.obtainRecommendAreaAppList();
        List<RecommendAppModel> commonList = mDataManager.obtainCommonAreaAppList();
        mHasApps = !mRecommendList.isEmpty() || !commonList.isEmpty();
        if (!mHasApps) {
            mView.showEmpty();
        } else {
            mView.showContent(commonList, mRecommendList);
        }
    }

    @Override
    public void msgEvent(MessageEvent event) {
        String msg = event.msg;
        // ScreenStatusEvent and AppSelfConfig are MessageEvents without msg.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (AppConstant.CommonParam.UPDATE_DATA_FULL_APP.equals(msg)) {
            loadAppList();
            return;
        }
        if (AppConstant.CommonParam.UPDATE_ERROR.equals(msg)) {
            // The stored list is already shown; without one the screen says the network failed.
            if (mView != null && !mHasApps) {
                mView.stateError();
            }
            return;
        }
        Command command;
        try {
            // Any other msg is taken as a JSON command. Text that fails to parse is logged and
            // dropped. A JSON null or a command without a type stops in handleCommand.
            command = CloudDesktopApplication.gson.fromJson(msg, Command.class);
        } catch (JsonParseException e) {
            DLog.e(MainPresenter.class, "not a command: " + msg);
            return;
        }
        handleCommand(command);
    }

    private void handleCommand(Command command) {
        // A command without a type is neither carried out nor reported.
        if (command == null || command.type == null) {
            return;
        }
        switch (command.type) {
            case InfoType.DEVICE_SCREEN_LOCK:
                CommandUtil.lockDevice(mAct, command.data);
                break;
            case InfoType.DEVICE_SCREEN_UNLOCK:
            // All three types undo a lock or a disable by enabling the screen.
            case InfoType.DEVICE_UNDISABLE_STATUS:
            case InfoType.DEVICE_TO_NORMAL:
                CommandUtil.enableScreen();
                break;
            case InfoType.DEVICE_DISABLE_STATUS:
                CommandUtil.forbiddenDevice(mAct);
                break;
            case InfoType.PLAIN_TEXT:
                CommandUtil.showMessage(mAct, command.data);
                break;
            case InfoType.All_STRATEGY:
                CommandUtil.updateStrategy(mAct);
                break;
            case InfoType.APPLY_SHELF:
                loadAppList();
                break;
            case InfoType.APPLY_UNSHELF:
                // Here command.data is the app code. The list is redrawn from the database without
                // waiting for the server.
                mDataManager.removeRecommendByAppCode(command.data);
                showLocalList();
                break;
            case InfoType.APPLY_UNINSTALL:
                CommandUtil.uninstallApp(mAct, command.data);
                break;
            case InfoType.APP_LOG_UPLOAD:
            case InfoType.DEVICE_DIAGNOSE:
            case InfoType.APP_PATH_DIAGNOSIS:
                // Reported when the upload is done.
                CommandUtil.uploadDiagnosis(command.type, command.data);
                return;
            case InfoType.DEVICE_OPEN_FENCE:
                CommandUtil.switchFence(mAct, true);
                break;
            case InfoType.DEVICE_CLOSE_FENCE:
                CommandUtil.switchFence(mAct, false);
                break;
            case InfoType.DEVICE_LOCATION:
                CommandUtil.locate(mAct);
                break;
            case InfoType.USER_DELETED:
                CommandUtil.logout();
                break;
            default:
                // delete_device, device_clear_data, device_function_setting: reported only.
                break;
        }
        // Every type except the diagnosis ones is reported as soon as it starts, unknown types
        // from default included.
        HttpUtil.commandStateUpload(AppUtils.getPdaId(), command.type);
    }

    /**
     * On each tick of the poll timer: the device status, then the changing device info.
     */
    @Override
    public void operationPoll() {
        // Also called on RestartPollTimeEvent.
        LocationTimerUtil.startTimer(new LocationTimerUtil.TimerCallBack() {
            @Override
            public void isTime() {
                HttpUtil.judgeStatus(AppUtils.getPdaId(), new NetListener() {
                    @Override
                    public void netResponse(Object object) {
                        PollOperationUtil.operatePoll(mAct, keepStatus(object));
                    }
                });
                // The change info is sent on every tick without waiting for the status answer.
                CommandUtil.uploadChangeInfo(mAct);
            }
        });
    }

    /**
     * Saves the device status of a status answer, for the reports that send it.
     */
    @SuppressWarnings("unchecked")
    private static CommonModel<ConfigStatus> keepStatus(Object object) {
        CommonModel<ConfigStatus> body = (CommonModel<ConfigStatus>) object;
        // Only code "0" stores data.status. The body goes on to PollOperationUtil whatever its
        // code.
        if ("0".equals(body.code)) {
            ConfigParam.saveDeviceStatus(body.data.status);
        }
        return body;
    }

    /**
     * Posts the forced apps of the shown list that are not installed, for the grid to download.
     */
    @Override
    public void showForceDownloadList() {
        List<RecommendAppModel> forceList = new ArrayList<>();
        for (RecommendAppModel model : mRecommendList) {
            // Forced means isforce is "true". A version code of 0 for the package counts as not
            // installed.
            if ("true".equals(model.getIsforce())
                    && AppUtils.getVersionCodeByPackageName(mAct, model.getAppPackage()) == 0) {
                forceList.add(model);
            }
        }
        // An empty list posts no event.
        if (!forceList.isEmpty()) {
            mEventBus.post(new ForceDownloadEvent(forceList));
        }
    }

    /**
     * Moves the dropped app of the common strip and keeps the new order.
     */
    @Override
    public void dealDrag(RecyclerView recyclerView, ItemData pressedItem, int fromPos, int toPos) {
        BaseItemAdapter adapter = (BaseItemAdapter) recyclerView.getAdapter();
        List<ItemData> items = adapter.getDataItems();
        // toPos counts in the list after the removal. For example, [A,B,C] moved from 0 to 2
        // becomes [B,C,A].
        items.remove(fromPos);
        items.add(toPos, pressedItem);
        adapter.notifyItemMoved(fromPos, toPos);
        List<RecommendAppModel> commonList = new ArrayList<>();
        // Every item of this adapter must carry a RecommendAppModel; any other data fails the
        // cast.
        for (ItemData item : items) {
            commonList.add((RecommendAppModel) item.getData());
        }
        // The database and FOOTER_DATA receive the same new order.
        mDataManager.insertCommmonAppList(commonList);
        cacheCommonList(commonList);
    }

    @Override
    public void register() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        // Only one receiver exists at a time. unregister() clears it, so a later register() adds
        // it again.
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    // No active network, or one that is not connected, is passed on as NET_NONE.
                    onNetChange(info != null && info.isConnected() ? info.getType() : NET_NONE);
                }
            };
            mAct.registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void unregister() {
        mEventBus.unregister(this);
        if (mNetReceiver != null) {
            mAct.unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    /**
     * On a connection: the device status, then the commands that were not carried out yet.
     */
    @Override
    public void onNetChange(int netState) {
        // Losing the network triggers nothing.
        if (netState == NET_NONE) {
            return;
        }
        String pdaId = AppUtils.getPdaId();
        HttpUtil.judgeStatus(pdaId, new NetListener() {
            @Override
            public void netResponse(Object object) {
                PollOperationUtil.netChangeOperate(mAct, keepStatus(object));
            }
        });
        HttpUtil.getUnExecute(pdaId, new CallBack<CommonModel<List<UnExecuteCommand>>>() {
            @Override
            public void onSuccess(CommonModel<List<UnExecuteCommand>> body) {
                // A code other than "0" or a missing list leaves nothing to replay.
                if (!"0".equals(body.code) || body.data == null) {
                    return;
                }
                for (UnExecuteCommand unExecute : body.data) {
                    Command command = new Command();
                    command.type = unExecute.orderType;
                    command.data = unExecute.orderContent;
                    command.createTime = unExecute.updateTime;
                    // Missed commands go through the same handling and report as pushed ones, in
                    // the order the server lists them.
                    handleCommand(command);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * An app was installed or removed: the tiles show their new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInstallOrUninstallEvent(AppInstallOrUninstallEvent event) {
        showLocalList();
    }

    /**
     * A new app-center config was stored: show it and connect to its push address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppSelfConfig(AppSelfConfig config) {
        if (mView != null) {
            mView.showConfigInfo(config);
        }
        MPush.I.start(mAct);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartPollTimeEvent(RestartPollTimeEvent event) {
        operationPoll();
    }
}
