/*
 * Acts as the single entry point for network, database and preference operations by implementing
 * all three helper interfaces. Each method passes its arguments unchanged to one of the three
 * helpers given to the constructor and returns that helper's result as is. DataManager keeps no
 * state of its own and adds no checks, caching or threading. A caller therefore gets the behaviour
 * of whichever implementations were injected.
 */
package com.selderix.clouddesktop.data.manager;

import com.selderix.clouddesktop.data.db.DBHelper;
import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.network.HttpHelper;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.sp.PreferencesHelper;
import com.selderix.clouddesktop.utils.net.NetListener;

import java.util.List;

/**
 * Data management
 */

public class DataManager implements HttpHelper, DBHelper, PreferencesHelper {

    /**
     * Package-private references that are set once in the constructor; the class never null-checks
     * them, so a null helper makes every call routed to it throw a NullPointerException.
     */
    HttpHelper mHttpHelper;
    DBHelper mDbHelper;
    PreferencesHelper mPreferencesHelper;

    public DataManager(HttpHelper httpHelper, DBHelper dbHelper, PreferencesHelper pfHelper) {
        mHttpHelper = httpHelper;
        mDbHelper = dbHelper;
        mPreferencesHelper = pfHelper;
    }

    @Override
    public void saveHost(String host) {
        mPreferencesHelper.saveHost(host);
    }

    @Override
    public String getHost() {
        return mPreferencesHelper.getHost();
    }

    @Override
    public void savePort(String port) {
        mPreferencesHelper.savePort(port);
    }

    @Override
    public String getPort() {
        return mPreferencesHelper.getPort();
    }

    @Override
    public void saveInputCode(String inputCode) {
        mPreferencesHelper.saveInputCode(inputCode);
    }

    /**
     * The default is passed through untouched, so the preference helper decides when it applies.
     */
    @Override
    public String getInputCode(String defaultValue) {
        return mPreferencesHelper.getInputCode(defaultValue);
    }

    @Override
    public void saveIsHide(boolean isHide) {
        mPreferencesHelper.saveIsHide(isHide);
    }

    @Override
    public boolean getIsHide(boolean defaultValue) {
        return mPreferencesHelper.getIsHide(defaultValue);
    }

    /**
     * Removes a preference key through the preference helper; it does not touch the database.
     */
    @Override
    public void remove(String key) {
        mPreferencesHelper.remove(key);
    }

    /**
     * The three insert methods forward to three separate DB helper methods. Any difference between
     * them lives in the DB helper, not here.
     */
    @Override
    public void insertList(List<RecommendAppModel> list) {
        mDbHelper.insertList(list);
    }

    @Override
    public void insertRecommedAppList(List<RecommendAppModel> list) {
        mDbHelper.insertRecommedAppList(list);
    }

    @Override
    public void insertCommmonAppList(List<RecommendAppModel> list) {
        mDbHelper.insertCommmonAppList(list);
    }

    @Override
    public List<RecommendAppModel> obtainFullAppList() {
        return mDbHelper.obtainFullAppList();
    }

    @Override
    public List<RecommendAppModel> obtainRecommendAreaAppList() {
        return mDbHelper.obtainRecommendAreaAppList();
    }

    @Override
    public List<RecommendAppModel> obtainCommonAreaAppList() {
        return mDbHelper.obtainCommonAreaAppList();
    }

    /**
     * Returns whatever the DB helper returns for this id, including null if it gives null.
     */
    @Override
    public RecommendAppModel getRecommendAppModel(String id) {
        return mDbHelper.getRecommendAppModel(id);
    }

    @Override
    public List<InputHistory> obtainInputHistoryList() {
        return mDbHelper.obtainInputHistoryList();
    }

    @Override
    public void insertInputHistory(InputHistory inputHistory) {
        mDbHelper.insertInputHistory(inputHistory);
    }

    @Override
    public void insertGrounding(RecommendAppModel appModel) {
        mDbHelper.insertGrounding(appModel);
    }

    @Override
    public void removeRecommend(String id) {
        mDbHelper.removeRecommend(id);
    }

    /**
     * The String result comes straight from the DB helper; its meaning is set there.
     */
    @Override
    public String removeRecommendByAppCode(String appCode) {
        return mDbHelper.removeRecommendByAppCode(appCode);
    }

    @Override
    public void removeRecommendAreaAppList() {
        mDbHelper.removeRecommendAreaAppList();
    }

    @Override
    public void removeCommonAreaAppList() {
        mDbHelper.removeCommonAreaAppList();
    }

    @Override
    public void updateRecommend(RecommendAppModel appModel) {
        mDbHelper.updateRecommend(appModel);
    }

    @Override
    public void removeRecommendAreaModel(RecommendAppModel appModel) {
        mDbHelper.removeRecommendAreaModel(appModel);
    }

    @Override
    public void removeCommonAreaModel(RecommendAppModel appModel) {
        mDbHelper.removeCommonAreaModel(appModel);
    }

    /**
     * There is no return value: the outcome reaches the caller only through the listener, by way
     * of the HTTP helper.
     */
    @Override
    public void judgeDeviceStatus(String dvcid, NetListener listener) {
        mHttpHelper.judgeDeviceStatus(dvcid, listener);
    }

}
