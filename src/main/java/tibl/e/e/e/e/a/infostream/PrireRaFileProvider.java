/*
 * Subclass of androidx FileProvider that adds no behaviour, giving a distinct class to register.
 */
package tibl.e.e.e.e.a.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
    public PrireRaFileProvider() {
        super();
    }
}
