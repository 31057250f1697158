package tibl.e.e.e.e.infostream;

/**
 * VERSION_NAME is a literal string, not the value of the named BuildConfig field.
 */
public class ProductConfig {
    public static final String VERSION_NAME = "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME";
}
