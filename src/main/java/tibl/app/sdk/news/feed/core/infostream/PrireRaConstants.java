package tibl.app.sdk.news.feed.core.infostream;

/**
 * Cache paths are relative and all start with SMART_INFO_CACHE_PATH.
 */
public class PrireRaConstants {
    /**
     * 缓存根路径
     */
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";

    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    /**
     * Resolves to the same "/prireRa/imageCache" directory as IMAGE_CACHE_PATH, so downloads and
     * cached images share one folder.
     */
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
}
