package ticl.c.c.c.c.infostream;

import androidx.core.content.FileProvider;

/**
 * Description: 文件分享提供者，须在主项目的AndroidManifest中声明此Provider
 */
public class PrireRaFileProvider extends FileProvider {

}
