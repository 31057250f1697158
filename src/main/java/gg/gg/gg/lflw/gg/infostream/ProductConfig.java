package gg.gg.gg.lflw.gg.infostream;

/**
 * 配置
 */
public class ProductConfig {

    /**
     * The SDK version name, "1.34.18".
     */
    public static final String VERSION_NAME = "1.34.18";
}
