/*
 * Chooses the API base domain: the test domain when EnvironmentConfig reports a test-environment
 * file on storage, otherwise the production domain.
 */
package ticl.h.h.h.h.infostream.network;

import ticl.h.h.h.h.infostream.common.data.AppConstants;
import ticl.h.h.h.h.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        boolean testEnvironmentFileOnSDisExist = EnvironmentConfig.testEnvironmentFileOnSDisExist();
        return testEnvironmentFileOnSDisExist ? AppConstants.TEST_DOMAIN_URL : AppConstants.DOMAIN_URL;
    }

}
