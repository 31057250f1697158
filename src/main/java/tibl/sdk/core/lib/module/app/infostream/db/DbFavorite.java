/*
 * Reads and writes the Favorites table through the app's ContentResolver with blocking static
 * calls, which DbUtils runs on its thread pool. All five methods are static synchronized, so they
 * share the class lock and never overlap within this process. Rows are built by
 * DbUtils.toContentValues and read back by DbUtils.cursorToNews. The existence check and the list
 * count only rows with status = 1, while the delete and the per-item status check match on
 * customId alone.
 */
package tibl.sdk.core.lib.module.app.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;

public class DbFavorite {
    static final String TAG = "DbFavorite";

    /**
     * 检查是否为空
     *
     * @return 是否非空
     */
    static synchronized boolean checkFavoriteExist() {
        // Stays false when the cursor is null, when it holds zero rows or when the query throws;
        // the zero-row case also logs the cursor = null message.
        boolean hasData = false;
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = selector.query(DbSettings.Favorites.CONTENT_URI, null,
                    DbSettings.Favorites.status + " = 1 ", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                hasData = true;
            } else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return hasData;
    }

    /**
     * 删除一条收藏
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean cs) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + cs.getCustomId());
        String customId = cs.getCustomId();
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        String selection = DbSettings.Favorites.customId + " = ?";
        // Deletes every row with this customId whatever its status; String.valueOf turns a null
        // customId into the text "null", which is then the value matched. Resolver exceptions are
        // not caught here, so they reach the caller.
        int i = selector.delete(DbSettings.Favorites.CONTENT_URI, selection, new String[]{String.valueOf(customId)});
        DebugLogUtil.d(TAG, "deleteFavorite i:" + i);
    }

    /**
     * 插入一条收藏
     */
    static synchronized void insertFavorite(InfoStreamNewsBean cs) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + cs.getCustomId());
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        // The values carry no status, so the new row takes the column default of 1 from the
        // Favorites schema; createDate is set to the current time, which fixes its place in
        // queryFavorites. Nothing here checks for an existing row with the same customId.
        ContentValues cv = DbUtils.toContentValues(cs);
        DebugLogUtil.d(TAG, "insertFavorites cv:" + cv);
        selector.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    static synchronized boolean checkFavoriteStatus(String customId) {
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:" + customId);
        boolean isFav = false;
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        try {
            String[] mCursorCols = {DbSettings.Favorites.customId};
            String selection = DbSettings.Favorites.customId + " = ?";
            // Matches on customId alone, ignoring status, and fetches only the customId column
            // since just the row count is used; any failure yields false.
            cursor = selector.query(DbSettings.Favorites.CONTENT_URI, mCursorCols, selection,
                    new String[]{String.valueOf(customId)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                isFav = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isFav;
    }

    static synchronized List<InfoStreamNewsBean> queryFavorites() {
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> cardList = new ArrayList<>();
        try {
            // Only status = 1 rows, ordered by createDate descending, so the most recently
            // inserted favorite comes first.
            cursor = selector.query(DbSettings.Favorites.CONTENT_URI,
                    null,
                    DbSettings.Favorites.status + " = 1",
                    null,
                    DbSettings.Favorites.createDate + " desc");
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());
                while (cursor.moveToNext()) { // 游标当前指向的行不为空
                    InfoStreamNewsBean cs = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    // Set here because cursorToNews does not read the status column.
                    cs.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + cs);
                    cardList.add(cs);
                }
            } else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        } finally {
            CommonUtils.close(cursor);
        }
        // Never null: a null cursor leaves it empty, and an exception partway through the loop
        // returns the rows added before it.
        return cardList;
    }

}
