/*
 * Reads and writes the Favorites table through the app's ContentResolver, taken from
 * PrireRaStream.getAppCtx(). Every method is static synchronized, so all of them share one class
 * lock and run one at a time against each other. The three reads log any exception, close the
 * cursor in finally, and fall back to false or an empty list. The insert and the delete let
 * exceptions propagate to the caller. Rows are matched by customId, and for the existence check
 * and the listing also by status = 1.
 */
package tibl.g.g.g.g.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.db.DbSettings.News;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

/**
 * 收藏功能
 */
public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * 检查收藏列表中是否存在收藏
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        boolean favoriteExist = false;
        Cursor             cursor = null;
        try {
            // Only rows with status 1 count. Inserts supply no status, so new rows take the column
            // default of 1.
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null,
                    DbSettings.Favorites.status + " = " + 1 + " ",
                    null, null);
            // A null cursor or zero rows leaves the result false.
            if (cursor != null && cursor.getCount() > 0) {
                favoriteExist = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");

            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return favoriteExist;
    }

    /**
     * 检查收藏状态
     * @return true 为已经收藏，false为未收藏
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);

        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        boolean         result   = false;
        Cursor cursor = null;
        try {
            String[] projection = {
                    News.customId
            };
            // This matches on customId alone and ignores status, so any stored row for the id
            // reads as favorited. String.valueOf turns a null id into the text "null", which is
            // then bound as the selection argument.
            String where = News.customId + " = ?";
            String[] whereArgs = {String.valueOf(customId)};
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, projection, where, whereArgs, null);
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

    static synchronized void deleteFavorite(InfoStreamNewsBean item) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + item.getCustomId());
        final String customId = item.getCustomId();

        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        String          where    = News.customId + " = ?";
        String[] whereArgs = {String.valueOf(customId)};
        // This removes every row whose customId matches, not just one; the count is only logged.
        int result = resolver.delete(DbSettings.Favorites.CONTENT_URI, where, whereArgs);

        DebugLogUtil.d(TAG, "deleteFavorite i:" + result);
        return;
    }

    /**
     * 插入收藏
     */
    static synchronized void insertFavorite(InfoStreamNewsBean item) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + item.getCustomId());

        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        // The values carry no status, so the row gets the column default of 1. createDate is set
        // to the current time.
        ContentValues   cv       = DbUtils.toContentValues(item);

        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        // No existence check is made here before inserting.
        resolver.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();

        Cursor cursor = null;
        List<InfoStreamNewsBean> result = new ArrayList<>();
        try {
            InfoStreamNewsBean info;
            //查询语句，返回一个cursor对象
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null,
                    DbSettings.Favorites.status + " = 1",
                    null,
                    News.createDate + " desc");
            if (cursor != null) {
                //如果结果集游标不为空
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    //遍历这个游标
                    info = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    info.setFavStatus(true); //已经在收藏列表里了，那么收藏状态肯定是true
                    DebugLogUtil.d(TAG, "queryFavorites  :" + info);
                    //添加到结果列表
                    result.add(info);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }


}
