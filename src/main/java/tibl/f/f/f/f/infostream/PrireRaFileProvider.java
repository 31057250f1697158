/*
 * Subclasses the androidx FileProvider unchanged, giving the library its own provider class.
 */
package tibl.f.f.f.f.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
}
