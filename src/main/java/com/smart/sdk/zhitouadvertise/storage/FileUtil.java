/*
 * File helpers for the ad cache: temporary names stamped with the millisecond clock, saving
 * through a temporary file that is then renamed, and deletion of named files in a directory on a
 * background thread.
 */
package com.smart.sdk.zhitouadvertise.storage;

import log.AdLog;
import com.smart.sdk.zhitouadvertise.storage.FileUtils2;

import java.io.File;
import java.util.List;

public class FileUtil {
    /**
     * For example, "a.png" becomes "a.png_tmp" followed by the current millisecond time. A null or
     * empty name gives null.
     */
    public static String createTempFileName(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return null;
        }
        return fileName + "_tmp" + System.currentTimeMillis();
    }

    /**
     * Each name is joined to dirPath with the platform separator and deleted on one new thread.
     * The caller returns before deletion finishes, and a null or empty list starts no thread.
     */
    public static void deleteExcludedFiles(final String dirPath, final List<String> excludeNameList) {
        if (excludeNameList != null && excludeNameList.size() > 0) {
            Thread deleteExcludeNameListThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : excludeNameList) {
                        AdLog.info("StoreManager", "deleteExcludeNameListAsync path = " + path);
                        FileUtils2.deleteFileByPath(new StringBuffer(dirPath).append(File.separatorChar).append(path).toString());
                    }
                }
            });
            deleteExcludeNameListThread.start();
        }
    }

    public static boolean saveBytes(byte[] data, String filePath) {
        // The temporary name differs from filePath only by its time suffix, so both files sit in
        // the same directory.
        String tmpFilePath = createTempFileName(filePath);
        boolean writeOK = FileUtils2.writeAndRename(data, tmpFilePath, filePath);
        // 把临时文件重命名
        return writeOK;
    }
}
