/*
 * Subclasses FileProvider without adding behavior, giving the app its own provider class.
 */
package ticl.h.h.h.h.a.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

    public PrireRaFileProvider() {
        super();
    }
}
