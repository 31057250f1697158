package tibl.news.feed.sdk.core.infostream;

import android.support.v4.content.FileProvider;

/**
 * @Description: 文件provider。
 */
public class PrireRaFileProvider extends FileProvider {

}
