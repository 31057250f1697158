/*
 * Helpers for the favorites list: a cached answer to whether any favorite exists, a count of local
 * days between two timestamps, and a pass that inserts date header entries into a favorites list.
 * The existence flag is fetched through DbUtils.checkFavoriteExist while it is null and can be
 * overwritten through setFavoriteExist; once set, checks answer from it. insertFavDateItem uses
 * getDiffDays to give today's and yesterday's items fixed labels and other items a locale
 * month-day label, with the year added for other years.
 */
package ticl.lib.core.browser.webplus.ui.infostream.ui.favorite;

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

import ticl.lib.core.browser.webplus.ui.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.db.DbUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;

public class FavUtils {
    static final String TAG = "FavUtils";

    public static final long TIME_MILLS_OF_DAY = 24L * 60 * 60 * 1000;

    /**
     * Null means not yet known; any non-null value makes later checks skip the database.
     */
    private static Boolean sCheckFavoriteExist;

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // While unknown, the database is asked even when cb is null, so the cache still gets
        // filled.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exist) {
                    // Cached before cb runs, so a check made from inside the callback reads the
                    // cache.
                    sCheckFavoriteExist = exist;
                    if (cb != null) {
                        cb.setArg(exist).run();
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.setArg(sCheckFavoriteExist).run();
            }
        }
    }

    public static void setFavoriteExist(Boolean checkFavoriteExist) {
        FavUtils.sCheckFavoriteExist = checkFavoriteExist;
    }

    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight.
     */
    public static int getDiffDays(long d1, long d2) {
        TimeZone tz = TimeZone.getDefault();
        d1 += tz.getOffset(d1);
        d2 += tz.getOffset(d2);
        // Example: in a UTC+8 zone, 23:00 local and 01:00 local the next day are two hours apart
        // but land on different local day numbers, so the result is 1. A negative result means d1
        // is on the earlier day.
        return (int) (d1 / TIME_MILLS_OF_DAY - d2 / TIME_MILLS_OF_DAY);
    }

    /**
     * Changes and returns the same list. It walks the items in order, and whenever an item's label
     * differs from the previous item's, it inserts a FavDateItem before it and flags the previous
     * item as the last of its day. Equal labels share one header only when they are adjacent, so a
     * list sorted by favorite date gets one header per day.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> favorites) {
        final long now = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        final int year = calendar.get(Calendar.YEAR);

        final Locale locale = Locale.getDefault();
        SimpleDateFormat sdf_MMMMd = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);

        // Built only when first needed, because only items from another year use it.
        SimpleDateFormat sdf_yMMMMd = null;

        String preDate = null;

        InfoStreamNewsBean pre = null;
        // the list grows while date headers are inserted, so its size is read on every pass
        for (int i = 0; i <= favorites.size() - 1; ) {
            InfoStreamNewsBean item = favorites.get(i);

            String date;
            final long time = item.getFavDate();
            final Date favoriteDate = DateUtils.dateFromMillis(time);
            calendar.setTime(favoriteDate);

            final int itemYear = calendar.get(Calendar.YEAR);

            // Measured against now, so a favorite time after now gives a negative value and takes
            // the formatted label.
            final int diffDays = getDiffDays(now, time);
            if (diffDays == 0) {
                date = "今天";
            } else if (diffDays == 1) {
                date = "昨天";
            } else {
                if (itemYear != year) {
                    if (sdf_yMMMMd == null) {
                        sdf_yMMMMd = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                    }
                    date = sdf_yMMMMd.format(favoriteDate);
                } else {
                    date = sdf_MMMMd.format(favoriteDate);
                }
            }

            // preDate starts null, so the first item always gets a header.
            if (!date.equals(preDate)) {
                favorites.add(i, new FavDateItem(date));
                // Skips both the new header and the item, which now sits at i + 1.
                i += 2;

                // The final item of the list is never flagged, because no later header follows it.
                if (pre != null) {
                    pre.setLastFavOfDay(true);
                }

                preDate = date;
            } else {
                i += 1;
            }

            // pre only ever holds a favorite, never a header, so the flag always lands on a real
            // item.
            pre = item;
        }

        return favorites;
    }
}
