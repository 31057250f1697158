package ticl.c.c.c.c.a.infostream;

public class PrireRaConstants {

    public static final String SMART_INFO_CACHE_PATH = "/prireRa";

    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";

    /**
     * Resolves to the same "/prireRa/imageCache" directory as IMAGE_CACHE_PATH, so downloads and
     * cached images share one folder.
     */
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
}
