/*
 * Bridges callers to the DbFavorite and DbHistory table code and converts between
 * InfoStreamNewsBean and table rows. Each asynchronous method queues the blocking table call on
 * ThreadUtils' thread pool. Those that return data give the result to the callback through setArg
 * and post it with runOnUIThread, while the write methods report nothing back. toContentValues and
 * cursorToNews are the two halves of the row mapping and serve both tables, which share the News
 * column names.
 */
package tibl.sdk.core.lib.module.app.infostream.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;
import java.util.List;

import tibl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.ThreadUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;

public class DbUtils {
    static final String TAG = "DbUtils";

    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 fetches no rows, but the cursor still carries the table's column names, so
            // getColumnIndex returns -1 only when the column is absent; a missing table makes the
            // query throw and the method return false.
            cursor = db.rawQuery(
                    "SELECT * FROM " + tableName + " LIMIT 0", null);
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

    public static void checkFavoriteExist(final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean hasData = DbFavorite.checkFavoriteExist();
                // setArg gives the callback its result, and the callback is posted with
                // runOnUIThread rather than run on the pool thread.
                ThreadUtils.runOnUIThread(cb.setArg(hasData));
            }
        });
    }

    public static void checkFavoriteStatus(final String customId, final FnRunnable<Boolean> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = DbFavorite.checkFavoriteStatus(customId);
                ThreadUtils.runOnUIThread(cb.setArg(status));
            }
        });
    }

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
        // The cursor must sit on a row and include every column read below; getColumnIndex gives
        // -1 for a missing one and the getter then fails, so callers query with a null projection.
        // History's names are used for Favorites rows too, and status is not read.
        int _ID = cursor.getInt(cursor.getColumnIndex(DbSettings.History._ID));
        String customId = cursor.getString(cursor.getColumnIndex(DbSettings.History.customId));
        String title = cursor.getString(cursor.getColumnIndex(DbSettings.History.title));
        String author = cursor.getString(cursor.getColumnIndex(DbSettings.History.author));
        String authorIconUrl = cursor.getString(cursor.getColumnIndex(DbSettings.History.authorIconUrl));
        String imageUrlsJson = cursor.getString(cursor.getColumnIndex(DbSettings.History.imageUrls));
        String contentClickUrl = cursor.getString(cursor.getColumnIndex(DbSettings.History.contentClickUrl));
        String label = cursor.getString(cursor.getColumnIndex(DbSettings.History.label));
        String vUrl = cursor.getString(cursor.getColumnIndex(DbSettings.History.vUrl));
        String vThumbUrl = cursor.getString(cursor.getColumnIndex(DbSettings.History.vThumbUrl));
        long vDur = cursor.getLong(cursor.getColumnIndex(DbSettings.History.vDur));
        int vPlayCounts = cursor.getInt(cursor.getColumnIndex(DbSettings.History.vPlayCounts));
        int viewType = cursor.getInt(cursor.getColumnIndex(DbSettings.History.viewType));
        long createDate = cursor.getLong(cursor.getColumnIndex(DbSettings.History.createDate));
        long updateTime = cursor.getLong(cursor.getColumnIndex(DbSettings.History.updateTime));
        int cpId = cursor.getInt(cursor.getColumnIndex(DbSettings.History.cpId));
        String cpKey = cursor.getString(cursor.getColumnIndex(DbSettings.History.cpKey));
        String cpSrc = cursor.getString(cursor.getColumnIndex(DbSettings.History.cpSrc));
        String deeplink = cursor.getString(cursor.getColumnIndex(DbSettings.History.deeplink));

        news.set_ID(_ID);
        news.setCustomId(customId);
        news.setTitle(title);
        news.setOrigin(author);
        news.setIconUrl(authorIconUrl);

        // The anonymous TypeToken keeps the generic List<String> type at runtime, so the JSON
        // array written by toContentValues comes back as a list of strings.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> imageUrlList = (List<String>) GsonUtils2.fromJson(imageUrlsJson, type);
        news.setImages(imageUrlList);

        news.setClickUrl(contentClickUrl);
        news.setLabel(label);
        news.setVideo(vUrl);
        news.setVideoThumbUrl(vThumbUrl);
        // 较小的时长按秒存储，换算为毫秒
        if (vDur < 3000) {
            // A stored 90 becomes 90000; values of 3000 and above pass unchanged, so 2999 is read
            // as seconds and 3000 as milliseconds.
            vDur *= 1000;
        }
        news.setVideoDuration(vDur);
        news.setPlayCounts(vPlayCounts);
        news.setItemViewType(viewType);
        // createDate, the time of the last write, is what the bean exposes as its favorite date,
        // for history rows as well.
        news.setFavDate(createDate);
        news.setNewsUpdateTime(updateTime);
        news.setAccessCp(cpId);
        news.setCpKey(cpKey);
        news.setCpSrc(cpSrc);
        news.setCustomIntent(deeplink);
        return news;
    }

    public static void deleteFavorite(final InfoStreamNewsBean cs) {
        // Logs on the caller's thread, then queues the delete with no callback, so the caller
        // cannot tell when or whether it finished.
        DebugLogUtil.d(TAG, "deleteFavorite customId:" + cs.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.deleteFavorite(cs);
            }
        });
    }

    public static void insertFavorite(final InfoStreamNewsBean cs) {
        DebugLogUtil.d(TAG, "insertFavorites customId:" + cs.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                DbFavorite.insertFavorite(cs);
            }
        });
    }

    public static void insertOrUpdateHistory(final InfoStreamNewsBean cs) {
        DebugLogUtil.d(TAG, "insertOrUpdateHistory customId:" + cs.getCustomId());
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The whole check-and-write runs under DbHistory's lock on a pool thread.
                DbHistory.insertOrUpdateHistory(cs);
            }
        });
    }

    public static void queryFavorites(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                List<InfoStreamNewsBean> cardList = DbFavorite.queryFavorites();
                // The list is never null, because DbFavorite.queryFavorites returns an empty list
                // on failure.
                ThreadUtils.runOnUIThread(cb.setArg(cardList));
            }
        });
    }

    public static void queryHistory(final FnRunnable<List<InfoStreamNewsBean>> cb) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Cap on the number of history rows kept.
                int maxCount = 100;
                List<InfoStreamNewsBean> cardList = DbHistory.queryHistory(maxCount);
                // The callback is posted before trimming; afterwards deleteOutOfRange only reads
                // the _IDs from the same list.
                ThreadUtils.runOnUIThread(cb.setArg(cardList));
                // Trims only when the cap was reached: with 130 rows stored, the query returns the
                // newest 100 by createDate and the other 30 are deleted; with 60 rows nothing is
                // deleted.
                if (cardList.size() >= maxCount) {
                    DbHistory.deleteOutOfRange(cardList);
                }
            }
        });
    }

    @NonNull
    public static ContentValues toContentValues(InfoStreamNewsBean cs) {
        ContentValues cv = new ContentValues();
        // _ID and status are left out, so the database assigns the id on insert and Favorites rows
        // take the status default of 1; modified is not set either.
        cv.put(DbSettings.History.customId, cs.getCustomId());
        cv.put(DbSettings.History.title, cs.getTitle());
        cv.put(DbSettings.History.author, cs.getNewsAuthor());
        cv.put(DbSettings.History.authorIconUrl, cs.getIconUrl());
        // The image URLs are stored as a single JSON text, which cursorToNews parses back.
        cv.put(DbSettings.History.imageUrls, GsonUtils2.toJson(cs.getImageUrlList()));
        cv.put(DbSettings.History.contentClickUrl, cs.getClickUrl());
        cv.put(DbSettings.History.label, cs.getLabel());
        cv.put(DbSettings.History.vUrl, cs.getVideoUrl());
        cv.put(DbSettings.History.vThumbUrl, cs.getVideoThumbUrl());
        cv.put(DbSettings.History.vDur, cs.getVideoDuration());
        cv.put(DbSettings.History.vPlayCounts, cs.getPlayCounts());
        cv.put(DbSettings.History.viewType, cs.getItemViewType());
        // Write time rather than a field of the bean: each insert or update restamps it, and it
        // sets the newest-first order of both lists.
        cv.put(DbSettings.History.createDate, System.currentTimeMillis());
        cv.put(DbSettings.History.updateTime, cs.getNewsUpdateTime());
        cv.put(DbSettings.History.cpId, cs.getAccessCp());
        cv.put(DbSettings.History.cpKey, cs.getCpKey());
        cv.put(DbSettings.History.cpSrc, cs.getCpSrc());
        cv.put(DbSettings.History.deeplink, cs.getCustomIntent());
        return cv;
    }

    public static void updateFavorite(final InfoStreamNewsBean cs,
                                      final boolean favStatus,
                                      @Nullable final Runnable endAction) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // true inserts a favorite row and false deletes all rows with this customId; an
                // exception from either escapes the runnable before endAction is reached.
                if (favStatus) {
                    DbFavorite.insertFavorite(cs);
                } else {
                    DbFavorite.deleteFavorite(cs);
                }
                if (endAction != null) {
                    // endAction is posted only after the table write has returned.
                    ThreadUtils.runOnUIThread(endAction);
                }
            }
        });
    }
}
