/*
 * Chooses the base domain, returning the test domain whenever
 * EnvironmentConfig.testEnvironmentFileOnSDisExist() is true, and holds the request-source code
 * JjApiService sends as f.
 */
package ticl.c.c.c.c.a.infostream.network;

import ticl.app.sdk.feed.core.main.infostream.common.data.AppConstants;
import ticl.c.c.c.c.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            return AppConstants.TEST_DOMAIN_URL;
        }
        return AppConstants.DOMAIN_URL;
    }

}
