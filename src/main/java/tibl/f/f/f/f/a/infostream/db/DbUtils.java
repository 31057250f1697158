/*
 * Gives the UI asynchronous access to favorites and history. Most methods queue their work on
 * ThreadUtils' thread pool, call DbFavorite or DbHistory there, and post any result back to the UI
 * thread through the FnRunnable returned by setArg. It also converts between InfoStreamNewsBean
 * and table rows for both tables (toContentValues and cursorToNews) and checks a column on a raw
 * SQLiteDatabase. Each call is queued on its own, and nothing here orders two separate calls, such
 * as an insert followed by a status check. Apart from updateFavorite's endAction, the write
 * methods give no completion signal.
 */
package tibl.f.f.f.f.a.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.ThreadUtils;
import tibl.f.f.f.f.a.infostream.db.DbSettings.News;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;

public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * LIMIT 0 returns no rows, but the cursor still reports the table's column names, so
     * getColumnIndex shows whether the column exists. Errors such as a missing table are logged
     * and give false. tableName is spliced in unquoted, so it must be a plain table name.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {

        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = (cursor != null && cursor.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * Runs DbFavorite.checkFavoriteExist on the pool and delivers true to cb on the UI thread when
     * any row has status 1.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean exist = DbFavorite.checkFavoriteExist();
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });
    }

    /**
     * Delivers true to cb on the UI thread when any Favorites row has this customId, whether or
     * not its status is 1.
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean exist = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });
    }

    /**
     * Empties the History table on the pool thread, with no callback.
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
     * Reads the cursor's current row by column name into the given bean and returns that same
     * bean. The cursor must sit on a row and include every News column. queryFavorites and
     * queryHistory pass a null projection so all columns are present, whereas a cursor projecting
     * only customId, like isExist's, would fail here.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean news) {
        int id = cursor.getInt(cursor.getColumnIndex(News._ID));
        String customId = cursor.getString(cursor.getColumnIndex(News.customId));
        String title = cursor.getString(cursor.getColumnIndex(News.title));
        String author = cursor.getString(cursor.getColumnIndex(News.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(News.authorIconUrl));
        String imageUrls = cursor.getString(cursor.getColumnIndex(News.imageUrls));
        String contentClickUrl = cursor.getString(cursor.getColumnIndex(News.contentClickUrl));
        String label = cursor.getString(cursor.getColumnIndex(News.label));
        String vUrl = cursor.getString(cursor.getColumnIndex(News.vUrl));
        String vThumbUrl = cursor.getString(cursor.getColumnIndex(News.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(News.vDur));
        int vPlayCounts = cursor.getInt(cursor.getColumnIndex(News.vPlayCounts));
        int viewType = cursor.getInt(cursor.getColumnIndex(News.viewType));
        long createDate = cursor.getLong(cursor.getColumnIndex(News.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(News.updateTime));
        int cpId = cursor.getInt(cursor.getColumnIndex(News.cpId));
        String cpKey = cursor.getString(cursor.getColumnIndex(News.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(News.cpSrc));
        String deeplink = cursor.getString(cursor.getColumnIndex(News.deeplink));

        news.set_ID(id);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        // toContentValues stores the image list as JSON text through GsonUtils2.g, and here it is
        // parsed back into a List<String> with the TypeToken.
        news.setImages((List<String>) GsonUtils2.d(imageUrls, new TypeToken<List<String>>() {
        }.getType()));
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // durations below 3000 are treated as seconds and converted to milliseconds
        news.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // createDate holds the time the row was last written, not when the news was published.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    /**
     * Queues DbFavorite.deleteFavorite on the pool. news must be non-null because its customId is
     * logged before the work is queued.
     */
    public static void deleteFavorite(final InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + news.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(news);
            }
        });
    }

    /**
     * Queues a new Favorites row on the pool. Repeated calls for the same item add duplicate rows.
     */
    public static void insertFavorite(final InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + news.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(news);
            }
        });
    }

    /**
     * Queues the history write on the pool, so an existing customId is refreshed rather than
     * duplicated.
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean news) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + news.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(news);
            }
        });
    }

    /**
     * Delivers status-1 favorites, newest first, to cb on the UI thread. Failures arrive as an
     * empty list.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<InfoStreamNewsBean> news = DbFavorite.queryFavorites();
                ThreadUtils.runOnUIThread(cb.setArg(news));
            }
        });
    }

    /**
     * Reads at most 100 newest history rows, posts them to cb, and then prunes the table on the
     * same pool thread. If 130 rows exist, 100 are delivered and the 30 with the oldest createDate
     * are deleted, keeping the table capped at 100.
     */
    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<InfoStreamNewsBean> news = DbHistory.queryHistory(100);
                ThreadUtils.runOnUIThread(cb.setArg(news));

                final int size = news.size();
                // With the limit applied, size is at most 100, so pruning runs only when the table
                // held at least 100 rows.
                if (size >= 100) {
                    DbHistory.deleteOutOfRange(news);
                }
            }
        });
    }

    /**
     * Maps a bean to column values for either table. _ID is left out so SQLite assigns it, status
     * is left out so Favorites uses its default, and createDate is always set to the current time.
     */
    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean news) {
        ContentValues cv = new ContentValues();
        cv.put(News.customId, news.getCustomId());
        cv.put(News.title, news.getTitle());
        cv.put(News.author, news.getNewsAuthor());
        cv.put(News.authorIconUrl, news.getIconUrl());
        cv.put(News.imageUrls, GsonUtils2.g(news.getImageUrlList()));

        cv.put(News.contentClickUrl, news.getClickUrl());
        cv.put(News.label, news.getLabel());

        cv.put(News.vUrl, news.getVideoUrl());
        cv.put(News.vThumbUrl, news.getVideoThumbUrl());
        cv.put(News.vDur, news.getVideoDuration());
        cv.put(News.vPlayCounts, news.getPlayCounts());

        cv.put(News.viewType, news.getItemViewType());
        cv.put(News.createDate, System.currentTimeMillis());
        cv.put(News.updateTime, news.getNewsUpdateTime());

        cv.put(News.cpId, news.getAccessCp());
        cv.put(News.cpKey, news.getCpKey());
        cv.put(News.cpSrc, news.getCpSrc());
        cv.put(News.deeplink, news.getCustomIntent());
        return cv;
    }

    /**
     * When favStatus is true a new favorite row is inserted; otherwise every row with the bean's
     * customId is deleted. endAction is posted to the UI thread only after that write returns, and
     * only if it is non-null. An exception from the write stops the task before endAction runs.
     */
    public static void updateFavorite(final InfoStreamNewsBean newsEntity, final boolean favStatus, @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favStatus) {
                    DbFavorite.insertFavorite(newsEntity);
                } else {
                    DbFavorite.deleteFavorite(newsEntity);
                }
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }

}
