package com.smart.sdk.zhitouadvertise.support.cache;

import com.smart.sdk.zhitouadvertise.storage.FileUtil;

import java.util.List;

/** File chores of the image cache. */
public final class BitmapFileWriter {
    private BitmapFileWriter() {
    }

    /** Deletes, in the background, the files of the directory named in the list. */
    public static void deleteExcludedFiles(String dirPath, List<String> names) {
        // This only forwards to FileUtil with the same arguments.
        FileUtil.deleteExcludedFiles(dirPath, names);
    }
}
