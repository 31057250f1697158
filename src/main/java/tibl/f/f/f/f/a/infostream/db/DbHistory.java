/*
 * Keeps a read history of news items in the History table through the app context's
 * ContentResolver. insertOrUpdateHistory writes a row keyed by customId, queryHistory reads the
 * newest rows up to a limit, deleteOutOfRange removes every row outside a given list, and
 * deleteAll empties the table. All methods are static synchronized on this class, so within the
 * process no other DbHistory call can slip between insertOrUpdateHistory's existence check and its
 * write. Reads catch exceptions, log them and fall back to false or an empty list. Writes let
 * exceptions propagate.
 */
package tibl.f.f.f.f.a.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.db.DbSettings.History;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;

public class DbHistory {

    static final String TAG = "DbHistory";

    /**
     * Returns true when any row has this customId. A null id is matched as the text "null", and
     * any exception gives false.
     */
    static synchronized boolean isExist(final String customId) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean exist = false;
        try {
            String[] projection = new String[]{History.customId};
            String selectionClause = History.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = contentResolver.query(History.CONTENT_URI, projection, selectionClause, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                exist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return exist;
    }

    /**
     * Java monitors are reentrant, so the nested synchronized calls on the same class lock do not
     * block. An existing row is overwritten; otherwise a new row is added.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean news) {
        final boolean isExist = isExist(news.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(news);
        } else {
            insertHistory(news);
        }
    }

    /**
     * Overwrites every column of each row with this customId. Because toContentValues stamps
     * createDate with the current time, an updated item moves to the front of queryHistory's
     * newest-first order.
     */
    static synchronized void updateHistory(InfoStreamNewsBean news) {
        final String customId = news.getCustomId();
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        String selectionClause = History.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = contentResolver.update(History.CONTENT_URI, cv, selectionClause, null);
        DebugLogUtil.d(TAG, "updateHistory ret:" + i + ", cv:" + cv);
    }

    /**
     * Adds a row with no existence check. Callers wanting one row per customId go through
     * insertOrUpdateHistory.
     */
    static synchronized void insertHistory(InfoStreamNewsBean news) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        contentResolver.insert(History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * @param max maximum number of rows returned, newest first
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(int max) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> news = new ArrayList<>();
        try {

            // The limit is carried inside the sort-order string: with max 100 the text becomes
            // "createDate desc limit 100". It only caps the rows if the provider places this text
            // at the end of its SQL.
            String sortOrder = History.createDate + " desc limit " + max;
            // No selection is given, so every history row is a candidate before the limit.
            cursor = contentResolver.query(
                    History.CONTENT_URI,
                    null,  // The columns to return for each row
                    null,
                    null,
                    sortOrder            // The sort order for the returned rows
            );

            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean newItem = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    news.add(newItem);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return news;
    }

    /**
     * A null where clause deletes every row. The count is only logged.
     */
    static synchronized void deleteAll() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        int i = contentResolver.delete(History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * Builds a where clause from the beans' _ID values, so ids 5, 9 and 12 give "_id not in
     * (5,9,12)", and deletes every other row. When CommonUtils.isEmpty reports the list empty
     * nothing is deleted, which keeps an empty "not in ()" from being sent.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> newsList) {
        if (!CommonUtils.isEmpty(newsList)) {
            final StringBuffer sb = new StringBuffer();
            sb.append(History._ID).append(" not in (");
            final int size = newsList.size();
            for (int i = 0; i < size; i++) {
                final InfoStreamNewsBean news = newsList.get(i);
                // _ID is filled by DbUtils.cursorToNews from the _id column, so the list is
                // expected to come from queryHistory. A bean built elsewhere carries whatever _ID
                // it was given.
                sb.append(news.get_ID());
                if (i < size - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            final String where = sb.toString();

            ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
            int i = contentResolver.delete(History.CONTENT_URI, where, null);
            DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + i + ", where:" + where);
        }
    }

}
