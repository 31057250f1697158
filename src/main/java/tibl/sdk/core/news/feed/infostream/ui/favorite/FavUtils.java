/*
 * Helpers for the favorites list: a cached check of whether favorites exist, a day difference
 * counted in local time, and insertion of date header rows into a list of favorite beans. The
 * existence flag is a static field shared by checkFavoriteExist and setFavoriteExist; while it is
 * null, the check asks DbUtils and stores whatever Boolean the callback delivers, and afterwards
 * it answers from memory. insertFavDateItem uses getDiffDays to label today and yesterday, and it
 * changes the very list it is given rather than building a new one.
 */
package tibl.sdk.core.news.feed.infostream.ui.favorite;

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

import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.core.infostream.db.DbUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    public static final long TIME_MILLS_OF_DAY = 86400000L;

    // 是否存在收藏
    private static Boolean sCheckFavoriteExist;

    /**
     * 判断收藏是否存在
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // Null means not yet loaded; until the database callback sets the field, every call starts
        // its own query.
        if(sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean isEmpty) {
                    // Stored before cb runs, so any later call is answered from the cache without
                    // touching the database.
                    sCheckFavoriteExist = isEmpty;
                    if(cb != null) {
                        cb.setArg(isEmpty).run();
                    }
                }
            });
        }else {
            if(cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }

    }

    /**
     * 计算两个时间相差多少天
     */
    public static int getDiffDays(long endTimeMillis, long startTimeMills) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        endTimeMillis += tz.getOffset(endTimeMillis);
        startTimeMills += tz.getOffset(startTimeMills);
        // Integer division gives a local day number; with a zero offset, 23:00 on day 0
        // (82,800,000 ms) and 01:00 on the next day (90,000,000 ms) give days 0 and 1, a
        // difference of 1 although they are two hours apart.
        int endDay = (int) (endTimeMillis / TIME_MILLS_OF_DAY);
        int startDay = (int) (startTimeMills / TIME_MILLS_OF_DAY);
        return endDay - startDay;
    }


    /**
     * 因为收藏列表里面，每天一个时间item，所以这里需要插入时间item
     *
     * 插入 FavDateItem
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> list) {
        // The current time is read once, so every bean is compared with the same moment.
        long curTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTimeMillis);
        int curYear = calendar.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();

        String lastDateStr = null;

        final String yearUnknownFormatString = "MMMMd";
        final String yearKnownFormatString = "yMMMMd";
        // The skeleton is turned into the locale's own order and wording for month and day; the
        // pattern that includes the year is built lazily, only when a favorite from another year
        // turns up.
        String bestFormat = DateFormat.getBestDateTimePattern(locale, yearUnknownFormatString);
        final SimpleDateFormat simpleFormatYearUnknown = new SimpleDateFormat(bestFormat, locale);
        SimpleDateFormat simpleFormatYearKnown = null;

        InfoStreamNewsBean lastBean = null;

        // The list grows while it is walked; size() is read on every pass, so inserted headers are
        // counted and the loop still reaches the end.
        for (int i = 0; i <= list.size() - 1; i++) {
            InfoStreamNewsBean bean = list.get(i);

            long favDate = bean.getFavDate();

            Date date = DateUtils.dateFromMillis(favDate);
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            int diffInDays = getDiffDays(curTimeMillis, favDate);

            String dateStr = null;
            // Today and yesterday are checked before the year, so a favorite from 31 December
            // viewed on 1 January is labelled 昨天.
            if (diffInDays == 0) {//今天
                dateStr = "今天";
            } else if (diffInDays == 1) {//昨天
                dateStr = "昨天";
            } else if (year != curYear) {
                if(simpleFormatYearKnown == null) {
                    bestFormat = DateFormat.getBestDateTimePattern(locale, yearKnownFormatString);
                    simpleFormatYearKnown = new SimpleDateFormat(bestFormat, locale);
                }
                dateStr = simpleFormatYearKnown.format(date);
            } else {//今年
                dateStr = simpleFormatYearUnknown.format(date);
            }

            // A header is added only when the label differs from the previous bean's, so the input
            // must already be grouped by day; otherwise one day can get several headers.
            if (!dateStr.equals(lastDateStr)) {
                // The header takes index i and pushes the current bean to i+1; the increment below
                // stops the loop from visiting that bean again.
                list.add(i, new FavDateItem(dateStr));
                i += 1;
                lastDateStr = dateStr;
                // The bean just before a new header is the last favorite of its day; the final
                // bean of the whole list is not marked by this loop.
                if (lastBean != null) {
                    lastBean.setLastFavOfDay(true);
                }
            }
            lastBean = bean;
        }
        return list;
    }


    /**
     * Replaces the cached flag, so checkFavoriteExist answers with this value without a query;
     * passing null makes the next check ask the database again.
     */
    public static void setFavoriteExist(Boolean favoriteExist) {
        sCheckFavoriteExist = favoriteExist;
    }
}
