package com.smart.system.videoplayer.videocache;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Log switch of the video cache: on when the feed's logcat output is.
 */
public final class Logger {
    public static boolean IS_DEBUG = DebugLogUtil.isLogcatEnable();

    private Logger() {
    }
}
