/*
 * An empty subclass of androidx FileProvider that adds no behavior of its own.
 */
package tibl.e.e.e.e.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

}
