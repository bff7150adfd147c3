/*
 * Implements DBHelper over a RecommendAppModel table and an InputHistory table, both taken from
 * the session of the shared DatabaseManager. The recommend and common areas share one table and
 * are told apart by the Area column, "0" and "1". Each area's insert method first deletes only
 * that area's rows, while insertList wipes the whole table. Removal by app code returns the
 * deleted row's package name.
 */
package com.selderix.clouddesktop.data.db;

import android.content.Context;

import com.selderix.clouddesktop.data.db.model.DaoSession;
import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.db.model.InputHistoryDao;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;

import java.util.List;

import javax.inject.Inject;

public class DaoHelper implements DBHelper{
    private DaoSession mDaoSession;
    private RecommendAppModelDao recommendAppModelDao;
    private InputHistoryDao inputHistoryDao;

    @Inject
    DaoHelper(Context context) {
        // The DatabaseManager singleton is initialised with this context. The session and both
        // DAOs are fetched once and reused by every method.
        mDaoSession = DatabaseManager.getInstance().init(context).getDaoSession();
        recommendAppModelDao = mDaoSession.getRecommendAppModelDao();
        inputHistoryDao = mDaoSession.getInputHistoryDao();
    }


    @Override
    public void insertList(List<RecommendAppModel> list) {
        // loadAll only serves as a null check before deleteAll. The table is cleared even when
        // list is null or empty, so passing an empty list leaves it empty.
        List<RecommendAppModel> storedList = recommendAppModelDao.loadAll();
        if (storedList!=null) {
            recommendAppModelDao.deleteAll();
        }
        if (list!=null&&!list.isEmpty()) {
            recommendAppModelDao.insertInTx(list);
        }
    }

    @Override
    public void insertRecommedAppList(List<RecommendAppModel> list) {
        // Clearing first makes this a replace: three stored recommend rows plus a new list of two
        // leave only those two, and common rows are untouched. Each new row lands in whichever
        // area its own Area value names.
        removeRecommendAreaAppList();
        if (list!=null&&!list.isEmpty()) {
            recommendAppModelDao.insertInTx(list);
        }
    }

    @Override
    public void insertCommmonAppList(List<RecommendAppModel> list) {
        // Same replace pattern as for the recommend area, but it clears only rows whose Area is
        // "1".
        removeCommonAreaAppList();
        if (list!=null&&!list.isEmpty()) {
            recommendAppModelDao.insertInTx(list);
        }
    }

    @Override
    public List<RecommendAppModel> obtainFullAppList() {
        return recommendAppModelDao.loadAll();
    }

    @Override
    public List<RecommendAppModel> obtainRecommendAreaAppList() {
        // Area is compared as a string, so a model must store exactly "0" to appear here.
        return recommendAppModelDao.queryBuilder()
                .where(RecommendAppModelDao.Properties.Area.eq("0"))
                .list();
    }

    @Override
    public List<RecommendAppModel> obtainCommonAreaAppList() {
        return recommendAppModelDao.queryBuilder()
                .where(RecommendAppModelDao.Properties.Area.eq("1"))
                .list();
    }

    @Override
    public RecommendAppModel getRecommendAppModel(String id) {
        // Looks the row up by primary key and returns null when no row has that id.
        return recommendAppModelDao.load(id);
    }

    @Override
    public List<InputHistory> obtainInputHistoryList() {
        // Returns every history row with no sorting or limit applied.
        return inputHistoryDao.queryBuilder().list();
    }

    @Override
    public void insertInputHistory(InputHistory inputHistory) {
        // A row with the same key is overwritten instead of causing a failure.
        inputHistoryDao.insertOrReplace(inputHistory);
    }

    @Override
    public void insertGrounding(RecommendAppModel recommendAppModel) {
        // Plain insert that clears nothing first, so a key that is already stored makes the insert
        // fail.
        recommendAppModelDao.insert(recommendAppModel);
    }

    @Override
    public void removeRecommend(String id) {
        // An id that is not stored deletes nothing.
        recommendAppModelDao.deleteByKey(id);
    }

    @Override
    public String removeRecommendByAppCode(String appCode) {
        // unique() throws on several matches; with none there is nothing to remove and null is
        // returned.
        RecommendAppModel unique = recommendAppModelDao.queryBuilder()
                .where(RecommendAppModelDao.Properties.AppCode.eq(appCode))
                .unique();
        if (unique == null) {
            return null;
        }
        // The package is read before the row is deleted because it is the value returned to the
        // caller.
        String appPackage = unique.getAppPackage();
        recommendAppModelDao.deleteByKey(unique.getId());
        return appPackage;
    }

    @Override
    public void removeRecommendAreaAppList() {
        List<RecommendAppModel> list = obtainRecommendAreaAppList();
        if (list!=null&&!list.isEmpty()) {
            // Rows are deleted one statement at a time, with no enclosing transaction.
            for (RecommendAppModel model : list) {
                recommendAppModelDao.delete(model);
            }
        }
    }

    @Override
    public void removeCommonAreaAppList() {
        List<RecommendAppModel> list = obtainCommonAreaAppList();
        if (list!=null&&!list.isEmpty()) {
            for (RecommendAppModel model : list) {
                recommendAppModelDao.delete(model);
            }
        }
    }

    @Override
    public void updateRecommend(RecommendAppModel model) {
        // Matches the row by key, so a model that was never stored changes no rows.
        recommendAppModelDao.update(model);
    }

    @Override
    public void removeRecommendAreaModel(RecommendAppModel recommendAppModel) {
        // Deletes the given model whatever its Area value is. The removeCommonAreaModel method
        // below behaves the same way.
        recommendAppModelDao.delete(recommendAppModel);
    }

    @Override
    public void removeCommonAreaModel(RecommendAppModel recommendAppModel) {
        recommendAppModelDao.delete(recommendAppModel);
    }
}
