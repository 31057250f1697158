package ticl.sdk.vendor.smart.lib.core.infostream;

import androidx.core.content.FileProvider;

/**
 * 文件共享所使用的Provider。
 */
public class PrireRaFileProvider extends FileProvider {

}
