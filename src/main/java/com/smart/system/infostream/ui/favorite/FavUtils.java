/*
 * Turns a list of favorites into a display list grouped by local calendar day. The grouping method
 * labels each item through getDiffDays and inserts a FavDateItem header whenever the label
 * changes. It also marks the item before that header as the last of its day. The other methods
 * cache whether any favorite exists: the first check queries the database, and later checks reuse
 * the stored answer until setFavoriteExist replaces it.
 */
package com.smart.system.infostream.ui.favorite;

import android.text.format.DateFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.DateUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.FnRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FavUtils {

    static final String TAG = "FavUtils";

    /**
     * 86,400,000 ms. The product fits in int arithmetic because it stays below 2^31.
     */
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;

    /**
     * Counts midnights crossed in the default time zone, not elapsed 24 h spans: two times only
     * 1 ms apart on either side of local midnight give 1.
     */
    public static int getDiffDays(long timeA, long timeB) {
        TimeZone tz = TimeZone.getDefault();
        // Adding each time's own offset converts it to local wall-clock milliseconds, and integer
        // division turns that into a local day number. For example, with a +8 h offset, 16:00 UTC
        // on day N becomes 00:00 local on day N+1.
        long diff = (timeA + tz.getOffset(timeA)) / TIME_MILLS_OF_DAY
                - (timeB + tz.getOffset(timeB)) / TIME_MILLS_OF_DAY;
        return (int) diff;
    }

    /**
     * Items become adjacent to the header of the day before them only if items with the same label
     * are consecutive in srcList. A header is added each time an item's label differs from the one
     * before it, so a day that appears in two separate runs gets two headers.
     */
    public static List<NewsCardItem> insertFavDateItem(List<? extends INewsBeanGroupByTime> srcList) {
        List<NewsCardItem> dst = new ArrayList<>();

        long curTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);
        int curYear = calendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        // The month-and-day format is built once up front. The year-including format at sdf is
        // created only when the first item from another year appears.
        SimpleDateFormat sameYearSdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);

        SimpleDateFormat sdf = null;
        INewsBeanGroupByTime lastBean = null;
        String lastDate = null;
        for (int pos = 0; pos < srcList.size(); pos++) {
            INewsBeanGroupByTime bean = srcList.get(pos);
            long createTime = bean.getCreateTime();
            Date date = DateUtils2.fromMillis(createTime);
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // The day difference and the year both use the local time zone. Future
            // times give a negative value and fall through to a formatted date.
            int daysAgo = getDiffDays(curTime, createTime);
            String dateStr = "";
            // For example, an item saved at 23:00 yesterday and viewed at 01:00 today crosses one
            // midnight, so daysAgo is 1 and it takes the second fixed label even though only 2
            // hours have passed.
            if (daysAgo == 0) {
                dateStr = "今天";
            } else if (daysAgo == 1) {
                dateStr = "昨天";
            } else if (year != curYear) {
                if (sdf == null) {
                    sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateStr = sdf.format(date);
            } else {
                dateStr = sameYearSdf.format(date);
            }

            // lastDate starts as null, so the first item always gets a header. An empty srcList
            // returns an empty list.
            if (!dateStr.equals(lastDate)) {
                FavDateItem favDateItem = new FavDateItem(dateStr);
                dst.add(favDateItem);
                // The flag is only ever set to true here, and only when a later day follows. The
                // list's final item keeps whatever value it already had.
                if (lastBean != null) {
                    lastBean.setLastFavOfDay(true);
                }
                lastDate = dateStr;
            }

            dst.add(bean);

            DebugLogUtil.d(TAG, "insertFavDateItem dateStr:" + dateStr + ", lastDate:" + lastDate + ""
                    + ", year:" + year + ", curYear:" + curYear + ", diff day:" + daysAgo);

            lastBean = bean;
        }
        return dst;
    }

    /**
     * A tri-state cache: null means unknown and forces a database query, while TRUE and FALSE are
     * reused as they are.
     */
    private static Boolean sCheckFavoriteExist = null;

    /**
     * Passing null clears the cache, so the next checkFavoriteExist call queries the database
     * again.
     */
    public static void setFavoriteExist(Boolean value) {
        sCheckFavoriteExist = value;
    }

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean data) {
                    sCheckFavoriteExist = data;
                    if (cb != null) {
                        cb.setArg(data).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }
}
