/*
 * Hosts a nested grid of recommended apps inside an outer multi-type list and routes taps on each
 * app. When its view holder is created, it sizes the inner RecyclerView from two config flags,
 * wires a RecommendAppModelManager into a BaseItemAdapter over the shared model list, and installs
 * click and touch handlers. A tap opens an installed app, offers open-or-upgrade when the model is
 * marked for upgrade, or goes to the download detail screen. The instance registers on the default
 * EventBus at construction and reacts on the main thread to height refresh events and forced
 * download lists, both of which use the views built in onCreateViewHolder.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;
import com.evvazo.multiitem.item.UniqueItemManager;
import com.evvazo.multiitem.listener.OnItemClickListener;
import com.evvazo.multiitem.listener.OnItemLongClickListener;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.event.RefreshHeigthEvent;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.home.event.ForceDownloadEvent;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.helper.RecyclerViewHelper;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerViewManager extends BaseViewHolderManager<UniqueItemManager> {
    /**
     * Assigned in onCreateViewHolder; both event handlers read it, so they need a view holder to
     * exist first.
     */
    RecyclerView recyclerView;
    private Activity mAct;
    private List<RecommendAppModel> mList;
    /**
     * Kept so that forced downloads can reach the row holder this manager bound last.
     */
    private RecommendAppModelManager manager;
    private BaseItemAdapter baseItemAdapter;

    public RecyclerViewManager(Activity mAct, List<RecommendAppModel> mList) {
        this.mAct = mAct;
        this.mList = mList;
        // Registration happens here, so events can arrive before onCreateViewHolder has run.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHeigthEvent event) {
        // Only the exact string "true" selects the shorter height from dip2px(mAct, 466); any
        // other msg gives the 555 height.
        if (event.msg.equals("true")) {
            //判断如果常用功能或常用区域有一个显示，就调整大小
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mAct, 466);
            recyclerView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mAct, 555);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        recyclerView = getView(holder.itemView, R.id.item_group_recycler);
        //如果常用功能和常用区域都不显示
        if ("false".equals(ConfigUtil.showCommonFunction()) && "false".equals(ConfigUtil.showCommonArea())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mAct, 555);
            recyclerView.setLayoutParams(layoutParams);
        }
        if ("false".equals(ConfigUtil.showCommonFunction()) && "true".equals(ConfigUtil.showCommonArea())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mAct, 455);
            recyclerView.setLayoutParams(layoutParams);
        }
        if ("true".equals(ConfigUtil.showCommonFunction()) && "false".equals(ConfigUtil.showCommonArea())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mAct, 466);
            recyclerView.setLayoutParams(layoutParams);
        }
        RecyclerViewHelper.initRecyclerViewG(mAct, recyclerView, 2);
        manager = new RecommendAppModelManager(mAct);
        baseItemAdapter = new BaseItemAdapter();
        // Every data item is a RecommendAppModel, so this single registration covers the whole
        // list.
        baseItemAdapter.register(RecommendAppModel.class, manager);
        recyclerView.setAdapter(baseItemAdapter);
        baseItemAdapter.setDataItems(mList);
        baseItemAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(BaseViewHolder baseViewH) {

            }
        });

        baseItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewH) {
                // There are three outcomes: installed with remark1 equal to UPGRADE opens the
                // choice dialog, installed otherwise launches the app, and not installed opens the
                // download detail screen with the model id.
                RecommendAppModel model = (RecommendAppModel) baseViewH.getItemData();
                if (model.isInstalled()) {
                    if (AppConstant.InstallParam.UPGRADE.equals(model.getRemark1())) {//已安装版本号小于服务器
                        choiceStep(model);
                    } else {
                        openApp(model.getAppPackage());
                    }
                } else {
                    String id = model.getId();
                    ToActivity.toActivity(mAct, DownloadDetailActivity.class, id);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // This is requested on each intercept check so that the outer scrolling parent
                // does not take over gestures meant for the inner grid; returning false leaves the
                // events to the RecyclerView's own handling.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Launches an installed app through its first launcher activity. For the package named in the
     * first check, it starts a service instead and shows a toast. A package that is not installed,
     * or one with no launcher activity, ends the call with no feedback beyond the printed stack
     * trace.
     */
    private void openApp(String packageName) {
        if ("com.selderix.clouddesktop.service".equals(packageName)) {
            //运行服务
            openAppService(mAct);
            ToastUtils.showToast((mAct.getString(R.string.open_service)));
            return;
        }
        PackageInfo pi = null;
        PackageManager packageManager = mAct.getPackageManager();
        try {
            pi = mAct.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        // Only activities in that package with the MAIN action and LAUNCHER category match, and
        // the first one returned is the one started.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);

        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null) {
            String activityPackage = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(activityPackage, className);

            intent.setComponent(cn);
            mAct.startActivity(intent);
        }
    }

    /**
     * Starts the service through an explicit component; any exception is logged through DLog and
     * not rethrown.
     */
    public void openAppService(Context context) {
        try {
            Intent in = new Intent();
            in.setComponent(new ComponentName("com.selderix.clouddesktop.service", "com.selderix.clouddesktop.service.AppService"));
            context.startService(in);
        } catch (Exception e) {
            DLog.e(RecyclerViewManager.class, e.toString());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, UniqueItemManager item) {


    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recycler_view;
    }

    /**
     * Shows a three-button dialog for an installed app marked for upgrade; the listeners are given
     * in the same order as the button texts: cancel, open, upgrade.
     */
    private void choiceStep(RecommendAppModel model) {
        CloudDesktopApplication instance = CloudDesktopApplication.getInstance();
        final NormalDialog dialog = new NormalDialog(mAct);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(instance.getString(R.string.download_question)).contentGravity(Gravity.CENTER)
                .btnNum(3)
                .btnText(instance.getString(R.string.download_cancel),
                        instance.getString(R.string.download_open),
                        instance.getString(R.string.download_upgrade))
                .btnTextSize(15.5f, 15.5f)
                .widthScale(0.85f)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//打开应用
                    @Override
                    public void onBtnClick() {
                        try {
                            // Opens through AppUtils.openApp rather than this class's openApp, so
                            // the service package gets no special case here; any exception is
                            // printed and the dialog still closes.
                            AppUtils.openApp(mAct, model.getAppPackage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//更新
                    @Override
                    public void onBtnClick() {

                        String id = model.getId();
                        // Upgrade takes the same route as an uninstalled app: the download detail
                        // screen for this model id.
                        ToActivity.toActivity(mAct, DownloadDetailActivity.class, id);
                        dialog.dismiss();
                    }
                }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForceDownloadEvent event) {
        // Each model is handed to forceDownload on whichever holder RecommendAppModelManager bound
        // last, and setting the adapter again after each one makes the grid rebind its rows.
        List<RecommendAppModel> forceDownloadAppList = event.getModels();
        for (RecommendAppModel model : forceDownloadAppList) {
            manager.getHolder().forceDownload(model);
            recyclerView.setAdapter(baseItemAdapter);
        }
    }
}
