package com.selderix.clouddesktop.ui.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.helper.ItemDragHelper;
import com.evvazo.multiitem.item.ItemData;
import com.evvazo.multiitem.item.UniqueItemManager;
import com.mpush.android.MPush;
import com.selderix.clouddesktop.BuildConfig;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.event.RefreshHeigthEvent;
import com.selderix.clouddesktop.data.event.ScreenStatusEvent;
import com.selderix.clouddesktop.data.network.model.AppSelfConfig;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.inter.CallBack;
import com.selderix.clouddesktop.ui.base.BaseActivity;
import com.selderix.clouddesktop.ui.home.contract.MainContract;
import com.selderix.clouddesktop.ui.home.manager.HRecyclerViewManager;
import com.selderix.clouddesktop.ui.home.manager.RecyclerViewManager;
import com.selderix.clouddesktop.ui.home.presenter.MainPresenter;
import com.selderix.clouddesktop.ui.lock.view.GestureVerifyActivity;
import com.selderix.clouddesktop.ui.message.MessageActivity;
import com.selderix.clouddesktop.ui.search.SearchActivity;
import com.selderix.clouddesktop.utils.command.CommandUtil;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.common.DeviceUtil;
import com.selderix.clouddesktop.utils.common.UpdateUtil;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.helper.RecyclerViewHelper;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.time.LocationTimerUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.pop.CustomPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher's home screen: the recommended apps grid and the common apps strip in one list,
 * the search and message entries and the menu. It starts the status poll, the push connection,
 * the update check and the device report, carries out pushed commands through its presenter and
 * asks for the gesture lock when the launcher comes back from the background.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener {

    /**
     * Set by other screens when the list should be shown again on return.
     */
    public static boolean refreshFlag = false;

    private View mTopBar;
    private View mCommonArea;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private ItemDragHelper mDragHelper;
    private RecyclerViewManager mRecommendManager;
    private UpdateUtil mUpdateUtil;
    private List<RecommendAppModel> mCommonList;
    private List<RecommendAppModel> mRecommendList;
    private boolean mFooterShown;
    private boolean mVerifyOnReturn;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The application keeps this screen as mainActivity. onDestroy clears it only while it is
        // still this instance, so an older screen's destroy leaves a newer one in place.
        CloudDesktopApplication.getInstance().mainActivity = this;
        mTopBar = findViewById(R.id.main_top_bar);
        mCommonArea = findViewById(R.id.main_common_area);
        mRecyclerView = (RecyclerView) findViewById(R.id.main_recycler);
        mEmptyView = (TextView) findViewById(R.id.main_empty);
        findViewById(R.id.main_search).setOnClickListener(this);
        findViewById(R.id.main_message).setOnClickListener(this);
        findViewById(R.id.main_menu).setOnClickListener(this);
        findViewById(R.id.main_wifi).setOnClickListener(this);
        RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView);
        // Drops in the common strip go to the presenter, which saves the new order.
        mDragHelper = new ItemDragHelper(new ItemDragHelper.OnItemDragListener() {
            @Override
            public void onDragFinish(RecyclerView recyclerView, ItemData pressedItem, int fromPos, int toPos) {
                mPresenter.dealDrag(recyclerView, pressedItem, fromPos, toPos);
            }
        });
        // Needs mTopBar and mCommonArea, which are found above.
        applyConfig();

        // Subscribed before the presenter starts, so messages posted from the data loads and the
        // poll reach msgEvent.
        EventBus.getDefault().register(this);
        mPresenter.register();
        mPresenter.getData();
        mPresenter.operationPoll();
        checkUpdate();
        DeviceUtil device = CommandUtil.device(this);
        HttpUtil.uploadDeviceFixMessage(AppUtils.getPdaId(), Build.SERIAL, device.getIMEI(),
                BuildConfig.VERSION_NAME, device.getAndroidVersionCode());
        // The presenter starts the push connection again whenever a new app-center config arrives.
        MPush.I.start(this);
    }

    private void checkUpdate() {
        HttpUtil.checkUpdate(AppUtils.getPdaId(), BuildConfig.VERSION_CODE, new CallBack<RecommendAppModel>() {
            @Override
            public void onSuccess(RecommendAppModel model) {
                // null: this build is the newest.
                if (model != null && !isFinishing()) {
                    // Kept in a field so onDestroy can cancel it.
                    mUpdateUtil = new UpdateUtil(MainActivity.this);
                    mUpdateUtil.showForceDownload(model);
                }
            }

            @Override
            public void onError(String msg) {
                DLog.e(MainActivity.class, "checkUpdate: " + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_search:
                ToActivity.toActivity(this, SearchActivity.class);
                break;
            case R.id.main_message:
                ToActivity.toActivity(this, MessageActivity.class);
                break;
            case R.id.main_menu:
                new CustomPop(this).anchorView(v).show();
                break;
            case R.id.main_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * The grid of recommended apps and, when the common function is on, the strip of common apps.
     */
    @Override
    public void showContent(List<RecommendAppModel> commonAppList, List<RecommendAppModel> recommendAppList) {
        mCommonList = commonAppList;
        mRecommendList = recommendAppList;
        stateMain();
        // The old grid manager stops listening before a new one is built.
        releaseRecommendManager();
        mRecommendManager = new RecyclerViewManager(this, recommendAppList);
        List<ItemData> items = new ArrayList<>();
        items.add(new UniqueItemManager(mRecommendManager));
        // Remembers the switch the list was built with; showConfigInfo compares against it.
        mFooterShown = "true".equals(ConfigUtil.showCommonFunction());
        if (mFooterShown) {
            items.add(new UniqueItemManager(new HRecyclerViewManager(this, mDragHelper, commonAppList)));
        }
        BaseItemAdapter adapter = new BaseItemAdapter();
        adapter.setDataItems(items);
        mRecyclerView.setAdapter(adapter);
        // Runs after the layout, when the grid has its rows.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.showForceDownloadList();
            }
        });
    }

    /**
     * The grid manager subscribes itself to the EventBus; a replaced one must stop listening.
     */
    private void releaseRecommendManager() {
        if (mRecommendManager != null) {
            EventBus.getDefault().unregister(mRecommendManager);
            mRecommendManager = null;
        }
    }

    @Override
    public void showEmpty() {
        releaseRecommendManager();
        // The adapter is dropped together with its grid manager.
        mRecyclerView.setAdapter(null);
        stateEmpty();
    }

    /**
     * Applies the stored app-center config (ConfigParam keeps only a valid colour); a change of
     * the common function rebuilds the list.
     */
    @Override
    public void showConfigInfo(AppSelfConfig configInfo) {
        applyConfig();
        // Rebuilds only after a list has been shown, and only when the common-function switch
        // differs from the one the list was built with.
        if (mRecommendList != null && mFooterShown != "true".equals(ConfigUtil.showCommonFunction())) {
            showContent(mCommonList, mRecommendList);
        }
    }

    private void applyConfig() {
        // Color.parseColor throws on any text that is not a colour, so skinColor() must return a
        // valid one.
        mTopBar.setBackgroundColor(Color.parseColor(ConfigUtil.skinColor()));
        boolean showArea = "true".equals(ConfigUtil.showCommonArea());
        mCommonArea.setVisibility(showArea ? View.VISIBLE : View.GONE);
        RefreshHeigthEvent event = new RefreshHeigthEvent();
        // msg is "false" only when both the common area and the common function are off.
        event.msg = String.valueOf(showArea || "true".equals(ConfigUtil.showCommonFunction()));
        EventBus.getDefault().post(event);
    }

    @Override
    public void stateMain() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateEmpty() {
        showEmptyView(R.string.home_no_app);
    }

    @Override
    public void stateError() {
        showEmptyView(R.string.check_net);
    }

    private void showEmptyView(int textId) {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(textId);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        mPresenter.msgEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    /**
     * The launcher went to the background: with a gesture lock set, it is asked for on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenStatusEvent(ScreenStatusEvent event) {
        // Applies only when a gesture code is stored; an empty code means no lock is set.
        if (!TextUtils.isEmpty(ConfigParam.getInputCode(""))) {
            ConfigParam.saveIsHide(true);
            mVerifyOnReturn = true;
        }
    }

    /**
     * Back on the home screen: the gesture check after the background, the list when another
     * screen asked for it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first, so the check is asked for once per return.
        if (mVerifyOnReturn) {
            mVerifyOnReturn = false;
            ToActivity.toActivity(this, GestureVerifyActivity.class);
        }
        // refreshFlag is static, so it is shared by every instance and cleared after one refresh.
        if (refreshFlag) {
            refreshFlag = false;
            mPresenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed first, so no event reaches the screen while it is torn down.
        EventBus.getDefault().unregister(this);
        releaseRecommendManager();
        mPresenter.unregister();
        // Stops the timer started by operationPoll.
        LocationTimerUtil.stopTimer();
        if (mUpdateUtil != null) {
            mUpdateUtil.cancel();
        }
        if (CloudDesktopApplication.getInstance().mainActivity == this) {
            CloudDesktopApplication.getInstance().mainActivity = null;
        }
        // super runs last, so BaseActivity detaches the presenter only after it has unregistered
        // here.
        super.onDestroy();
    }
}
