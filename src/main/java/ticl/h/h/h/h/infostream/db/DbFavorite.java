/*
 * Runs blocking reads and writes against the Favorites table through the app's ContentResolver and
 * the Favorites content URI, so the content provider owns the database itself. Every method is
 * static synchronized on this class, so calls from different threads in this process run one at a
 * time; DbUtils hands them to a thread pool. Beans become rows through DbUtils.toContentValues and
 * are rebuilt with DbUtils.cursorToNews. The query methods catch exceptions, log them and return
 * false or an empty list, while insert and delete let resolver exceptions reach the caller.
 */
package ticl.h.h.h.h.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one Favorites row has status 1. A null cursor, an empty result or
     * any exception gives false. Rows written by insertFavorite count, because toContentValues
     * sets no status and the column defaults to 1.
     */
    static synchronized boolean checkFavoriteExist() {
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String select = DbSettings.Favorites.status + " = " + 1 + " ";
            cursor = contentResolver.query(DbSettings.Favorites.CONTENT_URI, null, select, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            // Closing in finally releases the cursor even when the query or getCount throws.
            CommonUtils.close(cursor);
        }

        return result;
    }

    /**
     * Matches on customId alone and ignores the status column, so any row with that id counts as a
     * favorite. Only customId is projected because only the row count is read.
     */
    static synchronized boolean checkFavoriteStatus(String articleId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + articleId);
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            String[] projection = new String[]{DbSettings.News.customId};
            String selection = DbSettings.News.customId + " = ?";
            // A null articleId becomes the text "null" through String.valueOf rather than a null
            // bind argument.
            String[] selectionArgs = new String[]{String.valueOf(articleId)};
            cursor = contentResolver.query(DbSettings.Favorites.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isFavorite = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }

        return isFavorite;
    }

    /**
     * Deletes every Favorites row whose customId equals the bean's, so repeated inserts of one
     * article are all removed together. The number of rows removed is only logged.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean infoStreamNewsBean) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + infoStreamNewsBean.getCustomId());
        String customId = infoStreamNewsBean.getCustomId();
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();

        String where = DbSettings.News.customId + " = ?";
        String[] whereArgs = new String[]{String.valueOf(customId)};
        int i = contentResolver.delete(DbSettings.Favorites.CONTENT_URI, where, whereArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * Inserts a new row without checking for an existing one. toContentValues stamps createDate
     * with the current time, and status comes from the column default of 1.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean infoStreamNewsBean) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + infoStreamNewsBean.getCustomId());
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = DbUtils.toContentValues(infoStreamNewsBean);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + contentValues);

        contentResolver.insert(DbSettings.Favorites.CONTENT_URI, contentValues);
    }

    /**
     * Returns rows with status 1, newest createDate first, and marks each bean as a favorite
     * because cursorToNews reads no flag from the row. If an exception is thrown partway through,
     * the list keeps the beans read before the failure.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> newsList = new ArrayList<>();
        try {
            String selection = DbSettings.Favorites.status + " = " + 1;
            cursor = contentResolver.query(DbSettings.Favorites.CONTENT_URI, null, selection, null,
                    DbSettings.ChangeLogColumns.createDate + " desc");

            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean infoStreamNewsBean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    infoStreamNewsBean.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + infoStreamNewsBean);

                    newsList.add(infoStreamNewsBean);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return newsList;
    }
}
