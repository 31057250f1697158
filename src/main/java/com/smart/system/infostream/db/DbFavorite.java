/*
 * Reads and writes favourite news items through the app ContentResolver at
 * DbSettings.Favorites.CONTENT_URI. Every method is static synchronized on the class, so calls
 * from different threads in this process run one at a time. The query methods catch exceptions,
 * log them and return false or an empty list. The delete and insert methods let exceptions
 * propagate. Items are converted to and from rows by DbUtils.
 */
package com.smart.system.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * Returns true only when at least one row has status = 1. A null cursor or a failed query
     * gives false.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String selection = "status = 1 ";
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, null, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * Matches on customId whatever the status is, unlike checkFavoriteExist and queryFavorites,
     * which require status = 1.
     */
    static synchronized boolean checkFavoriteStatus(final String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String[] projection = new String[] { "customId" };
            String selection = "customId = ?";
            // String.valueOf turns a null customId into the text "null", so the query then looks
            // for that literal rather than for SQL NULL.
            String[] selectionArgs = new String[] { String.valueOf(customId) };
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * 删除收藏
     */
    static synchronized void deleteFavorite(final InfoStreamNewsBean newsBean) {
        // newsBean must not be null. The customId is passed as a bound argument, so every row with
        // that id is removed.
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + newsBean.getCustomId());
        String customId = newsBean.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        String where = "customId = ?";
        String[] whereArgs = new String[] { String.valueOf(customId) };
        // Removes every row with this customId; the number deleted can be 0.
        int deletedCount = cr.delete(DbSettings.Favorites.CONTENT_URI, where, whereArgs);
        DebugLogUtil.d(TAG, "deleteFavorite deletedCount:" + deletedCount);
    }

    /**
     * 插入收藏
     */
    static synchronized void insertFavorite(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + newsBean.getCustomId());
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        // The method does not check for an existing row first, so whether a repeated insert
        // duplicates a favourite depends on the provider.
        ContentValues cv = DbUtils.toContentValues(newsBean);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        cr.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    /**
     * 查询收藏
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<InfoStreamNewsBean>();
        try {
            String selection = "status = 1";
            cursor = cr.query(
                    DbSettings.Favorites.CONTENT_URI,
                    null,
                    selection,
                    null,
                    "createDate desc");
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    final InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // Every row was selected with status = 1, so each returned item is flagged as
                    // a favourite.
                    news.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + news);
                    list.add(news);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return list;
    }
}
