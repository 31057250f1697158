package ticl.h.h.h.h.infostream;

/**
 * 其他业务参数
 */
public class ProductConfig {
    /**
     * The SDK version name, "1.34.18".
     */
    public static final String VERSION_NAME = "1.34.18";
}
