/*
 * Picks the base domain URL: the test domain when EnvironmentConfig reports its test-environment
 * file present, otherwise the regular domain.
 */
package tibl.e.e.e.e.a.infostream.network;

import tibl.e.e.e.e.a.infostream.common.data.AppConstants;
import tibl.e.e.e.e.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    /**
     * Same value JjApiService sends as its request-source parameter.
     */
    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        String url;
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            url = AppConstants.TEST_DOMAIN_URL;
        } else {
            url = AppConstants.DOMAIN_URL;
        }
        return url;
    }

}
