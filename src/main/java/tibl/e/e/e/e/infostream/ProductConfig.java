/*
 * Holds the module's version name as a compile-time string constant.
 */
package tibl.e.e.e.e.infostream;

public class ProductConfig {
    public static final String VERSION_NAME = "1.34.18";
}
