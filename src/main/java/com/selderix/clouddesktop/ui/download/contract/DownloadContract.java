/*
 * Pairs the presenter and view interfaces for the app download detail screen. The presenter loads
 * a RecommendAppModel by id and drives its download. The view shows the model, redraws download
 * progress and starts installation.
 */
package com.selderix.clouddesktop.ui.download.contract;

import com.lzy.okgo.model.Progress;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.base.BasePresenter;
import com.selderix.clouddesktop.ui.base.BaseView;

public interface DownloadContract {

    interface Presenter extends BasePresenter<View> {

        void getRecommendAppModel(String id);
        void unRegister();
        void download(RecommendAppModel model);
    }

    interface View extends BaseView {

        void showContent(RecommendAppModel appModel);
        void renovateUi(RecommendAppModel model,Progress progress);
        void installApk(RecommendAppModel model,Progress progress);

    }
}
