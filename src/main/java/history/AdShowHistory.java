package history;

import android.content.Context;

import preferences.AdCacheManager;

/**
 * Records that an ad of a partner position was shown (the time kept by AdCacheManager, which
 * the loaders read for a position's show interval).
 */
public final class AdShowHistory {
    private static volatile AdShowHistory sInstance;
    private final Context context;

    private AdShowHistory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdShowHistory getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdShowHistory.class) {
                if (sInstance == null) {
                    sInstance = new AdShowHistory(context);
                }
            }
        }
        return sInstance;
    }

    public void recordShow(String adId, String partnerPosId) {
        AdCacheManager.getInstance(context).onAdShown(adId, partnerPosId);
    }
}
