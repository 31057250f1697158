/*
 * Adds nothing to the AndroidX FileProvider; it only gives this package its own provider class.
 */
package com.smart.system.infostream;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

}
