/*
 * Keeps a browsing history table through the ContentResolver, storing news beans with
 * DbUtils.toContentValues and reading them back with DbUtils.cursorToNews. In practice rows are
 * keyed by customId: insertOrUpdateHistory calls isExist and then updates or inserts, so reopening
 * an item rewrites its row instead of adding one. All methods are static synchronized on the
 * DbHistory class, which keeps that check-then-write sequence whole against other DbHistory calls.
 * queryHistory and deleteOutOfRange together cap the table size, driven from DbUtils.queryHistory.
 */
package tibl.f.f.f.f.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final String TAG = "DbHistory";

    /**
     * A null selection deletes every History row, and the count is only logged.
     */
    static synchronized void deleteAll() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        int i = cr.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }


    /**
     * Deletes every History row whose _ID is not in list, which drops everything except the rows
     * just read. When CommonUtils.isEmpty reports the list null or empty, the method returns early
     * and deletes nothing.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        final StringBuffer where = new StringBuffer();
        where.append(DbSettings.News._ID);
        where.append(" not in (");
        int size = list.size();
        // Builds a comma-separated id list, e.g. ids 5, 9 and 12 give "_id not in (5,9,12)".
        for (int i = 0; i < size; i++) {
            where.append(list.get(i).get_ID());
            if (i < size - 1) {
                where.append(",");
            }
        }
        where.append(")");
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        final String whereStr = where.toString();
        int ret = cr.delete(DbSettings.History.CONTENT_URI, whereStr, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret
                + ", where:" + whereStr);
    }


    /**
     * Always adds a row. Callers that want one row per customId go through insertOrUpdateHistory
     * instead.
     */
    static synchronized void insertHistory(InfoStreamNewsBean news) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        cr.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }


    /**
     * isExist and the write re-enter the same class lock, so no other DbHistory call can insert
     * the same customId between the check and the write. toContentValues stamps createDate with
     * the current time, so an update moves the item to the top of queryHistory's order.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean news) {
        boolean isExist = isExist(news.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(news);
        } else {
            insertHistory(news);
        }
    }

    /**
     * True when any History row has this customId. A query error or a null cursor gives false,
     * which leads insertOrUpdateHistory to insert.
     */
    static synchronized boolean isExist(String customId) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            final String[] projection = new String[]{DbSettings.News.customId};
            final String where = DbSettings.News.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = cr.query(DbSettings.History.CONTENT_URI, projection, where, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isExist;
    }

    static synchronized List<InfoStreamNewsBean> queryHistory(int limit) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> newsList = new ArrayList<>();
        try {
            // The limit travels inside the sort order text, e.g. a limit of 100 gives "createDate
            // desc limit 100". It takes effect only if the provider puts the sort order at the end
            // of its SELECT.
            final String sortOrder = DbSettings.News.createDate + " desc limit " + limit;
            cursor = cr.query(DbSettings.History.CONTENT_URI, null, null, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    // History has no status column and cursorToNews does not read one, so the same
                    // mapper serves both tables.
                    InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    newsList.add(news);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return newsList;
    }

    /**
     * Overwrites every mapped column of each row matching customId with fresh values from news,
     * including createDate.
     */
    static synchronized void updateHistory(InfoStreamNewsBean news) {
        final String customId = news.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        // where语句
        String where = DbSettings.News.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = cr.update(DbSettings.History.CONTENT_URI, cv, where, null);
        DebugLogUtil.d(TAG, "updateHistory ret:" + i + ", cv:" + cv);
    }

}
