/*
 * Test mode is on when a marker file exists under the sd card path; no separator is inserted, so
 * that path must end with one.
 */
package com.smart.sdk.zhitouadvertise.common.debug;

import com.smart.sdk.zhitouadvertise.storage.FileUtils2;
import com.smart.sdk.zhitouadvertise.storage.StorageUtil;

public class DebugFlags {

    public static boolean isTestMode() {
        String sdcardPath = StorageUtil.getSdcardPath();

        String absolutePath = sdcardPath+"Smart_System_Environment_Config/Smart_zhitou_Sdk_test";
        return FileUtils2.exists(absolutePath);
    }
}
