package com.smart.system.infostream.common.data;

/**
 * 应用常量类: 信息流服务器地址, 由PrireRaStream在初始化时从资源(smart_info_host_domain,
 * smart_info_host_domain_test)设置
 */
public class AppConstants {

    /**
     * 正式环境访问URL
     */
    public static String DOMAIN_URL;

    /**
     * 测试环境访问URL
     */
    public static String TEST_DOMAIN_URL;
}
