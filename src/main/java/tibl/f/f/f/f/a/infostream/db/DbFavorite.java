/*
 * Stores and reads the user's saved news items in the Favorites table, going through the app
 * context's ContentResolver and the content URI defined in DbSettings.Favorites. Rows are written
 * with DbUtils.toContentValues and read back with DbUtils.cursorToNews. Every method is static
 * synchronized, so calls from different threads run one at a time on this class's lock, though not
 * against DbHistory. The query methods catch exceptions, log them and return false or an empty
 * list. Insert and delete do not catch exceptions.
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
import tibl.f.f.f.f.a.infostream.db.DbSettings.Favorites;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {

    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1. A null cursor, an empty result or any
     * exception all give false, and the cursor is handed to CommonUtils.close in finally.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean exist = false;
        try {
            // Rows inserted through toContentValues never set status, so the column's DEFAULT 1
            // makes each of them count here.
            String selection = Favorites.status + " = 1 ";
            cursor = contentResolver.query(Favorites.CONTENT_URI, null, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                exist = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
                exist = false;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
            exist = false;
        } finally {
            CommonUtils.close(cursor);
        }
        return exist;
    }

    /**
     * Returns true when any row holds this customId, whatever its status. Only the customId column
     * is projected because only the row count is used.
     */
    static synchronized boolean checkFavoriteStatus(final String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean exist = false;
        try {
            String[] projection = new String[]{Favorites.customId};
            // String.valueOf turns a null id into the text "null", which then matches only a
            // literal "null" value and not SQL NULL. sqlEscapeString quotes the value and doubles
            // inner quotes, so ab'c becomes 'ab''c'.
            String selection = Favorites.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = contentResolver.query(Favorites.CONTENT_URI, projection, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                exist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return exist;
    }

    /**
     * Deletes every row with this customId, including duplicates. The news argument must be
     * non-null, and the deleted count is only logged.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + news.getCustomId());
        String customId = news.getCustomId();
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String where = Favorites.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = contentResolver.delete(Favorites.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * Always adds a new row with no existence check, so saving the same item twice leaves two
     * rows. createDate is set to the current time by toContentValues.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + news.getCustomId());
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues contentValues = DbUtils.toContentValues(news);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + contentValues);
        contentResolver.insert(Favorites.CONTENT_URI, contentValues);
    }

    /**
     * Returns status-1 rows with the newest createDate first, each bean marked as a favorite. If
     * an exception occurs partway through, the beans read so far are still returned.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> news = new ArrayList<>();
        try {
            String selection = Favorites.status + " = 1";
            String sortOrder = Favorites.createDate + " desc";
            cursor = contentResolver.query(Favorites.CONTENT_URI, null, selection, null, sortOrder);

            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean newItem = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    newItem.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + newItem);
                    news.add(newItem);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return news;
    }

}
