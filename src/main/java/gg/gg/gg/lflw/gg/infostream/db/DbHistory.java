/*
 * Maintains the reading-history table through the ContentResolver. Entries are added or refreshed
 * by customId, read newest first with a row cap, pruned down to a set of kept rows, or cleared.
 * All methods are static synchronized on the DbHistory class. Because Java monitors are reentrant,
 * insertOrUpdateHistory can call isExist and then update or insert without another history call
 * running in between. Only queryHistory and isExist catch exceptions.
 */
package gg.gg.gg.lflw.gg.infostream.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class DbHistory {

    static final String TAG = "DbHistory";

    /**
     * The cap travels inside the sort-order text: with size 100 it reads "createDate desc limit
     * 100", so the newest 100 rows come back. No selection is given, so every history row is a
     * candidate.
     */
    static synchronized List<InfoStreamNewsBean> queryHistory(final int size){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();

        try {
            String sortOrder = DbSettings.History.createDate + " desc" + " limit " + size;

            cursor = cr.query(DbSettings.History.CONTENT_URI, null, null, null, sortOrder);
            if (cursor != null) {

                DebugLogUtil.d(TAG, "queryHistory getCount:" + cursor.getCount());

                while (cursor.moveToNext()) {
                    InfoStreamNewsBean baseNews = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    list.add(baseNews);
                }
            }
            else {
                DebugLogUtil.d(TAG, "queryHistory cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryHistory", e);
        }finally {
            CommonUtils.close(cursor);
        }

        return list;
    }


    /**
     * Deletes every history row whose _ID is not in the given list; for example, ids 9, 4 and 2
     * give "_id not in (9,4,2)". The ids are joined straight into the where text, with commas only
     * between items.
     */
    static synchronized void deleteOutOfRange(List<InfoStreamNewsBean> notIn){
        // An empty list returns before any delete, so an empty "not in ()" clause is never built.
        if(CommonUtils.isEmpty(notIn)){
            return;
        }


        StringBuffer sb = new StringBuffer();
        sb.append(DbSettings.News._ID);
        sb.append(" not in (");
        int len = notIn.size();
        for (int i=0; i<len; i++){
            InfoStreamNewsBean item = notIn.get(i);
            sb.append(item.get_ID());
            if(i < len-1){
                sb.append(",");
            }
        }
        sb.append(")");
        String where = sb.toString();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();

        int ret = cr.delete(DbSettings.History.CONTENT_URI, where, null);
        DebugLogUtil.d(TAG, "deleteOutOfRange deleteOutOfRange ret:"+ret+", where:"+where);
    }

    static synchronized void insertHistory(InfoStreamNewsBean baseNews){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        cr.insert(DbSettings.History.CONTENT_URI, cv);
        DebugLogUtil.d(TAG, "insertHistory cv:"+cv);
    }

    /**
     * Overwrites all mapped columns of rows matching the customId. Because toContentValues stamps
     * createDate with the current time, an update also moves the entry to the top of
     * queryHistory's order.
     */
    static synchronized void updateHistory(InfoStreamNewsBean baseNews){
        String customId = baseNews.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        String where = DbSettings.News.customId + " = ?";
        String[] whereArgs = { String.valueOf(customId) };
        int ret = cr.update(DbSettings.History.CONTENT_URI, cv, where, whereArgs);
        DebugLogUtil.d(TAG, "updateHistory ret:"+ret+", cv:"+cv);
    }

    /**
     * Chooses update or insert from an existence check by customId, so reopening an item refreshes
     * its row instead of adding another.
     */
    static synchronized void insertOrUpdateHistory(final InfoStreamNewsBean baseNews){
        boolean isExist = isExist(baseNews.getCustomId());
        DebugLogUtil.d(TAG, "insertOrUpdateHistory isExist:"+isExist);
        if(isExist){
            updateHistory(baseNews);
        }
        else {
            insertHistory(baseNews);
        }
    }

    /**
     * Passes no selection, so every history row is removed.
     */
    static synchronized void deleteAll(){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        int i = cr.delete(DbSettings.History.CONTENT_URI, null, null);
        DebugLogUtil.d(TAG, "deleteAll i:"+i);
    }

    /**
     * True when the query finds at least one row with this customId. A null cursor or an exception
     * yields false, which makes insertOrUpdateHistory insert.
     */
    static synchronized boolean isExist(String customId){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;

        try {
            String[] projection = { DbSettings.News.customId };
            String selection = DbSettings.News.customId + " = ?";
            String[] selectionArgs = { String.valueOf(customId) };
            cursor = cr.query(DbSettings.History.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "isExist" + e);
        }finally {
            CommonUtils.close(cursor);
        }

        return isExist;
    }

}
