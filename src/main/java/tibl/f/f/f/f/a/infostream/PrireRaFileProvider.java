/*
 * Inherits all behavior from AndroidX FileProvider unchanged.
 */
package tibl.f.f.f.f.a.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
}
