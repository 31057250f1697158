package tibl.news.feed.sdk.core.infostream;

/**
 * Holds the SDK version name as a fixed string constant.
 */
public class ProductConfig {

    /**
     * 版本号
     */
    public static final String VERSION_NAME = "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME";


}
