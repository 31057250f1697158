/*
 * Chooses the request domain: the test domain when EnvironmentConfig reports its test file
 * present, otherwise the normal one; FROM is sent as the f parameter.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import tibl.d.d.d.d.a.infostream.common.data.AppConstants;
import tibl.d.d.d.d.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    public static final int FROM = 8010000;
    public static String getDomainUrl(){
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()){
            return AppConstants.TEST_DOMAIN_URL;
        } else {
            return AppConstants.DOMAIN_URL;
        }
    }
}
