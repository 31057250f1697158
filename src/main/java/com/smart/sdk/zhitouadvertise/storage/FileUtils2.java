package com.smart.sdk.zhitouadvertise.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the zhitou SDK. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Only a regular file is deleted. A directory, a missing path or a null path gives false.
     */
    public static boolean deleteFileByPath(String path) {
        File f = path == null ? null : new File(path);
        return f != null && f.isFile() && f.delete();
    }

    /** Writes the bytes to tmpPath, then renames it to path; false when either step fails. */
    public static boolean writeAndRename(byte[] data, String tmpPath, String path) {
        // Any null argument gives false before anything touches the disk.
        if (data == null || tmpPath == null || path == null) {
            return false;
        }
        File tmp = new File(tmpPath);
        File parent = tmp.getParentFile();
        // The parent directory is created when missing. If mkdirs fails and the directory is still
        // absent, the write cannot happen.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            // A half-written temp file is removed so that no partial data stays next to the
            // target.
            tmp.delete();
            return false;
        }
        File target = new File(path);
        // The old target is deleted first because renameTo may not overwrite an existing file.
        if (target.exists()) {
            target.delete();
        }
        return tmp.renameTo(target);
    }
}
