/*
 * Cache subpaths for the module; downloads and images resolve to the same "/prireRa/imageCache"
 * path.
 */
package tibl.e.e.e.e.infostream;

public class PrireRaConstants {

    public static final String SMART_INFO_CACHE_PATH = "/prireRa";


    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";

}
