/*
 * Chooses the API domain, returning AppConstants.TEST_DOMAIN_URL when EnvironmentConfig's
 * test-environment check passes and DOMAIN_URL otherwise; FROM is the request-origin value
 * JjApiService sends.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import tibl.sdk.lib.feed.core.app.infostream.common.data.AppConstants;
import tibl.f.f.f.f.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            return AppConstants.TEST_DOMAIN_URL;
        } else {
            return AppConstants.DOMAIN_URL;
        }
    }
}
