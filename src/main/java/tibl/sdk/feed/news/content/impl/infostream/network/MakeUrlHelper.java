/*
 * Picks the test domain when EnvironmentConfig reports its test file on storage and DOMAIN_URL
 * otherwise, checking on every call; FROM is sent under REQUEST_FROM.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import tibl.g.g.g.g.a.infostream.common.data.AppConstants;
import tibl.g.g.g.g.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {

    public static final int FROM = 8010000;

    public static String getDomainUrl() {
        String domainUrl;
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            domainUrl = AppConstants.TEST_DOMAIN_URL;
        } else {
            domainUrl = AppConstants.DOMAIN_URL;
        }
        return domainUrl;
    }

}
