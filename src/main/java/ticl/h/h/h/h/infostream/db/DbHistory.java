/*
 * Maintains the History table through the ContentResolver: it inserts or updates a viewed article
 * by customId, lists the newest rows, and deletes either every row or every row outside a given
 * list. Methods are static synchronized on the class, so the existence check and the write inside
 * insertOrUpdateHistory cannot interleave with another call of this class in the process. DbUtils
 * uses queryHistory and deleteOutOfRange as a pair: it reads the newest N rows, and when N come
 * back it deletes all other rows, which caps the table's size.
 */
package ticl.h.h.h.h.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

public class DbHistory {
    static final  String TAG = "DbHistory";

    /**
     * Passing a null where clause to delete removes every History row; the count is only logged.
     */
    static synchronized void deleteAll() {
        int i = PrireRaStream.getAppCtx().getContentResolver().delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:" + i);
    }

    /**
     * Deletes every History row whose _ID is not among the given beans' ids, so exactly the passed
     * set remains. A list that CommonUtils.isEmpty reports as empty returns early, before a clause
     * with an empty id list could be built.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> newsList) {
        if(CommonUtils.isEmpty(newsList)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        //_id not in (11,22,3,5,6,7,21,12)
        sb.append(DbSettings.News._ID);
        sb.append(" not in (");
        int count = newsList.size();
        for (int i = 0; i < count ; i++) {
            InfoStreamNewsBean bean = newsList.get(i);
            sb.append(bean.get_ID());
            // The comma is skipped after the last id, so the list never ends in a separator.
            if (i < count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");

        String where = sb.toString();
        // The ids are written into the clause itself, so null is passed for the selection
        // arguments.
        int result = PrireRaStream.getAppCtx().getContentResolver().delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:" + result + ", where:" + where);
    }

    static synchronized void insertHistory(InfoStreamNewsBean infoStreamNewsBean) {
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = DbUtils.toContentValues(infoStreamNewsBean);
        contentResolver.insert(DbSettings.History.CONTENT_URI, contentValues);
        DebugLogUtil.d(TAG, "insertHistory cv:" + contentValues);
    }

    /**
     * Upserts by customId. An existing row is overwritten by updateHistory, which also resets
     * createDate to now and so moves the article to the top of queryHistory's ordering.
     */
    static synchronized void insertOrUpdateHistory(InfoStreamNewsBean infoStreamNewsBean) {
        boolean isExist = isExist(infoStreamNewsBean.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:" + isExist );
        if (isExist) {
            updateHistory(infoStreamNewsBean);
        } else {
            insertHistory(infoStreamNewsBean);
        }
    }

    /**
     * The same lookup as DbFavorite.checkFavoriteStatus, but against History. An exception is
     * logged and reported as not existing, which makes insertOrUpdateHistory insert instead.
     */
    static synchronized boolean isExist(String articleId) {
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        boolean isExist = false;
        try {
            String[] projection = new String[]{DbSettings.News.customId};
            String selection = DbSettings.News.customId + " = ?";
            String[] selectionArgs = new String[]{String.valueOf(articleId)};
            cursor = contentResolver.query(DbSettings.History.CONTENT_URI, projection, selection, selectionArgs, null);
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
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> newsList = new ArrayList<>();
        try {
            // The limit is appended to the sort order because this query call has no separate
            // limit argument. With maxCount 100 the string becomes "createDate desc limit 100".
            String sortOrder = DbSettings.ChangeLogColumns.createDate + " desc" + " limit " + maxCount;
            cursor = contentResolver.query(DbSettings.History.CONTENT_URI, null, null, null,
                    sortOrder);
            if (cursor != null) {
                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    InfoStreamNewsBean infoStreamNewsBean = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    newsList.add(infoStreamNewsBean);
                }
            } else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        } finally {
            CommonUtils.close(cursor);
        }

        return newsList;
    }

    /**
     * Writes every column from toContentValues, including a fresh createDate, into all rows with
     * the bean's customId. _ID is not among the values, so row ids are kept and deleteOutOfRange
     * can still match them.
     */
    static synchronized void updateHistory(InfoStreamNewsBean infoStreamNewsBean) {
        String customId = infoStreamNewsBean.getCustomId();
        Context context = PrireRaStream.getAppCtx();
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = DbUtils.toContentValues(infoStreamNewsBean);
        String where = DbSettings.News.customId + " = ?";
        String[] whereArgs = new String[]{String.valueOf(customId)};
        int i = contentResolver.update(DbSettings.History.CONTENT_URI, contentValues, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:" + i + ", cv:" + contentValues);
    }
}
