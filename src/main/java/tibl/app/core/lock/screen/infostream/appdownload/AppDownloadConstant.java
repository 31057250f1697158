/*
 * Returns a fixed subdirectory path under DataCache.getFilesPath(); nothing here creates the
 * directory.
 */
package tibl.app.core.lock.screen.infostream.appdownload;

import tibl.sdk.base.core.lib.infostream.common.data.DataCache;

public class AppDownloadConstant {

  public static String getDownloadAppCache() {
    String rootDir = DataCache.getFilesPath() + "/prireRa/imageCache";
    return rootDir;
  }

}
