package tibl.shared.sdk.smart.lib.core.infostream;

import android.support.v4.content.FileProvider;

/**
 * A distinct subclass, so it can be declared as its own provider without clashing with another
 * FileProvider in the same app.
 */
public class PrireRaFileProvider extends FileProvider {
}
