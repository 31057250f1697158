/*
 * Supplies the request-source code that JjApiService sends as the f parameter, and picks the base
 * domain, switching to the test domain when EnvironmentConfig reports its test file on external
 * storage.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import gg.gg.gg.lflw.gg.infostream.common.data.AppConstants;
import gg.gg.gg.lflw.gg.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    public static final int FROM = 8010000;

    // 域名
    public static String getDomainUrl() {
        // 动态修改域名，开发阶段用的
        String url = "";
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            url = AppConstants.TEST_DOMAIN_URL;
        } else {
            url = AppConstants.DOMAIN_URL;
        }
        return url;
    }

}
