/*
 * Helpers for the favorites list: a cached Boolean fetched from DbUtils.checkFavoriteExist, a day
 * difference counted at local midnight, and a pass that splits a favorites list into dated
 * sections. checkFavoriteExist answers from the static cache once it holds a value, and otherwise
 * asks DbUtils and stores the answer it calls back with. setFavoriteExist overwrites that cache
 * directly. insertFavDateItem uses getDiffDays to label each item's favorite date and inserts a
 * FavDateItem header wherever the label changes.
 */
package tibl.app.sdk.news.feed.core.infostream.ui.favorite;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.format.DateFormat;

import com.smart.system.commonlib.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;

public class FavUtils {

    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 86400000L;
    /**
     * Null until DbUtils has answered or setFavoriteExist has set it; while non-null, every check
     * is served from here without touching DbUtils, and setting it to null makes the next check
     * query again.
     */
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull final Boolean arg) {
                    // The value is cached before the caller's callback runs, so a check issued
                    // from inside that callback is already answered from the cache.
                    sCheckFavoriteExist = arg;
                    if (cb != null) {
                        cb.setArg(arg).run();
                    }
                }
            });
        } else {
            // Cached path: the callback runs at once on the calling thread.
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * Each time is shifted by the default time zone offset, then integer division counts whole
     * days, so day boundaries fall at local midnight. For example, two times one millisecond
     * apart on either side of local midnight give 1.
     */
    public static int getDiffDays(long mills, long otherMills) {
        TimeZone tz = TimeZone.getDefault();
        long localMills = mills + tz.getOffset(mills);
        long localOtherMills = otherMills + tz.getOffset(otherMills);
        return (int)(localMills / TIME_MILLS_OF_DAY - localOtherMills / TIME_MILLS_OF_DAY);
    }

    /**
     * Mutates the given list in place and returns that same list. For example, favorites a and b
     * saved today and c saved yesterday become [今天 header, a, b, 昨天 header, c], with b marked as
     * last of its day; an empty list comes back unchanged.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(final List<InfoStreamNewsBean> favoriteNewsList) {
        long curTimeMills = System.currentTimeMillis();

        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(curTimeMills);

        int year = calender.get(Calendar.YEAR);

        //初始化格式化
        Locale l = Locale.getDefault();
        SimpleDateFormat formatWithYear = null;
        // The month-day formatter is built up front because it serves every date in the current
        // year; the year formatter is created only when a date from another year appears.
        SimpleDateFormat formatWithoutYear = new SimpleDateFormat(DateFormat.getBestDateTimePattern(l, "MMMMd"), l);

        String lastDateStr = null;
        InfoStreamNewsBean lastNews = null;
        for (int i = 0; i <= favoriteNewsList.size() - 1; ) {
            InfoStreamNewsBean news = favoriteNewsList.get(i);

            long newsTimeMills = news.getFavDate();
            Date date = DateUtils.dateFromMillis(newsTimeMills);
            calender.setTime(date);
            int year2 = calender.get(Calendar.YEAR);

            // Counted in local days from now back to the favorite date, so 0 is today and 1 is
            // yesterday; negative or larger values fall through to a formatted date.
            int diffDays = getDiffDays(curTimeMills, newsTimeMills);

            String dateStr = null;
            if (diffDays == 0) {
                dateStr = "今天";
            } else if (diffDays == 1) {
                dateStr = "昨天";
            } else if (year2 != year) {
                if (formatWithYear == null) {
                    formatWithYear = new SimpleDateFormat(DateFormat.getBestDateTimePattern(l, "yMMMMd"), l);
                }
                dateStr = formatWithYear.format(date);
            }else {
                dateStr = formatWithoutYear.format(date);
            }

            // Every branch assigns dateStr, so it is never null here, and because lastDateStr
            // starts null the first item always gets a header.
            if (!dateStr.equals(lastDateStr)) {
                favoriteNewsList.add(i, new FavDateItem(dateStr));
                // The header now sits at i and the news item has moved to i+1, so jumping by 2
                // skips both.
                i += 2;
                if (lastNews != null) {
                    // The item seen before a new label closes the previous date group.
                    lastNews.setLastFavOfDay(true);
                }
                lastDateStr = dateStr;
            } else {
                i += 1;
            }
            lastNews = news;
        }
        return favoriteNewsList;
    }

    public static void setFavoriteExist(Boolean exist) {
        sCheckFavoriteExist = exist;
    }
}
