/*
 * Helpers for the favorites list: a cached answer to whether any favorite exists, and a pass that
 * puts date headers into a list of favorites. The cached flag starts unknown and is filled by the
 * first database check. setFavoriteExist can overwrite it, after which checks answer from memory.
 * Headers are chosen by comparing each favorite's save time with the current time in local
 * calendar days. An item gets a new header whenever its label differs from the item before it.
 */
package tibl.sdk.news.feed.core.infostream.ui.favorite;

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

import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Null means not yet known, so the next check queries the database; a non-null value is handed
     * to callers without a query.
     */
    private static Boolean sCheckFavoriteExist;

    /**
     * @param callback 有收藏返回true
     */
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> callback) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exit) {
                    // Caches the database answer so that later checks skip the query; the callback
                    // receives its value through setArg before run.
                    sCheckFavoriteExist = exit;
                    if (callback != null) {
                        callback.setArg(exit).run();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * @param newestTime 判断日期，通常为当前时间
     * @param oldTime    判断比较的时间
     * @return 比较两个时间差几天。注意，此方法无论时间差给多少，都默认两个时间在同一时刻，直接按照天数为单位向前/向后循环，如 0天前，为今天、1天前为昨天
     */
    public static int getDiffDays(long newestTime, long oldTime) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight. If oldTime is later than newestTime, the result is negative.
        TimeZone tz = TimeZone.getDefault();
        newestTime += tz.getOffset(newestTime);
        oldTime += tz.getOffset(oldTime);
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight. If oldTime is later than newestTime, the result is negative. In UTC+8, 01:00
        // local today against 23:00 local yesterday is only two hours apart, yet gives 1, because
        // the two shifted times fall in different whole days.
        int diffDays = (int) (newestTime / TIME_MILLS_OF_DAY - oldTime / TIME_MILLS_OF_DAY);
        return diffDays;
    }

    /**
     * Changes the given list in place and returns that same list. A FavDateItem is inserted before
     * each item whose label differs from the previous item's label. For example, [A today, B
     * today, C yesterday] becomes [今天, A, B, 昨天, C], and B is flagged as the last favorite of its
     * day.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> data) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        String thisYearFormat = DateFormat.getBestDateTimePattern(locale, "MMMMd");
        SimpleDateFormat thisYearSimpleDateFormat = new SimpleDateFormat(thisYearFormat, locale);

        SimpleDateFormat simpleDateFormat = null;
        String lastDateText = null;
        String dateText;
        InfoStreamNewsBean preItem = null;
        // The bound is read again on every pass, so the loop also covers the slots that grow from
        // the inserted headers.
        for (int i = 0; i <= data.size() - 1; i++) {
            InfoStreamNewsBean item = data.get(i);
            long favTime = item.getFavDate();
            Date date = DateUtils.dateFromMillis(favTime);
            calendar.setTime(date);
            int itemYear = calendar.get(Calendar.YEAR);
            int days = getDiffDays(now, favTime);
            if (days == 0) {
                dateText = "今天";
            } else if (days == 1) {
                dateText = "昨天";
            } else if (itemYear != nowYear) {
                if (simpleDateFormat == null) {
                    String format = DateFormat.getBestDateTimePattern(locale, "yMMMMd");
                    simpleDateFormat = new SimpleDateFormat(format, locale);
                }
                dateText = simpleDateFormat.format(date);
            } else {
                dateText = thisYearSimpleDateFormat.format(date);
            }
            if (!dateText.equals(lastDateText)) {
                // Inserting at i moves the current item to i+1. Advancing i keeps the loop from
                // visiting that item a second time.
                data.add(i, new FavDateItem(dateText));
                i = i + 1;
                if (preItem != null) {
                    // The previous item closed a date group, so it is flagged. The final item of
                    // the list is not flagged by this loop.
                    preItem.setLastFavOfDay(true);
                }
                lastDateText = dateText;
            }
            preItem = item;
        }
        return data;
    }

    //======================================存在收藏缓存==========================================================

    public static void setFavoriteExist(Boolean favoriteExist) {
        // Replaces the cached answer; passing null makes the next check query the database again.
        sCheckFavoriteExist = favoriteExist;
    }
}
