/*
 * Bridges callers to the storage classes. Public wrappers move DbFavorite and DbHistory work onto
 * ThreadUtils' pool, and where a result is wanted they attach it to the FnRunnable callback
 * through setArg and hand that to ThreadUtils.runOnUIThread. toContentValues and cursorToNews
 * convert an InfoStreamNewsBean to and from a row, and both tables go through them, so their
 * columns stay in step. checkColumnExist inspects a table's columns directly on an SQLiteDatabase.
 * The wrappers return at once, and results reach callers only through the callback.
 */
package tibl.g.g.g.g.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.ThreadUtils;
import tibl.g.g.g.g.infostream.db.DbSettings.News;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;

public class DbUtils {
    static final String TAG = "DbUtils";

    /**
     * 判断某张表中是否存在某字段
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result    = false;
        Cursor  cursor = null;

        try {
            //只取表结构，不取数据
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                // getColumnIndex gives -1 for a missing column. A missing table throws instead,
                // and the catch turns that into false.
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
     * 检查收藏列表中是否存在收藏
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        // The query runs on the pool thread. Its Boolean is attached to cb through setArg, and the
        // result of that is handed to runOnUIThread.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteExist()));
            }
        });
    }

    /**
     * 检查收藏状态
     * true 为已经收藏，false为未收藏
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The result is true when any Favorites row has this customId, whatever its
                // status.
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.checkFavoriteStatus(customId)));
            }
        });
    }

    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");
        // There is no callback, so callers cannot tell when the rows are gone.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbHistory.deleteAll();
            }
        });
    }

    /**
     * Fills the passed bean from the cursor's current row and returns that same bean; the caller
     * must already have moved the cursor onto a row. Every column is looked up by name, so the
     * cursor needs all columns, as the null projections in DbFavorite.queryFavorites and
     * DbHistory.queryHistory provide.
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean news) {

        //获取每字段信息
        int    _id            = cursor.getInt(cursor.getColumnIndex(News._ID));
        String customId       = cursor.getString(cursor.getColumnIndex(News.customId));
        String title          = cursor.getString(cursor.getColumnIndex(News.title));
        String author         = cursor.getString(cursor.getColumnIndex(News.author));
        String authorIconUrl  = cursor.getString(cursor.getColumnIndex(News.authorIconUrl));
        String imageUrls      = cursor.getString(cursor.getColumnIndex(News.imageUrls));
        String contentClickUrl = cursor.getString(cursor.getColumnIndex(News.contentClickUrl));
        String label          = cursor.getString(cursor.getColumnIndex(News.label));
        String vUrl           = cursor.getString(cursor.getColumnIndex(News.vUrl));
        String vThumbUrl      = cursor.getString(cursor.getColumnIndex(News.vThumbUrl));
        long   vDur           = cursor.getLong(cursor.getColumnIndex(News.vDur));
        int    vPlayCounts    = cursor.getInt(cursor.getColumnIndex(News.vPlayCounts));
        int    viewType       = cursor.getInt(cursor.getColumnIndex(News.viewType));

        long createDate   = cursor.getLong(cursor.getColumnIndex(News.createDate));
        long updateTime  = cursor.getLong(cursor.getColumnIndex(News.updateTime));
        int    cpId          = cursor.getInt(cursor.getColumnIndex(News.cpId));
        String cpKey         = cursor.getString(cursor.getColumnIndex(News.cpKey));
        String cpSrc         = cursor.getString(cursor.getColumnIndex(News.cpSrc));
        String deeplink      = cursor.getString(cursor.getColumnIndex(News.deeplink));

        // imageUrls holds the JSON text that toContentValues wrote with GsonUtils2.toJson; here it
        // is parsed back into a List<String>.
        List<String> imageUrlList = (List<String>) GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>(){}.getType());

        // DbHistory.deleteOutOfRange relies on this id to decide which rows to keep.
        news.set_ID(_id); //记录在表中的_id
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        news.setImages(imageUrlList);
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // For example, a stored 90 becomes 90000, while 4500 is kept as 4500.
        news.setVideoDuration(vDur < 3000 ? vDur * 1000 : vDur);  //小于3000时按秒处理，转换为毫秒
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // createDate, the time the row was last written, becomes the favorite date.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    public static void deleteFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + baseNews.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // This deletes every Favorites row with the bean's customId, with no callback.
                DbFavorite.deleteFavorite(baseNews);
            }
        });
    }

    public static void insertFavorite(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + baseNews.getCustomId());

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // This inserts on the pool thread with no callback and no duplicate check at this
                // level.
                DbFavorite.insertFavorite(baseNews);
            }
        });
    }

    /**
     * 插入或更新历史记录
     */
    public static void insertOrUpdateHistory(final InfoStreamNewsBean baseNews) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + baseNews.getCustomId());

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The existence check and the write both happen inside DbHistory's lock on the
                // pool thread.
                DbHistory.insertOrUpdateHistory(baseNews);
            }
        });
    }

    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUIThread(cb.setArg(DbFavorite.queryFavorites()));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads at most the 100 newest entries.
                List<InfoStreamNewsBean> result = DbHistory.queryHistory(100);
                // The callback is handed over before trimming, so the UI does not wait for the
                // delete.
                ThreadUtils.runOnUIThread(cb.setArg(result));
                // A full 100 means older rows may exist, and deleteOutOfRange then removes every
                // row not among them: 130 stored rows shrink to the newest 100. Fewer than 100
                // means the table is already smaller, so nothing is trimmed.
                if (result.size() >= 100) {
                    DbHistory.deleteOutOfRange(result);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean news) {
        // Builds the column set written to both tables. _id and status are left out, so each table
        // supplies its own values for them.
        ContentValues cv          = new ContentValues();
        cv.put(News.customId, news.getCustomId());
        cv.put(News.title, news.getTitle());
        cv.put(News.author, news.getNewsAuthor());
        cv.put(News.authorIconUrl, news.getIconUrl());
        // The image list is stored as one JSON text column and is decoded again in cursorToNews.
        cv.put(News.imageUrls, GsonUtils2.toJson(news.getImageUrlList()));
        cv.put(News.contentClickUrl, news.getClickUrl());
        cv.put(News.label, news.getLabel());
        cv.put(News.vUrl, news.getVideoUrl());
        cv.put(News.vThumbUrl, news.getVideoThumbUrl());
        cv.put(News.vDur, news.getVideoDuration());
        cv.put(News.vPlayCounts, news.getPlayCounts());
        cv.put(News.viewType, news.getItemViewType());
        // The bean's own date is ignored, so every insert and update stamps the row with the time
        // of writing. That time orders both history and favorites, newest first.
        cv.put(News.createDate, System.currentTimeMillis()); //当前时间戳
        cv.put(News.updateTime, news.getNewsUpdateTime());
        cv.put(News.cpId, news.getAccessCp());
        cv.put(News.cpKey, news.getCpKey());
        cv.put(News.cpSrc, news.getCpSrc());
        cv.put(News.deeplink, news.getCustomIntent());

        return cv;
    }

    /**
     * 更新某条收藏
     *
     * @param news       需要更新的消息bean
     * @param favSuccess true 为收藏，false 为取消收藏
     * @param r          完成后在主线程执行，可为空
     */
    public static void updateFavorite(final InfoStreamNewsBean news, final boolean favSuccess,
                                      @Nullable final Runnable r) {
        // The write runs first, and r is handed to the UI thread only after it returns. If the
        // insert or delete throws, r is never run.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (favSuccess) {
                    DbFavorite.insertFavorite(news);
                } else {
                    DbFavorite.deleteFavorite(news);
                }
                if (r != null) {
                    ThreadUtils.runOnUIThread(r);
                }
            }
        });
    }

}
