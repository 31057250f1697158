/*
 * Maintains the reading-history table at History.CONTENT_URI through the app's ContentResolver.
 * insertOrUpdateHistory asks isExist and then updates or inserts, so it does not add a second row
 * for a customId already stored. Every method is static synchronized on this class, so that check
 * and the write run under one lock with no other DbHistory call in between. queryHistory reads the
 * newest rows and deleteOutOfRange removes every row outside a given list; together they trim the
 * table to a fixed size. Query errors are logged, while insert, update and delete let exceptions
 * pass.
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
import tibl.sdk.lib.core.feed.module.infostream.db.DbSettings.History;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;

public class DbHistory {

    static final String TAG = "DbHistory";

    /**
     * Inserts without looking for an existing customId; insertOrUpdateHistory calls it only after
     * isExist returned false.
     */
    static synchronized void insertHistory(InfoStreamNewsBean bean) {// 首次插入到数据库里面的 历史记录
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(bean);
        cr.insert(History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean bean) {
        // Calling the synchronized isExist here does not block, because Java monitors are
        // reentrant for the thread already holding the class lock.
        boolean isExist = isExist(bean.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(bean);
        } else {
            insertHistory (bean);
        }
    }

    /**
     * Returns true when any row matches customId. A failed query counts as false, so an error
     * leads insertOrUpdateHistory to insert a new row.
     */
    static synchronized boolean isExist(String customId) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean ret = false;
        try {
            String[] projection = new String[]{
                    History.customId,
            };
            String selection = History.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
            cursor = cr.query(History.CONTENT_URI, projection, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return ret;
    }

    // Returns at most size records, newest first
    static synchronized List<InfoStreamNewsBean> queryHistory(int size) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            // The limit rides in the sort-order string because this query call has no limit
            // argument; for size 100 the order becomes createDate desc limit 100.
            String limit = " limit " + size;//Limit the number of query entries
            String orderBy = History.createDate + " desc" + limit;
            cursor = cr.query(
                    History.CONTENT_URI
                    , null
                    , null
                    , null
                    , orderBy
            );
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean bean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    list.add(bean);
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
     * Every field is rewritten from the bean, and toContentValues stamps createDate with the
     * current time, so a reread item moves to the top of the newest-first list.
     */
    static synchronized void updateHistory(InfoStreamNewsBean bean) {
        String customId = bean.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(bean);
        String where = History.customId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(customId));
        int i = cr.update(History.CONTENT_URI, cv, where, null);
        DebugLogUtil.d(TAG, "updateHistory ret:" + i + ", cv:" + cv);
    }

    /**
     * Deletes the records of the History table whose _id is not in list.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        // A null or empty list returns without deleting, so this path never clears the whole
        // table.
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        // For beans with _id 3, 7 and 9 the clause becomes _id not in (3,7,9).
        StringBuffer sb = new StringBuffer();
        sb.append(History._ID);
        sb.append(" not in (");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            InfoStreamNewsBean item = list.get(i);
            sb.append(item.get_ID());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String where = sb.toString();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        int ret = cr.delete(History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    static synchronized void deleteAll() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        // A null where clause deletes every row in the table.
        int i = cr.delete(History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }
}
