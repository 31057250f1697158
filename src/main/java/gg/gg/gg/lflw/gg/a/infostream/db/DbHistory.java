/*
 * Keeps a browsing history of news items in the History table through the app's ContentResolver,
 * using DbSettings.History and the DbUtils row/bean converters. Writes go through
 * insertOrUpdateHistory, which keeps one row per customId and refreshes its createDate. Reads
 * return the newest rows first, and deleteOutOfRange trims the table to a given set of ids. All
 * methods are static synchronized on this class, so the check-then-write in insertOrUpdateHistory
 * does not interleave with other calls here.
 */
package gg.gg.gg.lflw.gg.a.infostream.db;

import static gg.gg.gg.lflw.gg.a.infostream.db.DbUtils.cursorToNews;
import static gg.gg.gg.lflw.gg.a.infostream.db.DbUtils.toContentValues;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.db.DbSettings.History;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class DbHistory {
    static final String TAG = "DbHistory";

    synchronized static List<InfoStreamNewsBean> queryHistory(int count) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try {
            // The row cap rides on the sort order string. With count 100 this becomes "createDate
            // desc limit 100", so only the 100 most recently viewed rows come back.
            String sortOrder = History.createDate + " desc limit " + count;
            cursor = cr.query(History.CONTENT_URI, null, null, null, sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean baseNews = cursorToNews(cursor, new InfoStreamNewsBean());
                    list.add(baseNews);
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
     * Deletes every row whose _id is not in the given list. For ids 5, 9 and 12 the clause is "_id
     * not in (5,9,12)", and only those three rows survive. An empty list returns early, so nothing
     * is deleted.
     */
    synchronized static void deleteOutOfRange(List<InfoStreamNewsBean> exist) {
        if (CommonUtils.isEmpty(exist)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(History._ID);
        sb.append(" not in (");
        final int len = exist.size();
        for (int i = 0; i < len; i++) {
            InfoStreamNewsBean item = exist.get(i);
            sb.append(item.get_ID());
            if (i < len - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String where = sb.toString();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        int ret = cr.delete(History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    synchronized static void insertHistory(InfoStreamNewsBean baseNews) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = toContentValues(baseNews);
        cr.insert(History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    synchronized static void updateHistory(InfoStreamNewsBean baseNews) {
        // The update writes every field from toContentValues, including a fresh createDate. A
        // re-viewed item therefore moves to the top of queryHistory's order.
        String customId = baseNews.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = toContentValues(baseNews);
        String selection = History.customId + " = ?";
        String[] selectionArgs = {String.valueOf(customId)};
        int ret = cr.update(History.CONTENT_URI, cv, selection, selectionArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }

    /**
     * Keeps one row per customId. An existing row is updated in place, and a new one is inserted
     * otherwise.
     */
    synchronized static void insertOrUpdateHistory(InfoStreamNewsBean baseNews) {
        boolean isExist = isExist(baseNews.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(baseNews);
        } else {
            insertHistory(baseNews);
        }
    }

    synchronized static void deleteAll() {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();

        int i = cr.delete(History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * True when any row has this customId. A null cursor or an exception gives false, which leads
     * insertOrUpdateHistory to insert.
     */
    synchronized static boolean isExist(String customId) {
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;
        try {
            String[] projection = {History.customId};
            String selection = History.customId + " = ?";
            String[] selectionArgs = {String.valueOf(customId)};
            cursor = cr.query(History.CONTENT_URI, projection, selection, selectionArgs, null);
            isExist = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        } finally {
            CommonUtils.close(cursor);
        }
        return isExist;
    }


}
