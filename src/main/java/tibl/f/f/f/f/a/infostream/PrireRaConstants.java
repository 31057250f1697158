/*
 * Relative cache paths for the feed, all under one base folder; the image-cache and download paths
 * resolve to the same subfolder.
 */
package tibl.f.f.f.f.a.infostream;

public class PrireRaConstants {

    // 信息流存储路径
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    // 信息流广告图片相关
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";


}
