/*
 * Cache folder paths, each built by appending a subfolder to the shared "/prireRa" root.
 */
package com.smart.system.infostream;

public class PrireRaConstants {
    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    /**
     * 图片缓存路径
     */
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";

}
