package com.smart.system.infostream2;

import android.support.v4.content.FileProvider;

/**
 * Empty subclass of the support FileProvider.
 */
public class PrireRaFileProvider extends FileProvider {

}
