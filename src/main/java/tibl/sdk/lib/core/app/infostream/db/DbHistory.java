/*
 * Maintains the history table through the ContentResolver: it records a viewed item, reads the
 * newest entries and trims the older ones. insertOrUpdateHistory checks for an existing customId
 * and then either updates that row or inserts a new one. Every write goes through
 * DbUtils.toContentValues, which stamps createDate with the current time, so viewing an item again
 * moves it to the top of the createDate-descending read. All methods are static synchronized on
 * DbHistory, so no other DbHistory call in this process runs between that check and the write.
 */
package tibl.sdk.lib.core.app.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;

public class DbHistory {

    static final String TAG = "DbHistory";

    /**
     * Passing a null selection and null args deletes every History row.
     */
    static synchronized void deleteAll() {
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        int i = contentResolver.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * Deletes every History row whose _ID is not among the given beans' ids, so only the listed
     * rows remain. A null or empty list returns early and deletes nothing.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> baseNewsList) {
        if (CommonUtils.isEmpty(baseNewsList)) {
            return;
        }
        // The clause is built as text rather than with bound arguments. For example, beans with
        // ids 7, 5 and 3 give "_id not in (7,5,3)". The ids must be the stored row ids that
        // cursorToNews set on each bean.
        StringBuffer sb = new StringBuffer();
        sb.append(DbSettings.Favorites._ID)
            .append(" not in (");
        int size = baseNewsList.size();
        for (int i = 0; i < size; i++) {
            InfoStreamNewsBean baseNews = baseNewsList.get(i);
            sb.append(baseNews.get_ID());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String where = sb.toString();

        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        int ret = contentResolver.delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + ret + ", where:" + where);
    }

    static synchronized void insertHistory(InfoStreamNewsBean baseNews) {
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        contentResolver.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:" + cv);
    }

    /**
     * isExist, updateHistory and insertHistory take the same class lock again, which Java allows
     * for the thread that already holds it.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean baseNews) {
        boolean historyExist = isExist(baseNews.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + historyExist);
        if (historyExist) {

            updateHistory(baseNews);
        } else {

            insertHistory(baseNews);
        }
    }

    /**
     * 该方法相对耗时，请在子线程中使用
     */
    static synchronized boolean isExist(String customId) {
        // Any row with the given customId counts. A failed query or a null cursor reports false,
        // which makes insertOrUpdateHistory insert.
        boolean isExist = false;
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();

        Cursor cursor = null;
        try {

            String[] projection = new String[]{DbSettings.History.customId};
            String where  = DbSettings.History.customId + " = ?";
            cursor = contentResolver.query(
                DbSettings.History.CONTENT_URI,
                projection,
                where,
                new String[]{String.valueOf(customId)},
                null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    isExist = true;
                }
            }

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "isExist" + e);

        } finally {

            CommonUtils.close(cursor);
        }
        return isExist;
    }

    /**
     * 该方法相对耗时，请在子线程中使用
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(int offset) {
        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> historyList = new ArrayList<>();
        try {

            // The parameter is used as a row limit: it is appended to the sort order. With 100,
            // the provider receives "createDate desc limit 100" and returns at most the 100 newest
            // rows.
            StringBuilder sb = new StringBuilder();
            sb.append(DbSettings.History.createDate)
                .append(" desc")
                .append(" limit ").append(offset);
            cursor = contentResolver.query(
                DbSettings.History.CONTENT_URI,
                null,
                null,
                null,
                sb.toString()
            );

            if (cursor != null) {

                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {

                    InfoStreamNewsBean bean = new InfoStreamNewsBean();
                    DbUtils.cursorToNews(cursor, bean);
                    historyList.add(bean);
                }
            } else  {

                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {

            CommonUtils.close(cursor);
        }
        return historyList;
    }

    /**
     * Overwrites every mapped column of each row with this customId, including createDate, which
     * is reset to now.
     */
    static synchronized void updateHistory(InfoStreamNewsBean baseNews) {
        String customId = baseNews.getCustomId();

        Context appContext = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = appContext.getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        String where = DbSettings.History.customId + " = ?";
        int ret = contentResolver.update(
            DbSettings.History.CONTENT_URI,
            cv,
            where,
            new String[]{String.valueOf(customId)});

        DebugLogUtil.d(TAG, "updateHistory ret:" + ret + ", cv:" + cv);
    }
}
