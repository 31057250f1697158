/*
 * Holds the request source code sent with API calls and picks the base domain, switching to the
 * test domain when a test-environment file exists on the SD card.
 */
package tibl.sdk.core.module.lib.infostream.network;

import tibl.e.e.e.e.infostream.common.data.AppConstants;
import tibl.e.e.e.e.infostream.common.debug.EnvironmentConfig;

/**
 * 生成url的工具类
 */
public class MakeUrlHelper {
    // 请求来源标识
    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        return EnvironmentConfig.testEnvironmentFileOnSDisExist() ? AppConstants.TEST_DOMAIN_URL : AppConstants.DOMAIN_URL;
    }
}
