/*
 * Stand-in for the ByteDance novel SDK (pangrowth novel) class com.bytedance.novel.pangolin.NovelSDK,
 * which is not on Maven Central. Only the members the app calls are here. The SDK has no
 * content: its novel page is empty.
 */
package com.bytedance.novel.pangolin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class NovelSDK {

    public static final NovelSDK INSTANCE = new NovelSDK();

    private PangolinDocker mDocker;

    private NovelSDK() {
    }

    public void attach(PangolinDocker docker, Context context) {
        mDocker = docker;
    }

    /** The novel page: with no content available it is an empty page. */
    public Fragment getNovelFragment() {
        return new Fragment();
    }
}
