/*
 * Empty AndroidX FileProvider subclass, giving the library its own provider class.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {
}
