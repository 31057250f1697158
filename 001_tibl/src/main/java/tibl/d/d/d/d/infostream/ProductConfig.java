package tibl.d.d.d.d.infostream;

public class ProductConfig {

    /**
     * Holds the literal text shown here, not a version resolved at build time.
     */
    public static final String VERSION_NAME = "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME";
}
