/*
 * Subclass of FileProvider that adds nothing; its constructor only calls super.
 */
package gg.gg.gg.lflw.gg.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

    public PrireRaFileProvider() {
        super();
    }
}
