/*
 * Holds the SDK version name as a compile-time constant, which Java inlines into classes that read
 * it.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

public class ProductConfig {
    public static final String VERSION_NAME = "1.34.18";
}
