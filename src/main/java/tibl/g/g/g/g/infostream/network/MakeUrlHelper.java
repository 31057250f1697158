/*
 * Provides the request source code and picks the test or production domain.
 */
package tibl.g.g.g.g.infostream.network;

import tibl.g.g.g.g.infostream.common.data.AppConstants;
import tibl.g.g.g.g.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    /**
     * Sent as the f parameter by JjApiService.
     */
    public final static int FROM = 8010000;

    /**
     * Returns the test domain whenever EnvironmentConfig.testEnvironmentFileOnSDisExist is true,
     * checked on each call.
     */
    public static String getDomainUrl() {
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            // 测试环境
            return AppConstants.TEST_DOMAIN_URL;
        } else {
            //正式环境
            return AppConstants.DOMAIN_URL;
        }
    }
}
