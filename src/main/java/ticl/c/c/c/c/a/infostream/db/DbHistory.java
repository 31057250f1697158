/*
 * Keeps a browsing-history table behind History.CONTENT_URI, with one row per customId that is
 * refreshed on each visit, read back newest first and trimmed to a kept set. insertOrUpdateHistory
 * calls isExist and then either updateHistory or insertHistory. All of these methods are static
 * synchronized on DbHistory, and Java monitors are reentrant, so the check and the write cannot
 * interleave with another DbHistory call. queryHistory and deleteOutOfRange together let DbUtils
 * cap the table: it reads the newest N rows, then deletes everything else.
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
import ticl.c.c.c.c.a.infostream.db.DbSettings.History;
import ticl.c.c.c.c.a.infostream.db.DbSettings.News;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final String TAG = "DbHistory";

    /**
     * 删除全部历史
     */
    static synchronized void deleteAll() {
        ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        // A null selection deletes every row; i is the number removed.
        int i = contentResolver.delete(History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * 删除不在列表中的历史
     *
     * @param news 保留的记录
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> news) {
        // Returns without touching the table when CommonUtils.isEmpty reports the kept list empty.
        if (CommonUtils.isEmpty(news)) {
            return;
        }
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        //拼接in条件
        StringBuffer sb = new StringBuffer();
        sb.append(News._ID);
        sb.append(" not in (");
        int size = news.size();
        // Joins the kept row ids with commas; for example, ids 5, 9 and 12 give "_id not in
        // (5,9,12)", so every other row is deleted.
        for (int i = 0; i < size; i ++) {
            sb.append(news.get(i).get_ID());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        //收尾是括号
        sb.append(")");
        String where = sb.toString();
        int delResult = resolver.delete(History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + delResult + ", where:" + where);
    }

    /**
     * 插入历史
     */
    static synchronized void insertHistory(InfoStreamNewsBean news) {
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();

        //插入
        final ContentValues cv = DbUtils.toContentValues(news);
        // insertOrUpdateHistory calls this only after isExist finds no row with the customId,
        // which keeps one row per customId.
        contentResolver.insert(History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * 更新或者插入
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean news) {
        boolean historyExist = isExist(news.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + historyExist);
        // The existence check decides the path; a found customId is overwritten in place rather
        // than added again.
        if (historyExist) {
            updateHistory(news);
        } else {
            insertHistory(news);
        }
    }

    /**
     * 查询是否已存在该记录, 以customId来确定唯一
     */
    static synchronized boolean isExist(String customId) {
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        String[] projection = {
                News.customId,
        };

        String selection = News.customId + " = ?";
        String[] selectionArgs = {String.valueOf(customId)};

        Cursor cursor = null;
        // Stays false on a query exception or a null cursor, so a failed check makes
        // insertOrUpdateHistory insert, which can add a second row for the same customId.
        boolean isInseted = false;
        try {
            cursor = contentResolver.query(History.CONTENT_URI, projection, selection, selectionArgs, null);
            if (null != cursor && cursor.getCount() > 0) {
                //存在
                isInseted = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isInseted;
    }

    /**
     * 查询历史记录
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(int limit) {
        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        List<InfoStreamNewsBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The limit is carried on the end of the sort-order string; for example, limit 100
            // gives "createDate desc limit 100". No selection is applied, so the newest rows of
            // the whole table come first.
            String sortOrder = News.createDate + " desc" + " limit " + limit;
            InfoStreamNewsBean news = null;
            cursor = contentResolver.query(History.CONTENT_URI, null, null, null, sortOrder);
            if (null != cursor) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    news = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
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
        // Empty, never null, when the cursor is null or the query throws.
        return list;
    }

    /**
     * 更新历史
     */
    static synchronized void updateHistory(InfoStreamNewsBean news) {
        String customId = news.getCustomId();

        final ContentResolver contentResolver = PrireRaStream.getAppCtx().getContentResolver();
        // toContentValues stamps createDate with the current time, so an update moves the row to
        // the top of queryHistory's newest-first order.
        final ContentValues cv = DbUtils.toContentValues(news);
        String where = News.customId + " = ?";
        String[] whereArgs = {String.valueOf(customId)};
        // Matches on customId; ret is the number of rows changed.
        int ret = contentResolver.update(History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory" + " ret:" + ret + ", cv:" + cv);
    }

}
