/*
 * Converts between database rows and news beans, and offers async wrappers over DbFavorite and
 * DbHistory. Each wrapper runs the blocking call through ThreadUtils.runOnThreadPool. Results go
 * to the caller by passing cb.setArg(result) to ThreadUtils.runOnUIThread, and fire-and-forget
 * writes return at once. cursorToNews and toContentValues are mirror images: images travel as a
 * JSON array string, and createDate is stamped at write time and read back as the favourite date.
 * checkColumnExist serves schema upgrades in PrireRaSQLiteOpenHelper.
 */
package gg.gg.gg.lflw.gg.a.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.ThreadUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;

import java.util.List;

public class DbUtils {
    static final String TAG = "DbUtils";

    /**
     * Returns true only if the table currently has the named column. A missing table or any other
     * query error is logged and gives false.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        Cursor cursor = null;
        String sql;
        try {
            // LIMIT 0 returns no rows but still gives the column names, so getColumnIndex can
            // answer without reading data.
            sql = "SELECT * FROM " + table + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            result = cursor != null && cursor.getColumnIndex(column) != -1;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }

    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean bean) {
        int _ID = cursor.getInt(cursor.getColumnIndex(DbSettings.News._ID));
        String customId = cursor.getString(cursor.getColumnIndex(DbSettings.News.customId));
        String title = cursor.getString(cursor.getColumnIndex(DbSettings.News.title));
        String author = cursor.getString(cursor.getColumnIndex(DbSettings.News.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.News.authorIconUrl));
        String imageUrlsJson = cursor.getString(cursor.getColumnIndex(DbSettings.News.imageUrls));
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
        bean.set_ID(_ID);
        bean.setCustomId(customId);
        bean.setTitle(title);
        bean.setOrigin(author);
        bean.setIconUrl(authorIconUrl);
        // The imageUrls column holds the JSON that toContentValues wrote with GsonUtils.toJson,
        // and it is parsed back into a string list here.
        List<String> images = GsonUtils.fromJsonSafe(imageUrlsJson, new TypeToken<List<String>>() {
        }.getType());
        bean.setImages(images);
        bean.setClickUrl(contentClickUrl);
        bean.setLabel(label);
        bean.setVideo(vUrl);
        bean.setVideoThumbUrl(vThumbUrl);
        // 兼容处理
        bean.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        bean.setPlayCounts(vPlayCounts);
        bean.setItemViewType(viewType);
        // createDate is the time the row was written, and it is exposed on the bean as the
        // favourite date.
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
        String imageUrlsJson = GsonUtils.toJson(news.getImageUrlList());
        cv.put(DbSettings.News.imageUrls, imageUrlsJson);

        cv.put(DbSettings.News.contentClickUrl, news.getClickUrl());
        cv.put(DbSettings.News.label, news.getLabel());
        cv.put(DbSettings.News.vUrl, news.getVideoUrl());
        cv.put(DbSettings.News.vThumbUrl, news.getVideoThumbUrl());
        cv.put(DbSettings.News.vDur, news.getVideoDuration());
        cv.put(DbSettings.News.vPlayCounts, news.getPlayCounts());
        cv.put(DbSettings.News.viewType, news.getItemViewType());
        cv.put(DbSettings.News.createDate, System.currentTimeMillis());
        cv.put(DbSettings.News.updateTime, news.getNewsUpdateTime());
        cv.put(DbSettings.News.cpId, news.getAccessCp());
        cv.put(DbSettings.News.cpKey, news.getCpKey());
        cv.put(DbSettings.News.cpSrc, news.getCpSrc());
        cv.put(DbSettings.News.deeplink, news.getCustomIntent());
        return cv;
    }

    /**
     * Runs DbFavorite.queryFavorites off the caller's thread, then posts cb with the list through
     * runOnUIThread. The list is never null but may be empty.
     */
    public static void queryFavorites(FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }

    public static void checkFavoriteExist(FnRunnable<Boolean> cb) {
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

    public static void insertFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(baseNews);
            }
        });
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

    /**
     * favStatus true inserts a favourite row and false deletes all rows with its customId.
     * endAction, when given, is posted through runOnUIThread only after the write returns.
     */
    public static void updateFavorite(final InfoStreamNewsBean favNews,final boolean favStatus,final @Nullable Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favStatus) {
                    DbFavorite.insertFavorite(favNews);
                } else {
                    DbFavorite.deleteFavorite(favNews);
                }
                if (endAction!=null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }

    public static void queryHistory(FnRunnable<List<InfoStreamNewsBean>> cb) {
        // History is capped at this many rows. With 130 stored rows, the newest 100 are returned
        // and then the other 30 are deleted.
        final int count = 100;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                List<InfoStreamNewsBean> result = DbHistory.queryHistory(count);
                ThreadUtils.runOnUIThread(cb.setArg(result));
                // The callback is posted before trimming, and the trim keeps exactly the ids just
                // returned. Fewer than 100 results means no trimming is needed.
                if (result.size() >= count) {// 用这个列表作为条件删除多余的
                    DbHistory.deleteOutOfRange(result);
                }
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

    /**
     * Deletes every History row on a pool thread. Favorites are untouched.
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


}
