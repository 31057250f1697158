package counter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many requests of each partner position finished, kept in SharedPreferences; the mix
 * tasks order partners by weight * mod^finishedCount.
 */
public final class AdRequestCounter {
    private static final String PREFS = "smart_ad_request_counter";
    /**
     * volatile so that, under double-checked locking, other threads never see a half-built
     * instance.
     */
    private static volatile AdRequestCounter sInstance;
    private final SharedPreferences prefs;

    private AdRequestCounter(Context context) {
        // The application context keeps the singleton from holding an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AdRequestCounter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdRequestCounter.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestCounter(context);
                }
            }
        }
        return sInstance;
    }

    public int getFinishedCount(String adId, String partnerPosId) {
        // The key joins both ids, e.g. "a1" and "p2" give "a1_p2". It is 0 when nothing was
        // recorded.
        return prefs.getInt(adId + "_" + partnerPosId, 0);
    }

    public void recordFinished(String adId, String partnerPosId) {
        prefs.edit().putInt(adId + "_" + partnerPosId, getFinishedCount(adId, partnerPosId) + 1).apply();
    }

    public void clear() {
        // This drops the counts of every ad and partner position, not of a single one.
        prefs.edit().clear().apply();
    }
}
