/*
 * These methods connect UI code to the blocking DbFavorite and DbHistory helpers. Each async
 * method posts its database work to ThreadUtils' thread pool; where there is a result, it binds it
 * with FnRunnable.setArg and posts the callback through runOnUIThread. This class also maps
 * between InfoStreamNewsBean and table rows: toContentValues for writes and cursorToNews for
 * reads. Both must agree on the DbSettings.News column names and on the GsonUtils2 JSON form of
 * the image list. queryHistory also caps the history table at its newest 100 rows.
 */
package ticl.sdk.smart.news.lib.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;
import java.util.List;

import ticl.sdk.smart.news.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.ThreadUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;

public class DbUtils {
    static final String TAG = "DbUtils";

    public static boolean checkColumnExist(SQLiteDatabase db, String table, String colName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, so
            // getColumnIndex shows whether the column exists. A -1 index or any exception, such as
            // a missing table, gives false.
            String sql = "SELECT * FROM " + table + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnIndex(colName) != -1) {
                return true;
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return false;
    }

    /**
     * 异步查询是否有收藏
     *
     * @param cb boolean hasFavorite
     */
    public static void checkFavoriteExist(FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The query runs on the pool thread first, and only the callback with its bound
                // result is posted to the UI thread.
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteExist()));
            }
        });
    }

    /**
     * 异步查询指定的资讯是否收藏
     *
     * @param customId customId
     * @param cb       boolean isFavorite
     */
    public static void checkFavoriteStatus(String customId, FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // customId is captured and read on the pool thread; the result reaches cb on the
                // UI thread.
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteStatus(customId)));
            }
        });
    }

    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");
        // The work is fire-and-forget, with no callback when the delete finishes.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.deleteAll();
            }
        });
    }

    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean n) {
        // The cursor must be positioned on a row and include every News column; the shown queries
        // use a null projection, which returns them all.
        int _ID = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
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

        n.set_ID(_ID);
        n.setCustomId(customId);
        n.setTitle(title);
        n.setOrigin(author);
        n.setIconUrl(authorIconUrl);
        // A TypeToken is needed because List<String> loses its element type at runtime, and Gson
        // needs it to rebuild the JSON array written by toContentValues.
        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> images = (List<String>) GsonUtils2.fromJson(imageUrls, type);
        n.setImages(images);
        n.setClickUrl(contentClickUrl);
        n.setLabel(label);
        n.setVideo(vUrl);
        n.setVideoThumbUrl(vThumbUrl);
        // 小于3000的时长按秒存储，换算为毫秒
        long videoDuration = (vDur < 3000) ? (vDur * 1000) : vDur;
        n.setVideoDuration(videoDuration);
        n.setPlayCounts(vPlayCounts);
        n.setItemViewType(viewType);
        // The write-time createDate is exposed as the favorite date; for history rows it is the
        // last insert or update time.
        n.setFavDate(createDate);
        n.setNewsUpdateTime(updateTime);
        n.setAccessCp(cpId);
        n.setCpKey(cpKey);
        n.setCpSrc(cpSrc);
        n.setCustomIntent(deeplink);
        return n;
    }

    public static void deleteFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The bean is read by toContentValues only when this runs on the pool thread, so
                // changes made to it after the call can end up in the row.
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    public static void insertFavorite(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    public static void insertOrUpdateHistory(InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The exist check and the write happen together inside DbHistory's lock on the
                // pool thread.
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }

    /**
     * 异步查询资讯收藏列表
     *
     * @param cb List<InfoStreamNewsBean>
     */
    public static void queryFavorites(FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }

    public static void queryHistory(FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // With 130 rows stored, the newest 100 are delivered to the UI and the older 30
                // are then deleted. The delivery is posted before trimming starts. Fewer than 100
                // rows means nothing lies beyond the set, so trimming is skipped.
                List<InfoStreamNewsBean> list = DbHistory.queryHistory(100);
                ThreadUtils.runOnUIThread(cb.setArg(list));
                if (list.size() >= 100) {
                    DbHistory.deleteOutOfRange(list);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean n) {
        ContentValues cv = new ContentValues();
        cv.put(DbSettings.News.customId, n.getCustomId());
        cv.put(DbSettings.News.title, n.getTitle());
        cv.put(DbSettings.News.author, n.getNewsAuthor());
        cv.put(DbSettings.News.authorIconUrl, n.getIconUrl());
        // The image list is stored as a JSON text array, and cursorToNews parses it back.
        String s = GsonUtils2.toJson(n.getImageUrlList());
        cv.put(DbSettings.News.imageUrls, s);
        cv.put(DbSettings.News.contentClickUrl, n.getClickUrl());
        cv.put(DbSettings.News.label, n.getLabel());
        cv.put(DbSettings.News.vUrl, n.getVideoUrl());
        cv.put(DbSettings.News.vThumbUrl, n.getVideoThumbUrl());
        // The duration is written unchanged; only reads treat values below 3000 as seconds.
        cv.put(DbSettings.News.vDur, n.getVideoDuration());
        cv.put(DbSettings.News.vPlayCounts, n.getPlayCounts());
        cv.put(DbSettings.News.viewType, n.getItemViewType());
        // createDate comes from the clock, not the bean, so every insert and update records the
        // write time. _ID, modified and status are never put.
        long createDate = System.currentTimeMillis();
        cv.put(DbSettings.News.createDate, createDate);
        cv.put(DbSettings.News.updateTime, n.getNewsUpdateTime());
        cv.put(DbSettings.News.cpId, n.getAccessCp());
        cv.put(DbSettings.News.cpKey, n.getCpKey());
        cv.put(DbSettings.News.cpSrc, n.getCpSrc());
        cv.put(DbSettings.News.deeplink, n.getCustomIntent());
        return cv;
    }

    public static void updateFavorite(InfoStreamNewsBean news, boolean favStatus, @Nullable Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // true inserts a favorite row and false deletes all rows for the customId.
                // endAction, when not null, is posted to the UI thread after the write returns.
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
