/*
 * Keeps a browsing-history table through the content resolver, where each item should have one row
 * per customId. insertOrUpdateHistory checks isExist and then either updates or inserts.
 * queryHistory returns the newest rows, and deleteOutOfRange trims everything else. All methods
 * are static synchronized on DbHistory.class, and the lock is reentrant. So insertOrUpdateHistory
 * can call isExist, updateHistory and insertHistory while it holds the lock, and its
 * check-then-write runs as one step against the other methods of this class.
 */
package tibl.e.e.e.e.a.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.db.DbSettings.Favorites;
import tibl.e.e.e.e.a.infostream.db.DbSettings.History;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    final static String TAG = "DbHistory";

    /**
     * Null selection deletes every History row; the logged value is the number of rows removed.
     */
    static synchronized void deleteAll() {
        int i = PrireRaStream.getAppCtx().getContentResolver().delete(History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * Keeps only the rows whose _ID appears in the given list and deletes all others; an empty or
     * null list returns early, because "not in ()" would be invalid or would wipe the table.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> queryHistoryList) {
        if (CommonUtils.isEmpty(queryHistoryList)) return;
        StringBuffer where = new StringBuffer();
        where.append(History._ID);
        where.append(" not in (");
        // For beans with ids 9, 8 and 5 the clause becomes "_id not in (9,8,5)", with commas only
        // between entries.
        final int size = queryHistoryList.size();
        for(int i = 0; i < size; i++) {
            where.append(queryHistoryList.get(i).get_ID());
            if (i < size - 1) {
                where.append(",");
            }
        }
        where.append(")");
        String whereString = where.toString();
        int ret = PrireRaStream.getAppCtx().getContentResolver().delete(History.CONTENT_URI, whereString, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + whereString);
    }

    static synchronized void insertHistory(InfoStreamNewsBean news) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        contentResolver.insert(History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * Runs an existence check and then a write under the same class lock, so two concurrent calls
     * for one customId cannot both insert.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean baseNews) {
        boolean isExist = isExist(baseNews.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(baseNews);
        } else {
            insertHistory(baseNews);
        }
    }

    /**
     * Uses the Favorites column constant, but both tables take customId from the shared News
     * interface, so the column name is the same.
     */
    static synchronized boolean isExist(String customId) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            final String[] PROJECTION = {Favorites.customId};
            final String SELECTION = Favorites.customId + " = ?";
            final String[] SELECTION_ARGS = {String.valueOf(customId)};
            cursor = contentResolver.query(History.CONTENT_URI, PROJECTION, SELECTION, SELECTION_ARGS, null);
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

    /**
     * Returns up to limit rows, newest first, or an empty list if the query fails or the cursor is
     * null.
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(int limit) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> fnNewsList = new ArrayList<>();
        try {
            final String[] PROJECTION = null;
            final String SELECTION = null;
            // The row cap is passed through the sort-order argument; limit 100 gives "createDate
            // desc limit 100".
            final String sortOrder = History.createDate + " desc limit " + limit;
            cursor = contentResolver.query(History.CONTENT_URI, PROJECTION, SELECTION, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    final InfoStreamNewsBean newsObj = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    fnNewsList.add(newsObj);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return fnNewsList;
    }

    /**
     * Overwrites every mapped column of the rows with this customId and returns nothing; the
     * affected row count is only logged.
     */
    static synchronized void updateHistory(InfoStreamNewsBean baseNews) {
        final String customId = baseNews.getCustomId();
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        // toContentValues stamps createDate with the current time, so an update moves the item to
        // the top of queryHistory's ordering.
        final ContentValues cv = DbUtils.toContentValues(baseNews);
        final String WHERE = History.customId + " = ?";
        final String[] WHERE_ARGS = {String.valueOf(customId)};
        int ret = contentResolver.update(History.CONTENT_URI, cv, WHERE, WHERE_ARGS);
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }

}
