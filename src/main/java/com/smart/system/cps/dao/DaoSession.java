package com.smart.system.cps.dao;

import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductFavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** greenDAO session of the CPS database: one DAO per entity, sharing the identity scope. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig productBeanDaoConfig;
    private final DaoConfig productFavoriteBeanDaoConfig;

    private final ProductBeanDao productBeanDao;
    private final ProductFavoriteBeanDao productFavoriteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this identity scope belongs to this session alone. Other
        // sessions from the same master do not see its cached entities.
        productBeanDaoConfig = daoConfigMap.get(ProductBeanDao.class).clone();
        productBeanDaoConfig.initIdentityScope(type);

        productFavoriteBeanDaoConfig = daoConfigMap.get(ProductFavoriteBeanDao.class).clone();
        productFavoriteBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built after initIdentityScope, because they take the scope from the config
        // when they are constructed.
        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);
        productFavoriteBeanDao = new ProductFavoriteBeanDao(productFavoriteBeanDaoConfig, this);

        registerDao(ProductBean.class, productBeanDao);
        registerDao(ProductFavoriteBean.class, productFavoriteBeanDao);
    }

    /**
     * This drops cached entities only and leaves the rows in place. Objects handed out earlier
     * stay as they are, and the next load builds new ones.
     */
    public void clear() {
        productBeanDaoConfig.clearIdentityScope();
        productFavoriteBeanDaoConfig.clearIdentityScope();
    }

    public ProductBeanDao getProductBeanDao() {
        return productBeanDao;
    }

    public ProductFavoriteBeanDao getProductFavoriteBeanDao() {
        return productFavoriteBeanDao;
    }
}
