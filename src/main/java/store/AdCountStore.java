package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters and time stamps of the ad SDK kept in SharedPreferences: splash shows per ad id and
 * their daily reset, show/exposure counts, the new-user protection period (effective days and
 * continuous days, with its last update time) and the daily app-state report time.
 */
public final class AdCountStore {
    /**
     * The prefs file name. Changing it starts every counter and time over from 0.
     */
    private static final String PREFS = "smart_ad_count_store";
    private static volatile AdCountStore sInstance;
    private final SharedPreferences prefs;

    private AdCountStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's application context is
     * kept.
     */
    public static AdCountStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdCountStore.class) {
                if (sInstance == null) {
                    sInstance = new AdCountStore(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Keys are per ad id, and an unseen id reads 0. A null id becomes the key suffix "null".
     */
    public int getSplashShowedCount(String adId) {
        return prefs.getInt("splash_showed_count_" + adId, 0);
    }

    /**
     * Stores the caller's new count as given. Increment and daily reset are the caller's job.
     */
    public void setSplashShowedCount(int count, String adId) {
        // apply() writes to disk in the background. A read right after in this process already
        // sees the new value.
        prefs.edit().putInt("splash_showed_count_" + adId, count).apply();
    }

    /**
     * Reads 0 when no reset time was ever stored.
     */
    public long getSplashCountResetTime() {
        return prefs.getLong("splash_count_reset_time", 0);
    }

    public void setSplashCountResetTime(long time) {
        prefs.edit().putLong("splash_count_reset_time", time).apply();
    }

    public int getShowCount(String adId) {
        return prefs.getInt("show_count_" + adId, 0);
    }

    public void setShowCount(int count, String adId) {
        prefs.edit().putInt("show_count_" + adId, count).apply();
    }

    public int getExposureCount(String adId) {
        return prefs.getInt("exposure_count_" + adId, 0);
    }

    public void setExposureCount(int count, String adId) {
        prefs.edit().putInt("exposure_count_" + adId, count).apply();
    }

    /**
     * Reads 0 until a show time is stored.
     */
    public long getLastShowTime() {
        return prefs.getLong("last_show_time", 0);
    }

    public void setLastShowTime(long time) {
        prefs.edit().putLong("last_show_time", time).apply();
    }

    public long getLastExposureTime() {
        return prefs.getLong("last_exposure_time", 0);
    }

    public void setLastExposureTime(long time) {
        prefs.edit().putLong("last_exposure_time", time).apply();
    }

    public int getEffectiveDays() {
        return prefs.getInt("effective_days", 0);
    }

    public void setEffectiveDays(int days) {
        prefs.edit().putInt("effective_days", days).apply();
    }

    public int getContinueEffectDays() {
        return prefs.getInt("continue_effect_days", 0);
    }

    public void setContinueEffectDays(int days) {
        prefs.edit().putInt("continue_effect_days", days).apply();
    }

    /**
     * Reads 0 until the protection period was first updated.
     */
    public long getProtectUpdateTime() {
        return prefs.getLong("protect_update_time", 0);
    }

    public void setProtectUpdateTime(long time) {
        prefs.edit().putLong("protect_update_time", time).apply();
    }

    /**
     * Reads 0 until the first app-state report.
     */
    public long getAppStateReportTime() {
        return prefs.getLong("app_state_report_time", 0);
    }

    public void setAppStateReportTime(long time) {
        prefs.edit().putLong("app_state_report_time", time).apply();
    }
}
