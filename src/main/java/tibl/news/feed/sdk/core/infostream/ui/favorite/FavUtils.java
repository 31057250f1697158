/*
 * Helpers for the favorites list: a cached check of whether any favorite is stored, a day
 * difference on the local calendar, and a pass that adds date headers to a favorites list.
 * checkFavoriteExist queries the database only while the static cache is null, and
 * setFavoriteExist overwrites that cache. insertFavDateItem uses getDiffDays to label each
 * favorite as today, yesterday or a formatted date, and inserts a FavDateItem wherever the label
 * changes.
 */
package tibl.news.feed.sdk.core.infostream.ui.favorite;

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

import tibl.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.db.DbUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    /**
     * Equals 86,400,000 ms, which still fits in an int before it is widened to long.
     */
    public final static long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // Calls that arrive before a query answers still see null, so each one starts its own
        // query.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {

                @Override
                protected void call(@NonNull Boolean exist) {
                    // The answer is cached before the callback runs, so a callback that checks
                    // again gets the stored value.
                    sCheckFavoriteExist = exist;
                    if (cb != null) {
                        cb.setArg(exist).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long timeMills1, long timeMills2) {
        TimeZone tz = TimeZone.getDefault();
        // Example: with a +8h offset, 23:30 yesterday and 00:30 today are one hour apart but fall
        // on different day indices, so the result is 1.
        timeMills1 += tz.getOffset(timeMills1);
        timeMills2 += tz.getOffset(timeMills2);
        // The result is positive when timeMills2 falls on an earlier local day than timeMills1.
        return (int) (timeMills1 / TIME_MILLS_OF_DAY - timeMills2 / TIME_MILLS_OF_DAY);
    }

    /**
     * Inserts a date header item before each group of favorites saved on the same day.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> newsList) {

        long currentTimeMillis = System.currentTimeMillis();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTimeMillis);
        int currentYear = currentCalendar.get(Calendar.YEAR);

        String realTimePattern = "yMMMMd";
        String partTimePattern = "MMMMd";
        Locale loc = Locale.getDefault();
        // getBestDateTimePattern orders month and day for the default locale; the formatter with
        // the year is built lazily below, only when a favorite from another year appears.
        SimpleDateFormat mmmmdDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(loc, partTimePattern), loc);
        SimpleDateFormat yyMMMMddDateFormat = null;
        String preDateStr = null;
        InfoStreamNewsBean preNews = null;
        Calendar calendar = Calendar.getInstance();
        int years = 0;
        // The list changes in place during the walk, so its size is read again on each pass and
        // the index is advanced by hand.
        for (int i = 0; i <= newsList.size() - 1; ) {
            InfoStreamNewsBean newsBean = newsList.get(i);
            long updateTime = newsBean.getFavDate();
            Date date = DateUtils.dateFromMillis(updateTime);

            calendar.setTime(date);
            years = calendar.get(Calendar.YEAR);



            String weekDateStr;
            // A value of 0 means today and 1 means yesterday; any other value, including a
            // negative one for a future time, gets a formatted date.
            int diffDays = getDiffDays(currentTimeMillis, updateTime);
            if (diffDays == 0) {
                weekDateStr = "今天";
            } else if (diffDays == 1) {
                weekDateStr = "昨天";
            } else {
                if (years != currentYear) { // 非当年的时间
                    if (yyMMMMddDateFormat == null) {
                        yyMMMMddDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(loc, realTimePattern), loc);
                    }
                    weekDateStr = yyMMMMddDateFormat.format(date);
                } else {
                    weekDateStr = mmmmdDateFormat.format(date);
                }
            }
            // Each label is compared only with the previous one, so an unsorted list can repeat
            // headers for the same day.
            if (!weekDateStr.equals(preDateStr)) {
                newsList.add(i, new FavDateItem(weekDateStr));
                // The header now sits at i and the current favorite at i+1, so the index steps
                // past both.
                i = i + 2;
                if (preNews != null) {
                    preNews.setLastFavOfDay(true);
                }
                preDateStr = weekDateStr;
            } else {
                i += 1;
            }
            preNews = newsBean;
        }
        return newsList;
    }

    /**
     * Passing null clears the cache, so the next checkFavoriteExist queries again.
     */
    public static void setFavoriteExist(Boolean sCheckFavoriteExist) {
        FavUtils.sCheckFavoriteExist = sCheckFavoriteExist;
    }

}
