/*
 * Reports debug and test switches by checking whether named marker paths exist under the prefix
 * from DataCache.getSDCardPath(). Names are appended directly, with no separator added. Every call
 * checks the file system again and nothing is cached.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.debug;

import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FileUtils;

import java.util.Locale;

public class EnvironmentConfig {

    private static final String TAG = "EnvironmentConfig";

    public static boolean selectAreaFileExist() {
        String filePath = DataCache.getSDCardPath() + "keyguard_select_area";
        return FileUtils.exists(filePath);
    }

    public static boolean testEnvironmentFileOnSDisExist() {
        String filePath = DataCache.getSDCardPath() + "Smart_System_Environment_Config/Smart_InfoStream_SDK_test";
        return FileUtils.exists(filePath);
    }

    public static boolean testEnvironmentPathOnSDisExist(String appId) {
        // The appId is lowercased with the default locale, so "ABC" checks "abc_test". A null
        // appId throws a NullPointerException.
        String filePath = DataCache.getSDCardPath() + appId.toLowerCase(Locale.getDefault()) + "_test";
        return FileUtils.exists(filePath);
    }

    public static boolean testGetWallpaperImmediately() {
        String filePath = DataCache.getSDCardPath() + "at_once";
        // The checked path is also sent to DebugLogUtil.d, which reaches logcat only when its
        // logcat flag is on.
        DebugLogUtil.d(TAG, "Folder presence:" + filePath);
        return FileUtils.exists(filePath);
    }

    public static boolean testAdEnvironmentFileOnSDisExist() {
        String filePath = DataCache.getSDCardPath() + "keyguard_ad_test";
        return FileUtils.exists(filePath);
    }

    public static boolean testEvokeOnSDisExist() {
        String filePath = DataCache.getSDCardPath() + "surprise_system_evoke";
        return FileUtils.exists(filePath);
    }
}
