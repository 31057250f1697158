/*
 * Stores reading history through the app ContentResolver at DbSettings.History.CONTENT_URI. Each
 * method is static synchronized on the class, so calls from different threads in this process run
 * one at a time. insertOrUpdateHistory checks isExist by customId and then calls either
 * updateHistory or insertHistory. queryHistory returns the newest rows up to a limit.
 * deleteOutOfRange keeps only the rows whose _id appears in a given list.
 */
package com.smart.system.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class DbHistory {
    static final String TAG = "DbHistory";

    /**
     * 删除所有历史
     */
    static synchronized void deleteAll() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        // A null selection matches every row; i is the number of rows removed.
        int i = cr.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);

    }

    /**
     * 删除范围之外的
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> ids) {
        // An empty list returns at once, so nothing is deleted.
        if (CommonUtils.isEmpty(ids)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("_id").append(" not in (");
        int size = ids.size();
        // Builds the clause from each item's _ID. For ids 3, 7 and 9 it produces "_id not in
        // (3,7,9)", with the values written into the text rather than bound as arguments.
        for (int i = 0; i < size; i++) {
            final InfoStreamNewsBean infoStreamNewsBean = ids.get(i);
            sb.append(infoStreamNewsBean.get_ID());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        final String where = sb.toString();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        // Every history row whose _id is not in the list is removed.
        int ret = cr.delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    /**
     * 插入历史
     */
    static synchronized void insertHistory(final InfoStreamNewsBean newsBean) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(newsBean);
        cr.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * 插入或更新历史
     */
    static synchronized void insertOrUpdateHistory(final InfoStreamNewsBean newsBean) {
        // The check and the write run inside this class lock, so no other method of this class can
        // insert between them.
        boolean isExist = isExist(newsBean.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(newsBean);
        } else {
            insertHistory(newsBean);
        }
    }

    /**
     * 判断是否存在
     */
    static synchronized boolean isExist(final String customId) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String[] projection = new String[] { "customId" };
            String selection = "customId = ?";
            // A null customId becomes the literal text "null" here.
            String[] selectionArgs = new String[] { String.valueOf(customId) };
            cursor = cr.query(DbSettings.History.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * 查询历史
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(final int size) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<InfoStreamNewsBean>();
        try {
            // The limit is appended to the sort order, so a size of 20 gives "createDate desc
            // limit 20". It takes effect only if the provider places this text at the end of its
            // SQL.
            String sortOrder = "createDate desc limit " + size;
            cursor = cr.query(
                    DbSettings.History.CONTENT_URI,
                    null, null, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    // Unlike queryFavorites, no favourite flag is set on these items.
                    final InfoStreamNewsBean news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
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
        return list;
    }

    /**
     * 更新历史
     */
    static synchronized void updateHistory(final InfoStreamNewsBean newsBean) {
        String customId = newsBean.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        // The values are built from the whole bean, so every mapped column of each matching row is
        // overwritten.
        ContentValues cv = DbUtils.toContentValues(newsBean);
        String where = "customId = ?";
        String[] whereArgs = new String[] { String.valueOf(customId) };
        // Updates every row with this customId; the count is 0 if none matched.
        int updatedCount = cr.update(DbSettings.History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory updatedCount:" + updatedCount + ", cv:" + cv);
    }
}
