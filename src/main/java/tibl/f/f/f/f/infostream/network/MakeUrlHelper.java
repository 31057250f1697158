/*
 * Holds the request-source code that JjApiService sends as "f". Returns the test domain when
 * EnvironmentConfig finds its test file on SD storage, otherwise the production domain.
 */
package tibl.f.f.f.f.infostream.network;

import tibl.sdk.base.core.lib.infostream.common.data.AppConstants;
import tibl.f.f.f.f.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        return EnvironmentConfig.testEnvironmentFileOnSDisExist() ?
                AppConstants.TEST_DOMAIN_URL : AppConstants.DOMAIN_URL;
    }
}
