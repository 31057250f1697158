/*
 * Sets up one greenDAO session over a database for the ExpNewsBean entity. The constructor copies
 * the shared config, gives the copy its own identity scope and wraps it in an ExpNewsBeanDao. That
 * DAO is registered so that generic session calls on ExpNewsBean reach it, and clear empties this
 * session's identity cache.
 */
package com.smart.system.infostream.dao;

import com.smart.system.infostream.entity.ExpNewsBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig expNewsBeanDaoConfig;

    private final ExpNewsBeanDao expNewsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map.
        expNewsBeanDaoConfig = daoConfigMap.get(ExpNewsBeanDao.class).clone();
        expNewsBeanDaoConfig.initIdentityScope(type);

        expNewsBeanDao = new ExpNewsBeanDao(expNewsBeanDaoConfig, this);

        registerDao(ExpNewsBean.class, expNewsBeanDao);
    }

    public void clear() {
        expNewsBeanDaoConfig.clearIdentityScope();
    }

    public ExpNewsBeanDao getExpNewsBeanDao() {
        return expNewsBeanDao;
    }

}
