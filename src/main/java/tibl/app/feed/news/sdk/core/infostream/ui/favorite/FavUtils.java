/*
 * Helpers for the favorites list: grouping saved items under date headers and caching whether any
 * favorite exists. insertFavDateItem reads each item's favorite time and inserts FavDateItem
 * headers into the list it is given. checkFavoriteExist answers from a static cache, filling it
 * from DbUtils on first use, and setFavoriteExist overwrites that cache.
 */
package tibl.app.feed.news.sdk.core.infostream.ui.favorite;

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

import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.db.DbUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    public final static long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000;

    /**
     * Counts day boundaries crossed, not 24-hour spans, because each value is truncated to whole
     * days first: 23:59 on one day and 00:01 on the next give 1. Callers pass times already
     * shifted by the zone offset so the boundaries fall at local midnight.
     */
    public static int getDiffDays(long date1, long date2) {
        return (int) (date1 / TIME_MILLS_OF_DAY - date2 / TIME_MILLS_OF_DAY);
    }

    /**
     * Edits the list in place and returns the same list; an empty list comes back unchanged. A
     * header goes before each item whose label differs from the previous item's, so only adjacent
     * items of one day share a header.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> list) {
        final long curTimeStamp = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTimeStamp);
        final int curYear = calendar.get(Calendar.YEAR);
        final Locale locale = Locale.getDefault();
        SimpleDateFormat sdf1 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat sdf2 = null;
        Date date;
        String dateStr = null;
        int year;
        InfoStreamNewsBean lastItem = null;
        for (int i = 0; i <= list.size() - 1; i++) {
            final InfoStreamNewsBean item = list.get(i);
            final long timeStamp = item.getFavDate();
            date = DateUtils.dateFromMillis(timeStamp);
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Adding each instant's own offset makes the day split at local midnight, even when
            // the two instants have different offsets.
            final int diff = getDiffDays(curTimeStamp + calendar.getTimeZone().getOffset(curTimeStamp),
                    timeStamp + calendar.getTimeZone().getOffset(timeStamp));
            final String dateStrTmp;
            if (diff == 0) {
                dateStrTmp = "今天";
            } else if (diff == 1) {
                dateStrTmp = "昨天";
            } else if (year != curYear) {
                if (sdf2 == null) {
                    sdf2 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateStrTmp = sdf2.format(date);
            } else {
                dateStrTmp = sdf1.format(date);
            }
            // After inserting at i the current item sits at i+1, so the extra increment steps past
            // it. The previous item is flagged as the last of its day because a new group starts
            // here.
            if (!dateStrTmp.equals(dateStr)) {
                list.add(i, new FavDateItem(dateStrTmp));
                i++;
                if (lastItem != null) lastItem.setLastFavOfDay(true);
                dateStr = dateStrTmp;
            }
            lastItem = item;
        }
        return list;
    }

    /**
     * Null means not yet known, so the next check queries the database.
     */
    private static Boolean sCheckFavoriteExist;
    public static void setFavoriteExist(Boolean isExist){
        sCheckFavoriteExist = isExist;
    }

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> callback) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean value) {
                    sCheckFavoriteExist = value;
                    if (callback != null) {
                        callback.setArg(value).run();
                    }
                }
            });
        }else {
            if (callback != null) {
                callback.setArg(sCheckFavoriteExist).run();
            }
        }
    }
}
