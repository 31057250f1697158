/*
 * Holds the SDK version string as one compile-time constant.
 */
package tibl.app.sdk.news.feed.core.infostream;

public class ProductConfig {
    public static final String VERSION_NAME = "1.34.18";
}
