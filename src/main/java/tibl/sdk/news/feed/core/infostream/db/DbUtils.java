/*
 * Public entry point to the favorites and history storage. Most methods hand the matching
 * DbFavorite or DbHistory call to ThreadUtils' thread pool. Where a result is needed, they pass it
 * to a FnRunnable callback and post that runnable to the UI thread. The remaining helpers convert
 * between InfoStreamNewsBean and database rows for both tables, and check a table's columns on a
 * raw SQLiteDatabase. Callers never block on the database, and callbacks run on the UI thread
 * after the query has finished. Writes give no completion signal except updateFavorite's
 * endAction.
 */
package tibl.sdk.news.feed.core.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.ThreadUtils;
import tibl.sdk.news.feed.core.infostream.db.DbSettings.News;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;

public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * Reads column names from an empty result set, since LIMIT 0 returns the header without
     * fetching rows. getColumnIndex gives -1 for an absent column, and any exception, such as one
     * from a missing table, is logged and yields false.
     */
    public static boolean checkColumnExist(SQLiteDatabase database, String table, String columnName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
            if (cursor != null) {
                result = cursor.getColumnIndex(columnName) != -1;
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    /**
     * 查询是否存在收藏
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean result = DbFavorite.checkFavoriteExist();
                // setArg hands the result to the callback and returns the Runnable that is posted,
                // so the callback runs on the UI thread rather than on the pool thread.
                Runnable r = cb.setArg(result);
                ThreadUtils.runOnUIThread(r);
            }
        });
    }

    /**
     * 异步查询收藏状态
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean result = DbFavorite.checkFavoriteStatus(customId);
                Runnable r = cb.setArg(result);
                ThreadUtils.runOnUIThread(r);
            }
        });
    }

    /**
     * 清空历史记录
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
     * Reads the row at the cursor's current position by column name, so the query must include
     * every News column, as the null projections in DbFavorite and DbHistory do; the cursor is not
     * moved.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean baseNews) {
        int _id = cursor.getInt(cursor.getColumnIndex(News._ID));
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
        // imageUrls holds the JSON array written by toContentValues; it is parsed back into a
        // List<String> with the same GsonUtils2 helper.
        List<String> imageUrlList = (List<String>) GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>() {
        }.getType());
        baseNews.set_ID(_id);
        baseNews.setCustomId(customId);
        baseNews.setTitle(title);
        baseNews.setOrigin(author);
        baseNews.setIconUrl(authorIconUrl);
        baseNews.setImages(imageUrlList);
        baseNews.setClickUrl(contentClickUrl);
        baseNews.setLabel(label);
        baseNews.setVideo(vUrl);//视频
        baseNews.setVideoThumbUrl(vThumbUrl);
        // Durations below 3000 are multiplied by 1000 and larger ones kept as they are: a stored
        // 120 becomes 120000, while a stored 45000 stays 45000.
        baseNews.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        baseNews.setPlayCounts(vPlayCounts);
        baseNews.setItemViewType(viewType);
        // For favorites this is the time the item was saved; for history, the time it was last
        // inserted or updated.
        baseNews.setFavDate(createDate);
        baseNews.setNewsUpdateTime(updateTime);
        baseNews.setAccessCp(cpId);
        baseNews.setCpKey(cpKey);
        baseNews.setCpSrc(cpSrc);
        baseNews.setCustomIntent(deeplink);
        return baseNews;
    }

    /**
     * 根据customId删除收藏数据表的数据
     */
    public static void deleteFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    /**
     * 向收藏数据表添加bean
     */
    public static void insertFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    /**
     * 向数据表history添加bean
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }

    /**
     * 异步查询收藏数据表所有bean
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<InfoStreamNewsBean> result = DbFavorite.queryFavorites();
                Runnable r = cb.setArg(result);
                ThreadUtils.runOnUIThread(r);
            }
        });
    }

    /**
     * 异步查询history数据表最新的bean
     */
    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads the 100 newest rows and posts them to the callback first, then trims on
                // this pool thread, so the callback does not wait for the delete.
                List<InfoStreamNewsBean> baseNewsList = DbHistory.queryHistory(100);
                Runnable r = cb.setArg(baseNewsList);
                ThreadUtils.runOnUIThread(r);

                // The query is capped at 100, so this holds only when the table had at least 100
                // rows. Every row not in this list is then deleted, which keeps only the 100
                // newest.
                if (baseNewsList.size() >= 100) {
                    DbHistory.deleteOutOfRange(baseNewsList);
                }
            }
        });
    }

    /**
     * No _ID, status or modified value is put, so the database fills them: _ID is generated, and
     * in Favorites status takes its default of 1.
     */
    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean baseNews) {
        ContentValues cv = new ContentValues();
        cv.put(News.customId, baseNews.getCustomId());
        cv.put(News.title, baseNews.getTitle());
        cv.put(News.author, baseNews.getNewsAuthor());
        cv.put(News.authorIconUrl, baseNews.getIconUrl());
        cv.put(News.imageUrls, GsonUtils2.toJson(baseNews.getImageUrlList()));
        cv.put(News.contentClickUrl, baseNews.getClickUrl());
        cv.put(News.label, baseNews.getLabel());
        cv.put(News.vUrl, baseNews.getVideoUrl());
        cv.put(News.vThumbUrl, baseNews.getVideoThumbUrl());
        cv.put(News.vDur, baseNews.getVideoDuration());
        cv.put(News.vPlayCounts, baseNews.getPlayCounts());
        cv.put(News.viewType, baseNews.getItemViewType());
        // createDate is stamped with the current time on every conversion, not taken from the
        // bean, so an update also refreshes it and moves the row to the top of the newest-first
        // queries.
        cv.put(News.createDate, System.currentTimeMillis());
        cv.put(News.updateTime, baseNews.getNewsUpdateTime());
        cv.put(News.cpId, baseNews.getAccessCp());
        cv.put(News.cpKey, baseNews.getCpKey());
        cv.put(News.cpSrc, baseNews.getCpSrc());
        cv.put(News.deeplink, baseNews.getCustomIntent());
        return cv;
    }

    /**
     * 异步删除/添加收藏数据表的数据
     *
     * @param favStatus true:添加,false:删除
     */
    public static void updateFavorite(final InfoStreamNewsBean baseNews, final boolean favStatus, @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The insert or delete finishes before endAction is posted, so endAction sees the
                // updated table; a null endAction only skips the callback.
                if (favStatus) {
                    DbFavorite.insertFavorite(baseNews);
                } else {
                    DbFavorite.deleteFavorite(baseNews);
                }
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
