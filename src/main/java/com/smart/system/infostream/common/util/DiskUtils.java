/*
 * Reports free space on primary external storage and picks the app cache and files directories.
 * The directory helpers prefer external storage while it is mounted and otherwise fall back to
 * internal directories. Both space checks compare calculateAvailableSize, taken from StatFs on
 * getSDCardPath, against a fixed 50 MiB floor.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.io.File;

public class DiskUtils {
    private static final String TAG = "DiskUtils";
    /**
     * 52428800 bytes is 50 * 1024 * 1024, the free space that must remain.
     */
    private static final long MIN_AVAILABLE_SPACE = 52428800L;

    public DiskUtils() {
    }

    /**
     * Inclusive check: exactly 52428800 free bytes passes.
     */
    public static boolean SDfree() {
        long size = calculateAvailableSize();
        return size >= 52428800L;
    }

    /**
     * Requires strictly more than 50 MiB to remain after the increment: 60 MiB free with a 10 MiB
     * increment leaves exactly 50 MiB, which fails.
     */
    public static boolean isDiskSpaceEnough(long incrementalSize) {
        long free = calculateAvailableSize();
        return free - incrementalSize > 52428800L;
    }

    /**
     * Multiplies the available block count by the block size; any exception leaves 0, so both
     * checks above then report too little space for any non-negative increment.
     */
    private static long calculateAvailableSize() {
        long availableSize = 0L;

        try {
            StatFs localStatFs = new StatFs(getSDCardPath());
            long blockSize = localStatFs.getBlockSizeLong();
            long blocks = localStatFs.getAvailableBlocksLong();
            availableSize = blocks * blockSize;
        } catch (Exception e) {
            DebugLogUtil.e("DiskUtils", "calculate available size Exception " + e.getMessage());
            e.printStackTrace();
        }
        return availableSize;
    }

    /**
     * Null when storage is not mounted or its directory does not exist.
     */
    public static String getSDCardPath() {
        if (!isSdCardExist()) {
            DebugLogUtil.d("DiskUtils", "getSDCardPath。。。SDCard not MOUNTED");
            return null;
        } else {
            File file = new File(Environment.getExternalStorageDirectory().getPath());
            if (file.exists()) {
                return Environment.getExternalStorageDirectory().getPath();
            } else {
                DebugLogUtil.d("DiskUtils", "getSDCardPath。。。SDCardFile not exist");
                return null;
            }
        }
    }

    /**
     * Falls back to the internal cache dir both when storage is not mounted and when
     * getExternalCacheDir returns null.
     */
    public static String getCachePath(Context context) {
        String cachePath = null;
        if (isSdCardExist()) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                cachePath = cacheDir.getAbsolutePath();
            }
        }
        if (cachePath == null) {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * Same fallback as getCachePath, applied to the files directory with no subtype.
     */
    public static String getFilesPath(Context context) {
        String filesPath = null;
        if (isSdCardExist()) {
            File filesDir = context.getExternalFilesDir(null);
            if (filesDir != null) {
                filesPath = filesDir.getAbsolutePath();
            }
        }
        if (filesPath == null) {
            filesPath = context.getFilesDir().getAbsolutePath();
        }
        return filesPath;
    }

    /**
     * Only the exact mounted state counts, so a read-only mount is treated as absent.
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals("mounted");
    }
}
