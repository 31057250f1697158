/*
 * Helpers for the favorites screen. They cache whether any favorite exists, count calendar-day
 * gaps between two millisecond times, and insert date separator items into a list of favorites.
 * The cached flag lives in one static field. It is filled by the first database check and can be
 * overwritten or cleared through setFavoriteExist.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite;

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

import ticl.sdk.vendor.smart.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.db.DbUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;

    /**
     * This is null until a database answer arrives or setFavoriteExist sets a value. While it is
     * null, each check goes to DbUtils.
     */
    private static Boolean sCheckFavoriteExist = null;

    /**
     * Passing null forces the next checkFavoriteExist call to query the database again.
     */
    public static void setFavoriteExist(Boolean b) {
        sCheckFavoriteExist = b;
    }

    /**
     * 是否存在收藏的新闻，回调结果
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // The field is read once into a local, so the branch and the callback use the same value.
        Boolean exist = sCheckFavoriteExist;
        if (exist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull final Boolean value) {
                    // Caches the database answer so that later calls answer straight away.
                    sCheckFavoriteExist = value;
                    if (cb != null) {
                        cb.setArg(value).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                // On a cache hit the callback runs synchronously on the calling thread.
                cb.setArg(exist).run();
            }
        }
    }

    /**
     * @param time1 t1
     * @param time2 t2
     * @return t1,t2相差天数，t1-t2。t1,t2是毫秒
     */
    public static int getDiffDays(long time1, long time2) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        time1 += tz.getOffset(time1);
        time2 += tz.getOffset(time2);
        // Integer division keeps only whole days. With no offset, time1 = 1.5 days and time2 = 0.9
        // days give 1 - 0 = 1, because they fall on adjacent days even though they are less than
        // 24 hours apart.
        return (int) (time1 / TIME_MILLS_OF_DAY - time2 / TIME_MILLS_OF_DAY);
    }

    /**
     * 条目插入日期条目{@link FavDateItem}
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> values) {
        // A single "now" is used for every item, so all labels are relative to the same moment.
        long nowMills = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMills);
        int yearCurrentYear = calendar.get(Calendar.YEAR);
        String todayStr = "今天";
        String yesterdayStr = "昨天";
        String todayDateStr = null;
        Locale locale = Locale.getDefault();
        // This asks the platform for the locale's preferred month-and-day pattern, without a year,
        // for dates in the current year.
        String dateFormat = DateFormat.getBestDateTimePattern(locale, "MMMMd");
        // The formatter with the year is built lazily, only when an item from another year
        // appears.
        SimpleDateFormat yearSimpleFormat = null;
        SimpleDateFormat monthSimpleFormat = new SimpleDateFormat(dateFormat, locale);
        long favDate;
        int offsetDay;
        String favDateStr = null;

        InfoStreamNewsBean lastNewsItem = null;
        int i = 0;

        // The size is read again on every pass because separators are added to the list while it
        // is walked. The list must therefore accept add(index, element).
        while (i <= values.size() - 1) {
            InfoStreamNewsBean newsItem = values.get(i);
            favDate = newsItem.getFavDate();
            Date date = DateUtils.dateFromMillis(favDate);
            calendar.setTime(date);
            int yearItem = calendar.get(Calendar.YEAR);

            // The first argument is now, so 0 means today and 1 means yesterday.
            offsetDay = getDiffDays(nowMills, favDate);
            if (offsetDay == 0) {
                favDateStr = todayStr;
            } else if (offsetDay == 1) {
                favDateStr = yesterdayStr;
            } else {
                if (yearItem != yearCurrentYear) {
                    if (yearSimpleFormat == null) {
                        dateFormat = DateFormat.getBestDateTimePattern(locale, "yMMMMd");
                        yearSimpleFormat = new SimpleDateFormat(dateFormat, locale);
                    }
                    favDateStr = yearSimpleFormat.format(date);
                } else {
                    favDateStr = monthSimpleFormat.format(date);
                }
            }

            // The new label is compared only with the previous label. Items of the same day must
            // be adjacent, for example sorted by favorite date, to get one separator per day.
            if (!favDateStr.equals(todayDateStr)) {
                todayDateStr = favDateStr;
                // Inserting at i shifts the current item to i + 1.
                values.add(i, new FavDateItem(favDateStr));
                if (lastNewsItem != null) {
                    // The item before a new separator is the last favorite of its day. For [A
                    // today, B today, C yesterday] the result is [today, A, B, yesterday, C], and
                    // B is marked.
                    lastNewsItem.setLastFavOfDay(true);
                }
                i += 2;//跳过当前插入的分隔条目
            } else {
                i++;
            }
            lastNewsItem = newsItem;
        }
        return values;
    }
}
