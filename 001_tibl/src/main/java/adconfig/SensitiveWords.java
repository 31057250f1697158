package adconfig;

import java.util.Map;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

public class SensitiveWords {
    public Object splashFetchDelay;
    public static void parse(String string) {}
    public static Map<String,List<AdConfigData>> getConfigMap() { return null; }
    public static List<String> getWords() { return null; }
}
