/*
 * Reports whether the test-environment folder exists, by appending its relative name to the cached
 * storage path, which already ends with a separator.
 */
package com.smart.system.download.common.debug;

import com.smart.system.download.common.data.AppConstants;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.download.common.util.FileUtils;

/**
 * 环境配置类
 */
public class EnvironmentConfig {
    private static final String TAG = "EnvironmentConfig";

    /**
     * True only when that joined path exists on disk.
     */
    public static boolean testEnvironmentFileOnSDisExist() {
        return FileUtils.exists(DataCache.getSDCardPath() +
                AppConstants.TESTING_ENVIRONMENT_FILE_NAME);
    }
}
