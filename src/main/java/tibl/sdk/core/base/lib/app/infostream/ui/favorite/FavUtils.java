/*
 * Keeps a cached answer to whether any favorites exist, works out calendar-day gaps in local time,
 * and inserts date header rows into a favorites list. checkFavoriteExist queries DbUtils only
 * while the cached flag is null, and setFavoriteExist overwrites or clears that flag.
 * insertFavDateItem uses getDiffDays to label each item "today", "yesterday" or a formatted date.
 * It adds a FavDateItem wherever the label changes.
 */
package tibl.sdk.core.base.lib.app.infostream.ui.favorite;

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

import tibl.sdk.core.base.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.app.infostream.db.DbUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";
    /**
     * Milliseconds in one day, 86,400,000. Used as the divisor that turns a local timestamp into a
     * day number.
     */
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;

    /**
     * 是否有收藏
     * null表示暂未查询， true有收藏， false没有收藏
     */
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // The first call, or any call after the flag is reset to null, goes to the database. Later
        // calls answer straight from the cached value.
        if(sCheckFavoriteExist == null){
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exist) {
                    // Caching here means later calls skip the database until setFavoriteExist
                    // changes the flag.
                    sCheckFavoriteExist = exist;
                    if(cb != null){
                        cb.setArg(exist).run();
                    }
                }
            });
        }else{
            if(cb != null){
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long tsCurrentMills, long tsUpMills) {
        TimeZone tz = TimeZone.getDefault();
        tsCurrentMills += tz.getOffset(tsCurrentMills);
        tsUpMills += tz.getOffset(tsUpMills);
        // Each side is floored to a whole local day before subtracting, so the result counts
        // midnights crossed, not elapsed time. For example, a favorite saved at 23:59 and read at
        // 00:01 the next day gives 1, while one saved at 00:01 and read at 23:59 the same day
        // gives 0.
        long diff = tsCurrentMills / TIME_MILLS_OF_DAY - tsUpMills / TIME_MILLS_OF_DAY;
        return (int)diff;
    }


    /**
     * 插入日期
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> list) {
        long tsCurrentMills = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tsCurrentMills);
        int yearCurrent = calendar.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf1 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat sdf2 = null;
        
        InfoStreamNewsBean itemPre = null;
        String dayShowPre = null;
        int i = 0;
        // The size is re-read on every pass because header rows are inserted into the list during
        // the loop. The list must therefore be mutable.
        while(i <= list.size() - 1){
            InfoStreamNewsBean item = list.get(i);
            long tsUpMills = item.getFavDate();
            Date d = DateUtils2.fromMillis(tsUpMills);
            calendar.setTime(d);
            int year = calendar.get(Calendar.YEAR);
            String dayShow;
            // Only 0 and 1 get the fixed labels. Older items show month and day, and the year is
            // added only when the calendar year differs from the current one.
            int diffDays = getDiffDays(tsCurrentMills, tsUpMills);
            if(diffDays == 0){
                dayShow = "今天";
            }else if(diffDays == 1){
                dayShow = "昨天";
            }else if(year != yearCurrent){
                // The year-aware format is built lazily, only once an item from another year is
                // reached.
                if(sdf2 == null){
                    sdf2 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dayShow = sdf2.format(d);
            }else{
                dayShow = sdf1.format(d);
            }
            // A header is added only when the label changes, so items from the same day must
            // already be adjacent in the list. Inserting at i pushes the current item to i+1,
            // which is why i is advanced an extra time.
            if(!dayShow.equals(dayShowPre)){
                list.add(i, new FavDateItem(dayShow));
                i++;
                if(itemPre != null){
                    // The item just before a new header closed the previous day's group.
                    itemPre.setLastFavOfDay(true);
                }
                dayShowPre = dayShow;
            }
            itemPre = item;
            i++;
        }
        return list;
    }

    /**
     * Passing null clears the cache, so the next checkFavoriteExist call queries the database
     * again.
     */
    public static void setFavoriteExist(Boolean sCheckFavoriteExist) {
        FavUtils.sCheckFavoriteExist = sCheckFavoriteExist;
    }

}
