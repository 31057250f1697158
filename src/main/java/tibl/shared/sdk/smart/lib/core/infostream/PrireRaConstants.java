/*
 * Holds relative paths for info stream storage; downloaded files and cached images share one
 * subfolder under the root path.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

public class PrireRaConstants {
  /**
   * InfoStream 存放文件的路径
   */
  public static final String SMART_INFO_CACHE_PATH = "/prireRa";
  /**
   * InfoStream 缓存图片的路径
   */
  public static final String IMAGE_CACHE_PATH = SMART_INFO_CACHE_PATH + "/imageCache";
  /**
   * InfoStream 下载文件的路径，与缓存图片的路径相同
   */
  public static final String DOWNLOAD_PATH = IMAGE_CACHE_PATH;
}
