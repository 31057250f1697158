/*
 * Holds cache directory path strings, each built by appending a subfolder to one shared root.
 */
package com.smart.system.infostream2;

public class PrireRaConstants {

    public static final String SMART_INFO_CACHE_PATH = "/prireRa";
    public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
    public static final String DOWNLOAD_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
}
