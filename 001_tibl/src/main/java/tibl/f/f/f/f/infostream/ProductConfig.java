package tibl.f.f.f.f.infostream;

public class ProductConfig {
    /**
     * This is the literal text shown, not a value looked up from BuildConfig.
     */
    public static final String VERSION_NAME = "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME";
}
