/*
 * Checks whether marker files exist on external storage, one method per marker named in
 * AppConstants. Each builds a path from DataCache.getSDCardPath() plus a name, asks
 * FileUtils.exists, and returns false if anything throws, logging the exception through
 * DebugLogUtil.
 */
package com.smart.system.webview.common.debug;

import com.smart.system.webview.common.data.AppConstants;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.util.FileUtils;
import com.smart.system.webview.debug.DebugLogUtil;

import java.io.File;

public class EnvironmentConfig {

    private static final String TAG = "EnvironmentConfig";

    /**
     * 判断sd卡上的debug配置文件是否存在.
     * @return true or false
     */
    public static final boolean debugEnvironmentFileExist() {
        try {
            // No separator is added after the SD card path, so that path must already end with
            // one; otherwise the folder name is glued onto its last segment.
            String filePath = DataCache.getSDCardPath() + AppConstants.ENVIRONMENT_CONFIG
                    + File.separator + AppConstants.LOG_DEBUG;
            return FileUtils.exists(filePath);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "exception : " + e.toString());
        }
        return false;
    }

    /**
     * 判断sd卡上的magic配置文件是否存在
     * @return true or false
     */
    public static final boolean magicEnvironmentFileExist() {
        try {
            String filePath = DataCache.getSDCardPath() + AppConstants.ENVIRONMENT_CONFIG
                    + File.separator + AppConstants.MAGIC;
            return FileUtils.exists(filePath);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "exception : " + e.toString());
        }
        return false;
    }

    /**
     * 判断sd卡上的测试环境配置文件是否存在
     * @return true or false
     */
    public static boolean testEnvironmentPathOnSDisExist() {
        try {
            String filePath = DataCache.getSDCardPath() + AppConstants.ENVIRONMENT_CONFIG
                    + File.separator + AppConstants.TEST_ENVIRONMENT;
            return FileUtils.exists(filePath);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "execption : " + e.toString());
        }
        return false;
    }


    /**
     * 判断sd卡上的立即获取标记文件是否存在
     * @return true or false
     */
    public static boolean testGetWallpaperImmediately() {
        try {
            // Unlike the other three checks, this path has no config folder, so the file is looked
            // for directly under the SD card path.
            String filePath = DataCache.getSDCardPath() + AppConstants.IMMEDIATELY_GET_WALLPAPER_FILE_NAME;
            DebugLogUtil.d(TAG, "Folder presence:" + filePath);
            return FileUtils.exists(filePath);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "exception : " + e.toString());
        }
        return false;
    }

}
