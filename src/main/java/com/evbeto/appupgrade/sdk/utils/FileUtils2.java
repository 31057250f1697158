package com.evbeto.appupgrade.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

/**
 * File and package helpers of the upgrade SDK.
 */
public class FileUtils2 {

    /**
     * Any failure counts as not installed, not only an unknown package.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The context of another installed package (this context when it cannot be had). */
    public static Context getPackageContext(Context context, String pkg) {
        // The own package, or a null or empty name, needs no new context.
        if (pkg == null || pkg.isEmpty() || pkg.equals(context.getPackageName())) {
            return context;
        }
        try {
            // With flags 0, the context gives the package's resources but not its code. Any
            // failure falls back to this context.
            return context.createPackageContext(pkg, 0);
        } catch (Exception e) {
            return context;
        }
    }

    /** The file name a downloaded update of pkg is saved under. */
    public static String getApkFileName(Context context, String pkg) {
        // For example, "com.example.app" gives "com.example.app.apk". A null or empty pkg falls
        // back to this app's package.
        return (pkg == null || pkg.isEmpty() ? context.getPackageName() : pkg) + ".apk";
    }

    /** Full path of a file in the upgrade download folder. */
    public static String getFilePath(String fileName) {
        // This is a fixed folder under the external storage root, and it is not created here.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/APPUPGRADE");
        return new File(dir, fileName).getPath();
    }

    /** "<length>:<lastModified>" of the file, or "" when it does not exist. */
    public static String getFileInfo(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        // For example, a 2048-byte file gives "2048:" followed by its modification time in ms. The
        // value changes when the file is rewritten.
        return file.length() + ":" + file.lastModified();
    }

    /** The folder of a stored file path. */
    public static String getStoragePath(String filePath) {
        File parent = new File(filePath).getParentFile();
        // A bare file name has no parent folder and gives "".
        return parent == null ? "" : parent.getPath();
    }

    /** Environment storage state of the volume holding path ("mounted" when usable). */
    public static String getStorageState(Context context, String path) {
        try {
            // If the per-path query throws, the state of the primary external storage is returned
            // instead.
            return Environment.getExternalStorageState(new File(path));
        } catch (Exception e) {
            return Environment.getExternalStorageState();
        }
    }

    /** Path of this app's installed apk. */
    public static String getInstalledApkPath(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            // This is the path of the base apk only.
            return ai.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        // Returns false both when the file is absent and when the delete fails.
        return f.exists() && f.delete();
    }

    /** True when the file exists and its md5 equals checkValue (any file when checkValue is empty). */
    public static boolean checkFile(String checkValue, String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        // A null or empty checkValue skips hashing, so only existence is tested. The md5 here is
        // lowercase hex, and the comparison ignores case.
        return checkValue == null || checkValue.isEmpty() || checkValue.equalsIgnoreCase(getFileMd5(f));
    }

    /** Same as checkFile: the file's md5 equals sha (case-insensitive). */
    public static boolean verify(String path, String sha) {
        // A null path gives false before new File could throw.
        return path != null && checkFile(sha, path);
    }

    public static String getFileMd5(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading in 8 KB blocks keeps a large apk out of memory.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two hex digits, so 16 digest bytes give 32 characters. The &
                // 0xff stops negative bytes from sign-extending.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A read or digest error gives "", the same as a missing file. checkFile then fails
            // unless checkValue is empty.
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    /** User-Agent of the SDK's requests (device model, Android version and the device tag). */
    public static String buildUserAgent(String deviceTag) {
        // For example, "AppUpgrade (Linux; Android 10; Pixel 4) tag". A null tag leaves a trailing
        // space.
        return "AppUpgrade (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + (deviceTag == null ? "" : deviceTag);
    }

    /**
     * Errors from close are swallowed, so use this only where the close result does not matter.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static <T> T getReferent(WeakReference<T> ref) {
        // Gives null both for a null reference and for a cleared referent.
        return ref == null ? null : ref.get();
    }
}
