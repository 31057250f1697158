/*
 * Relative cache directories; image cache and downloads both resolve to "/prireRa/imageCache",
 * sharing one folder.
 */
package tibl.d.d.d.d.infostream;

public class PrireRaConstants {

    public static final String SMART_INFO_CACHE_PATH = "/prireRa";//缓存根目录

    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";//图片缓存 缓存目录

    public static final String DOWNLOAD_PATH = IMAGE_CACHE_PATH;
}
