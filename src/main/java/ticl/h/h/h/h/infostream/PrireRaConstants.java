package ticl.h.h.h.h.infostream;

/**
 * 常量定义
 */
public class PrireRaConstants {
    /**
     * 缓存路径
     */
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    /**
     * Both paths lie under SMART_INFO_CACHE_PATH, e.g. "/prireRa/imageCache".
     */
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    /**
     * Resolves to the same folder as IMAGE_CACHE_PATH, so downloads and cached images share one
     * directory.
     */
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";

}
