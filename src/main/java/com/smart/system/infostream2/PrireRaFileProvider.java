/*
 * Reuses the AndroidX FileProvider behaviour unchanged, under a class name of this package.
 */
package com.smart.system.infostream2;

import androidx.core.content.FileProvider;

public class PrireRaFileProvider extends FileProvider {

}
