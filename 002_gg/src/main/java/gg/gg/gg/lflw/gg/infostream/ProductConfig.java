package gg.gg.gg.lflw.gg.infostream;

/**
 * 配置
 */
public class ProductConfig {

    /**
     * This is the literal text of the constant's name, not its value "1.34.18".
     */
    public static final String VERSION_NAME = "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME";
}
