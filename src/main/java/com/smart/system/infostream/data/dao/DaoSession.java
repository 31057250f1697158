package com.smart.system.infostream.data.dao;

import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;
import com.smart.system.infostream.ui.history.InfoHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the feed database: news, exposed news, history and favourites.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig infoStreamNewsBeanDaoConfig;
    private final DaoConfig expNewsBeanDaoConfig;
    private final DaoConfig infoHistoryBeanDaoConfig;
    private final DaoConfig infoFavoriteBeanDaoConfig;

    private final InfoStreamNewsBeanDao infoStreamNewsBeanDao;
    private final ExpNewsBeanDao expNewsBeanDao;
    private final InfoHistoryBeanDao infoHistoryBeanDao;
    private final InfoFavoriteBeanDao infoFavoriteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Configs are cloned so each session gets its own identity scope while the master's map
        // stays shared. get returns null, and clone throws, if the master did not register that
        // DAO class.
        infoStreamNewsBeanDaoConfig = daoConfigMap.get(InfoStreamNewsBeanDao.class).clone();
        // With IdentityScopeType.Session, entities loaded by key are cached and reused for this
        // session. With None, nothing is cached.
        infoStreamNewsBeanDaoConfig.initIdentityScope(type);

        expNewsBeanDaoConfig = daoConfigMap.get(ExpNewsBeanDao.class).clone();
        expNewsBeanDaoConfig.initIdentityScope(type);

        infoHistoryBeanDaoConfig = daoConfigMap.get(InfoHistoryBeanDao.class).clone();
        infoHistoryBeanDaoConfig.initIdentityScope(type);

        infoFavoriteBeanDaoConfig = daoConfigMap.get(InfoFavoriteBeanDao.class).clone();
        infoFavoriteBeanDaoConfig.initIdentityScope(type);

        infoStreamNewsBeanDao = new InfoStreamNewsBeanDao(infoStreamNewsBeanDaoConfig, this);
        expNewsBeanDao = new ExpNewsBeanDao(expNewsBeanDaoConfig, this);
        infoHistoryBeanDao = new InfoHistoryBeanDao(infoHistoryBeanDaoConfig, this);
        infoFavoriteBeanDao = new InfoFavoriteBeanDao(infoFavoriteBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, update and load
        // calls reach the right table.
        registerDao(InfoStreamNewsBean.class, infoStreamNewsBeanDao);
        registerDao(ExpNewsBean.class, expNewsBeanDao);
        registerDao(InfoHistoryBean.class, infoHistoryBeanDao);
        registerDao(InfoFavoriteBean.class, infoFavoriteBeanDao);
    }

    public void clear() {
        // Drops cached entities so later loads re-read rows. Otherwise changes made outside this
        // session stay unseen for keys already cached.
        infoStreamNewsBeanDaoConfig.clearIdentityScope();
        expNewsBeanDaoConfig.clearIdentityScope();
        infoHistoryBeanDaoConfig.clearIdentityScope();
        infoFavoriteBeanDaoConfig.clearIdentityScope();
    }

    public InfoStreamNewsBeanDao getInfoStreamNewsBeanDao() {
        return infoStreamNewsBeanDao;
    }

    public ExpNewsBeanDao getExpNewsBeanDao() {
        return expNewsBeanDao;
    }

    public InfoHistoryBeanDao getInfoHistoryBeanDao() {
        return infoHistoryBeanDao;
    }

    public InfoFavoriteBeanDao getInfoFavoriteBeanDao() {
        return infoFavoriteBeanDao;
    }
}
