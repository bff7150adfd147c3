/*
 * Declares the two sides of the home screen's presenter–view pair. The Presenter, bound to this
 * View through BasePresenter, takes input: loading and refreshing data, message events, polling,
 * drag moves, broadcast registration and network changes. The View only receives results to show.
 */
package com.selderix.clouddesktop.ui.home.contract;

import android.support.v7.widget.RecyclerView;

import com.evvazo.multiitem.item.ItemData;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.network.model.AppSelfConfig;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.ui.base.BasePresenter;
import com.selderix.clouddesktop.ui.base.BaseView;

import java.util.List;

public interface MainContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取底部app和首页推荐的app和配置数据
         */
        void getData();

        /**
         * 获取最新状态
         */
        void refresh();

        /**
         * 处理消息事件
         */
        void msgEvent(MessageEvent event);

        /**
         * 操作轮询
         */
        void operationPoll();

        /**
         * 显示强制下载列表
         */
        void showForceDownloadList();

        /**
         * 拖动回调
         *
         * @param recyclerView
         * @param pressedItem
         * @param fromPos
         * @param toPos
         */
        void dealDrag(RecyclerView recyclerView, ItemData pressedItem, int fromPos, int toPos);

        /**
         * 注册广播
         */
        void register();

        /**
         * 解注册广播
         */
        void unregister();

        /**
         * 网络变化监听
         *
         * @param netState
         */
        void onNetChange(int netState);
    }

    interface View extends BaseView {

        void showEmpty();

        /**
         * Takes the bottom-bar apps and the recommended apps as two separate lists, the same two
         * sets that getData fetches.
         */
        void showContent(List<RecommendAppModel> commonAppList,
                         List<RecommendAppModel> recommendAppList);

        /**
         * Receives the configuration that getData loads along with the two app lists.
         */
        void showConfigInfo(AppSelfConfig configInfo);
    }
}
