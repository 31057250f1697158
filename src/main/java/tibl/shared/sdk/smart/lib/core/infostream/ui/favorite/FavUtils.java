/*
 * Helpers for the favorites list: a cached answer to whether any favorites exist, a day difference
 * measured at local midnight, and a pass that splits a favorites list into day groups by inserting
 * FavDateItem headers.
 */
package tibl.shared.sdk.smart.lib.core.infostream.ui.favorite;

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

import tibl.shared.sdk.smart.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.module.app.infostream.db.DbUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 24 * 3600 * 1000;
    /**
     * Cached existence answer. Null means it is not yet known, so the next checkFavoriteExist call
     * queries DbUtils.
     */
    private static Boolean sCheckFavoriteExist;

    /**
     * 判断收藏夹是否为空
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // Only the first call, or a call after the cache is set back to null, goes to the
        // database. The callback stores the answer before passing it on, so later calls are
        // answered from the cache.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean aBoolean) {
                    sCheckFavoriteExist = aBoolean;
                    if (cb != null) {
                        cb.setArg(aBoolean).run();
                    }
                }
            });
        } else if (cb != null) {
            cb.setArg(sCheckFavoriteExist).run();
        }
    }


    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long time1, long time2) {
        // Example at UTC+8: 16:30 UTC and 15:30 UTC become 00:30 and 23:30 local on consecutive
        // days, so the result is 1 although they are an hour apart. The result is positive when
        // time1 is later.
        TimeZone tz = TimeZone.getDefault();
        time1 += tz.getOffset(time1);
        time2 += tz.getOffset(time2);
        return (int) (time1 / TIME_MILLS_OF_DAY - time2 / TIME_MILLS_OF_DAY);
    }

    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> data) {
        long now = System.currentTimeMillis();
        SimpleDateFormat monthNameDayFormat = null;
        SimpleDateFormat yearMonthNameDayFormat = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int yearNow = calendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        String dateStr = null;
        int dayWindow = 0;
        InfoStreamNewsBean preFavorite = null;
        // The bound is read again on each pass because inserting a header makes the list longer.
        for (int index = 0; index <= data.size() - 1; ) {
            InfoStreamNewsBean item = data.get(index);
            long time = item.getFavDate();
            Date date = DateUtils.dateFromMillis(time);
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // now is passed first, so a past favorite gives 0 for today and 1 for yesterday. Any
            // other value, including a negative one, falls through to the formatted labels.
            dayWindow = getDiffDays(now, time);
            String preDateStr = dateStr;
            if (dayWindow == 0) {
                dateStr = "今天";
            } else if (dayWindow == 1) {
                dateStr = "昨天";
            } else if (year != yearNow) { //year
                // Each formatter is built lazily, at most once per call, from the locale's best
                // pattern.
                if (yearMonthNameDayFormat == null) {
                    String pattern = DateFormat.getBestDateTimePattern(locale, "yMMMMd");
                    yearMonthNameDayFormat = new SimpleDateFormat(pattern, locale);
                }
                dateStr = yearMonthNameDayFormat.format(date);
            } else {
                if (monthNameDayFormat == null) {
                    String pattern = DateFormat.getBestDateTimePattern(locale, "MMMMd");
                    monthNameDayFormat = new SimpleDateFormat(pattern, locale);
                }
                dateStr = monthNameDayFormat.format(date);
            }

            // A header is added only where the label changes, so items with the same label must be
            // adjacent. For example, today, today, three days ago becomes header, a, b, header, c,
            // and b is flagged as the last favorite of its day.
            if (!dateStr.equals(preDateStr)) {
                //need add new date item
                FavDateItem newItem = new FavDateItem(dateStr);
                data.add(index, newItem);
                // Skips both the inserted header and the current item.
                index += 2;
                if (preFavorite != null) {
                    preFavorite.setLastFavOfDay(true);
                }
            } else {
                //take next item
                index++;
            }
            preFavorite = item;
        }
        return data;
    }

    /**
     * Overrides the cache; passing null makes the next check query the database again.
     */
    public static void setFavoriteExist(Boolean sCheckFavoriteExist) {
        FavUtils.sCheckFavoriteExist = sCheckFavoriteExist;
    }
}
