package gg.gg.gg.lflw.gg.infostream;

/**
 * 项目中的常量类
 */
public class PrireRaConstants {

    /**
     * 信息流总目录
     */
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";

    /**
     * 图片缓存目录
     */
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";

    /**
     * 下载文件存放目录
     */
    public static final String DOWNLOAD_PATH = IMAGE_CACHE_PATH;
}
