/*
 * Keeps a reading history as one row per news id with a creation time, plus a copy of the news in
 * the shared news table. All methods are static synchronized on DbHistory. queryHistory joins the
 * two tables in memory, and deleteOutOfRange trims the history to a kept set of ids. Each method
 * does nothing, or returns null, when no session exists.
 */
package com.smart.system.infostream.data.db;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.data.dao.InfoHistoryBeanDao;
import com.smart.system.infostream.data.dao.InfoStreamNewsBeanDao;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.history.InfoHistoryBean;

import java.util.List;
import java.util.Map;

/**
 * 资讯历史数据库
 */
public class DbHistory {
    static final String TAG = "DbHistory";

    static synchronized void deleteAll() {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession != null) {
            // Clears history rows only; the news copies remain until DbNews.deleteInvalidNews
            // removes them.
            daoSession.getInfoHistoryBeanDao().deleteAll();
        }
    }

    static synchronized void deleteOutOfRange(List<InfoHistoryBean> historyBeanList){
        // An empty or null list returns early, so the NOT IN delete never runs without any ids to
        // keep.
        if(CommonUtils.isEmpty(historyBeanList)){
            return;
        }
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession == null){
            return;
        }
        List<String> newsIdList = CommonUtils.listToAny(historyBeanList, new CommonUtils.GetKey<String, InfoHistoryBean>() {
            @Override
            public String getKey(InfoHistoryBean data) {
                return data.getNewsId();
            }
        });
        // Removes every history row whose news id is not in the given list; the passed beans are
        // the ones kept.
        daoSession.getInfoHistoryBeanDao().queryBuilder().where(InfoHistoryBeanDao.Properties.NewsId.notIn(newsIdList))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    static synchronized void insertOrReplace(InfoStreamNewsBean newsInfoBean) {
        try {
            DaoSession daoSession = DbHelper.getDaoSession();
            if (daoSession != null) {
                InfoHistoryBean infoHistoryBean = new InfoHistoryBean();
                infoHistoryBean.setNewsId(newsInfoBean.getId());
                // A fresh creation time on each call moves a re-read item to the top of
                // queryHistory.
                infoHistoryBean.setCreateTime(System.currentTimeMillis());
                // Exceptions from either write are swallowed. A failure after this write leaves a
                // history row without news, which queryHistory skips.
                daoSession.getInfoHistoryBeanDao().insertOrReplace(infoHistoryBean);
                daoSession.getInfoStreamNewsBeanDao().insertOrReplace(newsInfoBean);
            }
        } catch (Exception ignored) {
        }
    }

    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean newsInfoBean) {
        // Same as insertOrReplace; both names write the same two rows.
        insertOrReplace(newsInfoBean);
    }

    @Nullable
    static synchronized List<InfoHistoryBean> queryHistory(int limit) {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession == null) {
            return null;
        } else {
            // Rows come newest first and are capped at limit before the join. Dropped entries make
            // the result shorter than limit rather than pulling in older ones.
            List<InfoHistoryBean> infoHistoryBeanList = daoSession.getInfoHistoryBeanDao().queryBuilder().orderDesc(InfoHistoryBeanDao.Properties.CreateTime)
                    .limit(limit)
                    .list();
            if (!CommonUtils.isEmpty(infoHistoryBeanList)) {
                Map<String, InfoHistoryBean> newsIdList = CommonUtils.listToMap(infoHistoryBeanList, new CommonUtils.GetKey<String, InfoHistoryBean>() {
                    @Override
                    public String getKey(InfoHistoryBean data) {
                        return data.getNewsId();
                    }
                });
                List<InfoStreamNewsBean> newsBeanList = daoSession.getInfoStreamNewsBeanDao().queryBuilder().where(InfoStreamNewsBeanDao.Properties.Id.in(newsIdList.keySet())).list();
                for (int i = 0; i < newsBeanList.size(); i++) {
                    InfoStreamNewsBean newsBean = newsBeanList.get(i);
                    InfoHistoryBean historyBean = newsIdList.get(newsBean.getId());
                    if (historyBean != null) {
                        // Unlike queryFavorites, this does not set the news bean's favorite
                        // status.
                        historyBean.setNewsBean(newsBean);
                    }
                }
                // Removing backwards keeps unvisited indices stable while discarding entries whose
                // news row is missing.
                for (int i = infoHistoryBeanList.size() - 1; i >= 0; i--) {
                    if (infoHistoryBeanList.get(i).getNewsBean() == null) {
                        infoHistoryBeanList.remove(i);
                    }
                }
            }
            return infoHistoryBeanList;
        }
    }
}
