package record;

import android.content.Context;

import preferences.AdCacheManager;

/**
 * Records that an ad of a partner position was shown (the time kept by AdCacheManager, which
 * the loaders read for a position's show interval).
 */
public final class ShowRecordManager {
    private static volatile ShowRecordManager sInstance;
    private final Context context;

    private ShowRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShowRecordManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShowRecordManager.class) {
                if (sInstance == null) {
                    sInstance = new ShowRecordManager(context);
                }
            }
        }
        return sInstance;
    }

    public void recordShow(String adId, String partnerPosId) {
        AdCacheManager.getInstance(context).onAdShown(adId, partnerPosId);
    }
}
