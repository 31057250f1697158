package tibl.d.d.d.d.infostream;

import android.support.v4.content.FileProvider;

/**
 * Own subclass gives this library a separate provider class to declare in the manifest.
 */
public class PrireRaFileProvider extends FileProvider {}
