/*
 * Gives the app download image cache directory, a fixed subpath under DataCache's files path.
 */
package ticl.c.c.c.c.a.infostream.appdownload;

import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;

public class AppDownloadConstant {

    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
