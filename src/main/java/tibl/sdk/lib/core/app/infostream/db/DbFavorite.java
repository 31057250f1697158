/*
 * Reads and writes the Favorites table through the ContentResolver, using the application context
 * from PrireRaStream and the URI and column names in DbSettings.Favorites. Every method is static
 * synchronized, so calls lock the DbFavorite class and run one at a time in this process. The
 * three query methods catch any exception, log it and fall back to false or an empty list. The
 * insert and delete methods do not catch, so their exceptions reach the caller.
 */
package tibl.sdk.lib.core.app.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1. A null cursor, zero rows or a thrown query
     * all give false.
     */
    static synchronized boolean checkFavoriteExist() {
        boolean exist = false;
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                DbSettings.Favorites.CONTENT_URI,
                null,
                DbSettings.Favorites.status + " = 1 ",
                null,
                null);

            if (cursor != null && cursor.getCount() > 0) {
                exist = true;
            } else {

                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {

            // Closing in finally releases the cursor on both the normal and the exception path; it
            // is still null here if the query threw.
            CommonUtils.close(cursor);
        }

        return exist;
    }

    /**
     * 该方法相对耗时，请在子线程中使用
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        // Matches on customId alone, without the status = 1 filter that checkFavoriteExist and
        // queryFavorites use, so any row with this id counts as a favorite. The id is passed as a
        // bound selection argument.
        boolean isFav = false;
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();

        Cursor cursor = null;
        try {

            String[] projection = new String[]{DbSettings.Favorites.customId};
            String where  = DbSettings.Favorites.customId + " = ?";
            cursor = contentResolver.query(
                DbSettings.Favorites.CONTENT_URI,
                projection,
                where,
                new String[]{String.valueOf(customId)},
                null);

            if (cursor != null) {

                if (cursor.getCount() > 0) {

                    isFav = true;
                }
            }

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);

        } finally {

            CommonUtils.close(cursor);
        }

        return isFav;
    }

    /**
     * Removes every Favorites row whose customId equals the bean's id, whatever its status. The
     * logged count is the number of rows the provider reports deleted.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        String customId = baseNews.getCustomId();
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        String where = DbSettings.Favorites.customId + " = ?";
        int i = contentResolver.delete(DbSettings.Favorites.CONTENT_URI, where, new String[]{String.valueOf(customId)});
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * Inserts a new row built by DbUtils.toContentValues and does not first check for a row with
     * the same customId. No status value is put, and the Favorites table declares status DEFAULT
     * 1.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        contentResolver.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    /**
     * Returns rows with status 1, newest createDate first, each converted by DbUtils.cursorToNews.
     * The list is never null and is empty when the query fails or finds nothing.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {

        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> favList = new ArrayList<>();
        try {

            cursor = contentResolver.query(
                DbSettings.Favorites.CONTENT_URI,
                null,
                DbSettings.Favorites.status + " = 1",
                null,
                DbSettings.Favorites.createDate + " desc");

            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {

                    InfoStreamNewsBean bean = new InfoStreamNewsBean();
                    DbUtils.cursorToNews(cursor, bean);
                    // cursorToNews does not read the status column, so the favorite flag is set
                    // here, justified by the status = 1 filter.
                    bean.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + bean);
                    favList.add(bean);
                }
            } else  {

                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {

            CommonUtils.close(cursor);
        }

        return favList;
    }
}
