package ticl.h.h.h.h.infostream;

/**
 * 其他业务参数
 */
public class ProductConfig {
    /**
     * Holds the literal text of the constant's name, not a resolved version value.
     */
    public static final String VERSION_NAME = "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME";
}
