package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration last fetched from the server (as the raw JSON text), the time of that
 * request and the app version it was fetched for, kept in SharedPreferences.
 */
public final class AppConfigPreferences {
    private static final String PREFS = "smart_ad_app_config";
    private static final String KEY_CONFIG = "ad_config";
    private static final String KEY_REQUEST_TIME = "last_request_time";
    private static final String KEY_VERSION_CODE = "app_version_code";
    private static volatile AppConfigPreferences sInstance;
    private final SharedPreferences prefs;

    private AppConfigPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppConfigPreferences getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfigPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AppConfigPreferences(context);
                }
            }
        }
        return sInstance;
    }

    /** Loads nothing eagerly; the preferences are read on demand. */
    public void initialize() {
    }

    public String getConfig() {
        return prefs.getString(KEY_CONFIG, "");
    }

    public void saveAdConfig(String config) {
        prefs.edit().putString(KEY_CONFIG, config).apply();
    }

    public long getLastRequestTime() {
        return prefs.getLong(KEY_REQUEST_TIME, 0);
    }

    public void updateRequestTime() {
        prefs.edit().putLong(KEY_REQUEST_TIME, System.currentTimeMillis()).apply();
    }

    public int getAppVersionCode() {
        return prefs.getInt(KEY_VERSION_CODE, 0);
    }

    public void saveAppVersionCode(int versionCode) {
        prefs.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }
}
