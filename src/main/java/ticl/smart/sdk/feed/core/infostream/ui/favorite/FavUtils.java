/*
 * Keeps a process-wide cached flag for whether any favorite exists, counts calendar-day gaps in
 * local time, and groups a favorites list under date header items. checkFavoriteExist fills the
 * cache from the database on first use, and setFavoriteExist can overwrite or reset it.
 * insertFavDateItem uses getDiffDays to choose between today, yesterday and formatted date labels,
 * and edits the given list in place.
 */
package ticl.smart.sdk.feed.core.infostream.ui.favorite;

import android.text.format.DateFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ticl.smart.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.smart.sdk.feed.core.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

public class FavUtils {

    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 86400000;
    /**
     * Null means not yet known, so the next checkFavoriteExist queries the database; any non-null
     * value is answered from here.
     */
    private static Boolean sCheckFavoriteExist;

    /**
     * With a cached value the callback runs at once with it; otherwise the database result is
     * cached first and then handed to the callback, which may be null.
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean value) {
                    sCheckFavoriteExist = value;
                    if (cb != null) {
                        cb.setArg(value).run();
                    }
                }
            });
        } else if (cb != null) {
            cb.setArg(sCheckFavoriteExist).run();
        }
    }

    /**
     * curTime - date 的天数，结果可能为负数
     */
    public static int getDiffDays(long curTime, long date) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        // Example with a +8 hour offset: 90,000,000 ms becomes 118,800,000 (day 1) and 50,000,000
        // becomes 78,800,000 (day 0), so the result is 1.
        curTime += tz.getOffset(curTime);
        date += tz.getOffset(date);
        long d1 = curTime / TIME_MILLS_OF_DAY;
        long d2 = date / TIME_MILLS_OF_DAY;
        return (int) (d1 - d2);
    }

    /**
     * Walks the list and inserts a FavDateItem before each item whose label differs from the
     * previous item's label; only neighbours are compared, so an unsorted list can repeat a label.
     * The same list is returned.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> newsCardItemList) {
        InfoStreamNewsBean lastInfoStreamNewsBean = null;
        long curTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(curTime);
        int curYear = cal.get(Calendar.YEAR);
        String curFavDay = null;
        Locale locale = Locale.getDefault();
        SimpleDateFormat yearFormat = null;
        SimpleDateFormat dayFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        int i = 0;
        while (i <= newsCardItemList.size() - 1) {
            InfoStreamNewsBean infoStreamNewsBean = newsCardItemList.get(i);
            long favDate = infoStreamNewsBean.getFavDate();
            Date date = DateUtils2.fromMillis(favDate);
            cal.setTime(date);
            String firstCharStr = null;
            int curItemYear = cal.get(Calendar.YEAR);
            int diff = getDiffDays(curTime, favDate);
            if (diff == 0) {
                firstCharStr = "今天";
            } else if (diff == 1) {
                firstCharStr = "昨天";
            } else if (curItemYear != curYear) {
                if (yearFormat == null) {
                    yearFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                firstCharStr = yearFormat.format(date);
            } else {
                firstCharStr = dayFormat.format(date);
            }
            boolean equals = firstCharStr.equals(curFavDay);
            if (!equals) {
                curFavDay = firstCharStr;
                FavDateItem favDateItem = new FavDateItem(curFavDay);
                // Stepping by two skips the new header and the item it labels, which now sits at i
                // + 1.
                newsCardItemList.add(i, favDateItem);
                i += 2;
                // The item just before a new header closes the previous group, so it is flagged as
                // the last of its day.
                if (lastInfoStreamNewsBean != null) {
                    lastInfoStreamNewsBean.setLastFavOfDay(true);
                }
            } else {
                i++;
            }
            lastInfoStreamNewsBean = infoStreamNewsBean;
        }
        return newsCardItemList;
    }

    public static void setFavoriteExist(Boolean checkFavoriteExist) {
        FavUtils.sCheckFavoriteExist = checkFavoriteExist;
    }
}
