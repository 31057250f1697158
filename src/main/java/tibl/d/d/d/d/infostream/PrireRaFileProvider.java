/*
 * Subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package tibl.d.d.d.d.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {}
