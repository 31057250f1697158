package tibl.app.lib.sdk.news.feed.infostream;

/**
 * 通用的一些常量
 */
public class PrireRaConstants {
    // smartInfo缓存根目录
    public static final String SMART_INFO_CACHE_PATH ="/prireRa"; 

    // 图片缓存目录
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH+"/imageCache"; 

    // 下载目录
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH+"/imageCache"; 


}
