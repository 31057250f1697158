/*
 * Holds the test and production server base URLs as mutable static strings, each ending in a
 * slash.
 */
package com.smart.sdk.zhitouadvertise.storage;

public class UrlConstants {
    public static String testServerUrl = "http://test.sdk-host.example/";
    public static String serverUrl = "http://sdk-host.example/";
}
