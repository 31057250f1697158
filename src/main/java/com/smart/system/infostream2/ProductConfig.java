package com.smart.system.infostream2;

public class ProductConfig {
    /**
     * Version string of this library.
     */
    public static final String VERSION_NAME = "1.34.18";
}
