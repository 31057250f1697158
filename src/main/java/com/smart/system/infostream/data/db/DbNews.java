/*
 * Removes news rows that no history or favorite row refers to, so the news table holds only items
 * still reachable from those two lists.
 */
package com.smart.system.infostream.data.db;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.data.dao.InfoStreamNewsBeanDao;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;
import com.smart.system.infostream.ui.history.InfoHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class DbNews {

    /**
     * The linear contains check keeps the id list free of duplicates, so an id in both history and
     * favorites is added once.
     */
    private static void addIfNotExist(List<String> newsIdList, String newsId){
        if(!newsIdList.contains(newsId)){
            newsIdList.add(newsId);
        }
    }

    public static synchronized void deleteInvalidNews() {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession == null) {
            return;
        }
        //查询所有历史和收藏
        List<InfoHistoryBean> infoHistoryBeanList = daoSession.getInfoHistoryBeanDao().loadAll();
        // All favorite rows are kept regardless of status, so a row with another status still
        // protects its news.
        List<InfoFavoriteBean> infoFavoriteBeanList = daoSession.getInfoFavoriteBeanDao().loadAll();
        List<String> newsIdList = new ArrayList<>();
        for(int i = 0; i < CommonUtils.getListSize(infoHistoryBeanList); i++){
            InfoHistoryBean infoHistoryBean = infoHistoryBeanList.get(i);
            DebugLogUtil.d("DbNews", "deleteInvalidNews 有效历史 %s", infoHistoryBean);
            addIfNotExist(newsIdList, infoHistoryBean.getNewsId());
        }
        for(int i = 0; i < CommonUtils.getListSize(infoFavoriteBeanList); i++){
            InfoFavoriteBean bean = infoFavoriteBeanList.get(i);
            DebugLogUtil.d("DbNews", "deleteInvalidNews 有效收藏 %s", bean);
            addIfNotExist(newsIdList, bean.getNewsId());
        }
        DebugLogUtil.d("DbNews", "deleteInvalidNews notIn %s", newsIdList);
        // One bulk delete removes every news row whose id is outside the collected list. It holds
        // the DbNews class lock, which is separate from the DbHistory and DbFavorite locks.
        daoSession.getInfoStreamNewsBeanDao().queryBuilder().where(
                InfoStreamNewsBeanDao.Properties.Id.notIn(newsIdList)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
