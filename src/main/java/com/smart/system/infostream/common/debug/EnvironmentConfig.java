/*
 * Reports whether the test environment is on, reading the common library's debug option for
 * TEST_ENV_FOLDER once and caching the answer for the rest of the process.
 */
package com.smart.system.infostream.common.debug;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.module.debug.DebugLogger;

public class EnvironmentConfig {
    private static final DebugLogger TEST_ENV_FOLDER = new DebugLogger("Smart_InfoStream_SDK_test");
    private static Boolean IS_TEST_ENV;

    public static boolean isTestEnv() {
        if (IS_TEST_ENV == null) {
            IS_TEST_ENV = CommonLibManager.getDebugOptions().isEnabled(TEST_ENV_FOLDER);
        }
        return IS_TEST_ENV;
    }

}
