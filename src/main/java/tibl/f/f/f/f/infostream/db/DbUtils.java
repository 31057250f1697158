/*
 * Public entry point for favorites and history. Each async method queues work on ThreadUtils'
 * thread pool, calls the synchronized DbFavorite or DbHistory method there, and posts any result
 * to the UI thread through an FnRunnable whose argument is set first. It also holds the two-way
 * mapping between InfoStreamNewsBean and table rows: toContentValues for writes and cursorToNews
 * for reads, shared by both tables because their columns match. checkColumnExist works on a raw
 * SQLiteDatabase instead of the resolver.
 */
package tibl.f.f.f.f.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.ThreadUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;

/**
 * 收藏和历史纪录的数据库
 */
public class DbUtils {
    static final String TAG = "DbUtils";

    /**
     * Returns true only when the table query succeeds and its result has the named column. A
     * missing table or any other error is logged and gives false.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            //LIMIT 0: 只取列信息
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }


    /**
     * The resolver query runs off the UI thread. cb receives true when any favorite with status 1
     * exists, and it runs on the UI thread.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean isExist = DbFavorite.checkFavoriteExist();
                ThreadUtils.runOnUIThread(cb.setArg(isExist));
            }
        });
    }


    /**
     * Works like checkFavoriteExist, but cb is told whether a Favorites row with this customId
     * exists.
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final boolean isFavorite = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(isFavorite));
            }
        });
    }

    /**
     * Nothing reports when the delete finishes.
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
     * Fills the given bean from the cursor's current row and returns that same bean. The cursor
     * must already sit on a row and must include every column read here.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean news) {
        // The Favorites constants are inherited from News, so the same names also work for History
        // cursors.
        final int _id = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites._ID));
        final String customId = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.customId));
        final String title = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.title));
        final String author = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.author));
        final String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.authorIconUrl));
        final String imageUrls = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.imageUrls));
        final String contentClickUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.contentClickUrl));
        final String label = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.label));
        final String vUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vUrl));
        final String vThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.vThumbUrl));
        final long vDur = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.vDur));
        final int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.vPlayCounts));
        final int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.viewType));
        final long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.createDate));
        final long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.Favorites.updateTime));
        final int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites.cpId));
        final String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpKey));
        final String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.cpSrc));
        final String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.deeplink));
        news.set_ID(_id);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        // imageUrls holds the JSON list written by toContentValues, and it is parsed back into a
        // List<String>.
        news.setImages(GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>() {
        }.getType()));
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // Stored durations under 3000 are multiplied by 1000, so 120 becomes 120000 while 5000
        // stays 5000.
        news.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // createDate is the time the row was written, and it is exposed as the favorite date for
        // both tables.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    /**
     * Deletes on the pool thread with no completion callback. Use updateFavorite when the UI must
     * react after the write.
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
     * Each call adds a row on the pool thread, with no check for an existing customId.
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
     * Runs DbHistory's check-then-insert-or-update off the UI thread.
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
     * cb receives the favorites newest first, or an empty list if the query failed, but never
     * null.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<InfoStreamNewsBean> newsList = DbFavorite.queryFavorites();
                ThreadUtils.runOnUIThread(cb.setArg(newsList));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads the newest 100 rows. A full page means the table may hold more rows, which
                // are trimmed below.
                final List<InfoStreamNewsBean> newsList = DbHistory.queryHistory(100);//历史记录最多100条
                // cb is posted before trimming, so it does not wait for the delete.
                ThreadUtils.runOnUIThread(cb.setArg(newsList));
                // With 130 stored rows, the 100 newest are returned and deleteOutOfRange removes
                // the other 30. Fewer than 100 rows means there is nothing to trim.
                if (newsList.size() >= 100) {
                    DbHistory.deleteOutOfRange(newsList);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean news) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.Favorites.customId, news.getCustomId());
        cv.put(DbSettings.Favorites.title, news.getTitle());
        cv.put(DbSettings.Favorites.author, news.getNewsAuthor());
        cv.put(DbSettings.Favorites.authorIconUrl, news.getIconUrl());
        // The images are stored as one JSON text column, and cursorToNews reverses this.
        cv.put(DbSettings.Favorites.imageUrls, GsonUtils2.toJson(news.getImageUrlList()));
        cv.put(DbSettings.Favorites.contentClickUrl, news.getClickUrl());
        cv.put(DbSettings.Favorites.label, news.getLabel());
        cv.put(DbSettings.Favorites.vUrl, news.getVideoUrl());
        cv.put(DbSettings.Favorites.vThumbUrl, news.getVideoThumbUrl());
        // The duration is written as given, and only the read side rescales small values.
        cv.put(DbSettings.Favorites.vDur, news.getVideoDuration());
        cv.put(DbSettings.Favorites.vPlayCounts, news.getPlayCounts());
        cv.put(DbSettings.Favorites.viewType, news.getItemViewType());
        // This is the write time, not the news time, so sorting by createDate orders items by when
        // they were saved or last viewed.
        cv.put(DbSettings.Favorites.createDate, System.currentTimeMillis());
        cv.put(DbSettings.Favorites.updateTime, news.getNewsUpdateTime());
        cv.put(DbSettings.Favorites.cpId, news.getAccessCp());
        cv.put(DbSettings.Favorites.cpKey, news.getCpKey());
        cv.put(DbSettings.Favorites.cpSrc, news.getCpSrc());
        cv.put(DbSettings.Favorites.deeplink, news.getCustomIntent());
        return cv;
    }

    /**
     * 对数据库中的收藏数据做出相应的操作
     */
    public static void updateFavorite(final InfoStreamNewsBean news, final boolean favStatus, @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favStatus) {
                    DbFavorite.insertFavorite(news);
                } else {
                    DbFavorite.deleteFavorite(news);
                }
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
