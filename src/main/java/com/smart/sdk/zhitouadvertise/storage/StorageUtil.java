package com.smart.sdk.zhitouadvertise.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Storage paths of the zhitou SDK; directory paths end with a separator. */
public final class StorageUtil {
    private StorageUtil() {
    }

    /** The app's external files directory, else its internal files directory. */
    public static String getAppDir(Context context) {
        // getExternalFilesDir answers null when shared storage is unavailable, and the internal
        // files directory is used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * This is the root of shared external storage, not a directory of this app.
     */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
