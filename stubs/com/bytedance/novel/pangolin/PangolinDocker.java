/*
 * Stand-in for the ByteDance novel SDK (pangrowth novel) class com.bytedance.novel.pangolin.PangolinDocker,
 * which is not on Maven Central. Only the members the app calls are here. The SDK has no
 * content: its novel page is empty.
 */
package com.bytedance.novel.pangolin;

public class PangolinDocker {

    private final NovelConfig mConfig;

    public PangolinDocker(NovelConfig config) {
        mConfig = config;
    }

    public NovelConfig getConfig() {
        return mConfig;
    }
}
