/*
 * Shared constants for the SDK: channel and OS type, marker-file and folder names on storage,
 * service domains, and folders for script files.
 */
package com.smart.system.webview.common.data;

public class AppConstants {
    public static final String WEBPLUS_CHANNEL = "8000000";
    public static final int OS_TYPE = 1;

    /**
     * EnvironmentConfig looks for MAGIC, LOG_DEBUG and TEST_ENVIRONMENT as files inside the
     * ENVIRONMENT_CONFIG folder.
     */
    public static final String MAGIC = "smart_WebView_Sdk_magic";
    public static final String LOG_DEBUG = "Smart_WebView_Sdk_debug";
    public static final String TEST_ENVIRONMENT = "Smart_WebView_Sdk_test";
    public static final String ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    public static final String OTHER_DETAIL_PAGE = "other_detail_page";
    public static final String STORY_SECRET = "YOUR_STORY_SECRET";
    /**
     * This marker sits directly under the SD card path, not inside the config folder.
     */
    public static final String IMMEDIATELY_GET_WALLPAPER_FILE_NAME = "at_once";
    /**
     * These are not final, so other code can reassign the domains at runtime.
     */
    public static String DOMAIN_URL = "https://nav.vendor.example/";
    public static String TEST_DOMAIN_URL = "http://t-nav.vendor.example/";

    public static final String JS_DIR = "smart_webplus_js_files";
    public static final String JS_DIR_OOD = "smart_webplus_js_files_OOD";

}
