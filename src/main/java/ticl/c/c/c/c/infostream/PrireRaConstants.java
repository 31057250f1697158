/*
 * Cache path strings; DOWNLOAD_PATH and IMAGE_CACHE_PATH hold the same value under
 * SMART_INFO_CACHE_PATH.
 */
package ticl.c.c.c.c.infostream;

/**
 * Description: 常用常量值
 */
public class PrireRaConstants {
    public static final String DOWNLOAD_PATH = "/prireRa/imageCache";//下载路径
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    public static final String IMAGE_CACHE_PATH = "/prireRa/imageCache";//图片路径
}
