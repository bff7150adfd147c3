/*
 * Offers an app update in a confirm dialog, then downloads the APK with OkDownload, shows progress
 * in a second dialog and installs the file when the download finishes. showForceDownload keeps the
 * model and wires the buttons. download builds or reuses one task keyed by the app URL and
 * registers DownloadStatusListener. That listener feeds renovateUi, which starts installApk once
 * the status reaches FINISH. The public methods (cancel, remove, continueDownload and the
 * show/dismiss pair) work on the shared fields task, progressDialog, dialog and recommendAppModel,
 * so they only have effect after showForceDownload has run.
 */
package com.selderix.clouddesktop.utils.common;

import android.view.Gravity;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.utils.dialoag.DownloadProgressDialog;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.install.impl.InstallTool;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import java.io.File;

public class UpdateUtil {

    private SimpleActivity mContext;
    private RecommendAppModel recommendAppModel = null;
    /**
     * The single task this helper drives, created lazily in download. Its URL tag lets installApk
     * and remove find it again through OkDownload.getInstance().
     */
    private DownloadTask task;
    private DownloadProgressDialog progressDialog;
    /**
     * The confirm dialog. showProgressDialog() checks it so the progress dialog is not shown on
     * top of it.
     */
    private NormalDialog dialog;

    public UpdateUtil(SimpleActivity context) {
        this.mContext = context;
    }

    /**
     * 显示提示框
     */
    public void showForceDownload(final RecommendAppModel recommendAppModel) {
        // Kept so that remove and continueDownload, which take no arguments, know which app URL to
        // act on.
        this.recommendAppModel = recommendAppModel;

        dialog = new NormalDialog(mContext);

        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.isTitleShow(false)
                    .cornerRadius(5)
                    .content(mContext.getString(R.string.have_new_version))
                    .btnText(mContext.getString(R.string.later_on), mContext.getString(R.string.confirm))
                    .contentGravity(Gravity.CENTER)
                    .btnTextSize(15.5f, 15.5f)
                    .widthScale(0.85f)
                    .show();
            dialog.setCanceledOnTouchOutside(false);
        }
        // The left button skips the update: it opens MainActivity and finishes the current
        // activity. The right button starts the download.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//左边点击事件
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        ToActivity.toActivity(mContext, MainActivity.class);
                        mContext.finish();
                    }
                },
                new OnBtnClickL() {//右边点击事件
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        download(recommendAppModel);
                    }
                });
    }

    /**
     * 下载任务
     *
     * @param recommendAppModel 待下载的应用
     */
    private void download(RecommendAppModel recommendAppModel) {
        // The preference is written before choiceCertificate runs, and both happen before any
        // request is built below.
        PreferenceUtil.put("CERTIFICATE_CHANGE", "download_certificate");
        HttpUtil.choiceCertificate();
        showProgressDialog(recommendAppModel);
        // A forced update is not paused once its download runs.
        if (recommendAppModel != null && "true".equals(recommendAppModel.getIsforce())
                && task != null && task.progress.status == Progress.LOADING) {
            ToastUtils.showToast(R.string.download_downloading);
        } else {
            // A task is built only when none exists or the old one is in NONE. The app URL serves
            // as both the request address and the OkDownload tag, and save() persists the task
            // before the listener is attached under the fixed listener tag.
            if (task == null || task.progress.status == Progress.NONE) {
                GetRequest<File> request = OkGo.<File>get(recommendAppModel.getAppUrl());
                task = OkDownload.request(recommendAppModel.getAppUrl(), request)
                        .save()
                        .register(new DownloadStatusListener(recommendAppModel, AppConstant.NetParam.DOWNLOAD_LISTENER_TAG));
            }
            // Acts as a toggle. A new, paused or failed task starts, a running one pauses, and a
            // finished one goes straight to install. For example, a second call while LOADING on a
            // non-forced app pauses the download.
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    task.start();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    installApk(recommendAppModel, task.progress);
                    break;
            }
        }
    }

    /**
     * 显示下载进度框
     *
     * @param recommendAppModel 待下载的应用
     */
    private void showProgressDialog(final RecommendAppModel recommendAppModel) {
        // Each call creates a fresh dialog and overwrites the field. Setting max to 100 makes
        // renovateUi's fraction * max a whole percentage.
        progressDialog = new DownloadProgressDialog(mContext);
        progressDialog.setProgress(0);
        progressDialog.setTitle(mContext.getString(R.string.download));
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setOnLeftButtonClickListener(new DownloadProgressDialog.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Cancel closes both dialogs and then removes the task through OkDownload by the
                // model's URL.
                if (task != null) {
                    cancel();
                    remove();
                }
            }
        });
        progressDialog.setOnRightButtonClickListener(new DownloadProgressDialog.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(TextView right) {
                if (task != null) {
                    // The button text names the next action: after resuming it reads pause, and
                    // after pausing it reads resume.
                    if (task.progress.status == Progress.PAUSE) {
                        task.start();
                        right.setText(mContext.getString(R.string.download_pause));
                    } else {
                        task.pause();
                        right.setText(mContext.getString(R.string.download_resume));
                    }
                }
            }
        });
    }

    public void showProgressDialog() {
        // Re-shows the progress dialog only if one was created and the confirm dialog is not on
        // screen.
        if (progressDialog != null && !progressDialog.isShowing() && dialog != null && !dialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    /**
     * 下载过程中更新进度
     *
     * @param recommendAppModel 待下载的应用
     * @param progress          下载进度
     */
    private void renovateUi(RecommendAppModel recommendAppModel, Progress progress) {
        try {
            if (progressDialog != null) {
                // Worked example: with max 100 and fraction 0.473, the bar is set to (int) 47.3 =
                // 47.
                int max = progressDialog.getMax();
                DLog.d(progress.fraction * max + "");
                progressDialog.setSize(getSize(progress.currentSize) + "/" + recommendAppModel.getAppSize());
                progressDialog.setSpeed(getSize(progress.speed) + "/s");
                switch (progress.status) {
                    case Progress.LOADING:
                        progressDialog.setProgress((int) (progress.fraction * max));
                        break;
                    case Progress.PAUSE:
                        progressDialog.setProgress((int) (progress.fraction * max));
                        break;
                    case Progress.NONE:
                        progressDialog.setProgress((int) (progress.fraction * max));
                        break;
                    // Finishing closes the progress dialog before install starts, so installApk's
                    // toasts appear without it. onFinish in the listener does nothing, so install
                    // is triggered only here.
                    case Progress.FINISH:
                        progressDialog.setProgress((int) (progress.fraction * max));
                        progressDialog.cancel();
                        installApk(recommendAppModel, progress);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses binary units and truncates rather than rounds. Example: 5,000,000 bytes gives kb 4882,
     * mbHundredths 476, and the result "4.76MB". Sizes below 1024, including 0, print in bytes.
     */
    private String getSize(long size) {
        String s;
        if (size < 1024) {
            s = String.valueOf(size) + "B";
        } else {
            long kb = size / 1024;
            if (kb < 1024) {
                s = String.valueOf(kb) + "KB";
            } else {
                // 以百分之一MB为单位
                long mbHundredths = kb * 100 / 1024;
                // 100 * 1024 hundredths equals 1024 MB, so 1 GB and up switches units. For
                // example, 2 GiB gives mbHundredths 204800, gbHundredths 200 and the result
                // "2.00GB".
                if (mbHundredths < 100 * 1024) {
                    s = String.valueOf((mbHundredths / 100)) + "." + String.format("%02d", mbHundredths % 100) + "MB";
                } else {
                    long gbHundredths = mbHundredths / 1024;
                    s = String.valueOf((gbHundredths / 100)) + "." + String.format("%02d", gbHundredths % 100) + "GB";
                }
            }
        }
        return s;
    }

    /**
     * 安装apk并处理安装结果
     */
    private void installApk(final RecommendAppModel recommendAppModel, Progress progress) {
        // Installs from the file path recorded in the finished Progress. The callback reports
        // whether the install succeeded.
        InstallTool.installApp(mContext, progress.filePath, new ResultListener() {
            @Override
            public void onResultListener(boolean isSuccess) {
                String tag = recommendAppModel.getAppUrl();
                // Looks the task up in OkDownload by the URL tag instead of using the field. The
                // model's installed flag is set either way.
                DownloadTask task = OkDownload.getInstance().getTask(tag);
                if (isSuccess) {   //安装成功
                    ToastUtils.showToast(mContext.getString(R.string.install_successful));
                    recommendAppModel.setInstalled(true);
                    if (task != null) {
                        task.remove(true);
                    }
                } else {
                    ToastUtils.showToast(mContext.getString(R.string.download_installerror));  //安装失败
                    recommendAppModel.setInstalled(false);
                    if (task != null) {
                        // On failure, the task returned by remove has its status reset to NONE,
                        // the state in which download builds a new request and starts over.
                        task = task.remove(true);
                        task.progress.status = Progress.NONE;
                    }
                }
            }
        }, true);
    }

    /**
     * If showForceDownload never ran, recommendAppModel is null and the resulting exception is
     * caught and printed here. remove(true) asks OkDownload to delete the downloaded file as well.
     */
    public void remove() {
        try {
            String tag = recommendAppModel.getAppUrl();
            DownloadTask task = OkDownload.getInstance().getTask(tag);
            if (task != null) {
                task.remove(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the task unless it is PAUSE, so a download the user paused with the right button
     * stays paused.
     */
    public void continueDownload() {
        //开始下载
        if (recommendAppModel != null) {
            if (task != null) {
                if (task.progress.status != Progress.PAUSE) {
                    task.start();
                }
            }
        }
    }

    //关闭对话框
    public void cancel() {
        // Each dialog is closed and its field nulled only while it is showing, so a hidden dialog
        // keeps its reference. The separate try blocks let the second dialog close even if closing
        // the first throws.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载进度监听
     */
    private class DownloadStatusListener extends DownloadListener {

        /**
         * The model captured when the task is registered. It is handed to renovateUi on every
         * update.
         */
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
            // The only place that updates the UI. A FINISH status reaching renovateUi through here
            // is what triggers installation.
            renovateUi(model, progress);
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged. The dialog stays up, and the next download call sees ERROR
            // and restarts the task.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
