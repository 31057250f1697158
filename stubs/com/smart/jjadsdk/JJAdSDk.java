/*
 * Stand-in for com.smart.jjadsdk.JJAdSDk of the maker's in-house JJ ad SDK (not in the repo, not served from Maven
 * Central). Only the members this app calls. Loads never produce an ad: they answer through the
 * SDK's own error callback.
 */
package com.smart.jjadsdk;

public final class JJAdSDk {
    private static volatile JJADConfig sConfig;
    private static final JJAdNative NATIVE = new JJAdNative();

    private JJAdSDk() {
    }

    /** Initialises the SDK; returns its version. */
    public static String init(JJADConfig config) {
        sConfig = config;
        return "0.0.0-standin";
    }

    public static boolean isInit() {
        return sConfig != null;
    }

    public static JJAdNative getJJAdNative() {
        return NATIVE;
    }
}
