/*
 * Relative cache paths, with the image cache and download directory sharing one folder under the
 * main cache path.
 */
package tibl.news.feed.sdk.core.infostream;

/**
 * 类说明：常量类
 */
public class PrireRaConstants {

    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    public static final String DOWNLOAD_PATH = "/prireRa/imageCache";
    public static final String IMAGE_CACHE_PATH = DOWNLOAD_PATH;



}
