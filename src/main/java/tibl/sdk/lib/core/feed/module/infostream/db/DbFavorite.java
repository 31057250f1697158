/*
 * Reads and writes the favorites table at Favorites.CONTENT_URI through the app's ContentResolver,
 * blocking the calling thread. Every method is static synchronized, so all calls in this class
 * share one lock on the class object and run one at a time. Rows are built by
 * DbUtils.toContentValues and read back by DbUtils.cursorToNews. Lookups by customId escape the
 * value with DatabaseUtils.sqlEscapeString. Errors in queries are logged and turned into false or
 * an empty list.
 */
package tibl.sdk.lib.core.feed.module.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.core.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.feed.module.infostream.db.DbSettings.Favorites;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {

    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1; a null cursor, an empty result or any
     * exception gives false.
     */
    static synchronized boolean checkFavoriteExist() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean ret = false;
        try {
            cursor = cr.query(
                    Favorites.CONTENT_URI
                    , null
                    , Favorites.status + " = 1 " // status == 1 正常显示的收藏数据
                    , null
                    , null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return ret;
    }

    /**
     * Unlike checkFavoriteExist, this match ignores status, so a row with any status value counts;
     * only customId is projected because just the row count is needed.
     */
    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean ret = false;
        try {
            String[] projection = new String[]{
                    Favorites.customId,
            };
            // String.valueOf turns a null id into the text null, and sqlEscapeString quotes the
            // value, so abc'd becomes 'abc''d' inside the clause.
            String selection = Favorites.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = cr.query(Favorites.CONTENT_URI, projection, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return ret;
    }
    /**
     * Deletes every row with this customId, so repeated inserts for one id are all removed. bean
     * must not be null, since its id is read first, and delete errors are not caught here.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean bean) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + bean.getCustomId());
        String customId = bean.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        String selection = Favorites.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = cr.delete(Favorites.CONTENT_URI, selection, null);
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * 插入收藏记录到数据库
     */
    static synchronized void insertFavorite(InfoStreamNewsBean bean) {
        // toContentValues sets no status, so a new row takes the schema default of 1 and appears
        // in queryFavorites. No existing-row check is made before the insert.
        DebugLogUtil.d(TAG, "insertFavorites customId:" + bean.getCustomId());
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(bean);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        cr.insert(Favorites.CONTENT_URI, cv);
    }

    /**
     * Returns status 1 rows newest first by createDate; on a null cursor the list is empty, and on
     * an error it holds only the rows read before the failure.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            cursor = cr.query(Favorites.CONTENT_URI
                    , null
                    , Favorites.status + " = 1" // status == 1 正常显示的收藏数据
                    , null
                    , Favorites.createDate + " desc");
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean bean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // cursorToNews does not read status, so the favorite flag is set here for
                    // every row read from this table.
                    bean.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + bean);
                    list.add(bean);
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

}
