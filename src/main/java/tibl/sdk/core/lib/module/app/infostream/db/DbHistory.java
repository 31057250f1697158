/*
 * Maintains the History table through the app's ContentResolver: entries are upserted by customId,
 * listed newest first up to a cap, and trimmed or wiped. Each method is static synchronized, so
 * they share one class lock. insertOrUpdateHistory calls isExist and then updateHistory or
 * insertHistory while holding it, and because the lock is reentrant, no other DbHistory call in
 * this process can run between the check and the write. Rows are converted with
 * DbUtils.toContentValues and DbUtils.cursorToNews.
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

public class DbHistory {
    static final String TAG = "DbHistory";

    /**
     * 删除所有历史记录
     */
    static synchronized void deleteAll() {
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        // A null selection deletes every row; i is the count removed.
        int i = selector.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * 删除 _ID 不在给定列表中的历史记录
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        // A null or empty list returns without deleting anything, so a "not in" clause is never
        // sent with an empty list.
        if (CommonUtils.isEmpty(list)) return;
        StringBuffer sb = new StringBuffer();
        sb.append(DbSettings.History._ID).append(" not in (");
        int size = list.size();
        // Builds the _id list comma-separated; for beans with _IDs 5, 8 and 12 the clause reads
        // "_id not in (5,8,12)", and every other row is deleted.
        for (int i = 0; i < size; i++) {
            InfoStreamNewsBean cs = list.get(i);
            sb.append(cs.get_ID());
            if (i < size - 1) sb.append(",");
        }
        sb.append(")");
        String where = sb.toString();

        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        int ret = selector.delete(DbSettings.History.CONTENT_URI, where, null);

        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    static synchronized void insertHistory(InfoStreamNewsBean cs) {
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(cs);
        selector.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * 插入或更新历史
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean cs) {
        // Existence is keyed on customId, so a second visit to the same item rewrites its row
        // instead of adding one.
        boolean isExist = isExist(cs.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(cs);
        } else {
            insertHistory(cs);
        }
    }

    /**
     * 历史记录是否已存在
     */
    static synchronized boolean isExist(String customId) {
        boolean isExist = false;
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        try {
            String[] mCursorCols = {DbSettings.History.customId};
            String selection = DbSettings.History.customId + " = ?";
            // Only the customId column is fetched since just the row count matters; a null cursor
            // or an exception yields false, which makes insertOrUpdateHistory insert.
            cursor = selector.query(DbSettings.History.CONTENT_URI, mCursorCols, selection,
                    new String[]{String.valueOf(customId)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isExist;
    }

    static synchronized List<InfoStreamNewsBean> queryHistory(int maxCount) {
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> cardList = new ArrayList<>();
        try {
            // 按创建时间倒序取出最多 maxCount 条历史记录
            String sortOrder = DbSettings.History.createDate + " desc limit " + maxCount;
            // The limit rides on the sort clause; with maxCount 100 it reads "createDate desc
            // limit 100". Unlike favorites, no status filter applies.
            cursor = selector.query(DbSettings.History.CONTENT_URI, null, null, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) { // 游标当前指向的行不为空
                    // The null projection returns all columns, which cursorToNews needs.
                    InfoStreamNewsBean cs = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    cardList.add(cs);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return cardList;
    }

    static synchronized void updateHistory(InfoStreamNewsBean cs) {
        String customId = cs.getCustomId();
        ContentResolver selector = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(cs);
        String where = DbSettings.History.customId + " = ?";
        // toContentValues stamps createDate with the current time, so an update moves the entry to
        // the top of queryHistory's order; every row sharing this customId is overwritten.
        int ret = selector.update(DbSettings.History.CONTENT_URI, cv, where, new String[]{String.valueOf(customId)});
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }

}
