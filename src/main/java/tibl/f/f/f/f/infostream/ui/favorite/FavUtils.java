/*
 * Keeps a static cache of whether any favorites exist, measures day gaps in local time, and
 * inserts date header items into a favorites list. checkFavoriteExist asks DbUtils only while the
 * cache is null and answers from the cache after that. setFavoriteExist overwrites the cache, and
 * passing null forces a fresh query. insertFavDateItem labels each bean by its favorite date using
 * getDiffDays and puts a FavDateItem before each run of beans that share a label.
 */
package tibl.f.f.f.f.infostream.ui.favorite;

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

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;

public class FavUtils {

    static final String TAG = "FavUtils";
    public static final long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;
    /**
     * Null means unknown; once a query result is stored, it is reused until setFavoriteExist
     * changes it.
     */
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {

        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // Until the first result arrives, every call starts its own database query.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean isExist) {
                    sCheckFavoriteExist = isExist;
                    if (cb != null) {
                        cb.setArg(isExist).run();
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
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long nowTime, long diffTs) {
        TimeZone tz = TimeZone.getDefault();
        nowTime += tz.getOffset(nowTime);
        diffTs += tz.getOffset(diffTs);
        // Example with an offset of +8h (28,800,000 ms): nowTime 90,000,000 becomes 118,800,000,
        // which is day 1, and diffTs 50,000,000 becomes 78,800,000, which is day 0, so the result
        // is 1.
        return (int) (nowTime / TIME_MILLS_OF_DAY - diffTs / TIME_MILLS_OF_DAY);
    }

    public static void setFavoriteExist(Boolean sCheckFavoriteExist) {
        FavUtils.sCheckFavoriteExist = sCheckFavoriteExist;
    }

    /**
     * The list is changed in place, so it must be mutable, and the same list is returned.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> favList) {
        final long now = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        final int nowYear = calendar.get(Calendar.YEAR);

        final Locale locale = Locale.getDefault();
        final SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat sdfDiffYear = null;
        InfoStreamNewsBean prevBean = null;
        String prevDateStr = null;
        for (int index = 0; index <= favList.size() - 1; index++) {
            InfoStreamNewsBean dataBean = favList.get(index);
            long ts = dataBean.getFavDate();
            Date date = DateUtils2.fromMillis(ts);
            calendar.setTime(date);
            final int itemYear = calendar.get(Calendar.YEAR);
            final int diffDays = getDiffDays(now, ts);
            String dateStr;

            // A gap of 0 or 1 local days gets a fixed label. Older dates from the current year are
            // shown as month and day, and dates from other years also show the year.
            if (diffDays == 0) {
                dateStr = "今天";
            } else if (diffDays == 1) {
                dateStr = "昨天";
            } else if (itemYear != nowYear) { //旧的年份显示年月日
                if (sdfDiffYear == null) {
                    // Created only once, on the first item from another year.
                    sdfDiffYear = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateStr = sdfDiffYear.format(date);
            } else {
                dateStr = sdf.format(date);
            }

            // A header goes in whenever the label differs from the previous bean's, so equal
            // labels that are not next to each other get separate headers.
            if (!dateStr.equals(prevDateStr)) {
                favList.add(index, new FavDateItem(dateStr));
                // Together with the loop's own increment, this skips past the bean that was just
                // shifted right. For example, [A, B] both from today becomes [H, A, B], and B
                // shares A's label, so it gets no header.
                index++;
                prevDateStr = dateStr;
                // The bean before a new header ends its day group. Only beans that are followed by
                // a header get this flag.
                if (prevBean != null) {
                    prevBean.setLastFavOfDay(true);
                }
            }
            prevBean = dataBean;
        }

        return favList;
    }
}
