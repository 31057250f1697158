package gg.gg.gg.lflw.gg.infostream.appdownload;

import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;

public class AppDownloadConstant {
    /**
     * Cache directory sits under the shared files path, in its prireRa image cache folder.
     */
    public static String getDownloadAppCache(){ return DataCache.getFilesPath()+"/prireRa/imageCache";}
}
