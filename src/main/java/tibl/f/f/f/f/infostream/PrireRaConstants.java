/*
 * Relative cache paths under the prireRa root; the image cache and downloads share one directory.
 */
package tibl.f.f.f.f.infostream;

/**
 * 常量定义值
 */

public class PrireRaConstants {
    /**
     * PrireRaStream使用的缓存根路径
     */
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    public static final String IMAGE_CACHE_PATH = "/prireRa/imageCache";
    public static final String DOWNLOAD_PATH = "/prireRa/imageCache";
}
