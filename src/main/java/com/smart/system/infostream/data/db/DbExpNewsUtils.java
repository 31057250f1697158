/*
 * Records which news items have been shown, and marks incoming lists with their stored exposure
 * rows, using the greenDAO session from DbHelper. insertOrReplace writes one row per shown item on
 * a background executor. checkExpNewsBean splits large lists into batches of 500 and hands each
 * batch to checkExp. checkExp looks rows up by id and title, calls setExpNewsBean on matches, and
 * prunes the table when asked; the static sLastDeleteTime, shared by every call, limits how often
 * pruning runs.
 */
package com.smart.system.infostream.data.db;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.data.dao.ExpNewsBeanDao;
import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.IExpNewsAble;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class DbExpNewsUtils {
    static final String TAG = "DbExpNewsUtils";
    /**
     * This interval is compared against differences in elapsedRealtime, so wall-clock changes do
     * not affect it.
     */
    private static final int DELETE_TIME_INTERVAL = 5 * 60 * 1000;//每5分钟清理一次
    /**
     * 40*24*60*60 = 3,456,000 fits in an int, but multiplying by 1000 gives 3,456,000,000 ms, past
     * the int range, so the L makes that last product a long.
     */
    private static final long DELETE_DAYS_INTERVAL = 40 * 24 * 60 * 60 * 1000L;//删除40天以前的
    /**
     * Pruning only starts above this row count, and each pass considers at most the rows beyond
     * it.
     */
    private static final int DELETE_MAX_COUNT = 1000;//最大保留1000条
    /**
     * Holds the elapsedRealtime of the last pruning pass. It starts at 0, so the first check
     * compares against boot and can prune once the device has been up longer than five minutes.
     */
    static long sLastDeleteTime;

    /**
     * Runs synchronous queries, so call it off the main thread. It returns without doing anything
     * for an empty list or a missing session. Items with the same id collapse to the last one in
     * the map, so only that object gets setExpNewsBean.
     */
    @WorkerThread
    public static void checkExp(String userTag, List<? extends IExpNewsAble> newsList, boolean deleteOld) {
        if (CommonUtils2.isEmpty(newsList)) {
            return;
        }
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession == null) {
            DebugLogUtil.d(TAG, "checkExp[%s] daoSession is null", userTag);
            return;
        }
        Map<String, IExpNewsAble> expNewsMap = new HashMap<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            IExpNewsAble newsBean = newsList.get(i);
            expNewsMap.put(newsBean.getId(), newsBean);
            if (!TextUtils.isEmpty(newsBean.getTitle())) {
                titleList.add(newsBean.getTitle());
            }
        }
        AbstractDao<ExpNewsBean, ?> expNewsBeanDao = daoSession.getExpNewsBeanDao();
        DebugLogUtil.d(TAG, "checkExp[%s] <start> list size:%d", userTag, CommonUtils2.getListSize(newsList));
        // The title query also returns rows that match only by title. Their id finds no map entry below, so
        // they mark nothing, though expTotal2 still counts them.
        List<ExpNewsBean> allList = new ArrayList<>(expNewsBeanDao.queryBuilder()
                .where(ExpNewsBeanDao.Properties.NewsId.in(expNewsMap.keySet()))
                .list());
        // This second lookup finds rows with the same title. The id check stops rows already found
        // by the id query from being added twice.
        List<ExpNewsBean> titleMatches = expNewsBeanDao.queryBuilder()
                .where(ExpNewsBeanDao.Properties.Title.in(titleList))
                .list();
        for (ExpNewsBean titleMatch : titleMatches) {
            if (!expNewsMap.containsKey(titleMatch.getNewsId())) {
                allList.add(titleMatch);
            }
        }
        int expTotal2 = CommonUtils2.getListSize(allList);
        for (int i = 0; i < expTotal2; i++) {
            ExpNewsBean bean = allList.get(i);
            IExpNewsAble bean2 = expNewsMap.get(bean.getNewsId());
            if (bean2 != null) {
                bean2.setExpNewsBean(bean);
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "checkExp[%s] [已经曝光过] %s, %s, 曝光时间:%s"
                            , userTag
                            , bean2.getId()
                            , bean2.getTitle()
                            , DateUtils2.formatDate(DateUtils2.dateTimeFormat, bean.getExpTime())
                    );
                }
            }
        }
        DebugLogUtil.d(TAG, "checkExp[%s] <end> 已经曝光过个数%d", userTag, expTotal2);

        //查询所有
        long count = expNewsBeanDao.count();
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long currentTime = TimeUtils.currentTimeMillis();
        long diffTime = Math.abs(sLastDeleteTime - currentElapsedTime);
        DebugLogUtil.d(TAG, "checkExp[%s] <end> 数据库总数 %d, sLastDeleteTime:%d, elapsedRealtime:%d, diffTime:%d", userTag, count, sLastDeleteTime, currentElapsedTime, diffTime);
        if (deleteOld) {
            //定期清理;1,超过上限数目;2,超出记录的时间间隔
            if (count > DELETE_MAX_COUNT && diffTime > DELETE_TIME_INTERVAL) {
                sLastDeleteTime = currentElapsedTime;
                // Rows come oldest first, so the leading total - 1000 entries are the candidates.
                // For example, 1200 rows gives the 200 oldest, and of those only rows exposed more
                // than 40 days ago are removed, so the table can stay above 1000.
                List<ExpNewsBean> allList2 = expNewsBeanDao.queryBuilder().orderAsc(ExpNewsBeanDao.Properties.ExpTime).list();
                int total = CommonUtils2.getListSize(allList2);
                DebugLogUtil.d(TAG, "checkExp[%s] 数据库查询总数 %d", userTag, total);
                if (total > DELETE_MAX_COUNT) {
                    List<String> subDeleteList = new ArrayList<>();
                    for (int i = 0; i < total - DELETE_MAX_COUNT; i++) {
                        ExpNewsBean bean = allList2.get(i);
                        if (currentTime - bean.getExpTime() > DELETE_DAYS_INTERVAL) {
                            DebugLogUtil.d(TAG, "checkExp[%s] 删除 %s", userTag, bean);
                            subDeleteList.add(bean.getNewsId());
                        }
                    }
                    // Bulk delete by id. The session uses no identity scope, so there are no
                    // cached entities to detach.
                    expNewsBeanDao.queryBuilder().where(ExpNewsBeanDao.Properties.NewsId.in(subDeleteList)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    @WorkerThread
    public static void checkExpNewsBean(String userTag, List<? extends IExpNewsAble> newsList) {
        checkExpNewsBean(userTag, newsList, true);
    }

    /**
     * 标记已经曝光过的
     */
    @WorkerThread
    public static void checkExpNewsBean(String userTag, List<? extends IExpNewsAble> newsList, boolean deleteOld) {
        // Any exception from the database work is logged and reported instead of reaching the
        // caller.
        try {
            int total = CommonUtils2.getListSize(newsList);
            // Lists of up to 500 go through in one call with the caller's deleteOld. Larger lists
            // run in batches that always pass false, so no pruning happens for them.
            if (total <= 500) {
                checkExp(userTag, newsList, deleteOld);
            } else {
                int subIndex = 500;//每次处理的条数
                // Works on a copy, so the caller's list is left intact while batches are cut from
                // the front.
                List<IExpNewsAble> newsBeansClone = new ArrayList<>(newsList);
                int count = 0;
                while (newsBeansClone.size() > 0) {
                    DebugLogUtil.d(TAG, "checkExpNewsBean[%s] page[%d] newsBeansClone size:%d", userTag, count, CommonUtils2.getListSize(newsBeansClone));
                    int endIndex = Math.min(newsBeansClone.size(), subIndex);
                    List<? extends IExpNewsAble> tmpNewsList = newsBeansClone.subList(0, endIndex);
                    DebugLogUtil.d(TAG, "checkExpNewsBean[%s] page[%d] tempList:%d, newsBeansClone size:%d", userTag, count, CommonUtils2.getListSize(tmpNewsList), CommonUtils2.getListSize(newsBeansClone));
                    checkExp(userTag, tmpNewsList, false);
                    // Clearing this subList view removes those entries from the copy, which moves
                    // the loop forward. For example, 1200 items run as batches of 500, 500 and
                    // 200, and then the copy is empty.
                    tmpNewsList.clear();
                    count++;
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkExpNewsBean", e);
            StatsUtils2.reportAppException("checkExpNewsBean", e);
        }
    }

    public static void insertOrReplace(final InfoStreamNewsBean baseNews) {
        // The write runs later on ThreadUtils2's executor, so the row may not exist yet when this
        // returns; failures are only logged.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "insertOrReplace %s, %s", baseNews.getId(), baseNews.getTitle());
                    }
                    DaoSession daoSession = DbHelper.getDaoSession();
                    if (daoSession != null) {
                        ExpNewsBean expNewsBean = new ExpNewsBean();
                        expNewsBean.setNewsId(baseNews.getId());
                        // Exposure time is the wall-clock moment of insertion, which the 40-day
                        // pruning test later compares against.
                        expNewsBean.setExpTime(TimeUtils.currentTimeMillis());
                        expNewsBean.setTitle(baseNews.getTitle());
                        DebugLogUtil.d(TAG, "insertOrReplace %s", expNewsBean);
                        AbstractDao<ExpNewsBean, ?> expNewsBeanDao = daoSession.getExpNewsBeanDao();
                        DebugLogUtil.d(TAG, "insertOrReplace  数据库个数：%d", expNewsBeanDao.count());
                        // Replaces any existing row with the same key, refreshing its exposure
                        // time and title.
                        expNewsBeanDao.insertOrReplace(expNewsBean);
                    }
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, "insertOrReplace", e);
                }
            }
        });
    }

    /**
     * Loads every row newest first but only logs the count; nothing is returned.
     */
    public static void queryAll() {
        DaoSession daoSession = DbHelper.getDaoSession();
        if (daoSession != null) {
            AbstractDao<ExpNewsBean, ?> expNewsBeanDao = daoSession.getExpNewsBeanDao();
            List<ExpNewsBean> allList = expNewsBeanDao.queryBuilder().orderDesc(ExpNewsBeanDao.Properties.ExpTime).list();
            DebugLogUtil.d(TAG, "queryAll  数据库个数：%d", allList.size());
        }
    }
}
