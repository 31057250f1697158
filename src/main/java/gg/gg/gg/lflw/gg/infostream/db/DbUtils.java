/*
 * Maps InfoStreamNewsBean to and from database rows, and offers the asynchronous entry points for
 * favorites and history. Each public DB operation is queued on the thread pool through
 * ThreadUtils, where it calls the synchronized DbFavorite or DbHistory method. Where there is a
 * result or an end action, it is posted back to the UI thread. Insert, delete and clear calls
 * return before the write happens. checkColumnExist serves the schema upgrade in
 * PrireRaSQLiteOpenHelper.
 */
package gg.gg.gg.lflw.gg.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.ThreadUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;

import java.util.List;

public class DbUtils {
    static final String TAG = "DbUtils";


    /**
     * Asks for zero rows with LIMIT 0, which still yields a cursor carrying the table's column
     * names, then looks the name up; getColumnIndex returns -1 when the column is absent. A
     * missing table or any other error is logged and reported as false, so the caller then
     * attempts the ALTER.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName
                    + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    @NonNull
    public static InfoStreamNewsBean cursorToNews( Cursor cursor, @NonNull InfoStreamNewsBean bean) {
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
        long vDur  = cursor.getLong(cursor.getColumnIndex(DbSettings.News.vDur));
        int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.News.vPlayCounts));


        int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.News.viewType));
        long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.News.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.News.updateTime));
        int cpId  = cursor.getInt(cursor.getColumnIndex(DbSettings.News.cpId));

        String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpSrc));
        String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.News.deeplink));


        bean.set_ID(_ID);
        bean.setCustomId(customId);

        bean.setTitle(title);
        bean.setOrigin(author);
        bean.setIconUrl(authorIconUrl);

        // imageUrls holds the JSON text written by toContentValues and is parsed back into a list
        // of strings.
        List<String> images = GsonUtils.fromJsonSafe(imageUrls, new TypeToken<List<String>>(){}.getType());
        bean.setImages(images);
        bean.setClickUrl(contentClickUrl);
        bean.setLabel(label);


        bean.setVideo(vUrl);
        bean.setVideoThumbUrl(vThumbUrl);
        // values below 3000 are treated as seconds and converted to milliseconds
        bean.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        bean.setPlayCounts(vPlayCounts);


        bean.setItemViewType(viewType);
        bean.setFavDate(createDate);
        bean.setNewsUpdateTime(updateTime);
        bean.setAccessCp(cpId);
        bean.setCpKey(cpKey);
        bean.setCpSrc(cpSrc);
        bean.setCustomIntent(deeplink);


        return bean;
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean news) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.News.customId, news.getCustomId());

        cv.put(DbSettings.News.title, news.getTitle());
        cv.put(DbSettings.News.author, news.getNewsAuthor());
        cv.put(DbSettings.News.authorIconUrl, news.getIconUrl());
        String imageUrls = GsonUtils.toJson(news.getImageUrlList());
        cv.put(DbSettings.News.imageUrls, imageUrls);
        cv.put(DbSettings.News.contentClickUrl, news.getClickUrl());
        cv.put(DbSettings.News.label, news.getLabel());

        cv.put(DbSettings.News.vUrl, news.getVideoUrl());
        cv.put(DbSettings.News.vThumbUrl, news.getVideoThumbUrl());
        cv.put(DbSettings.News.vDur, news.getVideoDuration());
        cv.put(DbSettings.News.vPlayCounts, news.getPlayCounts());


        cv.put(DbSettings.News.viewType, news.getItemViewType());
        // Stamped with the write time rather than taken from the bean, so each insert or update
        // records when it happened.
        cv.put(DbSettings.News.createDate, System.currentTimeMillis());
        cv.put(DbSettings.News.updateTime, news.getNewsUpdateTime());

        cv.put(DbSettings.News.cpId, news.getAccessCp());
        cv.put(DbSettings.News.cpKey, news.getCpKey());
        cv.put(DbSettings.News.cpSrc, news.getCpSrc());

        cv.put(DbSettings.News.deeplink, news.getCustomIntent());
        return cv;
    }


    /**
     * Loads favorites off the UI thread; cb.setArg receives the list, and what it returns is
     * posted to the UI thread.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb){
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }
    /**
     * Same pattern, with a Boolean telling whether any favorite with status 1 exists.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb){
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteExist()));
            }
        });
    }


    /**
     * Reports on the UI thread whether the customId appears in Favorites.
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb){
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteStatus(customId)));
            }
        });
    }


    /**
     * The insert runs later on the pool, and no completion is reported.
     */
    public static void insertFavorite(final InfoStreamNewsBean baseNews){
        DebugLogUtil.d(TAG, "insertFavorites customId:"+baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    public static void deleteFavorite(final InfoStreamNewsBean baseNews){
        DebugLogUtil.d(TAG, "deleteFavorite customId:"+baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }


    /**
     * Inserts when favStatus is true and deletes otherwise; after the write returns, it posts
     * endAction to the UI thread, and a null endAction is skipped.
     */
    public static void updateFavorite(final InfoStreamNewsBean bean, final boolean favStatus, @Nullable final Runnable endAction){
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                if (favStatus) {// 添加
                    DbFavorite.insertFavorite(bean);
                } else {
                    DbFavorite.deleteFavorite(bean);
                }

                if(endAction != null){
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }


    /**
     * Loads at most 100 history entries, delivers them to cb on the UI thread, then prunes the
     * table on the pool thread.
     */
    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb){
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final int size = 100;
                List<InfoStreamNewsBean> result = DbHistory.queryHistory(size);
                ThreadUtils.runOnUIThread(cb.setArg(result));
                // keep only the newest entries that were just loaded
                if(result.size() >= size) {
                    DbHistory.deleteOutOfRange(result);
                }
            }
        });
    }


    /**
     * Runs the existence check and the insert or update together on the pool thread.
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean baseNews){
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:"+baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }

    /**
     * Removes all history asynchronously, with no completion callback.
     */
    public static void clearAllHistory(){
        DebugLogUtil.d(TAG, "clearAllHistory");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.deleteAll();
            }
        });
    }

}
