/*
 * Chooses cache, files and card directories and checks free space on the card. Path helpers prefer
 * external storage when it is mounted and fall back to internal storage. The space checks read
 * block counts through StatFs on getSDCardPath and compare against a fixed 50 MiB reserve.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.io.File;

public class DiskUtils {
    private static final String TAG = "DiskUtils";

    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Uses the external cache directory only when storage is mounted and the directory is not
     * null; otherwise the internal cache directory.
     */
    public static String getCachePath(Context ctx) {
        if (isSdCardExist()) {
            File externalDir = ctx.getExternalCacheDir();
            if (externalDir != null) {
                return externalDir.getAbsolutePath();
            }
        }
        return ctx.getCacheDir().getAbsolutePath();
    }

    /**
     * Same choice as getCachePath but for the files directory.
     */
    public static String getFilesPath(Context ctx){
        if(isSdCardExist()){
            File externalDir = ctx.getExternalFilesDir(null);
            if(externalDir != null){
                return externalDir.getAbsolutePath();
            }
        }
        return ctx.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns null when storage is not mounted or its root directory does not exist.
     */
    public static String getSDCardPath() {
        // 判断sd卡是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!sdcardExist) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCard not MOUNTED");
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath());
        if (!file.exists()) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCardFile not exist");
            return null;
        }

        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 50 * 1024 * 1024 = 52428800 bytes kept as a reserve.
     */
    private static final long MIN_AVAILABLE_SPACE = 50*1024*1024;

    /**
     * 当前sdcard是否还有空间，有小于MIN_AVAILABLE_SPACE，返回false
     */
    public static boolean SDfree() {
        return calculateAvailableSize() >= MIN_AVAILABLE_SPACE;
    }

    /**
     * Free bytes are available blocks times block size; any exception, including a null path when
     * the card is absent, leaves the result 0, which fails both space checks.
     */
    private static long calculateAvailableSize() {
        long availableSize = 0;
        try {
            StatFs sf = new StatFs(getSDCardPath());
            long blockSize = sf.getBlockSizeLong();//在API 18之前，使用sf.getBlockSize()
            long availableBlocks = sf.getAvailableBlocksLong();
            availableSize = availableBlocks * blockSize;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "calculate available size Exception " + e.getMessage());
            e.printStackTrace();
        }

        return availableSize;
    }

    /**
     * 是否磁盘空间充足
     */
    public static boolean isDiskSpaceEnough(long needSizeInMillion){
        return calculateAvailableSize() - needSizeInMillion > MIN_AVAILABLE_SPACE;
    }
}
