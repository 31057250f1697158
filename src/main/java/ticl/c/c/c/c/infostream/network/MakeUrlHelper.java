/*
 * Holds the request source code for URL parameters and picks the test domain when
 * EnvironmentConfig's test-file check passes, else production.
 */
package ticl.c.c.c.c.infostream.network;

import ticl.c.c.c.c.infostream.common.data.AppConstants;
import ticl.lib.smart.system.sdk.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
	
	//请求来源
	public static final int FROM = 8010000;
	
	public static String getDomainUrl(){
		   if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
				return AppConstants.TEST_DOMAIN_URL;
			}else {
				return AppConstants.DOMAIN_URL;
			}
	}

}
