/*
 * Reads and writes the Favorites table through the app's ContentResolver, keyed by each item's
 * customId. Every method is static synchronized on the DbFavorite class, so within one process no
 * query, insert or delete here overlaps another; DbUtils runs these calls on a pool thread. Rows
 * are converted in both directions by DbUtils.toContentValues and DbUtils.cursorToNews. The query
 * methods catch exceptions and fall back to false or an empty list, while insert and delete let
 * resolver exceptions reach the caller.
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

public class DbFavorite {
    final static String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1. A null cursor, zero rows or any exception
     * all give false, and the cursor is closed in finally even when the query throws.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            cursor = contentResolver.query(DbSettings.Favorites.CONTENT_URI, null, DbSettings.Favorites.status + " = 1 ", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isExist;
    }

    /**
     * Matches on customId alone, with no status filter, so any stored row for the id counts. Only
     * customId is projected because just the row count is used. A null id becomes the text "null"
     * through String.valueOf.
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            String[] projection = {DbSettings.Favorites.customId};
            String selection = DbSettings.Favorites.customId + " = ?";
            String[] selectionArgs = {String.valueOf(customId)};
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
     * Removes every row whose customId matches, so duplicates left by repeated inserts all go at
     * once; the deleted count is only logged.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean newsBean) {
        final String customId = newsBean.getCustomId();
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + customId);
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String selection = DbSettings.Favorites.customId + " = ?";
        String[] selectionArgs = {String.valueOf(customId)};
        int ret = contentResolver.delete(DbSettings.Favorites.CONTENT_URI, selection, selectionArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + ret);
    }

    /**
     * Inserts without checking for an existing row. status is not among the values, so the
     * column's DEFAULT 1 marks the new row as a favorite, and toContentValues stamps createDate
     * with the current time.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + newsBean.getCustomId());

        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(newsBean);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);

        contentResolver.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    /**
     * Returns only status 1 rows, newest createDate first. Each bean is flagged as a favorite in
     * memory because cursorToNews does not read the status column.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> favoriteList = new ArrayList<InfoStreamNewsBean>();
        try {
            String sortOrder = DbSettings.Favorites.createDate + " desc";
            String selection = DbSettings.Favorites.status + " = 1";
            cursor = contentResolver.query(DbSettings.Favorites.CONTENT_URI, null, selection, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean newsBean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    newsBean.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + newsBean);
                    favoriteList.add(newsBean);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return favoriteList;
    }
}
