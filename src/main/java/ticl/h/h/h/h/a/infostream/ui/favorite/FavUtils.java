/*
 * Groups a favorites list by local calendar day and caches whether any favorite exists.
 * getDiffDays turns two timestamps into local day numbers and subtracts them. insertFavDateItem
 * uses that difference to label each bean "今天", "昨天" or a locale date, and inserts a header item
 * before each change of label. checkFavoriteExist answers from the static cache, or queries
 * DbUtils while the cache is null, and setFavoriteExist overwrites that cache.
 */
package ticl.h.h.h.h.a.infostream.ui.favorite;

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

import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.smart.news.feed.sdk.core.infostream.db.DbUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    /**
     * Null means not yet known; it is filled by the DbUtils callback or by setFavoriteExist.
     */
    private static Boolean sCheckFavoriteExist;

    /**
     * 86400*1000 = 86,400,000 ms, which still fits in int arithmetic before widening to long.
     */
    public static final long TIME_MILLS_OF_DAY = 86400*1000;


    // 判断当前时间戳是今天，还是放到N天前
    public static int getDiffDays(long currentTimeMills, long olderTimeMills) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        currentTimeMills += tz.getOffset(currentTimeMills);
        olderTimeMills += tz.getOffset(olderTimeMills);
        // Integer division gives a local day number, so 00:30 today and 23:50 yesterday differ by
        // one day although only 40 minutes apart.
        long currentTimeMillsOfDay = currentTimeMills / TIME_MILLS_OF_DAY;
        long olderTimeMillsOfDay = olderTimeMills / TIME_MILLS_OF_DAY;
        // 0 means same local day and 1 means the previous day; the result is negative if
        // olderTimeMills is the later time.
        int dayDiff = (int)(currentTimeMillsOfDay - olderTimeMillsOfDay);
        return dayDiff;
    }

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb){
        DebugLogUtil.d(TAG,"checkFavoriteEmpty sCheckFavoriteExist:"+sCheckFavoriteExist);
        // With no cached answer, the database is queried and the callback stores the result before
        // forwarding it, so later calls skip the query.
        if(sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean arg) {
                    sCheckFavoriteExist = arg;
                    if(cb != null){
                        cb.setArg(arg).run();
                    }
                }
            });
        } else {
            // A cached answer is delivered synchronously on the caller's thread.
            if(cb != null){
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * Mutates and returns the same list, so it must support add. A new header is inserted whenever
     * the label differs from the previous bean's, so same-day beans must be adjacent or that day
     * gets repeated headers.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> data){
        long currentTimeMills = System.currentTimeMillis();
        Calendar tempWhenCalendar = Calendar.getInstance();
        tempWhenCalendar.setTimeInMillis(currentTimeMills);
        final int curYear = tempWhenCalendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        // The month-day pattern serves dates in the current year; the pattern with year is built
        // lazily below only if an older year appears.
        final SimpleDateFormat MdDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale,"MMMMd"),locale);
        SimpleDateFormat MdFullDateFormat = null;
        int i = 0;

        // 插入时间块分割
        String lastDateStr = null;
        InfoStreamNewsBean lastFavBean = null;
        // data.size() is re-read on every pass because headers grow the list during the loop.
        while (i <= data.size() - 1){
            InfoStreamNewsBean bean = data.get(i);
            long favTimeStamp = bean.getFavDate();
            String favDateStr;
            Date favDate = DateUtils2.fromMillis(favTimeStamp);
            tempWhenCalendar.setTime(favDate);
            final int postYear = tempWhenCalendar.get(Calendar.YEAR);
            int dayDiff = getDiffDays(currentTimeMills,favTimeStamp);
            if(dayDiff == 0){
                // 今天
                favDateStr = "今天";
            } else if(dayDiff == 1){
                // 昨天
                favDateStr = "昨天";
            } else {
                // 其他
                if(postYear != curYear){
                    // 其他年份
                    if(MdFullDateFormat == null){
                        MdFullDateFormat  = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale,"yMMMMd"),locale);
                    }
                    favDateStr = MdFullDateFormat.format(favDate);
                } else {
                    // 本年份
                    favDateStr = MdDateFormat.format(favDate);
                }
            }

            // Example: labels [今天, 今天, 昨天] for beans a, b, c give [header 今天, a, b, header 昨天, c],
            // and b is flagged as last of its day. The final bean in the list is never flagged
            // here.
            if (!favDateStr.equals(lastDateStr)) {
                lastDateStr = favDateStr;
                data.add(i, new FavDateItem(favDateStr));
                i++;// 跳过刚插入的日期项
                // lastFavBean is null for the first group, so no bean is flagged before the first
                // header.
                if(lastFavBean != null) {
                    lastFavBean.setLastFavOfDay(true);
                }
            }

            lastFavBean = bean;
            i++;
        }
        return data;
    }

    /**
     * Passing null clears the cache, so the next checkFavoriteExist queries the database again.
     */
    public static void setFavoriteExist(Boolean sCheckFavoriteExist) {
        FavUtils.sCheckFavoriteExist = sCheckFavoriteExist;
    }
}
