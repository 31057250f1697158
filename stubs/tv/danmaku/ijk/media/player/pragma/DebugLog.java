// Stand-in for ijkplayer's log switch (tv.danmaku.ijk.media.player.pragma.DebugLog).
package tv.danmaku.ijk.media.player.pragma;

public class DebugLog {
    public static boolean ENABLE_ERROR = false;
    public static boolean ENABLE_WARN = false;
    public static boolean ENABLE_INFO = false;
    public static boolean ENABLE_DEBUG = false;
    public static boolean ENABLE_VERBOSE = false;

    public static void setLogEnabled(boolean enabled) {
        ENABLE_ERROR = enabled;
        ENABLE_WARN = enabled;
        ENABLE_INFO = enabled;
        ENABLE_DEBUG = enabled;
        ENABLE_VERBOSE = enabled;
    }
}
