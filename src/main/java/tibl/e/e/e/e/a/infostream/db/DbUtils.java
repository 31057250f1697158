/*
 * Gives callers an asynchronous front to the history and favorites stores. Most public methods
 * post the matching DbFavorite or DbHistory call to a thread pool. Where a result exists, the code
 * hands it to the caller's FnRunnable through setArg and posts that runnable to the UI thread. So
 * callbacks run on the UI thread and the database work never does. The class also maps between
 * InfoStreamNewsBean and table rows, which both stores share, and checks whether a column exists
 * for schema work.
 */
package tibl.e.e.e.e.a.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.ThreadUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;

public class DbUtils {
    final static String TAG = "DbUtils";

    /**
     * Reports whether a table has a column by reading the result's column names; a bad table name
     * or any other failure returns false.
     */
    public static boolean checkColumnExist( SQLiteDatabase db, String tableName, String columName){
        Cursor cursor = null;
        boolean ret = false;
        try {
            // LIMIT 0 returns no rows but still fills in the cursor's column names, which is all
            // getColumnIndex needs.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql,null);
            // getColumnIndex returns -1 when the column is absent, so any other value means it
            // exists.
            if ((cursor != null) && (cursor.getColumnIndex(columName) != -1)){
                ret = true;
            }

        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        }finally {
            CommonUtils.close(cursor);
        }

        return ret;
    }

    /**
     * Runs the status = 1 check off the UI thread and hands the boolean to cb on the UI thread.
     */
    public static void checkFavoriteExist(FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteExist()));
            }
        });
    }

    //判断咨询是否收藏
    public static void checkFavoriteStatus(final String customId, FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteStatus(customId)));
            }
        });
    }

    /**
     * Fire-and-forget: no callback, so callers cannot tell when the history table is empty.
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


    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean news) {
        final int _ID = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites._ID));
        final String customId = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.customId));
        final String title = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.title));
        final String author = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.author));
        final String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.authorIconUrl));
        final String imageUrls = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.imageUrls));
        final String contentClickUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.contentClickUrl));
        final String label = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.label));
        final String vUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vUrl));
        final String vThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.vDur));
        final int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.vPlayCounts));
        final int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.viewType));
        final long favDate = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.createDate)); // 收藏时间 或者 浏览历史时间
        final long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.updateTime));
        final int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.cpId));
        final String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpKey));
        final String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpSrc));
        final String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.deeplink));

        news.set_ID(_ID);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        // imageUrls holds the JSON array written by toContentValues, and it is parsed back into a
        // list of strings here.
        List<String> images = GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>() {}.getType());
        news.setImages(images);
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // Stored durations under 3000 are scaled up by 1000 and larger ones are kept. For example
        // 45 becomes 45000, 120000 stays 120000, and 0 stays 0.
        if (vDur < 3000) { //转换兼容vDur为毫秒的数据
            vDur = vDur * 1000;
        }
        news.setVideoDuration(vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        news.setFavDate(favDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }


    /**
     * Logs on the caller's thread, then deletes on the pool with no completion signal; use
     * updateFavorite when an end action is needed.
     */
    public static void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    /**
     * Inserts on the pool without a duplicate check and without a completion callback.
     */
    public static void insertFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    /**
     * The check and the write both happen inside DbHistory under its class lock, not here.
     */
    public static void insertOrUpdateHistory(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }


    public static void queryFavorites(FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }

    /**
     * Loads the newest 100 history items for the callback and trims the table when it is full.
     */
    public static void queryHistory(FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final int limit = 100;
                List<InfoStreamNewsBean> queryHistoryList = DbHistory.queryHistory(limit);
                // The callback is posted before trimming, so the UI receives the list while the
                // deletion runs on the pool thread.
                ThreadUtils.runOnUIThread(cb.setArg(queryHistoryList));
                // When the cap is reached, every row not among the returned 100 is deleted. With
                // 130 stored rows, 100 are returned and 30 are removed.
                if (queryHistoryList.size() >= limit) {
                    DbHistory.deleteOutOfRange(queryHistoryList);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean fnNews) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.News.customId, fnNews.getCustomId());
        cv.put(DbSettings.News.title, fnNews.getTitle());
        cv.put(DbSettings.News.author, fnNews.getNewsAuthor());
        cv.put(DbSettings.News.authorIconUrl, fnNews.getIconUrl());
        cv.put(DbSettings.News.imageUrls, GsonUtils2.toJson(fnNews.getImageUrlList()));
        cv.put(DbSettings.News.contentClickUrl, fnNews.getClickUrl());
        cv.put(DbSettings.News.label, fnNews.getLabel());
        cv.put(DbSettings.News.vUrl, fnNews.getVideoUrl());
        cv.put(DbSettings.News.vThumbUrl, fnNews.getVideoThumbUrl());
        cv.put(DbSettings.News.vDur, fnNews.getVideoDuration());
        cv.put(DbSettings.News.vPlayCounts, fnNews.getPlayCounts());
        cv.put(DbSettings.News.viewType, fnNews.getItemViewType());
        // createDate is the write time, not anything on the bean, so both inserts and updates
        // reset it to now.
        cv.put(DbSettings.News.createDate, System.currentTimeMillis()); // 收藏时间/浏览历史时间
        cv.put(DbSettings.News.updateTime, fnNews.getNewsUpdateTime());
        cv.put(DbSettings.News.cpId, fnNews.getAccessCp());
        cv.put(DbSettings.News.cpKey, fnNews.getCpKey());
        cv.put(DbSettings.News.cpSrc, fnNews.getCpSrc());
        cv.put(DbSettings.News.deeplink, fnNews.getCustomIntent());
        return cv;
    }

    /**
     * Inserts when favStatus is true and deletes by customId otherwise. It then posts endAction to
     * the UI thread after the write, but only if that write did not throw.
     */
    public static void updateFavorite(InfoStreamNewsBean fnNews, boolean favStatus, @Nullable Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favStatus) {
                    DbFavorite.insertFavorite(fnNews);
                } else {
                    DbFavorite.deleteFavorite(fnNews);
                }
                // A null endAction is skipped so callers may pass null when they need no
                // notification.
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }

}
