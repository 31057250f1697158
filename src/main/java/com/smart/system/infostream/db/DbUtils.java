package com.smart.system.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;
import java.util.List;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;

/**
 * Entry points that move database work onto the thread pool and return results on the UI thread.
 */
public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * 该方法相对耗时，请在子线程中使用
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String colName) {
        boolean colExist = false;
        Cursor cursor = null;
        try {

            // LIMIT 0 returns no rows but still gives the column names, which is enough to test
            // for one column. Any error gives false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            colExist = (cursor != null && cursor.getColumnIndex(colName) != -1);

        } catch (Exception e) {

            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {

            CommonUtils.close(cursor);
        }

        return colExist;
    }

    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                final boolean exist = DbFavorite.checkFavoriteExist();
                // cb.setArg stores the result in the callback before it is posted to the UI
                // thread.
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });
    }

    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                final boolean status = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(status));
            }
        });
    }

    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {

                DbHistory.deleteAll();
            }
        });
    }

    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean baseNews) {
        // getColumnIndex returns -1 when the cursor lacks the column, and reading index -1 throws.
        // So this needs a full-column cursor, not a projection.
        int _ID = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites._ID));
        String customId = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.customId));
        String title = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.title));
        String author = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.authorIconUrl));
        String imageUrls = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.imageUrls));
        String contentClickUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.contentClickUrl));
        String label = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.label));
        String vUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vUrl));
        String vThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.vDur));
        int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.vPlayCounts));
        int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.viewType));
        long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.updateTime));
        int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.cpId));
        String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpSrc));
        String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.History.deeplink));

        baseNews.set_ID(_ID);
        baseNews.setCustomId(customId);
        baseNews.setTitle(title);
        baseNews.setOrigin(author);
        baseNews.setIconUrl(authorIconUrl);
        Type listType = new TypeToken<List<String>>() {}.getType();
        // imageUrls holds the JSON list written by toContentValues, and it is parsed back into a
        // list of strings here.
        List<String> urls = (List<String>) GsonUtils2.fromJson(imageUrls, listType);
        baseNews.setImages(urls);
        baseNews.setClickUrl(contentClickUrl);
        baseNews.setLabel(label);
        baseNews.setVideo(vUrl);
        baseNews.setVideoThumbUrl(vThumbUrl);
        // Durations below 3000 are taken as seconds and others as milliseconds. For example, 95
        // becomes 95000 and 120000 stays 120000.
        baseNews.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);   //小于3000视为秒，换算为毫秒
        baseNews.setPlayCounts(vPlayCounts);
        baseNews.setItemViewType(viewType);
        baseNews.setFavDate(createDate);
        baseNews.setNewsUpdateTime(updateTime);
        baseNews.setAccessCp(cpId);
        baseNews.setCpKey(cpKey);
        baseNews.setCpSrc(cpSrc);
        baseNews.setCustomIntent(deeplink);
        return baseNews;
    }

    public static void deleteFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    public static void insertFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {

                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    public static void insertOrUpdateHistory(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + baseNews.getCustomId());

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }

    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {

        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {

                List<InfoStreamNewsBean> infoStreamNewsBeans = DbFavorite.queryFavorites();
                ThreadUtils.runOnUIThread(cb.setArg(infoStreamNewsBeans));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads at most 100 rows, newest first.
                List<InfoStreamNewsBean> historyList  = DbHistory.queryHistory(100);
                // The UI callback is posted before the trim, so the trim does not hold up the
                // result.
                ThreadUtils.runOnUIThread(cb.setArg(historyList));

                // When the cap is reached, every row outside these 100 ids is deleted, keeping
                // history to its newest 100 entries.
                if (historyList.size() >= 100) {

                    DbHistory.deleteOutOfRange(historyList);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean baseNews) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.Favorites.customId, baseNews.getCustomId());
        cv.put(DbSettings.Favorites.title, baseNews.getTitle());
        cv.put(DbSettings.Favorites.author, baseNews.getNewsAuthor());
        cv.put(DbSettings.Favorites.authorIconUrl, baseNews.getIconUrl());
        String s = GsonUtils2.toJson(baseNews.getImageUrlList());
        cv.put(DbSettings.Favorites.imageUrls, s);
        cv.put(DbSettings.Favorites.contentClickUrl, baseNews.getClickUrl());
        cv.put(DbSettings.Favorites.label, baseNews.getLabel());
        cv.put(DbSettings.Favorites.vUrl, baseNews.getVideoUrl());
        cv.put(DbSettings.Favorites.vThumbUrl, baseNews.getVideoThumbUrl());
        cv.put(DbSettings.Favorites.vDur, baseNews.getVideoDuration());
        cv.put(DbSettings.Favorites.vPlayCounts, baseNews.getPlayCounts());
        cv.put(DbSettings.Favorites.viewType, baseNews.getItemViewType());
        // createDate is always set to the time of the write, never taken from the bean.
        cv.put(DbSettings.Favorites.createDate, System.currentTimeMillis());
        cv.put(DbSettings.Favorites.updateTime, baseNews.getNewsUpdateTime());
        cv.put(DbSettings.Favorites.cpId, baseNews.getAccessCp());
        cv.put(DbSettings.Favorites.cpKey, baseNews.getCpKey());
        cv.put(DbSettings.Favorites.cpSrc, baseNews.getCpSrc());
        cv.put(DbSettings.Favorites.deeplink, baseNews.getCustomIntent());

        return cv;
    }

    /**
     * <p>先更新DB，再更新ui
     *
     * @param endAction UI线程中更新
     */
    public static void updateFavorite(final InfoStreamNewsBean bean
        , final boolean favStatus
        , @Nullable final Runnable endAction) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // The UI action runs only after the insert or delete returns, which matches the
                // rule that the database is updated first.
                if (favStatus) {
                    DbFavorite.insertFavorite(bean);
                } else {
                    DbFavorite.deleteFavorite(bean);
                }

                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
