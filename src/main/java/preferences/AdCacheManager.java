package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Per-day ad mix data (request counts per partner position), cleared once a day by
 * JJAdManager, with the time of the last clear.
 */
public final class AdCacheManager {
    private static final String PREFS = "smart_ad_mix_cache";
    private static final String KEY_LAST_CLEAR = "last_clear_time";
    private static volatile AdCacheManager sInstance;
    private final SharedPreferences prefs;

    private AdCacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AdCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new AdCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Whether two instants fall on the same calendar day in the given time zone. */
    public static boolean isSameDay(long time1, long time2, TimeZone timeZone) {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public int getRequestCount(String adId, String partnerPosId) {
        return prefs.getInt("req_" + adId + "_" + partnerPosId, 0);
    }

    public void increaseRequestCount(String adId, String partnerPosId) {
        prefs.edit().putInt("req_" + adId + "_" + partnerPosId, getRequestCount(adId, partnerPosId) + 1).apply();
    }

    public void recordRequest(String adId, String partnerPosId) {
        increaseRequestCount(adId, partnerPosId);
    }

    public int getClickCount(String adId, String partnerPosId) {
        return prefs.getInt("click_" + adId + "_" + partnerPosId, 0);
    }

    public void increaseClickCount(String adId, String partnerPosId) {
        prefs.edit().putInt("click_" + adId + "_" + partnerPosId, getClickCount(adId, partnerPosId) + 1).apply();
    }

    public void resetClickCount(String adId, String partnerPosId) {
        prefs.edit().remove("click_" + adId + "_" + partnerPosId).apply();
    }

    /** Records the time an ad of this position was shown (for its show interval). */
    public void onAdShown(String adId, String partnerPosId) {
        prefs.edit().putLong("shown_" + adId + "_" + partnerPosId, System.currentTimeMillis()).apply();
    }

    public long getLastShowTime(String adId, String partnerPosId) {
        return prefs.getLong("shown_" + adId + "_" + partnerPosId, 0);
    }

    /** An ad was closed: nothing is counted for it. */
    public void notifyAdClosed() {
    }

    public long getLastClearTime() {
        return prefs.getLong(KEY_LAST_CLEAR, 0);
    }

    public void setLastClearTime(long time) {
        prefs.edit().putLong(KEY_LAST_CLEAR, time).apply();
    }

    /** Drops the day's data; the clear time is kept. */
    public void clear() {
        long last = getLastClearTime();
        prefs.edit().clear().putLong(KEY_LAST_CLEAR, last).apply();
    }
    public void release() {}
    /** A request of this position starts: it counts toward the position's rotation order. */
    public void recordRequestTime(String adId, String partnerPosId) {
        increaseRequestCount(adId, partnerPosId);
    }
}
