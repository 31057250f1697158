/*
 * Holds fixed values shared across the SDK: server base URLs, the test-marker folder name, request
 * identifiers, the fallback network secret and four bit flags.
 */
package com.smart.system.download.common.data;

/**
 * 应用常量类, 不会随应用生命周期改变, 适用于存放常量
 */

public class AppConstants {

    /**
     * 测试环境访问URL
     */
    public static final String TEST_DOMAIN_URL = "http://t-api.example/lockimage/";
    /**
     * 正式环境访问URL
     */
    public static final String DOMAIN_URL = "http://api.example/lockimage/";

    //-------------------测试手机环境信息-------------------
    /** 测试环境文件夹名 */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = "Smart_System_Environment_Config/Smart_Download_Sdk_test";

    /**
     * app的类别
     */
    public static final int FROM = 7010000;

    /**
     * 系统类型
     */
    public static final int OS_TYPE = 1;

    /**
     * Returned by DataCache.getNetSecret whenever no secret has been set through setNetSecret.
     */
    public static final String STORY_SECRET = "YOUR_NET_SECRET";

    /**
     * Each flag is a distinct single bit (4, 8, 16, 32), so any combination can be OR-ed into one
     * int and tested separately.
     */
    public static final int AM_FLAG_RECENT_INCLUDE_PROFILES = 0x00000004;
    public static final int AM_FLAG_RECENT_IGNORE_HOME_AND_RECENTS_STACK_TASKS = 0x00000008;
    public static final int AM_FLAG_RECENT_INGORE_DOCKED_STACK_TOP_TASK = 0x00000010;
    public static final int AM_FLAG_RECENT_INGORE_PINNED_STACK_TASKS = 0x00000020;

}
