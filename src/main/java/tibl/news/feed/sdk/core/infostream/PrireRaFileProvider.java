package tibl.news.feed.sdk.core.infostream;

import androidx.core.content.FileProvider;

/**
 * @Description: 文件provider。
 */
public class PrireRaFileProvider extends FileProvider {

}
