package com.smart.system.commonlib.util;

/**
 * String helpers.
 */
public class StringUtils2 {

    /** null becomes "", any other string is returned as is. */
    public static String nullToEmpty(String s) {
        // Only null is replaced; empty and blank strings come back unchanged.
        return s == null ? "" : s;
    }
}
