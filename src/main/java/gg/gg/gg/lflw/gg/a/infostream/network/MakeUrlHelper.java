/*
 * Holds the request-source code FROM, sent as the "f" parameter. getDomainUrl picks the test
 * domain when EnvironmentConfig reports its marker file present, otherwise the production domain.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import gg.gg.gg.lflw.gg.a.infostream.common.data.AppConstants;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
	
	public static final int FROM = 8010000;
	
	public static String getDomainUrl() {
		String domainUrl = "";
		//判断当前运行环境是正式还是测试环境
		if(EnvironmentConfig.testEnvironmentFileOnSDisExist()){
			domainUrl = AppConstants.TEST_DOMAIN_URL;
		}else{
			domainUrl = AppConstants.DOMAIN_URL;
		}
		return domainUrl;
	}

}
