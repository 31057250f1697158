/*
 * These helpers keep a table of viewed news through the ContentResolver at
 * DbSettings.History.CONTENT_URI. insertOrUpdateHistory asks isExist about the customId, then
 * either updates the matching rows or inserts one. Both paths build their values with
 * DbUtils.toContentValues, which restamps createDate, so a revisited item moves to the top of
 * queryHistory's newest-first order. queryHistory and deleteOutOfRange trim the table together:
 * the caller reads the newest rows and passes them back as the set to keep. All methods share one
 * class lock, so the check and the write in insertOrUpdateHistory don't interleave with other
 * calls here.
 */
package ticl.sdk.smart.news.lib.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.smart.news.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final String TAG = "DbHistory";

    synchronized static void deleteAll() {
        Context context = PrireRaStream.getAppCtx();
        // A null selection deletes every history row; i is the deleted count.
        int i = context.getContentResolver().delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * 删除多余范围的数据
     *
     * @param list 需要保留的记录
     */
    synchronized static void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        // An empty list returns early, so nothing is deleted when there is nothing to keep.
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The ids go straight into the SQL text: a list with ids 5, 9 and 12 builds "_id not in
        // (5,9,12)".
        stringBuffer.append(BaseColumns._ID).append(" not in (");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuffer.append(list.get(i).get_ID());
            // A comma goes after every id except the last.
            if (i < size - 1) {
                stringBuffer.append(",");
            }
        }
        stringBuffer.append(")");
        String where = stringBuffer.toString();
        // Every row whose _ID is outside the list is removed. The beans therefore need _ID set, as
        // cursorToNews does for rows read from this table.
        int i = PrireRaStream.getAppCtx().getContentResolver().delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + i
                + ", where:" + where);
    }

    synchronized static void insertHistory(InfoStreamNewsBean news) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        resolver.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    synchronized static void insertOrUpdateHistory(InfoStreamNewsBean news) {
        // isExist takes the same class lock this thread already holds, and Java monitors are
        // reentrant, so the nested call does not block.
        boolean isExist = isExist(news.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            // The update rewrites every column of the matching rows, including createDate, with
            // the bean's current values.
            updateHistory(news);
        } else {
            insertHistory(news);
        }
    }

    synchronized static boolean isExist(String customId) {
        Cursor cursor = null;
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        try {
            String[] projection = new String[]{
                    DbSettings.News.customId
            };
            String where = DbSettings.News.customId + " = ?";
            // As in DbFavorite, a null customId becomes the text "null" here.
            String[] whereArgs = new String[]{String.valueOf(customId)};
            cursor = resolver.query(DbSettings.History.CONTENT_URI, projection, where, whereArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return false;
    }

    /**
     * 获取最近 count 条历史记录
     *
     * @param count 获取的记录条数
     * @return 历史记录列表
     */
    synchronized static List<InfoStreamNewsBean> queryHistory(int count) {
        Cursor cursor = null;
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            // The row cap is appended to the sort-order text, so count 100 produces "createDate
            // desc limit 100".
            String order = DbSettings.History.createDate + " desc limit " + count;
            cursor = resolver.query(DbSettings.History.CONTENT_URI, null, null, null, order);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    list.add(news);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        // The list comes back newest first; it is empty, never null, when the cursor is null or
        // the query fails.
        return list;
    }

    synchronized static void updateHistory(InfoStreamNewsBean news) {
        String customId = news.getCustomId();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(news);
        String where = DbSettings.News.customId + " = ?";
        // All rows with this customId are updated, and ret is the affected count.
        int ret = resolver.update(DbSettings.History.CONTENT_URI, cv, where, new String[]{String.valueOf(customId)});
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }

}
