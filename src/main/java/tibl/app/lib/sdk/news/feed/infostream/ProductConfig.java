package tibl.app.lib.sdk.news.feed.infostream;

public class ProductConfig {
    /**
     * 三段式 x.y.z 数字加点方式
     * [major].[minor].[build]
     */
    public static final String VERSION_NAME = "1.34.18";
}
