/*
 * Finds an app record by id, shows it, and runs its download through OkDownload. The lookup tries
 * DataManager first, then a JSON list cached in ACache under FOOTER_DATA. The task field holds the
 * download task tagged with the app URL. getRecommendAppModel reattaches to an existing task,
 * download creates or toggles the task, and unRegister detaches the tagged listener. Progress
 * reaches the view through the inner DownloadStatusListener.
 */
package com.selderix.clouddesktop.ui.download.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.base.RxPresenter;
import com.selderix.clouddesktop.ui.download.contract.DownloadContract;
import com.selderix.clouddesktop.utils.cache.ACache;
import com.selderix.clouddesktop.utils.helper.GsonHelper;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class DownloadPresenter extends RxPresenter<DownloadContract.View> implements DownloadContract.Presenter {

    @Inject
    DataManager mDataManager;
    @Inject
    Activity mAct;
    /**
     * Download task for the current model, tagged with its app URL; null until an existing task is
     * found or a download is first requested.
     */
    private DownloadTask task;


    @Inject
    DownloadPresenter() {

    }


    @Override
    public void getRecommendAppModel(String appId) {
        RecommendAppModel model = mDataManager.getRecommendAppModel(appId);
        // If the data layer has no record, search the cached footer list for an entry with a
        // matching id.
        if (model == null) {
            String cacheData = ACache.get(mAct)
                    .getAsString(AppConstant.CommonParam.FOOTER_DATA);
            if (TextUtils.isEmpty(cacheData)) {
                // With no cached data the view is never given content.
                return;
            }
            List<RecommendAppModel> appModels = GsonHelper.convertEntities(cacheData, RecommendAppModel.class);
            for (RecommendAppModel tempModel : appModels) {
                // Calls equals on appId, so a cached entry with a null id never matches.
                if (appId.equals(tempModel.getId())) {
                    model = tempModel;
                    break;
                }
            }

        }
        if (model == null) {
            return;
        }
        // Reattaches to a task OkDownload already holds for this URL, so its progress reaches this
        // view again; the listener tag lets unRegister remove the listener later.
        if (OkDownload.getInstance().hasTask(model.getAppUrl())) {
            task = OkDownload.getInstance().getTask(model.getAppUrl())
                    .register(new DownloadStatusListener(model, AppConstant.NetParam.DOWNLOAD_LISTENER_TAG));
        }

        mView.showContent(model);
        // The button is redrawn from saved progress only when a task is known; otherwise it keeps
        // the label set by showContent.
        if (task != null) {
            mView.renovateUi(model, task.progress);
        }


    }




    @Override
    public void download(RecommendAppModel model) {
        // For a model flagged isforce, a task for the URL is obtained through request(...).save();
        // if that task is already loading, the user is told and the click ends here.
        if (model != null && "true".equals(model.getIsforce())) {
            GetRequest<File> forceRequest = OkGo.get(model.getAppUrl());
            DownloadTask forceTask = OkDownload.request(model.getAppUrl(), forceRequest)
                    .save();
            if (forceTask.progress.status == Progress.LOADING) {
                ToastUtils.showToast(R.string.force_download);
                return;
            }
        }
        // A new task is built when none is held or the held task has status NONE; a preference
        // value is written just before HttpUtil.choiceCertificate runs.
        if (task == null || task.progress.status == Progress.NONE) {
            GetRequest<File> request = OkGo.get(model.getAppUrl());
            PreferenceUtil.put("CERTIFICATE_CHANGE", "download_certificate");
            HttpUtil.choiceCertificate();
            task = OkDownload.request(model.getAppUrl(), request)
                    .save()
                    .register(new DownloadStatusListener(model, AppConstant.NetParam.DOWNLOAD_LISTENER_TAG));
        }
        // The same button toggles by status: NONE or PAUSE starts, LOADING pauses, ERROR restarts,
        // and FINISH hands the file to the view for install; any other status does nothing.
        switch (task.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
                task.start();
                break;
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.ERROR:
                task.restart();
                break;
            case Progress.FINISH:
                mView.installApk(model,task.progress);
                break;
        }
    }

    @Override
    public void unRegister() {
        if (task != null) {
            task.unRegister(AppConstant.NetParam.DOWNLOAD_LISTENER_TAG);
        }
    }

    /**
     * Forwards progress for one model to the view; the start, finish and remove callbacks are
     * empty, and errors are only printed.
     */
    private class DownloadStatusListener extends DownloadListener {

        private RecommendAppModel model;

        DownloadStatusListener(RecommendAppModel model, String tag) {
            super(tag);
            this.model = model;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Each update redraws the view's button from the task's status and fraction.
            mView.renovateUi(model, progress);
        }

        @Override
        public void onError(Progress progress) {
            if (progress.exception != null) progress.exception.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
