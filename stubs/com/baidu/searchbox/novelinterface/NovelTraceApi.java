/*
 * Stand-in for the Baidu novel SDK class com.baidu.searchbox.novelinterface.NovelTraceApi, which is not on Maven Central. Only the members the
 * app calls are here; without the SDK no reader is ever opened, so no trace is reported.
 */
package com.baidu.searchbox.novelinterface;

public class NovelTraceApi {

    private static NovelTraceDelegate sDelegate;

    public static void setTraceDelegate(NovelTraceDelegate delegate) {
        sDelegate = delegate;
    }
}
