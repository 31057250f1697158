package tibl.f.f.f.f.infostream;

import android.support.v4.content.FileProvider;

/**
 * Own subclass so its manifest entry does not clash with the host's FileProvider.
 */
public class PrireRaFileProvider extends FileProvider {
}
