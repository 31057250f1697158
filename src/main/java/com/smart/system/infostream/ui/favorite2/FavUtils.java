/*
 * Groups a favorites list by day and caches whether any favorites exist. insertFavDateItem walks
 * the list in order and labels each item's favorite time with getDiffDays and the current year. It
 * inserts a date item into the same list whenever the label changes and flags the item just before
 * that header. checkFavoriteExist answers from a static cached flag and queries the database only
 * while that flag is null, and setFavoriteExist overwrites the flag.
 */
package com.smart.system.infostream.ui.favorite2;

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

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;

public class FavUtils {
    /**
     * Milliseconds in 24 hours, 86,400,000; getDiffDays divides by it to turn local times into
     * whole day numbers.
     */
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;
    static final String TAG = "FavUtils";

    /**
     * 传入todayMillis相对dateMillis的天数差
     */
    public static int getDiffDays(long todayMillis, long dateMillis) {
        // Both values are shifted to the default time zone and truncated to whole local days. For
        // example, two times 2 ms apart on either side of local midnight give a difference of 1.
        long todayLocal = todayMillis + TimeZone.getDefault().getOffset(todayMillis);
        long dateLocal = dateMillis + TimeZone.getDefault().getOffset(dateMillis);
        // Positive when dateMillis falls on an earlier local day; a favorite time in the future
        // gives a negative result and falls through to the date formats.
        return (int) (todayLocal / TIME_MILLS_OF_DAY - dateLocal / TIME_MILLS_OF_DAY);
    }

    /**
     * 插入时间分隔线
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> beans) {
        long nowTimeMillis = System.currentTimeMillis();
        Calendar calendarNow = Calendar.getInstance();

        calendarNow.setTimeInMillis(nowTimeMillis);
        // Read now because calendarNow is reused below to get each bean's year.
        int nowYear = calendarNow.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();

        SimpleDateFormat formatToday = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);

        //如果年份不是今年的，用这个
        SimpleDateFormat formatYear = null;

        int i = 0;
        String lastDateStr = null;

        InfoStreamNewsBean lastBean = null;

        // The size is read again on each pass because inserts grow the list; an empty list is
        // returned unchanged.
        while (i <= beans.size() - 1) {
            InfoStreamNewsBean bean = beans.get(i);

            long favDate = bean.getFavDate();
            Date dateInDate = DateUtils.dateFromMillis(favDate);

            calendarNow.setTime(dateInDate);
            int year = calendarNow.get(Calendar.YEAR);

            String dateString;
            int diffDay = getDiffDays(nowTimeMillis, favDate);

            if (diffDay == 0) {
                dateString = "今天";
            } else if (diffDay == 1) {
                dateString = "昨天";
            } else if (year != nowYear) {
                if (formatYear == null) {
                    formatYear = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateString = formatYear.format(dateInDate);
            } else {
                dateString = formatToday.format(dateInDate);
            }

            // Labels are compared, not dates, so a header is added only when the label changes;
            // for example, [A today, B today, C yesterday] becomes [今天, A, B, 昨天, C], with B
            // flagged as last of its day.
            if (!dateString.equals(lastDateStr)) {
                FavDateItem dateItem = new FavDateItem(dateString);
                beans.add(i, dateItem);
                lastDateStr = dateString;
                // Steps past the header and the current bean, which now sit at i and i+1.
                i++; //跳过插入的item
                i++;
                if (lastBean != null) {
                    lastBean.setLastFavOfDay(true);
                }
            } else {
                i++;
            }
            lastBean = bean;
        }

        return beans;
    }


    /**
     * Null means not yet known; once it holds a value, checkFavoriteExist answers from it without
     * querying the database.
     */
    private static Boolean sCheckFavoriteExist;

    public static void setFavoriteExist(Boolean favoriteExist) {
        sCheckFavoriteExist = favoriteExist;
    }

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // On this path the callback runs with the DbUtils result, and that result is also stored
        // for later calls.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exists) {
                    sCheckFavoriteExist = exists;
                    if (cb != null) {
                        cb.setArg(exists)
                                .run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist)
                        .run();
            }
        }
    }
}
