/*
 * Reads and writes favorited news items through the app's content resolver against the Favorites
 * table URI, converting beans with DbUtils.toContentValues and DbUtils.cursorToNews. Every method
 * is static synchronized on DbFavorite.class, so calls from the DbUtils thread-pool wrappers run
 * one at a time. The query methods catch failures and fall back to false or an empty list. Insert
 * and delete do not catch, so a provider exception reaches whichever thread called them.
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
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    final static String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1; a null cursor, an empty result or a failed
     * query all give false.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean needDeleteAfterCheck = false;
        try {
            final String[] PROJECTION = null;
            // Rows inserted by insertFavorite never set status, so the column's default of 1 from
            // the table definition makes them match this filter.
            final String SELECTION = Favorites.status + " = 1 ";
            cursor = contentResolver.query(Favorites.CONTENT_URI, PROJECTION, SELECTION, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                needDeleteAfterCheck = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return needDeleteAfterCheck;
    }

    /**
     * Reports whether any Favorites row has this customId, regardless of its status, so a row with
     * status 0 still counts as favorited.
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            final String[] PROJECTION = {Favorites.customId};
            final String SELECTION = Favorites.customId + " = ?";
            // String.valueOf turns a null customId into the text "null", so a null id only matches
            // rows storing that literal text, not SQL NULL.
            final String[] SELECTION_ARGS = {String.valueOf(customId)};
            cursor = contentResolver.query(Favorites.CONTENT_URI, PROJECTION, SELECTION, SELECTION_ARGS, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }

        return isExist;
    }

    /**
     * Deletes every Favorites row whose customId matches, so duplicates left by repeated inserts
     * are removed together.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        final String customId = baseNews.getCustomId();
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        final String WHERE = Favorites.customId + " = ?";
        final String[] WHERE_ARGS = {String.valueOf(customId)};
        // The return value is the number of deleted rows; zero means nothing matched and is only
        // logged.
        int i = contentResolver.delete(Favorites.CONTENT_URI, WHERE, WHERE_ARGS);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * Inserts a new row without checking for an existing one; callers that want a single row per
     * customId must check with checkFavoriteStatus first.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean fnNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + fnNews.getCustomId());
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(fnNews);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        contentResolver.insert(Favorites.CONTENT_URI, cv);
    }

    /**
     * Builds favorite beans newest first, reading every column because cursorToNews needs all News
     * columns by name.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> fnNewsList = new ArrayList<InfoStreamNewsBean>();
        try {
            final String[] PROJECTION = null;
            final String SELECTION = Favorites.status + " = 1";
            // createDate is set to the current time by toContentValues at insert, so the most
            // recently favorited item comes first.
            final String SORT_ORDER = Favorites.createDate + " desc";
            cursor = contentResolver.query(Favorites.CONTENT_URI, PROJECTION, SELECTION, null, SORT_ORDER);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    final InfoStreamNewsBean newsObj = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // The table row carries no favorite flag of its own, so each loaded bean is
                    // marked as favorited here.
                    newsObj.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + newsObj);
                    fnNewsList.add(newsObj);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return fnNewsList;
    }

}
