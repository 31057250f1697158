/*
 * Picks the base request domain: the test domain when EnvironmentConfig finds its test file on
 * storage, otherwise the production one. FROM is the origin ID sent as f.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import ticl.h.h.h.h.a.infostream.common.data.AppConstants;
import ticl.shaded.sdk.lib.core.app.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    public final static int FROM = 8010000;

    /**
     * 获取基本网络请求URL
     */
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
