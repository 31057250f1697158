/*
 * Reads and writes the Favorites table through the app's ContentResolver, using the Favorites URI
 * from DbSettings and the row mapping in DbUtils. Every method is static synchronized, so calls
 * lock on the DbFavorite class and run one at a time, independently of DbHistory's lock. The reads
 * catch exceptions and fall back to false or an empty list. Insert and delete let provider
 * exceptions reach the caller. DbUtils wraps these methods so they run on a thread pool.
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

public class DbFavorite {

    static final String TAG = "DbFavorite";

    /**
     * Returns true when at least one row has status 1; a null cursor, an empty result or any
     * exception gives false.
     */
    static synchronized boolean checkFavoriteExist(){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean result = false;

        try {
            // Rows written by insertFavorite get status 1 from the column default, because
            // toContentValues sets no status.
            String selection = DbSettings.Favorites.status + " = 1 ";

            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, null, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
            else {
                DebugLogUtil.d(TAG, "checkFavoriteEmpty cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteEmpty", e);
        }finally {
            CommonUtils.close(cursor);
        }

        return result;
    }


    /**
     * Builds the list newest first: createDate is stamped with the insert time, so the item added
     * most recently comes first. Each row is mapped by DbUtils.cursorToNews and marked as
     * favorited; if an exception occurs, the rows read so far are still returned.
     */
    static synchronized List<InfoStreamNewsBean> queryFavorites(){
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        List<InfoStreamNewsBean> list = new ArrayList<>();

        try {
            String sortOrder = DbSettings.Favorites.createDate + " desc";
            String selection = DbSettings.Favorites.status + " = 1";

            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, null, selection, null, sortOrder);
            if (cursor != null) {

                DebugLogUtil.d(TAG, "queryFavorites getCount:" + cursor.getCount());

                while (cursor.moveToNext()) {
                    InfoStreamNewsBean baseNews = DbUtils.cursorToNews(cursor, new InfoStreamNewsBean());
                    baseNews.setFavStatus(true);
                    DebugLogUtil.d(TAG, "queryFavorites  :" + baseNews);

                    list.add(baseNews);
                }
            }
            else {
                DebugLogUtil.d(TAG, "queryFavorites cursor = null");
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "queryFavorites", e);
        }finally {
            CommonUtils.close(cursor);
        }

        return list;
    }

    /**
     * True when any Favorites row has this customId, whatever its status; only that one column is
     * fetched since only the count matters. String.valueOf turns a null id into the text "null",
     * which is then matched literally.
     */
    static synchronized boolean checkFavoriteStatus(String customId){
        DebugLogUtil.d(TAG, "checkFavoriteStatus customId:"+customId);
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        Cursor cursor = null;
        boolean isExist = false;

        try {
            String[] projection = { DbSettings.News.customId };
            String selection = DbSettings.News.customId + " = ?";
            String[] selectionArgs = { String.valueOf(customId) };
            cursor = cr.query(DbSettings.Favorites.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkFavoriteStatus" + e);
        }finally {
            CommonUtils.close(cursor);
        }

        return isExist;
    }

    /**
     * Inserts a new row without checking for an existing one; createDate becomes the current time,
     * and _ID and status are left to the table.
     */
    static synchronized void insertFavorite(InfoStreamNewsBean baseNews){
        DebugLogUtil.d(TAG, "insertFavorites customId:"+baseNews.getCustomId());
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        ContentValues cv = DbUtils.toContentValues(baseNews);
        DebugLogUtil.d(TAG, "insertFavorites cv:"+cv);
        cr.insert(DbSettings.Favorites.CONTENT_URI, cv);
    }

    /**
     * Deletes every Favorites row with this customId and logs how many were removed.
     */
    static synchronized void deleteFavorite(InfoStreamNewsBean baseNews){
        DebugLogUtil.d(TAG, "deleteFavorite customId:"+baseNews.getCustomId());
        String customId = baseNews.getCustomId();
        ContentResolver cr = PrireRaStream.getAppCtx().getContentResolver();
        String selection = DbSettings.News.customId + " = ?";
        String[] selectionArgs = { String.valueOf(customId) };
        int i = cr.delete(DbSettings.Favorites.CONTENT_URI, selection, selectionArgs);
        DebugLogUtil.d(TAG, "deleteFavorite i:"+i);
    }



}
