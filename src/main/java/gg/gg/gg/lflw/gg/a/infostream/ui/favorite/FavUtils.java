/*
 * Groups favorite news items by the local day they were saved, and caches whether any favorites
 * exist. insertFavDateItem walks a list in order, labels each item's day, and inserts a
 * FavDateItem header wherever the label changes. It uses getDiffDays to pick the today and
 * yesterday words. checkFavoriteExist answers from a static cached flag and asks DbUtils only
 * while that flag is null; setFavoriteExist overwrites the flag.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.favorite;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.format.DateFormat;

import com.smart.system.commonlib.DateUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FavUtils {
    static final String TAG = "FavUtils";

    public static final long TIME_MILLS_OF_DAY = 24 * 3600 * 1000L;

    /**
     * Counts local calendar day boundaries between the two times in the default time zone.
     */
    public static int getDiffDays(long timeMills1, long timeMills2){
        // Each time is shifted by the default time zone's offset first, so days break at local
        // midnight.
        TimeZone tz = TimeZone.getDefault();
        timeMills1 += tz.getOffset(timeMills1);
        timeMills2 += tz.getOffset(timeMills2);
        // Each time is floored to its own local day. Example in UTC+8: a favorite at 23:30 and now
        // at 00:30 the next day are one hour apart, yet the result is 1.
        int diff = (int) (timeMills1 / TIME_MILLS_OF_DAY - timeMills2 / TIME_MILLS_OF_DAY);
        return diff;
    }

    /**
     * Mutates and returns the same list, so the list must accept add(); an empty list comes back
     * unchanged. A header is added only where the label differs from the previous one, so items
     * with the same label share one header only if they are adjacent.
     */
    public static List<InfoStreamNewsBean> insertFavDateItem(List<InfoStreamNewsBean> newsList){
        long curTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTimeMillis);
        int curYear = calendar.get(Calendar.YEAR);

        Locale locale = Locale.getDefault();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        SimpleDateFormat simpleDateFormat2 = null;

        int index = 0;
        String lastDate = null;
        InfoStreamNewsBean lastBean = null;
        // The bound reads the live size, because each inserted header grows the list.
        while (index <= newsList.size() - 1){
            InfoStreamNewsBean bean = newsList.get(index);
            long favTimeMills = bean.getFavDate();
            Date favDate = DateUtils.getDate(favTimeMills);
            calendar.setTime(favDate);
            String dateStr = null;
            int year = calendar.get(Calendar.YEAR);
            int diffDay = getDiffDays(curTimeMillis, favTimeMills);
            // A diff of 0 or 1 gets a fixed word. Every other diff, including a negative one for a
            // future time, is formatted as a date.
            if(diffDay == 0){
                dateStr = "今天";
            }else if(diffDay == 1){
                dateStr = "昨天";
            }else{
                // Dates from another year include the year, and that formatter is built only the
                // first time it is needed.
                if(year != curYear){
                    if(simpleDateFormat2 == null){
                        simpleDateFormat2 = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMMd"), locale);
                    }
                    dateStr = simpleDateFormat2.format(favDate);
                }else{

                    dateStr = simpleDateFormat.format(favDate);
                }
            }

            // A new day starts: insert its date header before this item
            if(!dateStr.equals(lastDate)){
                lastDate = dateStr;
                newsList.add(index, new FavDateItem(dateStr));
                // Steps past both the new header and the current item, which the insert moved to
                // index + 1.
                index = index + 2;
                // The item just before a new header is the end of the previous day's group.
                if(lastBean != null) lastBean.setLastFavOfDay(true);
            }else{
                index++;
            }

            lastBean = bean;
        }

        return newsList;
    }

    /**
     * Cached answer; null means not yet known, and the next check then asks the database.
     */
    private static Boolean sCheckFavoriteExist = null;
    @Keep
    public static void checkFavoriteExist(@Nullable final FnRunnable<Boolean> cb){
        DebugLogUtil.d(TAG, "checkFavoriteEmpty sCheckFavoriteExist:" + sCheckFavoriteExist);
        // Each call made while the cache is null starts its own DbUtils check. That callback
        // stores the result before passing it to cb.
        if(sCheckFavoriteExist == null){
            DbUtils.checkFavoriteExist(new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean exist) {
                    sCheckFavoriteExist = exist;
                    if(cb != null) cb.setArg(exist).run();
                }
            });
        }else{
            if(cb != null) cb.setArg(sCheckFavoriteExist).run();
        }
    }

    public static void setFavoriteExist(Boolean hasFavorite) {
        // Passing null clears the cache, so the next checkFavoriteExist call queries DbUtils
        // again.
        sCheckFavoriteExist = hasFavorite;
    }
}
