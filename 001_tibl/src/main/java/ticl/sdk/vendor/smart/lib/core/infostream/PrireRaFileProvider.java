package ticl.sdk.vendor.smart.lib.core.infostream;

import android.support.v4.content.FileProvider;

/**
 * 文件共享所使用的Provider。
 */
public class PrireRaFileProvider extends FileProvider {

}
