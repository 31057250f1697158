package com.smart.system.analysis.dao;

import com.smart.system.analysis.EventBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the analysis database: gives the EventBeanDao.
 */
public class EventDaoSession extends AbstractDaoSession {

    private final DaoConfig eventBeanDaoConfig;
    private final EventBeanDao eventBeanDao;

    public EventDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        eventBeanDaoConfig = daoConfigMap.get(EventBeanDao.class).clone();
        eventBeanDaoConfig.initIdentityScope(type);
        eventBeanDao = new EventBeanDao(eventBeanDaoConfig, this);
        registerDao(EventBean.class, eventBeanDao);
    }

    public void clear() {
        eventBeanDaoConfig.clearIdentityScope();
    }

    public EventBeanDao getEventBeanDao() {
        return eventBeanDao;
    }
}
