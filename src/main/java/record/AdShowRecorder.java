package record;

import android.content.Context;

import preferences.AdCacheManager;

/**
 * Records that an ad of a partner position was shown (the time kept by AdCacheManager, which
 * the loaders read for a position's show interval).
 */
public final class AdShowRecorder {
    private static volatile AdShowRecorder sInstance;
    private final Context context;

    private AdShowRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdShowRecorder getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdShowRecorder.class) {
                if (sInstance == null) {
                    sInstance = new AdShowRecorder(context);
                }
            }
        }
        return sInstance;
    }

    public void recordShow(String adId, String partnerPosId) {
        AdCacheManager.getInstance(context).onAdShown(adId, partnerPosId);
    }
}
