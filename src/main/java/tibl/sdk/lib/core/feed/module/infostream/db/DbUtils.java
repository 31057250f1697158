/*
 * Gives callers an asynchronous front to DbFavorite and DbHistory and converts between
 * InfoStreamNewsBean and table rows. Each public wrapper hands the blocking database call to
 * ThreadUtils.runOnThreadPool. Wrappers that return a result put the value into the FnRunnable
 * callback with setArg and post it through ThreadUtils.runOnUIThread. toContentValues and
 * cursorToNews are the two halves of the row mapping used for both tables, with the image list
 * stored as JSON text. checkColumnExist works directly on an SQLiteDatabase instead of going
 * through the provider.
 */
package tibl.sdk.lib.core.feed.module.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.sdk.lib.core.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.ThreadUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;

public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * cb must not be null, since setArg is called on it after the query; it receives false if the
     * query failed.
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean exist = DbFavorite.checkFavoriteExist();
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });
    }
    /**
     * Follows the same pattern as checkFavoriteExist, but matches customId against rows of any
     * status.
     */
    public static void checkFavoriteStatus(String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean exist = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });
    }
    /**
     * Returns at once and gives no signal when the rows are gone.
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
        // getColumnIndex returns -1 for a column missing from the cursor, so the cursor must carry
        // every column read here, as the null projections in the query methods provide.
        int _id = cursor.getInt(cursor.getColumnIndex(DbSettings.Favorites._ID));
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
        String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.Favorites.deeplink));
        news.set_ID(_id);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        // imageUrls is stored as a JSON list of strings
        List<String> images = GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>() {}.getType());
        news.setImages(images);
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // values below 3000 are treated as seconds and converted to milliseconds
        news.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // createDate holds the time the row was last written, so for history rows it is the latest
        // visit rather than the first.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    /**
     * bean is read later on the pool thread, so changing its customId before the task runs changes
     * which rows are deleted.
     */
    public static void deleteFavorite(final InfoStreamNewsBean bean) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + bean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(bean);
            }
        });
    }

    /**
     * 将新闻数据存储到数据库
     */
    public static void insertFavorite(final InfoStreamNewsBean bean) {
        // Favorites are not checked for duplicates, so calling this twice for one customId adds
        // two rows. checkFavoriteStatus still reports true, and deleteFavorite removes both rows.
        DebugLogUtil.d(TAG, "insertFavorites customId:" + bean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(bean);
            }
        });
    }

    /**
     * Runs through DbHistory's class lock, so the existence check and the write stay together.
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean bean) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + bean.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.insertOrUpdateHistory(bean);
            }
        });
    }

    /**
     * The list handed to cb is never null; it is empty when nothing is stored or when the query
     * failed.
     */
    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                List<InfoStreamNewsBean> list = DbFavorite.queryFavorites();
                ThreadUtils.runOnUIThread(cb.setArg(list));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // 100 is both the read limit and the threshold for trimming below.
                final int defaultHistoryCount = 100;
                List<InfoStreamNewsBean> list = DbHistory.queryHistory(defaultHistoryCount);
                // The callback is posted before trimming, so the UI gets the list without waiting
                // for the delete.
                ThreadUtils.runOnUIThread(cb.setArg(list));
                // Keep only the newest records once the limit is reached
                if (list.size() >= defaultHistoryCount) {
                    // A full page means older rows may exist. With 130 rows stored, 100 are read
                    // and the other 30 are deleted because their _id is not in the list.
                    DbHistory.deleteOutOfRange(list);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean data) {
        ContentValues cv = new ContentValues();
        // Keys use Favorites names, but the same names exist in History, so this map fits either
        // table. _id is left out, so SQLite assigns it on insert.
        cv.put(DbSettings.Favorites.customId, data.getCustomId());
        cv.put(DbSettings.Favorites.title, data.getTitle());
        cv.put(DbSettings.Favorites.author, data.getNewsAuthor());
        cv.put(DbSettings.Favorites.authorIconUrl, data.getIconUrl());
        // The image list is stored as JSON text and parsed back in cursorToNews with a
        // List<String> TypeToken.
        String imageUrls = GsonUtils2.toJson(data.getImageUrlList());
        cv.put(DbSettings.Favorites.imageUrls, imageUrls);
        cv.put(DbSettings.Favorites.contentClickUrl, data.getClickUrl());
        cv.put(DbSettings.Favorites.label, data.getLabel());
        cv.put(DbSettings.Favorites.vUrl, data.getVideoUrl());
        cv.put(DbSettings.Favorites.vThumbUrl, data.getVideoThumbUrl());
        cv.put(DbSettings.Favorites.vDur, data.getVideoDuration());
        cv.put(DbSettings.Favorites.vPlayCounts, data.getPlayCounts());
        cv.put(DbSettings.Favorites.viewType, data.getItemViewType());
        // Every insert or update stamps the current time, which the newest-first queries sort by.
        cv.put(DbSettings.Favorites.createDate, System.currentTimeMillis());
        cv.put(DbSettings.Favorites.updateTime, data.getNewsUpdateTime());
        cv.put(DbSettings.Favorites.cpId, data.getAccessCp());
        cv.put(DbSettings.Favorites.cpKey, data.getCpKey());
        cv.put(DbSettings.Favorites.cpSrc, data.getCpSrc());
        cv.put(DbSettings.Favorites.deeplink, data.getCustomIntent());
        return cv;
    }

    public static void updateFavorite(final InfoStreamNewsBean bean, final boolean favStatus,
                                      @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Inserts when favStatus is true and otherwise deletes by customId. endAction is
                // posted to the UI thread only after the write, and a null endAction skips the
                // post.
                if (favStatus) {/*Collected*/
                    DbFavorite.insertFavorite(bean);
                } else {/*Un Collected*/
                    DbFavorite.deleteFavorite(bean);
                }
                if (endAction != null) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }

    /* Returns whether the given table has the given column. */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName){
        Cursor cur = null;
        boolean ret = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still lists the table's columns, so
            // getColumnIndex gives -1 only when the column is absent; a missing table throws and
            // yields false.
            cur = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            ret = cur != null && cur.getColumnIndex(columnName) != -1;
        } catch (Exception e){
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cur);
        }
        return ret;
    }
}
