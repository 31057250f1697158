/*
 * Subclasses androidx FileProvider and adds no members or behavior of its own.
 */
package tibl.app.sdk.news.feed.core.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
}
