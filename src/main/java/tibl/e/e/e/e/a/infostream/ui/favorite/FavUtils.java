/*
 * Turns a list of favorite news beans into a dated list and caches whether any favorite exists.
 * insertFavDateItem labels each bean by its local-day distance from now, via getDiffDays, or by a
 * locale date format. It inserts a FavDateItem header wherever the label changes.
 * checkFavoriteExist and setFavoriteExist share one static cache, so the database is only queried
 * while that cache is unset.
 */
package tibl.e.e.e.e.a.infostream.ui.favorite;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;

public class FavUtils {
    final static String TAG = "FavUtils";

    public final static long TIME_MILLS_OF_DAY = 24 * 60 * 60 * 1000L;
    /**
     * Null means not known yet, which makes checkFavoriteExist ask the database.
     */
    private static Boolean sCheckFavoriteExist = null;

    /**
     * Each time is shifted by the default time zone's offset first, so days break at local
     * midnight. Positive when startMillis is the later time.
     */
    public static int getDiffDays(long startMillis, long endMillis) {
        TimeZone tz = TimeZone.getDefault();
        startMillis += tz.getOffset(startMillis);
        endMillis += tz.getOffset(endMillis);
        // Example at UTC+8: 01:00 local and 23:00 local the day before are two hours apart, but
        // they land on consecutive day numbers, so the result is 1.
        startMillis = startMillis / TIME_MILLS_OF_DAY;
        endMillis = endMillis / TIME_MILLS_OF_DAY;
        int diffDays = (int) (startMillis - endMillis);
        return diffDays;
    }

    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // While no database answer has arrived, each call starts its own query; after that,
        // answers come from the cache, which setFavoriteExist can overwrite.
        if (sCheckFavoriteExist == null) {
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean ret) {
                    sCheckFavoriteExist = ret;
                    if (cb != null)
                        cb.setArg(ret).run();
                }
            });
        } else {
            if (cb != null)
                cb.setArg(sCheckFavoriteExist).run();
        }
    }

    /**
     * Edits the given list in place and returns it. Only adjacent beans with the same label share
     * a header, so the list is expected in favorite-date order.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> list) {
        long nowMillis = System.currentTimeMillis();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowMillis);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        String lastDateStr = null;
        Locale locale = Locale.getDefault();
        SimpleDateFormat simpleDateFormat = null;
        SimpleDateFormat simpleDateFormatWithoutYear = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        InfoStreamNewsBean lastBean = null;
        for (int i = 0; i <= list.size() - 1; i++) {
            InfoStreamNewsBean bean = list.get(i);
            long beanMillis = bean.getFavDate();
            Date date = DateUtils2.fromMillis(beanMillis);
            nowCalendar.setTime(date);
            int beanYear = nowCalendar.get(Calendar.YEAR);
            // 0 and 1 mean today and yesterday, counted in local days.
            int diff = getDiffDays(nowMillis, beanMillis);
            String dateStr;
            if (diff == 0) {
                dateStr = "今天";
            } else if (diff == 1) {
                dateStr = "昨天";
            } else if (beanYear != nowYear) {
                if (simpleDateFormat == null) {
                    simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                }
                dateStr = simpleDateFormat.format(date);
            } else {
                dateStr = simpleDateFormatWithoutYear.format(date);
            }
            if (!dateStr.equals(lastDateStr)) {
                // 新增日期item
                list.add(i, new FavDateItem(dateStr));
                // The header now sits at i and the bean at i+1; this moves i onto the bean so the
                // loop goes on to the next bean.
                i++;
                // The previous bean ended the prior label's group, so it is marked last of its
                // day.
                if (lastBean != null) {
                    lastBean.setLastFavOfDay(true);
                }
                lastDateStr = dateStr;
            }
            lastBean = bean;
        }
        return list;
    }

    public static void setFavoriteExist(Boolean exist) {
        sCheckFavoriteExist = exist;
    }
}
