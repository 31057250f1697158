/*
 * SDK version string, a compile-time constant inlined into every class that reads it.
 */
package ticl.c.c.c.c.infostream;

public class ProductConfig {
    public static final String VERSION_NAME = "1.34.18";
}
