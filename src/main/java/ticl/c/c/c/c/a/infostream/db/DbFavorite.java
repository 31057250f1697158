/*
 * Reads and writes favourite news rows through the app ContentResolver at Favorites.CONTENT_URI,
 * one static method per operation. Every method is static synchronized on the DbFavorite class, so
 * calls from different threads run one at a time. Rows are written with DbUtils.toContentValues
 * and read back with DbUtils.cursorToNews. Insertion never puts the status column, so each new row
 * takes the schema default of 1, which is the value checkFavoriteExist and queryFavorites select
 * on. DbUtils wraps these methods to run them through ThreadUtils and post the results back.
 */
package ticl.c.c.c.c.a.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.db.DbSettings.Favorites;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";
    /**
     * 查询是否有收藏
     */
    static synchronized boolean checkFavoriteExist() {
        // Stays false when the query throws or returns a null cursor, so a failure reads as "no
        // favourites".
        boolean exist = false;
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        final String where = Favorites.status + " = " + 1 + " ";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Favorites.CONTENT_URI, null, where, null, null);
            if (null != cursor) {
                // Only the row count matters and no column is read; for example, two rows with
                // status 1 give true.
                if (cursor.getCount() > 0) {
                    //存在
                    exist = true;
                }
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return exist;
    }

    /**
     * 检查是否已经收藏, 因为存在使用customId来查询
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String[] projection = {
                Favorites.customId,
        };

        String where = Favorites.customId + " = ?";
        // A String argument makes String.valueOf resolve to valueOf(Object), so a null customId is
        // matched as the text "null".
        String[] whereArgs = {String.valueOf(customId)};

        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            // Unlike checkFavoriteExist, this selection ignores status, so any row with this
            // customId counts as favourited.
            cursor = contentResolver.query(Favorites.CONTENT_URI, projection, where, whereArgs, null);
            if (null != cursor && cursor.getCount() > 0) {
                //存在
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
     * 删除收藏
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + news.getCustomId());
        String customId = news.getCustomId();
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String where = Favorites.customId + " = ?";
        String[] whereArgs = {String.valueOf(customId)};
        // Removes every row with this customId, so repeated inserts of the same item are all
        // cleared; i is the number of rows deleted.
        int i = contentResolver.delete(Favorites.CONTENT_URI, where, whereArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * 插入收藏
     */
    static synchronized void insertFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + news.getCustomId());
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();

        //插入
        final ContentValues cv = DbUtils.toContentValues(news);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        // No existence check comes first, so inserting the same customId twice leaves two rows.
        // toContentValues stamps createDate with the current time and omits _ID and status, so the
        // row gets a new key and status 1.
        contentResolver.insert(Favorites.CONTENT_URI, cv);
    }

    /**
     * 查询收藏列表
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();

        //查询
        String statusSelection = Favorites.status + " = " + 1;
        String selection = statusSelection;
        List<InfoStreamNewsBean> list = new ArrayList<InfoStreamNewsBean>();
        Cursor cursor = null;
        try {
            // A null projection returns every column, which cursorToNews reads by name; ordering
            // by createDate desc puts the most recently written favourite first.
            cursor = contentResolver.query(Favorites.CONTENT_URI, null, selection, null, Favorites.createDate + " desc");
            InfoStreamNewsBean news = null;
            if (null != cursor) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // cursorToNews does not read the status column, so the flag is set here for
                    // each returned row.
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
        // Empty, never null, when the cursor is null or the query throws.
        return list;
    }

}
