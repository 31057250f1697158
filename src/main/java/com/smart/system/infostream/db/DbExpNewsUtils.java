/*
 * Records which news items have already been exposed (shown) and marks incoming items that were
 * exposed before. insertOrReplace writes one row per exposure on a background thread through
 * ThreadUtils2. checkExp, which is meant for a worker thread, looks up stored rows for a batch by
 * news id and by title, and attaches the rows whose id is in the batch to those items. It then
 * trims the table to the newest DELETE_MAX_COUNT rows by exposure time, no more than once per
 * interval. sLastDeleteTime is static state shared across all calls.
 */
package com.smart.system.infostream.db;

import android.os.SystemClock;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.dao.DaoSession;
import com.smart.system.infostream.dao.ExpNewsBeanDao;
import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class DbExpNewsUtils {
    static final String TAG = "DbExpNewsUtils";
    /**
     * 多久删除一次（5分钟）
     */
    static final int DELETE_TIME_INTERVAL = 1000 * 60 * 5;
    /**
     * 需要的最大存储数量，超过该数量可以删除掉
     */
    static final int DELETE_MAX_COUNT = 1000;
    /**
     * 最后一次删除的时间
     */
    static long sLastDeleteTime;

    @WorkerThread
    public static void checkExp(List<InfoStreamNewsBean> list) {
        if (CommonUtils.isCollectionEmpty(list)) {
            return;
        }
        // Keyed by news id, so when two items share an id, only the later one keeps a link to its
        // row. Items with empty titles are left out of the title query.
        HashMap<String, InfoStreamNewsBean> contentIdMaps = new HashMap<>();
        List<String> titles = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            final InfoStreamNewsBean item = list.get(j);
            contentIdMaps.put(item.getId(), item);
            if (!TextUtils.isEmpty(item.getTitle())) {
                titles.add(item.getTitle());
            }
        }

        DaoSession daoSession = DbHelper.getDaoSession();
        ExpNewsBeanDao expNewsBeanDao = daoSession.getExpNewsBeanDao();
        DebugLogUtil.d(TAG, "checkExp <start>");
        // Copied into a mutable list so the title matches can be appended to it.
        List<ExpNewsBean> expNewsBeans = new ArrayList<>(expNewsBeanDao.queryBuilder()
                .where(ExpNewsBeanDao.Properties.NewsId.in(contentIdMaps.keySet()))
                .list());
        List<ExpNewsBean> titleMatches = expNewsBeanDao.queryBuilder()
                .where(ExpNewsBeanDao.Properties.Title.in(titles))
                .list();
        // Rows whose news id is in this batch are skipped, because the id query has already
        // returned them.
        for (ExpNewsBean titleMatch : titleMatches) {
            if (!contentIdMaps.containsKey(titleMatch.getNewsId())) {
                expNewsBeans.add(titleMatch);
            }
        }
        int size = CommonUtils.sizeOf(expNewsBeans);
        for (int i = 0; i < size; i++) {
            final ExpNewsBean expNewsBean = expNewsBeans.get(i);
            // Only rows whose news id maps to an item in this batch are attached; size still
            // counts every row that was gathered.
            InfoStreamNewsBean item = contentIdMaps.get(expNewsBean.getNewsId());
            if (item != null) {
                DebugLogUtil.d(TAG, "checkExp [已经曝光过] %s", item.getTitle());
                item.setExpNewsBean(expNewsBean);
            }
        }
        DebugLogUtil.d(TAG, "checkExp <end> 已经曝光过个数%d", size);

        //------ 数据库删除机制-----

        long count = expNewsBeanDao.count();
        long curTime = SystemClock.elapsedRealtime();
        // sLastDeleteTime starts at 0, so on the first call diffTime equals the time since boot.
        long diffTime = Math.abs(sLastDeleteTime - curTime);
        DebugLogUtil.d(TAG, "checkExp <end> 数据库总数 %d, sLastDeleteTime:%d, curTime:%d, diffTime:%d",
                count, sLastDeleteTime, curTime, diffTime);
        // Both limits must be passed, for example 1,200 rows and 6 minutes since the last trim.
        // The timestamp is stored before the work starts, so even a failed trim waits a full
        // interval before the next one.
        if (count > DELETE_MAX_COUNT && diffTime > DELETE_TIME_INTERVAL) {
            sLastDeleteTime = curTime;
            List<ExpNewsBean> expNewsBeansAll = expNewsBeanDao.queryBuilder()
                    .orderAsc(ExpNewsBeanDao.Properties.ExpTime)
                    .list();
            int queryCount = CommonUtils.sizeOf(expNewsBeansAll);
            DebugLogUtil.d(TAG, "checkExp 数据库查询总数 %d", queryCount);
            if (queryCount > DELETE_MAX_COUNT) {
                List<String> deleteIds = new ArrayList<>();
                // The list is sorted by ExpTime ascending, so the first queryCount - 1000 entries
                // are the oldest. With 1,200 rows, the 200 oldest news ids are deleted.
                for (int i = 0; i < queryCount - DELETE_MAX_COUNT; i++) {
                    final ExpNewsBean item = expNewsBeansAll.get(i);
                    DebugLogUtil.d(TAG, "checkExp 删除 %s", item);
                    deleteIds.add(item.getNewsId());
                }

                DeleteQuery<ExpNewsBean> deleteQuery = expNewsBeanDao.queryBuilder()
                        .where(ExpNewsBeanDao.Properties.NewsId.in(deleteIds))
                        .buildDelete();
                // Deletes in the database without detaching the matching cached entities from the
                // greenDAO session.
                deleteQuery.executeDeleteWithoutDetachingEntities();
            }
        }
    }

    public static void insertOrReplace(InfoStreamNewsBean baseNews) {
        // The work runs off the caller's thread, and baseNews is read when the task runs, not at
        // the time of the call.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                ExpNewsBean expNewsBean = new ExpNewsBean();
                expNewsBean.setNewsId(baseNews.getId());
                // Wall-clock time, which is the ordering key that checkExp trims by.
                expNewsBean.setExpTime(System.currentTimeMillis());
                expNewsBean.setTitle(baseNews.getTitle());
                DebugLogUtil.d(TAG, "insertOrReplace %s", expNewsBean);
                DaoSession daoSession = DbHelper.getDaoSession();
                ExpNewsBeanDao expNewsBeanDao = daoSession.getExpNewsBeanDao();
                DebugLogUtil.d(TAG, "insertOrReplace  数据库个数：%d", expNewsBeanDao.count());
                // A row with the same primary key is replaced instead of duplicated.
                expNewsBeanDao.insertOrReplace(expNewsBean);
            }
        });
    }

    /**
     * Loads every row only so that their count can be logged.
     */
    public static void queryAll() {
        DaoSession daoSession = DbHelper.getDaoSession();
        ExpNewsBeanDao expNewsBeanDao = daoSession.getExpNewsBeanDao();
        List<ExpNewsBean> expNewsBeans = expNewsBeanDao.queryBuilder()
                .orderDesc(ExpNewsBeanDao.Properties.ExpTime)
                .list();
        DebugLogUtil.d(TAG, "queryAll  数据库个数：%d", expNewsBeans.size());
    }
}
