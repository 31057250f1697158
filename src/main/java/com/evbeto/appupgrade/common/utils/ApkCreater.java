package com.evbeto.appupgrade.common.utils;

/**
 * Builds the new apk from the installed one and an incremental patch. The patch engine is a
 * native library that is not packaged here, so every patch answers 5 (patching not available)
 * and the upgrade falls back to the full download.
 */
public class ApkCreater {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_AVAILABLE = 5;

    /**
     * Always answers RESULT_NOT_AVAILABLE and never reads the three paths, so callers must fall
     * back to the full apk.
     */
    public static int applyPatch(String oldApkPath, String newApkPath, String patchPath) {
        return RESULT_NOT_AVAILABLE;
    }
}
