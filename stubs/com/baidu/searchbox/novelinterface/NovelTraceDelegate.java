/*
 * Stand-in for the Baidu novel SDK class com.baidu.searchbox.novelinterface.NovelTraceDelegate, which is not on Maven Central. Only the members the
 * app calls are here; without the SDK no reader is ever opened, so no trace is reported.
 */
package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

/** Reading trace callbacks. */
public interface NovelTraceDelegate {
    default void enterReader(NovelInfo novelInfo) {
    }

    default void quitReader(NovelInfo novelInfo) {
    }

    default void feedShow(long time) {
    }

    default void feedQuit(long time) {
    }

    default void feedDuration(float duration) {
    }
}
