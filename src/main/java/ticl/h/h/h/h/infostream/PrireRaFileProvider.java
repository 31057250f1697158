/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package ticl.h.h.h.h.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

}
