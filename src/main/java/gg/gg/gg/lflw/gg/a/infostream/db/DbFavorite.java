/*
 * Stores, reads and removes favourited news items in the Favorites table through the app's
 * ContentResolver, using the Favorites content URI and column names from DbSettings. Rows are
 * turned into beans with DbUtils.cursorToNews and beans into rows with DbUtils.toContentValues.
 * Every method is static synchronized, so calls on this class run one at a time under the class
 * lock. They block on the provider, and DbUtils runs them on a pool thread. Query failures are
 * logged and yield false or an empty list instead of throwing.
 */
package gg.gg.gg.lflw.gg.a.infostream.db;

import static gg.gg.gg.lflw.gg.a.infostream.db.DbUtils.cursorToNews;
import static gg.gg.gg.lflw.gg.a.infostream.db.DbUtils.toContentValues;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.db.DbSettings.Favorites;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1. A null cursor, an empty result or any
     * exception all give false, and the cursor is closed in every case.
     */
    synchronized static boolean checkFavoriteExist() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            // toContentValues puts no status value, so inserted rows take the column default of 1
            // and match this filter.
            String selection = Favorites.status + " = " + 1 + " ";
            cursor = cr.query(Favorites.CONTENT_URI, null, selection, null, null);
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
     * Returns status-1 favourites, newest createDate first, because createDate is set to the
     * insert time. The list is empty rather than null when the cursor is null or the query throws.
     */
    synchronized static List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            String sortOrder = Favorites.createDate + " desc";
            String selection = Favorites.status + " = " + 1;
            cursor = cr.query(Favorites.CONTENT_URI, null, selection, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean baseNews = cursorToNews(cursor, new InfoStreamNewsBean());
                    // The bean is marked as a favourite because it was read from this table,
                    // whatever its stored fields say.
                    baseNews.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + baseNews);
                    list.add(baseNews);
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

    /**
     * Checks for any row with this customId and ignores status. String.valueOf of a null customId
     * gives the text "null", so a null id matches only rows whose customId is that text, not SQL
     * NULL.
     */
    synchronized static boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            String[] projection = {Favorites.customId};
            String selection = Favorites.customId + " = ?";
            String[] selectionArgs = {String.valueOf(customId)};
            cursor = cr.query(Favorites.CONTENT_URI, projection, selection, selectionArgs, null);
            isExist = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isExist;
    }

    /**
     * Adds a new row on each call and does not look for an existing customId first. Provider
     * exceptions are not caught here.
     */
    synchronized static void insertFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = toContentValues(baseNews);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        cr.insert(Favorites.CONTENT_URI, cv);
    }

    synchronized static void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        String customId = baseNews.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        String selection = Favorites.customId + " = ?";
        String[] selectionArgs = {String.valueOf(customId)};
        // i is the number of deleted rows. Every row with this customId is removed, so duplicates
        // go together.
        int i = cr.delete(Favorites.CONTENT_URI, selection, selectionArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }


}
