/*
 * Holds the SDK version name as a single compile-time constant string.
 */
package tibl.f.f.f.f.a.infostream;

public class ProductConfig {

    //**********************************************SDK版本号**********************************************
    public static final String VERSION_NAME = "1.34.18";
}
