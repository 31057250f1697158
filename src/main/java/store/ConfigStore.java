package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last ad config answer of the server and the client info it was fetched with.
 */
public final class ConfigStore {
    /**
     * The prefs file name. Changing it drops the saved config and client info.
     */
    private static final String PREFS = "smart_ad_config_store";
    private static volatile ConfigStore sInstance;
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    sInstance = new ConfigStore(context);
                }
            }
        }
        return sInstance;
    }

    public void saveConfig(String config) {
        prefs.edit().putString("config", config).apply();
    }

    public String getConfig() {
        // Reads "" when nothing was saved, the same as a saved empty answer.
        return prefs.getString("config", "");
    }

    public void saveClientInfo(String clientInfo) {
        prefs.edit().putString("client_info", clientInfo).apply();
    }

    public String getClientInfo() {
        return prefs.getString("client_info", "");
    }

    /**
     * Removes both the config and the client info.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
