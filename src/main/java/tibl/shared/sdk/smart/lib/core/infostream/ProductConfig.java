/*
 * Holds the library's version name as a compile-time string constant.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

public class ProductConfig {

    public static final String VERSION_NAME = "1.34.18";

}
