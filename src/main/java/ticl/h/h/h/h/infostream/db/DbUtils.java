/*
 * Public entry point for storing favorites and history. Most operations are queued on ThreadUtils'
 * thread pool, where they run the synchronized DbFavorite or DbHistory method, and any result is
 * set on a FnRunnable there and then posted to the UI thread. The class also converts between
 * InfoStreamNewsBean and table rows: toContentValues builds the row written on insert and update,
 * and cursorToNews fills a bean from the cursor's current row. checkColumnExist instead inspects a
 * table's columns directly on an SQLiteDatabase. The queued methods return at once, so callers
 * learn of completion only through callbacks or endAction.
 */
package ticl.h.h.h.h.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.ThreadUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

public class DbUtils {
    static final String TAG = "DbUtils";

    /**
     * LIMIT 0 reads no rows, but the cursor still reports the table's column names, and
     * getColumnIndex returns -1 for a missing column. A missing table or other SQL error is logged
     * and gives false.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try{
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        }catch (Exception e){
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        }finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * The query runs on the pool thread, where setArg receives its boolean, and the value setArg
     * returns is handed to runOnUIThread, so cb sees the result on the UI thread.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteExist()));
            }
        });
    }

    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteStatus(customId)));
            }
        });
    }

    /**
     * Returns at once; every history row is deleted later on the pool, with no signal when that
     * finishes.
     */
    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.deleteAll();
            }
        });
    }

    /**
     * Reads each column by name from the current row, so the cursor must sit on a row and include
     * every News column; the callers here query with a null projection, so all columns are
     * present. Some columns map to differently named setters, such as author to setOrigin and
     * deeplink to setCustomIntent.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean newsBean) {
        int _ID = cursor.getInt(cursor.getColumnIndex(DbSettings.News._ID));
        String customId = cursor.getString(cursor.getColumnIndex(DbSettings.News.customId));
        String title = cursor.getString(cursor.getColumnIndex(DbSettings.News.title));
        String author = cursor.getString(cursor.getColumnIndex(DbSettings.News.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.authorIconUrl));
        String imageUrls = cursor.getString(cursor.getColumnIndex(DbSettings.News.imageUrls));
        String contentClickUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.contentClickUrl));
        String label = cursor.getString(cursor.getColumnIndex(DbSettings.News.label));
        String vUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.vUrl));
        String vThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(DbSettings.News.vDur));
        int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.News.vPlayCounts));
        int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.News.viewType));
        long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.News.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.News.updateTime));

        int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.News.cpId));
        String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpSrc));
        String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.News.deeplink));

        newsBean.set_ID(_ID);
        newsBean.setCustomId(customId);
        newsBean.setTitle(title);
        newsBean.setOrigin(author);
        newsBean.setIconUrl(authorIconUrl);
        // imageUrls holds the JSON list written by toContentValues and is parsed back into a
        // List<String>.
        newsBean.setImages(GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>(){}.getType()));
        newsBean.setClickUrl(contentClickUrl);
        newsBean.setLabel(label);
        newsBean.setVideo(vUrl);
        newsBean.setVideoThumbUrl(vThumbUrl);
        // Values below 3000 are multiplied by 1000 and the rest are kept, so a stored 45 becomes
        // 45000 while 5000 stays 5000.
        newsBean.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        newsBean.setPlayCounts(vPlayCounts);
        newsBean.setItemViewType(viewType);
        // createDate, the time the row was last written, is set as the favorite date for history
        // rows as well.
        newsBean.setFavDate(createDate);
        newsBean.setNewsUpdateTime(updateTime);

        newsBean.setAccessCp(cpId);
        newsBean.setCpKey(cpKey);
        newsBean.setCpSrc(cpSrc);
        newsBean.setCustomIntent(deeplink);

        return newsBean;
    }

    /**
     * Logs on the caller's thread and deletes on the pool; unlike updateFavorite, it gives no
     * completion callback.
     */
    public static void deleteFavorite(InfoStreamNewsBean infoStreamNewsBean) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + infoStreamNewsBean.getCustomId());
        // The parameter is copied to a final local so the anonymous Runnable can capture it.
        final InfoStreamNewsBean newsBean = infoStreamNewsBean;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(newsBean);
            }
        });
    }

    public static void insertFavorite(InfoStreamNewsBean infoStreamNewsBean) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + infoStreamNewsBean.getCustomId());
        final InfoStreamNewsBean newsBean = infoStreamNewsBean;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(newsBean);
            }
        });
    }

    /**
     * Each call queues its own task, but DbHistory's class lock keeps each check and its following
     * write together, even when two tasks for one article run at once.
     */
    public static void insertOrUpdateHistory(InfoStreamNewsBean infoStreamNewsBean) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + infoStreamNewsBean.getCustomId());
        final InfoStreamNewsBean newsBean = infoStreamNewsBean;

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(newsBean);
            }
        });
    }

    /**
     * Posts the favorites list, which may be empty, to cb on the UI thread.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }

    /**
     * Reads up to 100 of the newest history rows, posts them to cb on the UI thread, and then
     * trims the table on the pool thread.
     */
    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        final int maxCount = 100;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                List<InfoStreamNewsBean> newsBeanList = DbHistory.queryHistory(maxCount);
                ThreadUtils.runOnUIThread(cb.setArg(newsBeanList));
                //超出允许的个数时删除
                if(newsBeanList.size() >= maxCount) {
                    DbHistory.deleteOutOfRange(newsBeanList);
                }
            }
        });
    }

    /**
     * Fills every column except _ID and status, so an insert gets a new row id and, in Favorites,
     * status 1 from the column default. createDate always takes the current time rather than a
     * value from the bean.
     */
    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean infoStreamNewsBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DbSettings.News.customId, infoStreamNewsBean.getCustomId());
        contentValues.put(DbSettings.News.title, infoStreamNewsBean.getTitle());
        contentValues.put(DbSettings.News.author, infoStreamNewsBean.getNewsAuthor());
        contentValues.put(DbSettings.News.authorIconUrl, infoStreamNewsBean.getIconUrl());
        // The image list is stored as a JSON string, which cursorToNews parses back.
        contentValues.put(DbSettings.News.imageUrls, GsonUtils2.toJson(infoStreamNewsBean.getImageUrlList()));
        contentValues.put(DbSettings.News.contentClickUrl, infoStreamNewsBean.getClickUrl());
        contentValues.put(DbSettings.News.label, infoStreamNewsBean.getLabel());
        contentValues.put(DbSettings.News.vUrl, infoStreamNewsBean.getVideoUrl());
        contentValues.put(DbSettings.News.vThumbUrl, infoStreamNewsBean.getVideoThumbUrl());
        contentValues.put(DbSettings.News.vDur, infoStreamNewsBean.getVideoDuration());
        contentValues.put(DbSettings.News.vPlayCounts, infoStreamNewsBean.getPlayCounts());
        contentValues.put(DbSettings.News.viewType, infoStreamNewsBean.getItemViewType());
        contentValues.put(DbSettings.News.createDate, System.currentTimeMillis());
        contentValues.put(DbSettings.News.updateTime, infoStreamNewsBean.getNewsUpdateTime());

        contentValues.put(DbSettings.News.cpId, infoStreamNewsBean.getAccessCp());
        contentValues.put(DbSettings.News.cpKey, infoStreamNewsBean.getCpKey());
        contentValues.put(DbSettings.News.cpSrc, infoStreamNewsBean.getCpSrc());
        contentValues.put(DbSettings.News.deeplink, infoStreamNewsBean.getCustomIntent());
        return contentValues;
    }


    /**
     * Inserts when favStatus is true and deletes by customId otherwise, then posts endAction to
     * the UI thread once the write has finished. A null endAction skips the post, and if the write
     * throws, endAction is never posted.
     */
    public static void updateFavorite(final InfoStreamNewsBean bean, final boolean favStatus, @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if(favStatus) {
                    DbFavorite.insertFavorite(bean);
                } else {
                    DbFavorite.deleteFavorite(bean);
                }
                if(endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
