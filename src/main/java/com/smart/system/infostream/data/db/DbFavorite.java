/*
 * Stores favorited news in two tables: a favorite row keyed by news id with a status and creation
 * time, and a copy of the news itself in the news table. Every method is static synchronized on
 * DbFavorite, so calls through it run one at a time. Each method returns a neutral value or does
 * nothing when DbHelper has no session.
 */
package com.smart.system.infostream.data.db;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.data.dao.InfoFavoriteBeanDao;
import com.smart.system.infostream.data.dao.InfoStreamNewsBeanDao;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;

import java.util.List;
import java.util.Map;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    static synchronized boolean checkFavoriteExist() {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession != null) {
            // limit(1) keeps unique() from failing on a table with several rows; any row counts,
            // whatever its status.
            InfoFavoriteBean infoFavoriteBean = daoSession.getInfoFavoriteBeanDao().queryBuilder().limit(1).unique();
            return infoFavoriteBean != null;
        }
        return false;
    }

    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession != null) {
            InfoFavoriteBean infoFavoriteBean = daoSession.getInfoFavoriteBeanDao().load(customId);
            // Only status 1 counts as favorited; a missing row or any other value gives false.
            return infoFavoriteBean != null && infoFavoriteBean.getFavStatus() == 1;
        }
        return false;
    }

    static synchronized void deleteFavorite(InfoStreamNewsBean newsInfoBean) {
        try {
            DebugLogUtil.d(TAG, "deleteFavorite customId:" + newsInfoBean.getId());
            DaoSession daoSession = DbHelper.getDaoSession();
            if (daoSession != null) {
                // Only the favorite row is deleted. The news copy stays until
                // DbNews.deleteInvalidNews finds no history or favorite row for it.
                daoSession.getInfoFavoriteBeanDao().deleteByKey(newsInfoBean.getId());
            }
        } catch (Exception ignored) {
        }
    }

    static synchronized void insertFavorite(InfoStreamNewsBean newsInfoBean) {
        try {
            DebugLogUtil.d(TAG, "insertFavorites customId:" + newsInfoBean.getId());
            DaoSession daoSession = DbHelper.getDaoSession();
            if (daoSession != null) {
                InfoFavoriteBean infoFavoriteBean = new InfoFavoriteBean();
                infoFavoriteBean.setNewsId(newsInfoBean.getId());
                infoFavoriteBean.setCreateTime(System.currentTimeMillis());
                infoFavoriteBean.setFavStatus(1);
                // The favorite row is written before the news copy, and exceptions are swallowed.
                // If the second write fails, the favorite exists without news and queryFavorites
                // leaves it out.
                daoSession.getInfoFavoriteBeanDao().insertOrReplace(infoFavoriteBean);
                daoSession.getInfoStreamNewsBeanDao().insertOrReplace(newsInfoBean);
            }
        } catch (Exception ignored) {
        }
    }

    @Nullable
    static synchronized List<InfoFavoriteBean> queryFavorites() {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession == null) {
            return null;
        } else {
            // Returns only status-1 favorites, newest first.
            List<InfoFavoriteBean> infoFavoriteBeanList = daoSession.getInfoFavoriteBeanDao().queryBuilder()
                    .where(InfoFavoriteBeanDao.Properties.FavStatus.eq(1))
                    .orderDesc(InfoFavoriteBeanDao.Properties.CreateTime)
                    .list();
            if (!CommonUtils.isEmpty(infoFavoriteBeanList)) {
                Map<String, InfoFavoriteBean> newsIdList = CommonUtils.listToMap(infoFavoriteBeanList, new CommonUtils.GetKey<String, InfoFavoriteBean>() {
                    @Override
                    public String getKey(InfoFavoriteBean data) {
                        return data.getNewsId();
                    }
                });
                // One IN query loads the news rows for all favorite ids at once. Each loaded row
                // is marked as favorited and linked to its favorite.
                List<InfoStreamNewsBean> newsBeanList = daoSession.getInfoStreamNewsBeanDao().queryBuilder().where(InfoStreamNewsBeanDao.Properties.Id.in(newsIdList.keySet())).list();
                for (int i = 0; i < newsBeanList.size(); i++) {
                    InfoStreamNewsBean newsBean = newsBeanList.get(i);
                    InfoFavoriteBean favoriteBean = newsIdList.get(newsBean.getId());
                    if (favoriteBean != null) {
                        newsBean.setFavStatus(true);
                        favoriteBean.setNewsBean(newsBean);
                    }
                }
                // Walking backwards lets remove(i) run without shifting entries not yet checked.
                // Favorites whose news row is gone are dropped, so the result can be shorter than
                // the query, or empty.
                for (int i = infoFavoriteBeanList.size() - 1; i >= 0; i--) {
                    if (infoFavoriteBeanList.get(i).getNewsBean() == null) {
                        infoFavoriteBeanList.remove(i);
                    }
                }
            }
            return infoFavoriteBeanList;
        }
    }
}
