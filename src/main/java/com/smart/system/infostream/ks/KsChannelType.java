/*
 * Three string constants naming channel layout types: single, common and double.
 */
package com.smart.system.infostream.ks;

public class KsChannelType {
    public static final String SINGLE = "single";

    public static final String COMMON = "common";

    public static final String DOUBLE = "double";
}
