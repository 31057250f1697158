/*
 * Maintains the History table of news items through the ContentResolver, with every method
 * synchronized on the class so compound steps are not interleaved with other calls here.
 * insertOrUpdateHistory checks for an existing customId and either updates that row or inserts
 * one. Because toContentValues restamps createDate, a revisited item moves to the top of
 * queryHistory's newest-first order. queryHistory reads at most a given number of rows, and
 * deleteOutOfRange removes every row whose _ID is not in a list; DbUtils uses the pair to trim the
 * table to the rows just read.
 */
package tibl.sdk.news.feed.core.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final String TAG = "DbHistory";

    synchronized static void deleteAll() {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        int i = resolver.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    synchronized static void deleteOutOfRange(List<InfoStreamNewsBean> retainList) {
        // When CommonUtils.isEmpty reports the list empty, the method returns before building the
        // clause, so no row is deleted.
        if (CommonUtils.isEmpty(retainList)) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        // Builds a clause such as "_id not in (7,9,12)" for beans whose _IDs are 7, 9 and 12; a
        // comma follows every id but the last.
        sb.append(DbSettings.History._ID).append(" not in (");
        for (int i = 0, count = retainList.size(); i < count; i++) {
            InfoStreamNewsBean bean = retainList.get(i);
            sb.append(bean.get_ID());
            if (i < count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String where = sb.toString();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        // No selection arguments are passed because the ids are already in the clause; ret is the
        // number of rows removed.
        int ret = resolver.delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    synchronized static void insertHistory(final InfoStreamNewsBean baseNews) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        resolver.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    synchronized static void insertOrUpdateHistory(final InfoStreamNewsBean baseNews) {
        // The nested calls reenter the same class lock held by this method, so no other DbHistory
        // call can insert the same customId between the check and the write.
        boolean isExist = isExist(baseNews.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist);
        if (isExist) {
            updateHistory(baseNews);
        } else {
            insertHistory(baseNews);
        }
    }

    synchronized static boolean isExist(String customId) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;
        try {
            String[] projection = new String[]{DbSettings.History.customId};
            String selection = DbSettings.History.customId + " = ?";
            // A null customId is bound as the text "null".
            String[] selectionArgs = new String[]{String.valueOf(customId)};
            cursor = resolver.query(DbSettings.History.CONTENT_URI, projection, selection, selectionArgs, null);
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

    synchronized static List<InfoStreamNewsBean> queryHistory(int limit) {
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> baseNewsList = new ArrayList<>();
        InfoStreamNewsBean baseNews;
        try {
            // The row limit is appended to the sort clause, so a limit of 100 gives "createDate
            // desc limit 100" and returns the 100 newest rows.
            String orderBy1 = DbSettings.History.createDate + " desc limit " + limit;
            cursor = resolver.query(DbSettings.History.CONTENT_URI, null, null, null, orderBy1);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    baseNews = new InfoStreamNewsBean();
                    // cursorToNews fills the fresh bean and returns it, so its result is added
                    // directly.
                    baseNewsList.add(DbUtils.cursorToNews(cursor, baseNews));
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }
        return baseNewsList;
    }

    synchronized static void updateHistory(final InfoStreamNewsBean baseNews) {
        String customId = baseNews.getCustomId();
        ContentResolver resolver = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        String where = DbSettings.History.customId + " = ?";
        String[] whereArgs = new String[]{String.valueOf(customId)};
        // Every column from toContentValues is rewritten on each row matching customId, including
        // createDate, which becomes the current time.
        int ret = resolver.update(DbSettings.History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }
}
