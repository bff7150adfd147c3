/*
 * Detail screen for one recommended app. It reads an app id from the intent extra "str", asks the
 * presenter to load and show that app, and turns one animated button into open, download, pause,
 * resume and install actions. The presenter calls back showContent with the model, renovateUi on
 * each progress change, and installApk once a download is finished. installApk removes the
 * download task and resets the button according to the install result. onDestroy unregisters the
 * presenter's download listener.
 */
package com.selderix.clouddesktop.ui.download.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.db.DatabaseManager;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;
import com.selderix.clouddesktop.ui.base.ToolbarActivity;
import com.selderix.clouddesktop.ui.download.contract.DownloadContract;
import com.selderix.clouddesktop.ui.download.presenter.DownloadPresenter;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.utils.common.AntiShake;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.common.OneClick;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.install.impl.InstallTool;
import com.selderix.clouddesktop.utils.net.NetUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

/**
 * This class is download app detail page
 */

public class DownloadDetailActivity extends ToolbarActivity<DownloadPresenter> implements DownloadContract.View {


    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView appName;
    @BindView(R.id.content_summary)
    TextView contentSummary;
    @BindView(R.id.new_dynamic_state)
    TextView newDynamicState;
    @BindView(R.id.developer)
    TextView developer;
    @BindView(R.id.update_date)
    TextView updateDate;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.anim_btn)
    AnimButtonLayout mAnimButtonLayout;
    /**
     * App id from the launching intent; a click also uses it to confirm that the app is still in
     * the local database.
     */
    String id;
    /**
     * Model last passed to showContent; null until then, and the click handler reads its package
     * and passes it to download.
     */
    RecommendAppModel mAppModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_download_detail;
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getStringExtra("str");
        mAnimButtonLayout.setTextSize(30);
        //调取数据层根据id获取数据库数据
        mPresenter.getRecommendAppModel(id);
    }

    @Override
    public boolean canBack()
    {
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setToolBarTitle("");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.anim_btn})
    void downloadClickEvent(View v) {
        switch (v.getId()) {
            case R.id.anim_btn:
                // Writes a static field, so any other code reading it sees this 1000 value;
                // AntiShake.check returning true means the click came too soon and is ignored.
                OneClick.CLICK_DELAY_TIME = 1000;
                if (AntiShake.check(v.getId())) {
                    ToastUtils.showToast(R.string.frequently_clicked);
                    return;
                }
                // Sets a static flag on MainActivity for any click that passes the anti-shake
                // check, including the open-app path.
                MainActivity.refreshFlag = true;
                CharSequence txt = mAnimButtonLayout.getCurrentText();
                // The button's current text chooses the action. When it shows the open label, the
                // app is launched by package and nothing is downloaded, and launch errors are only
                // printed.
                if (mContext.getString(R.string.download_open).equals(txt)) {
                    try {
                        AppUtils.openApp(this, mAppModel.getAppPackage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The network and database checks come after the open case, so opening an
                // installed app works without a network.
                if (!NetUtil.isNetworkAvailable(mContext)) {
                    ToastUtils.showToast(R.string.check_net);
                    return;
                }
                RecommendAppModelDao recommendAppModelDao = DatabaseManager.getInstance().init(this).getDaoSession().getRecommendAppModelDao();

                // unique() gives null when no row has this id, which is treated as the app being
                // off the shelf, and no download starts.
                RecommendAppModel app = recommendAppModelDao.queryBuilder().where(RecommendAppModelDao.Properties.Id.eq(id)).build().unique();

                if (app == null) {
                    ToastUtils.showToast(R.string.app_shelf);
                    return;
                }
                // Passes the model loaded earlier, not the database row just queried.
                mPresenter.download(mAppModel);
                break;
        }
    }

    @Override
    public void showContent(RecommendAppModel appModel) {
        this.mAppModel = appModel;
        // Sets only the first label: installed apps get the open label and all others the download
        // label; renovateUi may overwrite it later.
        String status = AppUtils.judgeRecommendStatus(this,appModel);
        if (AppConstant.InstallParam.INSTALL_SUCESSFULLY.equals(status)) {
            mAnimButtonLayout.setCurrentText(getString(R.string.download_open));
        } else {
            mAnimButtonLayout.setCurrentText(getString(R.string.download_download));
        }
        appName.setText(appModel.getAppName());
        Glide.with(this).load(appModel.getAppLogo()).error(R.drawable.app_logo).placeholder(R.drawable.app_logo).into(logo);
        contentSummary.setText(appModel.getAppDesc());
        newDynamicState.setText(appModel.getAppFeature());
        String producer = appModel.getAppProducer();
        // A null or empty producer shows the nothing string instead.
        if (TextUtils.isEmpty(producer)) {
            producer = getString(R.string.nothing);
        }
        // Each label is joined to %s and formatted with the value; for example, a label
        // "Developer: " and producer "Acme" give "Developer: Acme".
        developer.setText(String.format(mContext.getString(R.string.developer) + "%s", producer));
        language.setText(String.format(mContext.getString(R.string.language_1) + "%s", appModel.getAppLanguage()));
        updateDate.setText(String.format(mContext.getString(R.string.update_date) + "%s", appModel.getUpdateTime()));
        version.setText(String.format(mContext.getString(R.string.version) + "%s", appModel.getAppVersionCode()));
    }

    @Override
    public void renovateUi(RecommendAppModel model, Progress progress) {
        // The progress fraction runs from 0 to 1 and is scaled to the button's maximum; for
        // example, 0.25 with a max of 100 gives 25.
        int max = mAnimButtonLayout.getMaxProgress();
        boolean mIsAlreadyInstalled = model.isInstalled();
        // An installed model overrides any download status and shows the open label.
        if (mIsAlreadyInstalled) {
            mAnimButtonLayout.setState(0);
            mAnimButtonLayout.setCurrentText(getString(R.string.download_open));
        } else {
            // ERROR and any status not listed leave the button unchanged.
            switch (progress.status) {
                case Progress.NONE:
                    mAnimButtonLayout.setState(1);
                    mAnimButtonLayout.setProgress(progress.fraction * max);
                    break;
                case Progress.LOADING:
                    mAnimButtonLayout.setState(1);
                    mAnimButtonLayout.setProgressText(getString(R.string.download_downloading),
                            progress.fraction * max);
                    break;
                case Progress.PAUSE:
                    mAnimButtonLayout.setState(1);
                    mAnimButtonLayout.setCurrentText(getString(R.string.download_resume));
                    mAnimButtonLayout.setProgress(progress.fraction * max);
                    break;
                // FINISH shows only the install label; the install starts when the user clicks and
                // the presenter sees FINISH.
                case Progress.FINISH:
                    mAnimButtonLayout.setProgress(progress.fraction * max);
                    mAnimButtonLayout.setCurrentText(getString(R.string.download_install));
                    mAnimButtonLayout.setState(0);
                    break;
            }
        }
    }

    @Override
    public void installApk(RecommendAppModel model, Progress progress) {
        mAnimButtonLayout.setCurrentText(getString(R.string.download_install));
        // Installs from the downloaded file path; the callback looks the task up again by the app
        // URL, the tag the task was created with.
        InstallTool.installApp(this, progress.filePath, new ResultListener() {

            @Override
            public void onResultListener(boolean result) {

                String tag = model.getAppUrl();
                DownloadTask task = OkDownload.getInstance().getTask(tag);
                // On success the model is marked installed, the button shows open, and the task is
                // removed with true passed to remove.
                if (result) {
                    ToastUtils.showToast(getString(R.string.install_successful));
                    model.setInstalled(true);
                    mAnimButtonLayout.setState(0);
                    mAnimButtonLayout.setCurrentText(getString(R.string.download_open));
                    if(task != null){
                        task.remove(true);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.download_installerror));
                    model.setInstalled(false);
                    mAnimButtonLayout.setCurrentText(getString(R.string.download));
                    // On failure the task is removed and its status set to NONE, the status the
                    // presenter's download checks before it builds a new task.
                    if(task != null){
                        task = task.remove(true);
                        task.progress.status = Progress.NONE;
                    }
                    mAnimButtonLayout.setState(0);
                    mAnimButtonLayout.setCurrentText(getString(R.string.download));
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the tagged download listener so progress no longer calls into this activity;
        // the download itself is not stopped here.
        mPresenter.unRegister();
    }
}
