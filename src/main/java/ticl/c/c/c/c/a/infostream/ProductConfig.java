/*
 * Holds the library's version name as a compile-time constant.
 */
package ticl.c.c.c.c.a.infostream;

public class ProductConfig {
    public static final String VERSION_NAME = "1.34.18";
}
