/*
 * Helpers for the favorites list. The first keeps a cached Boolean about stored favorites, loaded
 * once from DbUtils and reused after that. The second turns two timestamps into a count of local
 * calendar days. The third walks a favorites list and inserts a FavDateItem label in front of each
 * run of entries that share a date label.
 */
package ticl.sdk.core.lib.base.infostream.ui.favorite;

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

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.sdk.smart.news.lib.infostream.db.DbUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";
    /**
     * One day in milliseconds, 86,400,000, used as the divisor that turns shifted timestamps into
     * day indices.
     */
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Null means no answer yet, so the next checkFavoriteExist call goes to the database; any
     * non-null value is handed back directly without a query.
     */
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // On a cache miss the DbUtils callback stores the result before forwarding it, so later
        // calls take the else branch.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean isEmpty) {
                    sCheckFavoriteExist = isEmpty;
                    if (cb != null) {
                        cb.setArg(isEmpty).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    /**
     * 计算相差天数
     *
     * @param baseMillis 参照时间
     */
    public static int getDiffDays(long millis1, long baseMillis) {
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        millis1 += tz.getOffset(millis1);
        baseMillis += tz.getOffset(baseMillis);
        // Integer division gives each time's local day index, so the result counts midnights
        // crossed rather than full 24-hour spans. In UTC+8, a baseMillis at 23:00 local and a
        // millis1 at 01:00 local the next day are two hours apart but give 1.
        return (int) (millis1 / (TIME_MILLS_OF_DAY) - baseMillis / (TIME_MILLS_OF_DAY));
    }

    /**
     * 在收藏日期分隔处插入一条日期数据
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> favItems) {
        long currentTimeMillis = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int curYear = calendar.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        SimpleDateFormat currYearSdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat anotherYearDateFormat = null;

        String lastFavDateStr = null;
        InfoStreamNewsBean lastFavItem = null;
        // The index is advanced by hand because inserting a label shifts the current item one slot
        // right.
        for (int favIndex = 0; favIndex <= favItems.size() - 1; ) {
            InfoStreamNewsBean item = favItems.get(favIndex);
            long favDate = item.getFavDate();
            Date curFavDate = DateUtils.dateFromMillis(favDate);
            calendar.setTime(curFavDate);
            int favYear = calendar.get(Calendar.YEAR);

            String favDateStr;
            // Now is the first argument, so the result is 0 for today, 1 for yesterday, and
            // negative for future timestamps, which then fall through to the year checks.
            int diffDays = getDiffDays(currentTimeMillis, favDate);
            if (diffDays == 0) {
                favDateStr = "今天";
            } else if (diffDays == 1) {
                favDateStr = "昨天";
            } else if (favYear != curYear) {
                // The other-year format is built only when an entry from another year actually
                // appears.
                if (anotherYearDateFormat == null) {
                    anotherYearDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                favDateStr = anotherYearDateFormat.format(curFavDate);
            } else {
                favDateStr = currYearSdf.format(curFavDate);
            }
            // Only the previous label is compared, so each run of adjacent entries with equal
            // labels gets one header; one header per day needs the list sorted by date.
            if (!favDateStr.equals(lastFavDateStr)) {
                // For [a today, b today, c yesterday] this yields [今天, a, b, 昨天, c], and b is
                // marked last of its day when 昨天 is inserted.
                favItems.add(favIndex, new FavDateItem(favDateStr));
                favIndex++;
                favIndex++;//跳过插入的日期项和当前项
                if (lastFavItem != null) {//新的日期开始前，更新上一个日期内的最后一个数据的状态值。
                    lastFavItem.setLastFavOfDay(true);
                }
                lastFavDateStr = favDateStr;
            } else {
                favIndex++;
            }
            // This tracks the last real entry, never an inserted label, so setLastFavOfDay marks a
            // favorite.
            lastFavItem = item;
        }
        // The same list passed in is returned after being changed in place, so the caller must
        // pass a list that supports add.
        return favItems;
    }

    /**
     * Overwrites the cached flag; passing null makes the next checkFavoriteExist query the
     * database again.
     */
    public static void setFavoriteExist(Boolean exist) {
        sCheckFavoriteExist = exist;
    }
}
