package ticl.c.c.c.c.a.infostream;

import androidx.core.content.FileProvider;

/**
 * 独立的 {@link FileProvider} 子类，可以作为单独的 provider 声明
 */
public class PrireRaFileProvider extends FileProvider {
}
