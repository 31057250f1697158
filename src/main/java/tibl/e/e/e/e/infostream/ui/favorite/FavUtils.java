/*
 * Caches whether any favorite exists and builds the dated favorites list. checkFavoriteExist
 * queries DbUtils only while the cache is null, and setFavoriteExist overwrites or clears that
 * cache. insertFavDateItem labels each favorite against one fixed "now" through getDiffDays, and
 * inserts a FavDateItem header into the given list wherever the label changes.
 */
package tibl.e.e.e.e.infostream.ui.favorite;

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

import tibl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.infostream.db.DbUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;

    /**
     * Null means unknown. Once it is set, checkFavoriteExist answers from this value without a
     * database query until setFavoriteExist changes it.
     */
    private static Boolean sCheckFavoriteExist;

    /**
     * 检查是否存在收藏，结果会被缓存
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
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
                // On the cached path cb runs at once, before this method returns.
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * 获取两个时间相差的天数
     *
     * @param first  时间
     * @param second 时间
     * @return int 天数
     */
    public static int getDiffDays(long first, long second) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        first += tz.getOffset(first);
        second += tz.getOffset(second);
        // Truncating division yields day numbers. For example, at UTC+8, 01:00 today and 23:00
        // yesterday (local) become day N and N-1, so the result is 1 although the times are two
        // hours apart.
        return (int) (first / TIME_MILLS_OF_DAY - second / TIME_MILLS_OF_DAY);
    }

    //在日期变化处插入日期样式条item
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> list) {
        long currentTimeMillis = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        final int thisYearNumber = calendar.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf1 = null;
        // sdf2 prints month and day for the current year. sdf1 adds the year and is built lazily
        // below, only when an item from another year appears.
        SimpleDateFormat sdf2 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);

        String lastDateStr = null;
        InfoStreamNewsBean lastFavBean = null;
        // size() is re-read on each pass because inserted headers grow the list, so the list must
        // accept add(). A header goes in whenever the label differs from the previous item's, so a
        // day gets a single header only if its items are adjacent.
        for (int i = 0; i <= list.size() - 1; i++) {
            InfoStreamNewsBean bean = list.get(i);
            final long timeMillis = bean.getFavDate();
            final Date date = DateUtils2.fromMillis(timeMillis);
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);

            final int diff = getDiffDays(currentTimeMillis, timeMillis);

            String dateStr;
            // diff counts days from the favorite back to now: 0 is today, 1 is yesterday, and any
            // other value, including a negative one, gets a formatted date.
            if (diff == 0) {
                dateStr = "今天";
            } else if (diff == 1) {
                dateStr = "昨天";
            } else {
                if (year != thisYearNumber) {
                    if (sdf1 == null) {
                        sdf1 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                    }
                    dateStr = sdf1.format(date);
                } else {
                    dateStr = sdf2.format(date);
                }
            }

            if (!dateStr.equals(lastDateStr)) {
                FavDateItem favDateItem = new FavDateItem(dateStr);
                // Inserting at i pushes the bean to i+1. For example, [A,B] on two days becomes
                // [H1,A,H2,B].
                list.add(i, favDateItem);
                // 跳过插入的日期条目
                i++;
                // 上一条收藏是前一天的最后一条
                if (lastFavBean != null) {
                    // The bean just before a new header closes the previous date group.
                    lastFavBean.setLastFavOfDay(true);
                }
                lastDateStr = dateStr;
            }
            lastFavBean = bean;
        }

        return list;
    }

    /**
     * 设置是否存在收藏
     */
    public static void setFavoriteExist(Boolean exist) {
        FavUtils.sCheckFavoriteExist = exist;
    }
}
