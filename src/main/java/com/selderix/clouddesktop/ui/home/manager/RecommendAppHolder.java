/*
 * Drives one row of the home screen's recommended-app list. bindData shows the app's logo and name
 * and compares the installed version code with the model to mark the row as not installed,
 * upgradable or installed; for forced apps it also looks for an apk already on disk. Tapping the
 * status button either offers cancel/open/upgrade choices for upgradable apps or starts, pauses,
 * restarts or installs an OkDownload task for the app URL. download() builds that task and
 * registers a ListDownloadListener, whose progress callbacks reach refresh() only while the
 * holder's tag matches. Forced apps get a confirm dialog before installing; postponing it
 * registers a timer in the application-wide map that later re-runs the disk check and shows the
 * dialog again.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.utils.common.AntiShake;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.common.OneClick;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.install.iface.ResultListener;
import com.selderix.clouddesktop.utils.install.impl.InstallTool;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.time.InstalledTimerUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;
import com.selderix.clouddesktop.widget.transform.GlideRoundTransform;

import java.io.File;

/** @Description: 首页推荐应用的item */
public class RecommendAppHolder extends BaseViewHolder {

  @BindView(R.id.app_logo) ImageView appLogo;

  /**
   * Corner badge: cleared for apps that are not installed, set to the upgrade drawable when an
   * upgrade exists, and hidden once the app is installed.
   */
  @BindView(R.id.new_tag) ImageView newTag;

  @BindView(R.id.name) TextView tvName;
  @BindView(R.id.download_status) AnimButtonLayout tvStatus;
  /**
   * Holds the name and the status button; installStatusUI makes it INVISIBLE, so it still takes
   * its space, and shows tvNameAfterInstall in its place.
   */
  @BindView(R.id.ll_status_and_name) LinearLayout linearLayout;
  @BindView(R.id.name_status_finish) TextView tvNameAfterInstall;

  public Context mContext;

  /**
   * Model of this row; this holder writes its installed flag and remark1 status, and the click
   * handler and refresh read them back.
   */
  private RecommendAppModel model;
  /**
   * Progress tag of the task made by download(); the listener redraws the row only while its own
   * tag is this value.
   */
  private String tag;
  /**
   * Download task for the model's URL; it is null until download() runs, so several paths call
   * download() first when it is null.
   */
  private DownloadTask task;
  /**
   * Timer whose tick re-runs checkDownload(false) on the UI thread; it is handed to the
   * application map under the app URL.
   */
  private InstalledTimerUtil installedTimerUtil;
  /**
   * Shared forced-install dialog, reused by showNormalDialog; back-cancel is turned off on each
   * bind.
   */
  private NormalDialog dialog;

  public RecommendAppHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  /**
   * Resets the row for a new model, then sets the status from the local version code: 0 means not
   * installed (remark1 HAS_NOT_INSTALL); otherwise isNeedToupgrade picks UPGRADE, with the upgrade
   * badge, or the installed look with INSTALL_SUCESSFULLY.
   */
  public void bindData(Context context, RecommendAppModel item) {
    mContext = context;
    model = item;
    tvName.setText(item.getAppName());
    // Made fresh on every bind, so the timer and dialog belong to the current model.
    installedTimerUtil = new InstalledTimerUtil();
    dialog = new NormalDialog(mContext);
    dialog.setCancelable(false);
    Glide.with(mContext)
        .load(item.getAppLogo())
        .error(R.drawable.app_logo)
        .placeholder(R.drawable.app_logo)
        .transform(new GlideRoundTransform(mContext))
        .into(appLogo);
    // Default download label; installStatusUI or checkDownload below may replace it.
    tvStatus.setCurrentText(mContext.getString(R.string.download));
    tvStatus.setTextSize(20);
    // A rebound row starts from the not-installed look.
    newTag.setBackground(null);
    newTag.setVisibility(View.VISIBLE);
    linearLayout.setVisibility(View.VISIBLE);
    tvNameAfterInstall.setVisibility(View.GONE);
    String packName = model.getAppPackage();
    int loaclVersionCode = AppUtils.getVersionCodeByPackageName(mContext, packName);
    //  本地应用版本为0，说明未安装该应用
    if (loaclVersionCode == 0) {
      model.setInstalled(false);
      model.setRemark1(AppConstant.InstallParam.HAS_NOT_INSTALL);
    } else {
      String appStatus = AppUtils.isNeedToupgrade(mContext, model);
      //  服务器最新的版本应用版本大于本地应用版本，说明需要升级应用
      if (AppConstant.InstallParam.UPGRADE.equals(appStatus)) {
        newTag.setBackground(mContext.getResources().getDrawable(R.drawable.upgrade));
        model.setInstalled(false);
        model.setRemark1(AppConstant.InstallParam.UPGRADE);
      } else {
        model.setInstalled(true);
        installStatusUI();
        model.setRemark1(AppConstant.InstallParam.INSTALL_SUCESSFULLY);
      }
    }
    // A forced app checks the disk at once, so a matching apk shows the install label and starts
    // the reminder timer.
    if ("true".equals(model.getIsforce())) {
      checkDownload();
    }
  }

  /**
   * Starts a download for a forced app unless the no-argument checkDownload accepted an apk on
   * disk. It is reached from checkDownload(Boolean) when the server version is newer than that
   * apk, and then checkDownload() returns false, so the download goes ahead.
   */
  public void forceDownload(RecommendAppModel model) {
    this.model = model;
    if (model != null) {
      if (!checkDownload()) {
        // The certificate preference is stored before choiceCertificate applies it; the same pair
        // comes before every download request in this class.
        PreferenceUtil.put("CERTIFICATE_CHANGE", "download_certificate");
        HttpUtil.choiceCertificate();
        // model is non-null here, so download() sets task and task.progress below can be read.
        download();
        // 调用start方法开始下载
        Progress progress = task.progress;
        // WAITING and LOADING are left alone so a running task is not started again; FINISH starts
        // it again.
        switch (progress.status) {
          case Progress.PAUSE:
          case Progress.NONE:
          case Progress.ERROR:
          case Progress.FINISH:
            task.start();
            break;
        }
      }
    }
  }

  public Context getContext() {
    return mContext;
  }

  void setTag(String tag) {
    this.tag = tag;
  }

  String getTag() {
    return tag;
  }

  void setTask(DownloadTask task) {
    this.task = task;
  }

  public DownloadTask getTask() {
    return task;
  }

  /**
   * Switches the row to the installed look: badge hidden, status group invisible, plain name shown
   * and button state 0. Callers set the model's installed flag and remark1 themselves.
   */
  void installStatusUI() {
    newTag.setVisibility(View.GONE);
    linearLayout.setVisibility(View.INVISIBLE);
    tvNameAfterInstall.setVisibility(View.VISIBLE);
    tvNameAfterInstall.setText(model.getAppName());
    tvStatus.setState(0);
    // 修改recyclerView 滑动checkbox权限
    model.setCanChangeRecycler(true);
  }

  /**
   * Redraws the button from a task's progress. The bar value is fraction × max; for example,
   * fraction 0.4 with a max of 100 gives 40.
   */
  void refresh(Progress progress) {
    boolean isInstalled = model.isInstalled();
    // Saved under tag + "status" before the installed check, so the status is stored even for an
    // installed app.
    PreferenceUtil.put(tag + "status", progress.status);
    int max = tvStatus.getMaxProgress();

    // An installed app ignores download progress and keeps the installed look.
    if (isInstalled) {
      installStatusUI();
      return;
    }
    switch (progress.status) {
      case Progress.NONE:
        tvStatus.setCurrentText(mContext.getString(R.string.download_download));
        tvStatus.setState(1);
        break;
      case Progress.WAITING: // 等待
        tvStatus.setState(1);
        tvStatus.setProgress(progress.fraction * max);
        tvStatus.setCurrentText(mContext.getString(R.string.download_wait));
        break;
      case Progress.ERROR: // 错误
        tvStatus.setState(1);
        tvStatus.setProgress(progress.fraction * max);
        tvStatus.setCurrentText(mContext.getString(R.string.download_error));
        break;
      case Progress.LOADING: // 下载中
        tvStatus.setState(1);
        // While loading, only the bar moves, with an empty label.
        tvStatus.setProgressText("", progress.fraction * max);
        break;
      case Progress.FINISH: // 下载完成
        tvStatus.setProgress(progress.fraction * max);
        tvStatus.setCurrentText(mContext.getString(R.string.download_install));
        tvStatus.setState(0);
        break;
      case Progress.PAUSE: // 暂停
        tvStatus.setState(1);
        tvStatus.setProgress(progress.fraction * max);
        tvStatus.setCurrentText(mContext.getString(R.string.download_resume));
        break;
      default:
        break;
    }
  }

  /**
   * Handles status-button taps. Fast repeats are rejected; a forced app first tries an apk on
   * disk; an upgradable app gets the choice dialog; otherwise the task's status picks start,
   * pause, restart or install.
   */
  @OnClick(R.id.download_status)
  void downloadEvent(View view) {
    // Sets the shared click delay before AntiShake tests this view's id.
    OneClick.CLICK_DELAY_TIME = 500;
    boolean isFastClick = AntiShake.check(view.getId());
    if (isFastClick) {
      ToastUtils.showToast(R.string.frequently_clicked);
      return;
    }
    if (model != null) {
      if ("true".equals(model.getIsforce())) {
        // 强制更新
        boolean checkResult = checkDownload(true);
        if (checkResult) {
          return;
        }
        // Gets the task for the app URL to see whether a forced download is already running; only
        // LOADING ends the tap, with a toast.
        GetRequest<File> request = OkGo.get(model.getAppUrl());
        DownloadTask forceTask = OkDownload.request(model.getAppUrl(), request).save();
        switch (forceTask.progress.status) {
          case Progress.LOADING:
            ToastUtils.showToast(R.string.force_download);
            return;
        }
      }

      // An upgradable app goes to the cancel/open/upgrade dialog instead of downloading here.
      if (AppConstant.InstallParam.UPGRADE.equals(model.getRemark1())) {
        choiceStep(model);
        return;
      }
      PreferenceUtil.put("CERTIFICATE_CHANGE", "download_certificate");
      HttpUtil.choiceCertificate();

      // A missing task, or one still at NONE, is replaced by a new task with a listener, so task
      // is non-null after this.
      if (task == null || task.progress.status == Progress.NONE) {
        download();
      }
      // 调用start方法开始下载
      Progress progress = task.progress;
      switch (progress.status) {
        case Progress.PAUSE:
        case Progress.NONE:
          task.start();
          break;
        case Progress.LOADING:
          task.pause();
          break;
        case Progress.ERROR:
          task.restart();
          break;
        // A finished forced app asks for confirmation first; other apps install straight from the
        // downloaded file path.
        case Progress.FINISH:
          if ("true".equals(model.getIsforce())) {
            showNormalDialog(model);
          } else {
            installApk(progress);
          }
          break;
      }
    }
  }

  /**
   * Shows the shared forced-install dialog on the UI thread, so the download listener can call it
   * too. Later (left) registers the timer under the app URL and starts it only when addMapValue
   * returns true; each tick runs checkDownload(false), which shows this dialog again while the app
   * is still not installed. Confirm (right) removes the map entry, stops the timer and installs.
   */
  private void showNormalDialog(RecommendAppModel recommendAppModel) {
    ((Activity) mContext)
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  // The isShowing check keeps repeated calls from stacking dialogs; the button
                  // listeners are attached again on each call.
                  if (!dialog.isShowing()) {
                    dialog
                        .isTitleShow(false)
                        .cornerRadius(5)
                        .content(
                            "New update for "
                                + recommendAppModel.getAppName()
                                + " is available.  Kindly press confirm to install")
                        .btnText(
                            mContext.getString(R.string.later_on),
                            mContext.getString(R.string.confirm))
                        .contentGravity(Gravity.CENTER)
                        .btnTextSize(15.5f, 15.5f)
                        .widthScale(0.85f)
                        .show();
                    dialog.setCanceledOnTouchOutside(false);
                  }

                  dialog.setOnBtnClickL(
                      new OnBtnClickL() { // left btn click listener
                        @Override
                        public void onBtnClick() {
                          dialog.dismiss();
                          boolean timerAdded =
                              CloudDesktopApplication.getInstance()
                                  .addMapValue(
                                      RecommendAppHolder.this.model.getAppUrl(),
                                      RecommendAppHolder.this.installedTimerUtil);

                          if (timerAdded) {
                            RecommendAppHolder.this.installedTimerUtil.startTimer(
                                new InstalledTimerUtil.TimerCallBack() {

                                  @Override
                                  public void isTime() {
                                    ((Activity) RecommendAppHolder.this.mContext)
                                        .runOnUiThread(
                                            new Runnable() {
                                              @Override
                                              public void run() {
                                                RecommendAppHolder.this.checkDownload(false);
                                              }
                                            });
                                  }
                                });
                          }
                        }
                      },
                      new OnBtnClickL() { // right btn click listener
                        @Override
                        public void onBtnClick() {
                          dialog.dismiss();
                          CloudDesktopApplication.getInstance()
                              .removeMapValue(RecommendAppHolder.this.model.getAppUrl());

                          RecommendAppHolder.this.installedTimerUtil.stopTimer();

                          // An apk found on disk from an earlier session has no task yet; a new one points at that file.
                          if (RecommendAppHolder.this.task == null) {
                            RecommendAppHolder.this.download();
                          }
                          RecommendAppHolder.this.installApk(RecommendAppHolder.this.task.progress);
                        }
                      });
                } catch (Exception e) {
                  // Failures while building or showing the dialog are only logged.
                  DLog.e(e.toString());
                }
              }
            });
  }

  /**
   * Inspects the apk saved under mnt/sdcard/cdApk/ whose name is the URL's last path segment,
   * without installing it; a URL ending in /files/app.apk maps to mnt/sdcard/cdApk/app.apk.
   * Returns false when the file is absent or unreadable, cannot be parsed, belongs to another
   * package, or is older than the server version. Otherwise it returns true after showing the
   * install label and registering the timer, or after marking the app installed.
   */
  private boolean checkDownload() {
    try {
      String mPath = "mnt/sdcard/cdApk/";
      // Any exception in these steps, for example from a null URL, ends in the catch and returns
      // false.
      String[] list = model.getAppUrl().split("/");
      if (list == null || list.length == 0) {
        return false;
      }
      String path = mPath + list[list.length - 1];
      File file = new File(path);
      if (!file.exists() || !file.canRead()) {
        tvStatus.setCurrentText(mContext.getString(R.string.download_download));
        tvStatus.setState(0);
        return false;
      }

      PackageInfo packageInfo =
          mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
      // An apk from another package counts as absent.
      if (packageInfo == null || !packageInfo.packageName.equals(model.getAppPackage())) {
        return false;
      }

      int loaclVersionCode =
          AppUtils.getVersionCodeByPackageName(mContext, model.getAppPackage());
      // Not installed and the apk is on disk: the button offers install and the reminder timer is
      // registered.
      if (loaclVersionCode == 0) {
        tvStatus.setCurrentText(mContext.getString(R.string.download_install));
        tvStatus.setState(0);

        boolean timerAdded =
            CloudDesktopApplication.getInstance()
                .addMapValue(model.getAppUrl(), installedTimerUtil);

        if (timerAdded) {
          installedTimerUtil.startTimer(
              new InstalledTimerUtil.TimerCallBack() {

                @Override
                public void isTime() {
                  ((Activity) RecommendAppHolder.this.mContext)
                      .runOnUiThread(
                          new Runnable() {
                            @Override
                            public void run() {
                              checkDownload(false);
                            }
                          });
                }
              });
        }
      } else {
        String appStatus = AppUtils.isNeedToupgrade(mContext, model);
        if (AppConstant.InstallParam.UPGRADE.equals(appStatus)) {
          // The server version code is parsed after trimming; a non-numeric value throws and ends
          // in the catch with false. An apk newer than the server version matches neither branch
          // and still returns true.
          if (Integer.parseInt(model.getAppVersionCode().trim()) > packageInfo.versionCode) {
            tvStatus.setCurrentText(mContext.getString(R.string.download_download));
            tvStatus.setState(0);
            return false;
          } else if (model.getAppVersionCode().compareTo("" + packageInfo.versionCode) == 0) {
            tvStatus.setCurrentText(mContext.getString(R.string.download_install));
            tvStatus.setState(0);

            boolean timerAdded =
                CloudDesktopApplication.getInstance()
                    .addMapValue(model.getAppUrl(), installedTimerUtil);

            if (timerAdded) {
              installedTimerUtil.startTimer(
                  new InstalledTimerUtil.TimerCallBack() {

                    @Override
                    public void isTime() {
                      ((Activity) RecommendAppHolder.this.mContext)
                          .runOnUiThread(
                              new Runnable() {
                                @Override
                                public void run() {
                                  checkDownload(false);
                                }
                              });
                    }
                  });
            }
          }

        } else {
          // isNeedToupgrade returned something other than UPGRADE, so the row takes the installed
          // look.
          model.setInstalled(true);
          installStatusUI();
          model.setRemark1(AppConstant.InstallParam.INSTALL_SUCESSFULLY);
        }
      }
      return true;
    } catch (Exception e) {
      DLog.e(e.toString());
    }

    return false;
  }

  /**
   * Finds the apk the same way as checkDownload(), but acts on it. onClick true installs at once;
   * false, from the timer, shows the forced-install dialog. A missing or foreign apk returns false
   * without touching the button. An upgradable app whose apk matches the server version returns
   * false, so a tap goes on through downloadEvent to the choice dialog.
   */
  private boolean checkDownload(Boolean onClick) {
    try {
      String mPath = "mnt/sdcard/cdApk/";
      String[] list = model.getAppUrl().split("/");
      if (list == null || list.length == 0) {
        return false;
      }
      String path = mPath + list[list.length - 1];
      File file = new File(path);
      if (!file.exists() || !file.canRead()) {
        return false;
      }

      PackageInfo packageInfo =
          mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
      if (packageInfo == null || !packageInfo.packageName.equals(model.getAppPackage())) {
        return false;
      }

      int loaclVersionCode =
          AppUtils.getVersionCodeByPackageName(mContext, model.getAppPackage());

      if (loaclVersionCode == 0) {
        if (!onClick) {
          showNormalDialog(model);
        } else {
          tvStatus.setCurrentText(mContext.getString(R.string.download_install));
          tvStatus.setState(2);
          // With no task yet, download() makes one for the URL, so task is non-null when
          // installApk reads it.
          if (task == null) {
            download();
          }
          installApk(task.progress);
        }
      } else {
        String appStatus = AppUtils.isNeedToupgrade(mContext, model);
        if (AppConstant.InstallParam.UPGRADE.equals(appStatus)) {
          // For example, server "15" and an apk of 14 on disk: the label switches to download and
          // forceDownload fetches the newer apk.
          if (Integer.parseInt(model.getAppVersionCode().trim()) > packageInfo.versionCode) {
            tvStatus.setCurrentText(mContext.getString(R.string.download_download));
            tvStatus.setState(1);
            forceDownload(model);
          } else if (model.getAppVersionCode().compareTo("" + packageInfo.versionCode) == 0) {
            tvStatus.setCurrentText(mContext.getString(R.string.download_install));
            tvStatus.setState(0);

            if (!onClick) {
              showNormalDialog(model);
            }
            return false;
          }

        } else {
          model.setInstalled(true);
          installStatusUI();
          model.setRemark1(AppConstant.InstallParam.INSTALL_SUCESSFULLY);
        }
      }
      return true;
    } catch (Exception e) {
      DLog.e(e.toString());
    }
    return false;
  }

  /**
   * Builds a new three-button dialog on each call. Cancel closes it; open launches the installed
   * package, and any error is only printed; upgrade opens DownloadDetailActivity with the model's
   * id.
   */
  private void choiceStep(RecommendAppModel model) {
    NormalDialog dialog = new NormalDialog(mContext);
    dialog
        .isTitleShow(false)
        .cornerRadius(5)
        .content(mContext.getString(R.string.download_question))
        .btnNum(3)
        .btnText(
            mContext.getString(R.string.download_cancel),
            mContext.getString(R.string.download_open),
            mContext.getString(R.string.download_upgrade))
        .contentGravity(Gravity.CENTER)
        .btnTextSize(15.5f, 15.5f)
        .widthScale(0.85f)
        .show();

    dialog.setOnBtnClickL(
        new OnBtnClickL() { // left btn click listener
          @Override
          public void onBtnClick() {
            dialog.dismiss();
          }
        },
        new OnBtnClickL() { // middle btn click listener
          @Override
          public void onBtnClick() {
            try {
              // 打开应用
              AppUtils.openApp(mContext, model.getAppPackage());
            } catch (Exception e) {
              e.printStackTrace();
            }
            dialog.dismiss();
          }
        },
        new OnBtnClickL() { // right btn click listener
          @Override
          public void onBtnClick() {
            String id = model.getId();
            ToActivity.toActivity(mContext, DownloadDetailActivity.class, id);
            dialog.dismiss();
          }
        });
  }

  /**
   * Builds the OkDownload task for the app URL, registers a listener tied to this holder and
   * model, and stores its tag and task. It does not start the task; callers start, restart or
   * install afterwards. It does nothing when model is null.
   */
  public void download() {
    if (model != null) {
      GetRequest<File> request = OkGo.get(model.getAppUrl());
      PreferenceUtil.put("CERTIFICATE_CHANGE", "download_certificate");
      HttpUtil.choiceCertificate();
      task = OkDownload.request(model.getAppUrl(), request).save();
      // tag 与下载地址绑定，监听器据此确认进度属于当前 holder
      String tag = task.progress.tag;
      // The listener keeps this holder and model; its progress reaches refresh only while getTag()
      // still returns this tag.
      task.register(new ListDownloadListener(tag, this, model));
      setTag(tag);

      setTask(task);
    }
  }

  /**
   * 设置下载监听
   */
  static class ListDownloadListener extends DownloadListener {

    /**
     * Holder and model captured at registration; onFinish reads this model, not whatever the
     * holder is bound to later.
     */
    private RecommendAppHolder holder;
    private RecommendAppModel model;

    /**
     * tag is the task's progress tag; onProgress compares it with the holder's current tag.
     */
    ListDownloadListener(Object tag, RecommendAppHolder holder, RecommendAppModel model) {
      super(tag);
      this.holder = holder;
      this.model = model;
    }

    @Override
    public void onStart(Progress progress) {}

    @Override
    public void onProgress(Progress progress) {
      // Progress is drawn only while the holder's current tag is this listener's tag.
      if (tag == holder.getTag()) {
        holder.refresh(progress);
      }
    }

    @Override
    public void onError(Progress progress) {
      // Errors print the stack trace and toast the message only when there is one; the button is
      // not redrawn here.
      Throwable throwable = progress.exception;

      if (throwable != null) {
        throwable.printStackTrace();
        String message = throwable.getMessage();
        if (message != null) {
          ToastUtils.showToast(throwable.getMessage());
        }
      }
    }

    @Override
    public void onFinish(File file, Progress progress) {
      // A forced app that is not yet installed asks for confirmation; any other app only gets the
      // install label.
      if ("true".equals(model.getIsforce()) && !model.isInstalled()) {
        holder.showNormalDialog(model);
      } else {
        holder.tvStatus.setCurrentText(
            CloudDesktopApplication.getInstance().getString(R.string.download_install));
      }
    }

    @Override
    public void onRemove(Progress progress) {}
  }

  /**
   * Passes the apk at progress.filePath to InstallTool and updates the row from the result.
   * Success shows the installed look. Failure resets the button to the download label at text size
   * 20. Both outcomes call task.remove(true).
   */
  void installApk(Progress progress) {
    tvStatus.setCurrentText(mContext.getString(R.string.download_install));
    InstallTool.installApp(
        mContext,
        progress.filePath,
        new ResultListener() {
          @Override
          public void onResultListener(boolean result) {
            if (result) {
              installStatusUI();
              model.setInstalled(true);
              task.remove(true);
              ToastUtils.showToast(R.string.install_successful);
            } else {
              model.setInstalled(false);
              ToastUtils.showToast(R.string.install_fail);
              task.remove(true);
              tvStatus.setCurrentText(mContext.getString(R.string.download));
              tvStatus.setState(0);
              tvStatus.setTextSize(20);
              // The status is set after remove, so the next tap sees NONE, builds a fresh task and
              // starts it.
              task.progress.status = Progress.NONE;
            }
          }
        },
        true);
  }
}
