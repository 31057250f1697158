package ticl.c.c.c.c.a.infostream;

import android.support.v4.content.FileProvider;

/**
 * 独立的 {@link FileProvider} 子类，可以作为单独的 provider 声明
 */
public class PrireRaFileProvider extends FileProvider {
}
