/*
 * Keeps a browsing history in the History table through the ContentResolver. Entries are inserted
 * or refreshed by customId, read back newest first up to a row limit, and trimmed by deleting rows
 * outside a kept set. All methods are static synchronized on one class lock. insertOrUpdateHistory
 * calls isExist and then updateHistory or insertHistory while holding that lock, so the check and
 * the write are not interleaved with other calls of this class. Reads swallow exceptions and
 * return false or an empty list; writes let exceptions propagate.
 */
package tibl.g.g.g.g.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.db.DbSettings.News;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final String TAG = "DbHistory";


    /**
     * A null selection deletes every row in History.
     */
    static synchronized void deleteAll() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        int i = resolver.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * Deletes every History row whose _id is not in the given list, so exactly the listed rows
     * survive.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> list) {
        // A null or empty list returns at once and deletes nothing.
        if (CommonUtils.isEmpty(list))
            return;
        StringBuffer sb = new StringBuffer();
        sb.append(BaseColumns._ID);
        sb.append(" not in (");

        int size = list.size();
        // For beans with ids 5, 9 and 12 this builds "_id not in (5,9,12)": commas go between ids,
        // not after the last one. The ids are written straight into the SQL rather than bound as
        // arguments.
        for (int i = 0; i < size; i++) {
            InfoStreamNewsBean bean = list.get(i);
            sb.append(bean.get_ID());
            if (i < size - 1)
                sb.append(",");
        }
        sb.append(")");
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        String where = sb.toString();
        int ret = resolver.delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    /**
     * 插入历史记录
     */
    static synchronized void insertHistory(InfoStreamNewsBean item) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(item);

        resolver.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * 插入或更新历史记录
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean item) {
        // The nested calls re-enter the lock this method already holds, which Java monitors allow.
        // An update restamps createDate with the current time, so a revisited entry moves to the
        // top of queryHistory.
        boolean isExist = isExist(item.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            //update
            updateHistory(item);
        } else {
            //insert
            insertHistory(item);
        }
    }

    /**
     * True when at least one History row has this customId. A query error or a null cursor also
     * yields false.
     */
    static synchronized boolean isExist(String customId) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] projection = {
                    News.customId
            };
            String where = News.customId + " = ?";
            String[] whereArgs = {String.valueOf(customId)};
            cursor = resolver.query(DbSettings.History.CONTENT_URI, projection, where, whereArgs, null);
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

    static synchronized List<InfoStreamNewsBean> queryHistory(int limit) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();

        Cursor cursor = null;
        List<InfoStreamNewsBean> result = new ArrayList<>();
        try {
            // The limit rides on the sort order: limit 100 gives "createDate desc limit 100", so
            // only the newest rows come back.
            String sortOrder = News.createDate + " desc limit " + limit;
            cursor = resolver.query(DbSettings.History.CONTENT_URI, null,
                    null, null, sortOrder);
            if (cursor != null) {
                //如果结果集游标不为空
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    //遍历这个游标
                    InfoStreamNewsBean item = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    //添加到结果列表
                    result.add(item);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }


    static synchronized void updateHistory(InfoStreamNewsBean item) {
        final String customId = item.getCustomId();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(item);

        String where = News.customId + " = ?";
        String[] whereArgs = {String.valueOf(customId)};
        // This rewrites every column that toContentValues supplies, createDate included, on all
        // rows with this customId. The affected count is only logged.
        int ret = resolver.update(DbSettings.History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);

    }
}
