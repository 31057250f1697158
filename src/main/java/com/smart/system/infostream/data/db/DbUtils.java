/*
 * Moves the info stream's favorite, history and news database work off the UI thread. Every public
 * method except checkColumnExist queues a task with ThreadUtils.runOnThreadPool, and that task
 * calls DbFavorite, DbHistory or DbNews. Reads give their result to an FnRunnable through setArg
 * and post it with ThreadUtils.runOnUIThread, so callbacks run on the UI thread after the call has
 * returned. Writes send no signal back, except for updateFavorite's optional end action.
 */
package com.smart.system.infostream.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;
import com.smart.system.infostream.ui.history.InfoHistoryBean;

import java.util.List;

/**
 * 写操作异步执行
 */
public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * LIMIT 0 returns no rows, but the cursor still lists the table's columns, so getColumnIndex
     * yields -1 exactly when the column is absent. Any exception, such as a missing table, is
     * logged and gives false. The cursor is closed in finally either way.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(columnName);
                if(index != -1){
                    result = true;
                }
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }

        return result;
    }

    public static void queryFavorites(FnRunnable<List<InfoFavoriteBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                List<InfoFavoriteBean> list = DbFavorite.queryFavorites();

                ThreadUtils.runOnUIThread(cb.setArg(list));
            }
        });
    }

    public static void insertFavorite(InfoStreamNewsBean baseNews) {
        // The id is read here on the caller's thread, so a null bean throws before anything is
        // queued.
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getId());

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    public static void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getId());

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    public static void checkFavoriteExist(FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // Takes no id; the DbFavorite answer is boxed into cb's Boolean.
                boolean result = DbFavorite.checkFavoriteExist();

                ThreadUtils.runOnUIThread(cb.setArg(result));
            }
        });
    }

    public static void checkFavoriteStatus(final String customId, FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                boolean result = DbFavorite.checkFavoriteStatus(customId);

                ThreadUtils.runOnUIThread(cb.setArg(result));
            }
        });
    }

    public static void queryHistory(FnRunnable<List<InfoHistoryBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // Reads at most 100 rows. The callback is posted before any trimming, so delivery
                // never waits on the delete.
                List<InfoHistoryBean> list = DbHistory.queryHistory(100);

                ThreadUtils.runOnUIThread(cb.setArg(list));

                // 100 rows means the limit was hit, and the list goes to
                // DbHistory.deleteOutOfRange; 99 rows skip this step.
                if (list != null && list.size() >= 100) {
                    DbHistory.deleteOutOfRange(list);
                }
            }
        });
    }

    public static void insertOrUpdateHistory(IBaseNews bean) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + bean.getId());

        // Only InfoStreamNewsBean is stored; any other IBaseNews is logged and dropped.
        if (bean instanceof InfoStreamNewsBean) {
            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    DbHistory.insertOrUpdateHistory(newsBean);
                }
            });
        }
    }

    public static void deleteInvalidNews() {
        DebugLogUtil.d(TAG, "deleteInvalidNews");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The default of 0 lets the first run pass the gate below.
                long lastDeleteTime = PrireRaPrefs.get().getLong(PrireRaStream.getAppCtx(), "last_delete_invalid_data_time", 0L);
                long curTime = System.currentTimeMillis();
                DebugLogUtil.d(TAG, "deleteInvalidNews lastDeleteTime:%d, curTime:%d", lastDeleteTime, curTime);

                // 30天执行一次
                if (Math.abs(curTime - lastDeleteTime) < 2592000000L) {
                    DebugLogUtil.d(TAG, "deleteInvalidNews 距离最近一次清理小于 30天 & return");
                    return;
                }

                // The time is saved before DbNews.deleteInvalidNews runs, so the 30-day gate
                // closes whatever the delete does.
                PrireRaPrefs.get().putLong(PrireRaStream.getAppCtx(), "last_delete_invalid_data_time", curTime);

                DbNews.deleteInvalidNews();
            }
        });

    }

    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.deleteAll();
            }
        });
    }

    /**
     * 更新收藏内容
     */
    public static void updateFavorite(InfoStreamNewsBean bean, boolean favStatus, @Nullable Runnable endAction) {
        // favStatus picks insert or delete. endAction, if non-null, is posted to the UI thread
        // only after that write returns.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favStatus) {
                    DbFavorite.insertFavorite(bean);
                } else {
                    DbFavorite.deleteFavorite(bean);
                }

                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
