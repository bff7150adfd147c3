/*
 * Binds recommended-app rows for a multi-type list adapter: it inflates the item layout, fills the
 * holder from the model, and, when a download record exists for the app's URL, restores that
 * download task and attaches a listener so the row follows its progress. It also keeps the most
 * recently bound holder for callers that reach it through getHolder.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvazo.multiitem.adapter.holder.ViewHolderManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

public class RecommendAppModelManager extends ViewHolderManager<RecommendAppModel, RecommendAppHolder> {
  private Context mContext;
  private RecommendAppHolder holder;

  public RecommendAppModelManager(Context mContext) {
    this.mContext = mContext;
  }

  @NonNull
  @Override
  public RecommendAppHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
    // The view is inflated with attachToRoot false because the RecyclerView adds it to the parent
    // itself.
    View convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), viewGroup, false);
    RecommendAppHolder recommendAppHolder = new RecommendAppHolder(convertView);
    return recommendAppHolder;
  }

  @Override
  public void onBindViewHolder(RecommendAppHolder recommendAppHolder, RecommendAppModel recommendAppModel) {
    this.holder = recommendAppHolder;
    // The holder is kept out of the recycle pool, so a row with a registered download listener is
    // not reused for another app.
    recommendAppHolder.setIsRecyclable(false);
    recommendAppHolder.bindData(mContext, recommendAppModel);
    // Saved download state is looked up by the app URL; without a record, the row shows only what
    // bindData set.
    Progress progress = DownloadManager.getInstance().get(recommendAppModel.getAppUrl());
    if (progress != null) {
      //取出保存的状态，下载中的任务恢复为暂停
      int status = PreferenceUtil.getInt(progress.tag + "status", Progress.NONE);
      // Only a status of NONE is replaced from preferences, so a record that already carries a
      // status keeps it.
      if (progress.status == Progress.NONE) {
        progress.status = status;
        if (status == Progress.LOADING) progress.status = Progress.PAUSE;
      }
      DownloadTask task = OkDownload.restore(progress);
      String tag = createTag(task);
      // The listener and the holder share the progress tag from createTag, so both refer to the
      // same task.
      task.register(new RecommendAppHolder.ListDownloadListener(tag, recommendAppHolder, recommendAppModel));
      recommendAppHolder.setTag(tag);
      recommendAppHolder.setTask(task);
      recommendAppHolder.refresh(progress);
    }
  }

  @Override
  protected int getItemLayoutId() {
    return R.layout.item_recommend;
  }

  private String createTag(DownloadTask task) {
    return task.progress.tag;
  }

  /**
   * Returns the holder from the last onBindViewHolder call, or null before any bind.
   */
  public RecommendAppHolder getHolder(){
    return this.holder;
  }
}
