package adconfig;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;
import java.util.Map;

import ad.config.AdConfigManager;
import log.AdLog;

/**
 * The names some loaders use for the parsed ad configuration held by AdConfigManager: the
 * config map, the sensitive words and the splash fetch delay (ms).
 */
public final class SensitiveWords {
    /**
     * In ms; 3000 until a caller sets it.
     */
    public static int splashFetchDelay = 3000;

    private SensitiveWords() {
    }

    public static void parse(String config) {
        try {
            AdConfigManager.parseConfig(config);
        } catch (Exception e) {
            AdLog.e("SensitiveWords", "parse failed", e);
        }
    }

    public static Map<String, List<AdConfigData>> getConfigMap() {
        return AdConfigManager.getAdConfigMap();
    }

    public static List<String> getWords() {
        return AdConfigManager.getSensitiveWords();
    }
}
