/*
 * Chooses storage directories, preferring external storage when it is mounted and falling back to
 * internal app storage. It also reports whether free space on external storage clears a fixed 50
 * MiB margin. Each space check queries the filesystem anew through calculateAvailableSize.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.io.File;

public class DiskUtils {

    private static final String TAG = "DiskUtils";
    /**
     * 50 × 1024 × 1024 = 52428800 bytes, the margin both space checks compare against.
     */
    private static final long MIN_AVAILABLE_SPACE = 50 * 1024 * 1024;

    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * Uses the external cache directory only when storage is mounted and the directory is
     * non-null; otherwise it uses the internal cache directory.
     */
    public static String getCachePath(Context ctx) {
        if (isSdCardExist()) {
            File f = ctx.getExternalCacheDir();
            if (f != null) {
                return f.getAbsolutePath();
            }
        }
        return ctx.getCacheDir().getAbsolutePath();
    }

    public static String getFilesPath(Context ctx) {
        if (isSdCardExist()) {
            File f = ctx.getExternalFilesDir(null);
            if (f != null) {
                return f.getAbsolutePath();
            }
        }
        return ctx.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns null when storage is not mounted or its root directory does not exist.
     */
    public static String getSDCardPath() {
        if (!isSdCardExist()) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCard not MOUNTED");
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory().getPath());
        if (!file.exists()) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCardFile not exist");
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean SDfree() {
        return calculateAvailableSize() >= MIN_AVAILABLE_SPACE;
    }


    /**
     * A null path from getSDCardPath makes StatFs throw, which is caught, so the result is 0 and
     * both space checks fail.
     */
    private static long calculateAvailableSize() {
        long availableSize = 0;
        try {
            StatFs sf = new StatFs(DiskUtils.getSDCardPath());
            long blockSize = sf.getBlockSizeLong();
            long availableBlocks = sf.getAvailableBlocksLong();
            availableSize = availableBlocks * blockSize;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "calculate available size Exception " + e.getMessage());
            e.printStackTrace();
        }

        return availableSize;
    }

    /**
     * The argument is subtracted as a raw byte count and the remainder must exceed the margin
     * strictly. With exactly 52428800 bytes free and an argument of 0, SDfree is true but this
     * returns false.
     */
    public static boolean isDiskSpaceEnough(long needSizeInMillion) {
        return calculateAvailableSize() - needSizeInMillion > MIN_AVAILABLE_SPACE;
    }

}
