/*
 * Returns the folder for downloaded app files, a fixed subpath under the shared files path.
 */
package tibl.keyguard.smart.info.sdk.infostream.appdownload;

import tibl.g.g.g.g.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
