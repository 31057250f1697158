/*
 * Holds the SDK version name as a compile-time constant, which Java copies into each class that
 * reads it.
 */
package tibl.news.feed.sdk.core.infostream;

public class ProductConfig {

    /**
     * 版本号
     */
    public static final String VERSION_NAME = "1.34.18";


}
