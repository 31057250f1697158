/*
 * Reports the external storage mount state, root path and free bytes, and decides whether space
 * stays above a fixed 50 MiB reserve. Each space check calls calculateAvailableSize, which
 * resolves the path through getSDCardPath and existSDCard, so every call queries the file system
 * again.
 */
package com.smart.system.download.common.util;

import android.os.Environment;
import android.os.StatFs;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.io.File;

/**
 * 磁盘容量工具类
 */
public class DiskUtils {
    private static final String TAG = "DiskUtils";
    
    // 预留磁盘空间大小
    private static final long MIN_AVAILABLE_SPACE = 50 * 1024 * 1024;
    
    /**
     * 计算sd卡的可用空间大小
     * @return 可用空间大小，出错时返回0
     */
    private static long calculateAvailableSize() {
        long availableSize = 0;
        // Free bytes are block size times available blocks; any exception leaves the result at 0,
        // so SDfree then returns false.
        try {
            String path = getSDCardPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSizeLong();
            availableSize = blockSize * stat.getAvailableBlocksLong();
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "calculate available size Exception " + e.getMessage());
            e.printStackTrace();
        }
        return availableSize;
    }
    
    /**
     * 检查是否存在sd卡
     * @return true if exists.
     */
    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取sd卡根路径
     * @return 返回null表示没有sd卡，返回 其他表示真实路径
     */
    public static String getSDCardPath() {
        // Null means either that storage is not mounted or that its root directory is missing.
        if (!existSDCard()) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCard not MOUNTED");
            return null;
        }
        File SDCardFile = new File(Environment.getExternalStorageDirectory().getPath());
        if (!SDCardFile.exists()) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCardFile not exist");
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
    
    /**
    * 判断令空间是否够用
    * @param fileLength需要空间大小
    * @return true ：空间够用，false：不够用
    */
    public static boolean isDiskSpaceEnough(long fileLength) {
    	// The comparison is strict: with 100 MiB free, a 40 MiB file leaves 60 MiB and passes,
    	// while a 50 MiB file leaves exactly the reserve and fails.
    	if (calculateAvailableSize() - fileLength > MIN_AVAILABLE_SPACE) {
    		return true;
    	} else {
    		return false;
    	}
    }

    public static boolean SDfree() {
    	// Unlike isDiskSpaceEnough this uses >=, so exactly 50 MiB free counts as enough.
    	if (calculateAvailableSize() >= MIN_AVAILABLE_SPACE) {
    		return true;
    	} else {
    		return false;
    	}
    }
}
