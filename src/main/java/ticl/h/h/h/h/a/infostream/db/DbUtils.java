/*
 * Serves as the public entry point for favorites and history storage. Each async method hands a
 * DbFavorite or DbHistory call to ThreadUtils' thread pool, so callers never touch the database on
 * the UI thread. Where a result is needed, it is passed through the FnRunnable callback's setArg,
 * and what that returns runs on the UI thread. The class also holds the two converters between
 * InfoStreamNewsBean and a table row, and a column check that works on a raw SQLiteDatabase.
 */
package ticl.h.h.h.h.a.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.ThreadUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;

public class DbUtils {
    final static String TAG = "DbUtils";
    /**
     * 检测某张表是否存在某个字段
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // getColumnIndex gives -1 only when the column is absent. A missing table makes
            // rawQuery throw, which is logged and gives false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            DebugLogUtil.e("DbUtils", "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }


    /**
     * Runs the status = 1 count off the UI thread and delivers true or false to cb on the UI
     * thread.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean isExist = DbFavorite.checkFavoriteExist();
                ThreadUtils.runOnUIThread(cb.setArg(isExist));
            }
        });
    }

    /**
     * Delivers whether any Favorites row exists for customId, whatever its status.
     */
    public static void checkFavoriteStatus(final String customId,
                                           final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean isFavorite = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(isFavorite));
            }
        });
    }

    /**
     * Fire-and-forget: there is no callback, so callers cannot tell when the delete has finished.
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
     * Fills the given bean from the cursor's current row and returns that same instance. The
     * cursor must already sit on a row and contain every column read here; both list queries
     * request all columns by passing a null projection. createDate becomes the favorite date, and
     * author becomes the origin.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean newsBean) {
        int id = cursor.getInt(cursor.getColumnIndex(DbSettings.News._ID));
        String customId = cursor.getString(cursor.getColumnIndex(DbSettings.News.customId));
        String title = cursor.getString(cursor.getColumnIndex(DbSettings.News.title));
        String author = cursor.getString(cursor.getColumnIndex(DbSettings.News.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.authorIconUrl));
        String imageUrls = cursor.getString(cursor.getColumnIndex(DbSettings.News.imageUrls));
        String newsUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.contentClickUrl));
        String label = cursor.getString(cursor.getColumnIndex(DbSettings.News.label));
        String video = cursor.getString(cursor.getColumnIndex(DbSettings.News.vUrl));
        String videoThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.vThumbUrl));
        long videoDuration = cursor.getLong(cursor.getColumnIndex(DbSettings.News.vDur));
        int videoPlayTimes = cursor.getInt(cursor.getColumnIndex(DbSettings.News.vPlayCounts));
        int itemViewType = cursor.getInt(cursor.getColumnIndex(DbSettings.News.viewType));

        long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.News.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.News.updateTime));
        int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.News.cpId));
        String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.News.cpSrc));
        String customIntent = cursor.getString(cursor.getColumnIndex(DbSettings.News.deeplink));

        newsBean.set_ID(id);
        newsBean.setCustomId(customId);
        newsBean.setTitle(title);
        newsBean.setOrigin(author);
        newsBean.setIconUrl(authorIconUrl);
        // imageUrls holds the JSON array written by toContentValues, and Gson turns it back into a
        // List<String>.
        List<String> imageList = (List<String>) GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>() {
        }.getType());
        newsBean.setImages(imageList);
        newsBean.setClickUrl(newsUrl);
        newsBean.setLabel(label);
        newsBean.setVideo(video);
        newsBean.setVideoThumbUrl(videoThumbUrl);
        // small durations are treated as seconds and scaled to milliseconds
        if (videoDuration < 3000) {
            videoDuration = videoDuration * 1000;
        }
        newsBean.setVideoDuration(videoDuration);
        newsBean.setPlayCounts(videoPlayTimes);
        newsBean.setItemViewType(itemViewType);
        newsBean.setFavDate(createDate);
        newsBean.setNewsUpdateTime(updateTime);
        newsBean.setAccessCp(cpId);
        newsBean.setCpKey(cpKey);
        newsBean.setCpSrc(cpSrc);
        newsBean.setCustomIntent(customIntent);

        return newsBean;
    }

    /**
     * Logs at once and deletes later on a pool thread, with no completion signal.
     */
    public static void deleteFavorite(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + newsBean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(newsBean);
            }
        });
    }

    public static void insertFavorite(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + newsBean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(newsBean);
            }
        });
    }

    /**
     * The existence check and the write both run inside DbHistory's synchronized method on the
     * pool thread.
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + newsBean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(newsBean);
            }
        });
    }

    /**
     * The delivered list is never null; if the query fails it is empty.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<InfoStreamNewsBean> list = DbFavorite.queryFavorites();
                ThreadUtils.runOnUIThread(cb.setArg(list));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads at most the 100 newest rows and hands them to the UI thread before
                // trimming. When 100 come back, the table may hold more, so deleteOutOfRange
                // removes every row whose _id is not among them, keeping history at 100. The trim
                // runs on the pool thread after the callback is posted and only reads ids from the
                // list.
                int limit = 100;
                final List<InfoStreamNewsBean> list = DbHistory.queryHistory(limit);
                ThreadUtils.runOnUIThread(cb.setArg(list));
                if (list.size() >= limit) {
                    DbHistory.deleteOutOfRange(list);
                }
            }
        });
    }

    /**
     * Copies the bean into column values. _ID and status are left out, so the table assigns the id
     * and the status default. createDate is set to the current time, so both inserts and updates
     * record the time of this call rather than a value from the bean. Image URLs are stored as one
     * JSON string.
     */
    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean newsBean) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.News.customId, newsBean.getCustomId());
        cv.put(DbSettings.News.title, newsBean.getTitle());
        cv.put(DbSettings.News.author, newsBean.getNewsAuthor());
        cv.put(DbSettings.News.authorIconUrl, newsBean.getIconUrl());
        cv.put(DbSettings.News.imageUrls, GsonUtils2.toJson(newsBean.getImageUrlList()));
        cv.put(DbSettings.News.contentClickUrl, newsBean.getClickUrl());
        cv.put(DbSettings.News.label, newsBean.getLabel());
        cv.put(DbSettings.News.vUrl, newsBean.getVideoUrl());
        cv.put(DbSettings.News.vThumbUrl, newsBean.getVideoThumbUrl());
        cv.put(DbSettings.News.vDur, newsBean.getVideoDuration());
        cv.put(DbSettings.News.vPlayCounts, newsBean.getPlayCounts());
        cv.put(DbSettings.News.viewType, newsBean.getItemViewType());
        cv.put(DbSettings.News.createDate, System.currentTimeMillis());
        cv.put(DbSettings.News.updateTime, newsBean.getNewsUpdateTime());
        cv.put(DbSettings.News.cpId, newsBean.getAccessCp());
        cv.put(DbSettings.News.cpKey, newsBean.getCpKey());
        cv.put(DbSettings.News.cpSrc, newsBean.getCpSrc());
        cv.put(DbSettings.News.deeplink, newsBean.getCustomIntent());
        return cv;
    }

    /**
     * Inserts when newFav is true and deletes otherwise, then posts endAction to the UI thread
     * only after the write returns; a null endAction is skipped.
     */
    public static void updateFavorite(final InfoStreamNewsBean newsBean,
                                      final boolean newFav, @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (newFav) {
                    DbFavorite.insertFavorite(newsBean);
                } else {
                    DbFavorite.deleteFavorite(newsBean);
                }
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
