/*
 * Holds fixed relative path strings for the info stream's cache folders; the download and image
 * cache paths share one value.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

/**
 * 常量中心 静态常量存储的中心
 */
public class PrireRaConstants {
    // 下载路径
    public static final String DOWNLOAD_PATH = "/prireRa/imageCache";
    //外部缓存路径
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    public static final String IMAGE_CACHE_PATH = "/prireRa/imageCache";
}
