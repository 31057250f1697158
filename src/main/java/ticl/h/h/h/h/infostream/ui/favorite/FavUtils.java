/*
 * Groups favorites by local calendar day and caches whether any favorite exists. insertFavDateItem
 * walks the list in place. For each item it gets a day label from getDiffDays and the locale
 * formatters, and inserts a FavDateItem header wherever the label changes, flagging the previous
 * item as the last of its day. checkFavoriteExist asks DbUtils until it has an answer, then
 * replies from a static cache that setFavoriteExist can overwrite.
 */
package ticl.h.h.h.h.infostream.ui.favorite;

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

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

public class FavUtils {

    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;

    private static Boolean sCheckFavoriteExist;

    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long timeMills1, long timeMills2) {
        TimeZone tz = TimeZone.getDefault();
        timeMills1 += tz.getOffset(timeMills1);
        timeMills2 += tz.getOffset(timeMills2);
        // Dividing the shifted millis gives a local day number, so 23:00 and 01:00 the next local
        // morning are only two hours apart yet their day numbers differ by 1.
        long day1 = timeMills1 / TIME_MILLS_OF_DAY;
        long day2 = timeMills2 / TIME_MILLS_OF_DAY;
        // Positive when timeMills1 falls on a later local day; insertFavDateItem passes the
        // current time first, so today gives 0 and yesterday gives 1.
        return (int) (day1 - day2);
    }

    @Keep
    public static void checkFavoriteExist(@Nullable FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // While nothing is cached, each call queries the database; the callback stores the answer
        // before passing it on.
        if(null == sCheckFavoriteExist) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exist) {
                    sCheckFavoriteExist = exist;
                    if(cb != null) {
                        cb.setArg(exist).run();
                    }
                }
            });
        } else {
            if(cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * Overwrites the cached answer; passing null makes the next checkFavoriteExist query DbUtils
     * again.
     */
    public static void setFavoriteExist(Boolean favoriteExist) {
        FavUtils.sCheckFavoriteExist = favoriteExist;
    }

    /**
     * Mutates and returns the same list. A header is added whenever an item's label differs from
     * the previous item's, so same-day items that are not adjacent get separate headers.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> adapter) {
        final long time = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        final int currYear = calendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdfWithoutYear = new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat sdfWithYear = null;
        String lastDateStr = null;
        InfoStreamNewsBean lastItem = null;
        // The size is read again on every pass because inserted headers make the list grow.
        for (int i = 0; i <= adapter.size() - 1; i++) {
            InfoStreamNewsBean item = adapter.get(i);
            long favDate = item.getFavDate();
            Date favDataDate = DateUtils.dateFromMillis(favDate);
            calendar.setTime(favDataDate);
            int favYear = calendar.get(Calendar.YEAR);
            String dateStr;
            int diffDays = getDiffDays(time, favDate);
            // Days 0 and 1 get fixed "today" and "yesterday" labels; older dates use the locale's
            // month-day pattern, adding the year only when it differs from the current year.
            if (diffDays == 0) {
                dateStr = "今天";
            } else if (diffDays == 1) {
                dateStr = "昨天";
            } else if (favYear != currYear) {
                // The formatter with the year is built only when a favorite from another year
                // turns up.
                if (sdfWithYear == null) {
                    sdfWithYear = new SimpleDateFormat(
                            DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateStr = sdfWithYear.format(favDataDate);
            } else {
                dateStr = sdfWithoutYear.format(favDataDate);
            }

            // For [today A, today B, yesterday C], a header goes in before A, B shares A's label,
            // a header goes in before C and B is flagged, giving [Today, A, B, Yesterday, C].
            if (!dateStr.equals(lastDateStr)) {
                lastDateStr = dateStr;
                FavDateItem favDateItem = new FavDateItem(dateStr);
                adapter.add(i, favDateItem);
                // Moves i onto the current item, now one slot later, so the loop's own increment
                // goes to the next original item instead of revisiting this one.
                i++;
                if (lastItem != null) {
                    lastItem.setLastFavOfDay(true);
                }
            }
            lastItem = item;
        }
        return adapter;
    }
}
