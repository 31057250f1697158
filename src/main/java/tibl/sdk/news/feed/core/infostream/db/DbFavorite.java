/*
 * Reads and writes the Favorites table through the app's ContentResolver, one synchronized static
 * method per operation, so calls within this class run one at a time on the class lock. Rows carry
 * a status column that defaults to 1 on insert. The existence check and the list query count only
 * rows with status 1, while the per-item status check matches on customId alone. Each query closes
 * its cursor in finally and turns any exception into a false or empty result. Insert and delete
 * have no catch, so a failure from the resolver reaches the caller. The methods block, so DbUtils
 * runs them on a thread pool.
 */
package tibl.sdk.news.feed.core.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    synchronized static boolean checkFavoriteExist() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isFavoriteExist = false;
        try {
            // A null projection fetches every column; only whether at least one row exists
            // matters, so a cursor with zero rows and a null cursor both give false.
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null, DbSettings.Favorites.status + " = 1 ", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isFavoriteExist = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isFavoriteExist;
    }

    synchronized static boolean checkFavoriteStatus(final String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String[] projection = new String[]{DbSettings.Favorites.customId};
            String selection = DbSettings.Favorites.customId + " = ?";
            // The customId is bound as an argument rather than spliced into the SQL;
            // String.valueOf turns a null customId into the text "null", so a null id looks for
            // that literal value.
            String[] selectionArgs = new String[]{String.valueOf(customId)};
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, projection, selection, selectionArgs, null);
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

    synchronized static void deleteFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        String customId = baseNews.getCustomId();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        String selection = DbSettings.Favorites.customId + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(customId)};
        // Deletes every row with this customId, so duplicate rows are all removed; i is the number
        // of rows deleted.
        int i = resolver.delete(DbSettings.Favorites.CONTENT_URI, selection, selectionArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    synchronized static void insertFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        // toContentValues sets no status, so the new row takes the column default of 1 and is
        // counted as a favorite by the status queries.
        ContentValues cv = DbUtils.toContentValues(baseNews);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);

        resolver.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    synchronized static List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> baseNewsList = new ArrayList<>();
        InfoStreamNewsBean baseNews;
        try {
            // Newest first by createDate, which toContentValues stamps with the time of the
            // insert.
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null, DbSettings.Favorites.status + " = 1", null, DbSettings.Favorites.createDate + " desc");
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    baseNews = new InfoStreamNewsBean();
                    DbUtils.cursorToNews(cursor, baseNews);
                    // The flag is set here because cursorToNews reads no status column.
                    baseNews.setFavStatus(true);//设置收藏状态
                    DebugLogUtil.d(TAG, "queryFavorites " + " " + ":" + baseNews);
                    baseNewsList.add(baseNews);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return baseNewsList;
    }
}
