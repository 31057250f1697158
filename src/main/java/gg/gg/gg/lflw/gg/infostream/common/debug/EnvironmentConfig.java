/*
 * Reports test switches by checking whether marker files or folders exist under the SD card path
 * supplied by DataCache. Each method appends one fixed name to that path and returns
 * FileUtils.exists for the result. Nothing is cached, so every call checks the file system again.
 */
package gg.gg.gg.lflw.gg.infostream.common.debug;

import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.util.FileUtils;

import java.util.Locale;

public class EnvironmentConfig {

    private static final String TAG = "EnvironmentConfig";

    /**
     * 是否选择固定地区 测试目录
     * 测试用
     **/
    public static boolean selectAreaFileExist() {
        String path = DataCache.getSDCardPath() + "keyguard_select_area";
        return FileUtils.exists(path);
    }

    /**
     * 是否有服务器测试环境的配置文件
     * 测试用
     **/
    public static boolean testEnvironmentFileOnSDisExist() {
        String path = DataCache.getSDCardPath() + "Smart_System_Environment_Config/Smart_InfoStream_SDK_test";
        return FileUtils.exists(path);
    }

    /**
     * The app id is lowercased with the default locale and "_test" is appended, so "Abc" checks
     * "abc_test". A null appId throws NullPointerException.
     */
    public static boolean testEnvironmentPathOnSDisExist(String appId) {
        String path = DataCache.getSDCardPath() + appId.toLowerCase(Locale.getDefault()) + "_test";
        return FileUtils.exists(path);
    }

    /**
     * 是否需要立即拉取壁纸内容的文件
     * 测试用
     */
    public static boolean testGetWallpaperImmediately() {
        String path = DataCache.getSDCardPath() + "at_once";
        // Logs the checked path at debug level through DebugLogUtil, so the path also reaches the
        // log files whenever the log folder exists.
        DebugLogUtil.d(TAG, "Folder presence:" + path);
        return FileUtils.exists(path);
    }

    /**
     * 是否有广告测试环境的文件
     * 测试用
     */
    public static boolean testAdEnvironmentFileOnSDisExist() {
        String path = DataCache.getSDCardPath() + "keyguard_ad_test";
        return FileUtils.exists(path);
    }

    /**
     * 是否有唤起测试的文件
     * 测试用
     */
    public static boolean testEvokeOnSDisExist() {
        String path = DataCache.getSDCardPath() + "surprise_system_evoke";
        return FileUtils.exists(path);
    }
}
