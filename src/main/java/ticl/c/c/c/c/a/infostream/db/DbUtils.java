/*
 * Public entry point for the news tables: converts between InfoStreamNewsBean and table rows and
 * wraps the DbFavorite and DbHistory calls. Each wrapper hands a Runnable to
 * ThreadUtils.runOnThreadPool; wrappers that return data store the result on the caller's
 * FnRunnable via setArg and post it with ThreadUtils.runOnUIThread. toContentValues and
 * cursorToNews are the two halves of the row mapping, so a new column needs matching handling in
 * both and in the DbSettings schemas. checkColumnExist works on a raw SQLiteDatabase rather than
 * the ContentResolver.
 */
package ticl.c.c.c.c.a.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.List;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.ThreadUtils;
import ticl.c.c.c.c.a.infostream.db.DbSettings.News;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;

public class DbUtils {

    static final String TAG = "DbUtils";

    /**
     * 检查某一列是否存在
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still carries the table's column names, so the column
            // can be looked up without reading data; for example, "Favorites" and "status" give
            // true under the DbSettings schema.
            String selectSql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(selectSql, null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            // A missing table or any other failure in rawQuery lands here and leaves the result
            // false.
            DebugLogUtil.e(TAG, "checkColumnExist..." + e.getMessage());
        } finally {
            CommonUtils.close(cursor);
        }
        return result;
    }
    /**
     * 检查是否有收藏
     */
    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean exist = DbFavorite.checkFavoriteExist();
                // The value is stored on cb through setArg, and the resulting runnable is posted
                // through runOnUIThread, so cb sees the value only after the query has finished.
                ThreadUtils.runOnUIThread(cb.setArg(exist));
            }
        });

    }

    /**
     * 检查是否已经收藏
     */
    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean favoriteStatus = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(favoriteStatus));
            }
        });

    }

    /**
     * 清空历史浏览的数据
     */
    public static void clearAllHistory() {
        DebugLogUtil.d(TAG, "clearAllHistory");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Deletes every History row; there is no callback, so a caller cannot tell when it
                // has finished.
                DbHistory.deleteAll();
            }
        });
    }

    /**
     * 游标转成实体bean
     */
    @NonNull
    public static InfoStreamNewsBean cursorToNews(Cursor cursor, @NonNull InfoStreamNewsBean news) {
        // Reads every column by name, so the cursor must come from a query with a null projection,
        // as queryFavorites and queryHistory use; the status column is not read.
        int id = cursor.getInt(cursor.getColumnIndex(News._ID));
        String customId = cursor.getString(cursor.getColumnIndex(News.customId));
        final String title = cursor.getString(cursor.getColumnIndex(News.title));
        final String author = cursor.getString(cursor.getColumnIndex(News.author));
        final String authorIconUrl = cursor.getString(cursor.getColumnIndex(News.authorIconUrl));
        final String imageUrls = cursor.getString(cursor.getColumnIndex(News.imageUrls));
        final String contentClickUrl = cursor.getString(cursor.getColumnIndex(News.contentClickUrl));
        final String label = cursor.getString(cursor.getColumnIndex(News.label));
        final String vUrl = cursor.getString(cursor.getColumnIndex(News.vUrl));
        final String vThumbUrl = cursor.getString(cursor.getColumnIndex(News.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(News.vDur));
        final int vPlayCounts = cursor.getInt(cursor.getColumnIndex(News.vPlayCounts));
        final int viewType = cursor.getInt(cursor.getColumnIndex(News.viewType));
        final long createDate = cursor.getLong(cursor.getColumnIndex(News.createDate));
        final long updateTime = cursor.getLong(cursor.getColumnIndex(News.updateTime));
        final int cpId = cursor.getInt(cursor.getColumnIndex(News.cpId));
        final String cpKey = cursor.getString(cursor.getColumnIndex(News.cpKey));
        final String cpSrc = cursor.getString(cursor.getColumnIndex(News.cpSrc));
        final String deeplink = cursor.getString(cursor.getColumnIndex(News.deeplink));
        news.set_ID(id);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);
        // imageUrls holds the JSON that toContentValues wrote with GsonUtils2.toJson, parsed back
        // here into a List<String>.
        news.setImages(GsonUtils2.fromJson(imageUrls, new TypeToken<List<String>>(){}.getType()));
        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);

        //小于3000的时长视为秒，换成毫秒
        if (vDur < 3000) {
            // A duration under 3000 is taken as seconds; for example, 45 becomes 45000 ms, while
            // 3000 and above pass through unchanged.
            vDur = vDur * 1000;
        }
        news.setVideoDuration(vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // The row's createDate, which toContentValues set when the row was last inserted or
        // updated, becomes the favourite date.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    /**
     * 删除收藏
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
     * 插入收藏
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
     * 更新或者插入历史记录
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
     * 查询所有收藏的数据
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

    /**
     * 获取历史列表
     */
    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final int QUERY_LIMIT = 100;
                List<InfoStreamNewsBean> list = DbHistory.queryHistory(QUERY_LIMIT);
                // The callback is posted before trimming, so the caller gets the list without
                // waiting for the delete.
                ThreadUtils.runOnUIThread(cb.setArg(list));
                //删除大于100条的数据
                if (list.size() >= QUERY_LIMIT) {
                    // A full page means older rows may exist, so every row not in the returned
                    // list is deleted. For example, 130 rows lose their 30 oldest; with exactly
                    // 100 rows nothing is removed.
                    DbHistory.deleteOutOfRange(list);
                }
            }
        });
    }

    /**
     * 新闻实体对象类转成 ContentValue
     */
    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean news) {
        final ContentValues cv = new ContentValues();
        // No _ID is put, so inserts get a new row id and updates keep the existing one; status is
        // not put either.
        cv.put(News.customId, news.getCustomId());
        cv.put(News.title, news.getTitle());
        cv.put(News.author, news.getNewsAuthor());
        cv.put(News.authorIconUrl, news.getIconUrl());
        cv.put(News.imageUrls, GsonUtils2.toJson(news.getImageUrlList()));
        cv.put(News.contentClickUrl, news.getClickUrl());
        cv.put(News.label, news.getLabel());
        cv.put(News.vUrl, news.getVideoUrl());
        cv.put(News.vThumbUrl, news.getVideoThumbUrl());
        cv.put(News.vDur, news.getVideoDuration());
        cv.put(News.vPlayCounts, news.getPlayCounts());
        cv.put(News.viewType, news.getItemViewType());
        // createDate is the write time, not a bean field, so every insert or update re-stamps it;
        // both tables' newest-first ordering depends on this.
        cv.put(News.createDate, System.currentTimeMillis());
        cv.put(News.updateTime, news.getNewsUpdateTime());
        cv.put(News.cpId, news.getAccessCp());
        cv.put(News.cpKey, news.getCpKey());
        cv.put(News.cpSrc, news.getCpSrc());
        cv.put(News.deeplink, news.getCustomIntent());
        return cv;
    }

    /**
     * 收藏，删除收藏
     *
     * @param endAction  回到UI线程
     */
    public static void updateFavorite(final InfoStreamNewsBean data, final boolean favStatus, final @Nullable Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // true inserts a new row; false deletes every row with the bean's customId.
                if (favStatus) {
                    DbFavorite.insertFavorite(data);
                } else {
                    DbFavorite.deleteFavorite(data);
                }
                // endAction is posted only after the insert or delete call returns; if that call
                // throws, endAction is not posted.
                if (null != endAction) {
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });

    }

}
