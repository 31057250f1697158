/*
 * Declares an empty subclass of the AndroidX FileProvider.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
}
