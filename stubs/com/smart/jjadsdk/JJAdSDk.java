/*
 * Stand-in for com.smart.jjadsdk.JJAdSDk of the the maker's in-house JJ ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.smart.jjadsdk;

public class JJAdSDk {
    public static Object getJJAdNative() { return null; }
    public static String init(JJADConfig jJADConfig) { return null; }
}
