/*
 * Holds the greenDAO session for four tables: input history, parameters, recommended apps and
 * messages. The constructor copies each table's shared configuration, gives each copy an identity
 * scope of the requested type, builds a DAO on top of it and registers that DAO under its entity
 * class. Callers reach a table either through one of the getters or through the base session's
 * generic methods, which find the DAO by entity class. clear() empties the per-session caches
 * without touching the DAOs or the database.
 */
package com.selderix.clouddesktop.data.db.model;

import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;
import com.selderix.clouddesktop.ui.message.MessageBean;
import com.selderix.clouddesktop.ui.message.MessageBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig inputHistoryDaoConfig;
    private final DaoConfig paramDaoConfig;
    private final DaoConfig recommendAppModelDaoConfig;
    private final DaoConfig messageBeanDaoConfig;

    private final InputHistoryDao inputHistoryDao;
    private final ParamDao paramDao;
    private final RecommendAppModelDao recommendAppModelDao;
    private final MessageBeanDao messageBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned so the identity-scope cache belongs to this session alone. The map
        // must hold an entry for every DAO class used here, or get() returns null and clone()
        // throws a NullPointerException.
        inputHistoryDaoConfig = daoConfigMap.get(InputHistoryDao.class).clone();
        inputHistoryDaoConfig.initIdentityScope(type);

        paramDaoConfig = daoConfigMap.get(ParamDao.class).clone();
        paramDaoConfig.initIdentityScope(type);

        recommendAppModelDaoConfig = daoConfigMap.get(RecommendAppModelDao.class).clone();
        recommendAppModelDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are cloned and scoped, because each constructor
        // takes the finished config.
        inputHistoryDao = new InputHistoryDao(inputHistoryDaoConfig, this);
        paramDao = new ParamDao(paramDaoConfig, this);
        recommendAppModelDao = new RecommendAppModelDao(recommendAppModelDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);

        // Registering by entity class lets the base session route calls such as insert(entity) to
        // the matching DAO.
        registerDao(InputHistory.class, inputHistoryDao);
        registerDao(Param.class, paramDao);
        registerDao(RecommendAppModel.class, recommendAppModelDao);
        registerDao(MessageBean.class, messageBeanDao);
    }
    
    /**
     * Only the identity-scope caches are emptied, so later reads come from the database rather
     * than from cached objects.
     */
    public void clear() {
        inputHistoryDaoConfig.clearIdentityScope();
        paramDaoConfig.clearIdentityScope();
        recommendAppModelDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
    }

    public InputHistoryDao getInputHistoryDao() {
        return inputHistoryDao;
    }

    public ParamDao getParamDao() {
        return paramDao;
    }

    public RecommendAppModelDao getRecommendAppModelDao() {
        return recommendAppModelDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

}
