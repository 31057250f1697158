/*
 * Maintains the browsing-history table: each viewed item is stored once per customId, viewing it
 * again refreshes its row, reads return the newest entries first, and a trim step deletes every
 * row outside a given kept list. All methods are static synchronized on the DbHistory class, and
 * the lock is reentrant, so insertOrUpdateHistory's check followed by an insert or update runs
 * with no other DbHistory call in between. Rows are converted with DbUtils.toContentValues and
 * cursorToNews, and only the existence and read queries catch exceptions.
 */
package ticl.h.h.h.h.a.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;

/**
 * 浏览历史
 */
public class DbHistory {
    final static String TAG = "DbHistory";

    /**
     * A null selection deletes every history row.
     */
    static synchronized void deleteAll() {
        int ret = PrireRaStream.getAppCtx().getContentResolver().delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + ret);
    }

    /**
     * Builds an "_id not in (...)" clause from the kept items and deletes every other row; for
     * example, ids 5, 7 and 9 give "_id not in (5,7,9)". The empty check returns early, because
     * with no items the clause would stay as an unterminated "not in (".
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        if (CommonUtils.isEmpty(list))
            return;

        final StringBuffer where = new StringBuffer()
                .append(DbSettings.News._ID).append(" not in (");
        final int N = list.size();
        for (int i = 0; i < N; i++) {
            where.append(list.get(i).get_ID());
            if (i < N - 1)
                where.append(",");
            else
                where.append(")");
        }

        int ret = PrireRaStream.getAppCtx().getContentResolver().delete(DbSettings.History.CONTENT_URI, where.toString(), null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    static synchronized void insertHistory(InfoStreamNewsBean newsBean) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();

        ContentValues cv = DbUtils.toContentValues(newsBean);
        contentResolver.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * toContentValues stamps createDate with the current time, so the update path moves a
     * re-viewed item to the top of the createDate-descending history instead of adding a second
     * row.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean newsBean) {
        final boolean isExist = isExist(newsBean.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(newsBean);
        } else {
            insertHistory(newsBean);
        }
    }

    /**
     * Looks up the History table by customId. The column constant comes from Favorites but holds
     * the same "customId" string shared through News. A null cursor or an exception gives false.
     */
    static synchronized boolean isExist(String customId) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String[] projection = {DbSettings.Favorites.customId};
        String selection = DbSettings.Favorites.customId + " = ?";
        String[] selectionArgs = {String.valueOf(customId)};
        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            cursor = contentResolver.query(DbSettings.History.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isFavorite = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isFavorite;
    }

    static synchronized List<InfoStreamNewsBean> queryHistory(int limit) {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<InfoStreamNewsBean>();
        try {
            // The limit rides on the sort-order string, which becomes the ORDER BY text; a limit
            // of 100 yields "createDate desc limit 100". There is no selection, so every row is a
            // candidate.
            String sortOrder = DbSettings.History.createDate + " desc limit " + limit;
            cursor = contentResolver.query(DbSettings.History.CONTENT_URI, null, null, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean newsBean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    list.add(newsBean);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return list;
    }

    static synchronized void updateHistory(InfoStreamNewsBean newsBean) {
        final String customId = newsBean.getCustomId();
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(newsBean);
        // Matches every row with this customId and rewrites all bean columns, including a fresh
        // createDate. _ID is not in the values, so row ids stay the same.
        String where = DbSettings.News.customId + " = ?";
        String[] whereArgs = {String.valueOf(customId)};
        int ret = contentResolver.update(DbSettings.History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }
}
