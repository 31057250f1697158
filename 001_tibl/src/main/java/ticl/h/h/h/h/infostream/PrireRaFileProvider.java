package ticl.h.h.h.h.infostream;

import android.support.v4.content.FileProvider;

/**
 * Own subclass so the app's manifest can register this provider under a class name of its own,
 * apart from other FileProvider entries.
 */
public class PrireRaFileProvider extends FileProvider {

}
