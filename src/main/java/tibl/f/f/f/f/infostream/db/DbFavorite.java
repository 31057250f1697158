/*
 * Reads and writes the Favorites table through the app's ContentResolver, using the URI and column
 * names from DbSettings and the row mapping in DbUtils. Every method is static synchronized, so
 * calls from different pool threads run one at a time under the DbFavorite class lock. The query
 * methods catch exceptions, log them and fall back to false or an empty list, while insert and
 * delete let resolver exceptions reach the caller. DbUtils wraps these methods in background tasks
 * and posts their results to the UI thread.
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

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one Favorites row has status 1. The values built by
     * DbUtils.toContentValues carry no status, so inserted rows take the column default of 1 and
     * count here. A null cursor or a failed query gives false.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, null, DbSettings.Favorites.status + " = 1 ", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            // Closed in finally so the cursor is released on both the success and the exception
            // path.
            CommonUtils.close(cursor);
        }
        return isExist;
    }


    /**
     * Any Favorites row with a matching customId counts, whatever its status. Only the customId
     * column is fetched because just the row count matters. Errors give false.
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            final String[] projection = new String[]{DbSettings.News.customId};
            // sqlEscapeString quotes the value and doubles inner quotes, e.g. it's becomes
            // 'it''s'. A null id becomes the text 'null' through String.valueOf, so it matches
            // that literal string, not SQL NULL.
            final String where = DbSettings.News.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, projection, where, null, null);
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
     * Removes every Favorites row with this customId, so duplicate rows go together, and the
     * number deleted is only logged. news must not be null, because its id is read first.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + news.getCustomId());
        final String customId = news.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        final String where = DbSettings.News.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = cr.delete(DbSettings.Favorites.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * Adds a new row on each call with no check for an existing customId. The values stamp
     * createDate with the current time, which queryFavorites sorts on.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + news.getCustomId());
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        cr.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> newsList = new ArrayList<>();
        try {
            // Newest favorites come first by createDate, and rows whose status is anything other
            // than 1 are left out.
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, null, DbSettings.Favorites.status + " = 1", null, DbSettings.News.createDate + " desc");
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // The flag is set by hand because cursorToNews does not copy the status
                    // column.
                    news.setFavStatus(true);//设置标识
                    DebugLogUtil.d(TAG, "queryFavorites  :" + news);
                    newsList.add(news);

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
