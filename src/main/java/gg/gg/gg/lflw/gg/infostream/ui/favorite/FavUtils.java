/*
 * Helpers for the favourites list: counting whole local days between two timestamps, inserting a
 * label row before each run of favourites that share a day label, and caching whether any
 * favourite exists. insertFavDateItem labels each bean as today, yesterday, month and day, or
 * year, month and day, by comparing its favourite time with the current time through getDiffDays,
 * and marks the bean before each new label as the last favourite of its day. The favourite-exists
 * answer lives in one static field that checkFavoriteExist fills from DbUtils when it is empty and
 * setFavoriteExist overwrites.
 */
package gg.gg.gg.lflw.gg.infostream.ui.favorite;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.format.DateFormat;

import com.smart.system.commonlib.DateUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.db.DbUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FavUtils {
    static final String TAG = "FavUtils";
    /**
     * 86,400,000 ms; the product fits in int, so the int multiplication does not overflow.
     */
    public static final long TIME_MILLS_OF_DAY = 1000 * 60 * 60 * 24;

    // 根据时间戳计算日期差（天为单位）
    public static int getDiffDays(long timeMills1, long timeMills2) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        timeMills1 += tz.getOffset(timeMills1);
        timeMills2 += tz.getOffset(timeMills2);
        // Example in UTC+8: 00:10 and 23:50 of the same local day both shift into the same day
        // index, so the difference is 0, while a favourite from the previous local evening gives
        // 1.
        return (int) (timeMills1 / TIME_MILLS_OF_DAY - timeMills2 / TIME_MILLS_OF_DAY);
    }

    /**
     * Edits newsList in place and returns the same list, so the list must be mutable. Labels merge
     * only for adjacent beans with the same text, so one label per day needs the list ordered by
     * favourite time.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> newsList) {
        final long curTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTimeMillis);
        int curYear = calendar.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();
        SimpleDateFormat monthDayFormat = new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat yearMonthDayFormat = null;

        String lastDate = null;
        InfoStreamNewsBean lastBean = null;
        // The bound is re-read each pass because inserts grow the list. Example: [A today, B
        // today, C three days ago] becomes [today label, A, B, C's date label, C], and B is marked
        // last of its day.
        for (int i = 0; i <= newsList.size() - 1; ) {
            InfoStreamNewsBean bean = newsList.get(i);
            long favTimeMills = bean.getFavDate();

            Date favDate = DateUtils.getDate(favTimeMills);
            calendar.setTime(favDate);
            String dateStr = null;
            int year = calendar.get(Calendar.YEAR);

            // Uses the local day difference. A future time gives a negative diff and falls
            // through to the formatted
            // date.
            int diffDay = getDiffDays(curTimeMillis, favTimeMills);
            if (diffDay == 0) {
                dateStr = "今天";
            } else if (diffDay == 1) {
                dateStr = "昨天";
            } else {
                // Dates outside the current calendar year include the year; that formatter is
                // built only once, on first need.
                if (year != curYear) {
                    if (yearMonthDayFormat == null) {
                        yearMonthDayFormat = new SimpleDateFormat(
                                DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                    }
                    dateStr = yearMonthDayFormat.format(favDate);
                } else {
                    dateStr = monthDayFormat.format(favDate);
                }
            }
            if (!dateStr.equals(lastDate)) {
                lastDate = dateStr;
                newsList.add(i, new FavDateItem(dateStr));
                // Steps past both the new label and the bean it now precedes.
                i += 2;
                // The bean seen just before a label change is the last favourite of its day.
                if (lastBean != null) {
                    lastBean.setLastFavOfDay(true);
                }
            } else {
                i++;
            }
            lastBean = bean;
        }

        return newsList;
    }

    private static Boolean sCheckFavoriteExist = null;

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // A null cache means not yet known: the database is asked and its answer stored before cb
        // runs; otherwise cb gets the cached value with no query.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean arg) {
                    sCheckFavoriteExist = arg;
                    if (cb != null) {
                        cb.setArg(arg).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }


    public static void setFavoriteExist(Boolean hasFavorite) {
        // Overwrites the cached answer; null makes the next checkFavoriteExist query the database
        // again.
        sCheckFavoriteExist = hasFavorite;
    }
}
