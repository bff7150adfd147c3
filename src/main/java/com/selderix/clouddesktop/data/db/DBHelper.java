/*
 * Storage contract for the app list and the barcode input history. Apps fall into two areas,
 * recommend and common, and each area can be replaced, queried or cleared separately.
 */
package com.selderix.clouddesktop.data.db;

import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;

import java.util.List;

public interface DBHelper {

    void insertList(List<RecommendAppModel> list);

    void insertRecommedAppList(List<RecommendAppModel> list);

    void insertCommmonAppList(List<RecommendAppModel> list);

    /**
     * 获取全部的应用列表
     */
    List<RecommendAppModel> obtainFullAppList();

    /**
     * 获取推荐应用区域应用
     */
    List<RecommendAppModel> obtainRecommendAreaAppList();


    /**
     * 获取常用功能区域应用
     */
    List<RecommendAppModel> obtainCommonAreaAppList();

    /**
     * 根据id获取应用
     */
    RecommendAppModel getRecommendAppModel(String id);

    /**
     * 插入条形码历史
     */
    void insertInputHistory(InputHistory inputHistory);

    /**
     * 获取条形码历史
     */
    List<InputHistory> obtainInputHistoryList();

    /**
     * Adds a single app without clearing any other rows.
     */
    void insertGrounding(RecommendAppModel recommendAppModel);

    void removeRecommend(String id);

    /**
     * Returns the package of the removed app, or null when no app has that code.
     */
    String removeRecommendByAppCode(String appCode);

    void removeRecommendAreaAppList();

    void removeRecommendAreaModel(RecommendAppModel recommendAppModel);

    void removeCommonAreaAppList();

    void removeCommonAreaModel(RecommendAppModel recommendAppModel);

    void updateRecommend(RecommendAppModel recommendAppModel);
}
