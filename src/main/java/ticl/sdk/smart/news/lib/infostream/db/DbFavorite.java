/*
 * Static, synchronized helpers read and write the favorites table through the app context's
 * ContentResolver at DbSettings.Favorites.CONTENT_URI. Writes turn an InfoStreamNewsBean into
 * columns with DbUtils.toContentValues, and reads rebuild beans with DbUtils.cursorToNews. Lookups
 * and deletes match on the customId column. Every method is synchronized static, so they share one
 * class lock and only one of them runs at a time. Each call blocks on the provider, which is why
 * DbUtils runs them from ThreadUtils' thread pool.
 */
package ticl.sdk.smart.news.lib.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.smart.news.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * 查询是否有收藏
     *
     * @return true 收藏列表中有数据
     */
    synchronized static boolean checkFavoriteExist() {
        Cursor cursor = null;
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        try {
            // New rows match this filter because toContentValues never puts status, so the column
            // takes its schema default of 1.
            String where = DbSettings.Favorites.status + " = 1 ";
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null, where, null, null);
            // A null cursor or zero rows is logged and falls through to false, and a thrown
            // exception is logged and also gives false.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            // The finally block also runs after the early return, so the cursor reaches
            // CommonUtils.close on every path.
            CommonUtils.close(cursor);
        }
        return false;
    }

    /**
     * 查询指定的新闻是否收藏
     *
     * @param customId customId
     * @return true 已点击过收藏
     */
    synchronized static boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        Cursor cursor = null;
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        try {
            String[] projection = new String[]{
                    DbSettings.News.customId
            };
            // Only customId is matched here, not status, and the projection holds one column
            // because only the row count is used.
            String where = DbSettings.News.customId + " = ?";
            // String.valueOf on a null customId gives the text "null", so a null id is compared
            // against that literal string.
            String[] whereArgs = new String[]{String.valueOf(customId)};
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, projection, where, whereArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return false;
    }

    /**
     * 删除收藏
     *
     * @param news 要删除收藏的新闻
     */
    synchronized static void deleteFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + news.getCustomId());
        String customId = news.getCustomId();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        String where = DbSettings.News.customId + " = ?";
        // The delete removes every row with this customId, so duplicate favorites of one item all
        // go at once; i is the row count the provider reports.
        int i = resolver.delete(DbSettings.Favorites.CONTENT_URI, where, new String[]{String.valueOf(customId)});
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * 插入收藏
     *
     * @param news 要收藏的新闻
     */
    synchronized static void insertFavorite(InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + news.getCustomId());
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        // The schema has no unique constraint on customId and nothing here checks for an existing
        // row, so favoriting the same item twice stores two rows.
        ContentValues cv = DbUtils.toContentValues(news);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        resolver.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    /**
     * 查询收藏列表
     *
     * @return List<InfoStreamNewsBean>
     */
    synchronized static List<InfoStreamNewsBean> queryFavorites() {
        Cursor cursor = null;
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            String where = DbSettings.Favorites.status + " = 1";
            // Rows are ordered newest favorite first, using the createDate stamped at insert time.
            String order = DbSettings.Favorites.createDate + " desc";
            cursor = resolver.query(DbSettings.Favorites.CONTENT_URI, null, where, null, order);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // Every row read here passed the status = 1 filter, so each bean is marked as
                    // a favorite.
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
        // A null cursor or an error yields an empty list rather than null, and rows read before an
        // exception are kept.
        return list;
    }


}
