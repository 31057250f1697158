/*
 * Chooses the API domain by whether a test environment marker file exists. It also holds the
 * request-source code that JjApiService sends as its f parameter.
 */
package tibl.d.d.d.d.infostream.network;

import tibl.d.d.d.d.infostream.common.data.AppConstants;
import tibl.d.d.d.d.infostream.common.debug.EnvironmentConfig;

public class MakeUrlHelper {
    public static final int FROM = 8010000;

    /**
     * 接口域名，测试环境文件存在时返回测试域名
     *
     * @return 接口域名
     */
    public static String getDomainUrl() {
        if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
            return AppConstants.TEST_DOMAIN_URL;
        } else {
            return AppConstants.DOMAIN_URL;
        }
    }

}
