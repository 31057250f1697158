/*
 * Holds the request source code sent as f and picks the API base URL from the test or production
 * domain according to EnvironmentConfig.
 */
package com.smart.system.infostream.network;

import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    /**
     * 请求参数 f 的值
     */
    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        return EnvironmentConfig.isTestEnv() ? AppConstants.TEST_DOMAIN_URL : AppConstants.DOMAIN_URL;
    }
}
