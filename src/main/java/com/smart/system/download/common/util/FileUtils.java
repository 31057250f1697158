/*
 * Static helpers for local file work: copying, creating, deleting, sizing, searching, reading and
 * writing files and folders, and turning Android content URIs into file paths. Most methods report
 * failure by returning false, null or an empty value after logging through DebugLogUtil or
 * printing the stack trace, rather than by throwing. The public writers call createFile first so
 * that parent folders exist. The "Encrypt" read and write pair share a one-byte header, which
 * doWriteByteArray prepends and doReadByteArray skips. Age-based cleanup compares whole-day counts
 * from DateUtils against a limit, and the name lookups search only one directory level.
 */
package com.smart.system.download.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * Log tag passed to every DebugLogUtil call in this class.
     */
    private static final String TAG = "FileUtils";

    /**
     * Chunk size of 4096 bytes used by each read/write loop; a read may return fewer bytes, so
     * writes always use the returned count.
     */
    private static final int BUFFER_SIZE = 1024 * 4;

    private static final int CONVERSION = 1024;

    /**
     * Copies a single file or a whole folder tree to dstPath, replacing whatever is there. Returns
     * false when either path is empty, the source is missing, or any copy step fails.
     */
    public static boolean copy(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);
        if (!srcFile.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }
        // Copying a path onto itself is treated as done; without this check the delete below would
        // remove the source before copying.
        if (srcFile.getAbsolutePath().equals(dstFile.getAbsolutePath())) {
            return true;
        }
        // Removes an existing destination recursively first, so a folder copy replaces the old
        // tree instead of merging into it.
        if (dstFile.exists()) {
            delete(dstFile.getAbsolutePath());
        }

        if (srcFile.isFile()) {
            return copyFile(srcPath, dstPath);
        } else if (srcFile.isDirectory()) {
            return copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
            return false;
        }
    }

    /**
     * Streams srcPath into dstPath in BUFFER_SIZE chunks. FileOutputStream truncates any existing
     * content, so the result is an exact copy.
     */
    private static boolean copyFile(String srcPath, String dstPath) {
        InputStream is = null;
        OutputStream os = null;
        boolean result;
        try {
            // Makes sure the destination's parent folders exist before the output stream opens;
            // the return value is ignored because opening the stream reports failure anyway.
            createFile(dstPath);
            is = new FileInputStream(srcPath);
            os = new FileOutputStream(dstPath);
            byte[] bytes = new byte[BUFFER_SIZE];
            int remaining;
            while ((remaining = is.read(bytes)) != -1) {
                os.write(bytes, 0, remaining);
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Both streams are closed in finally on every path; a close error is only printed and
            // does not change the result.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Recreates the source folder at dstPath, then copies each child recursively. A failed child
     * does not stop the loop, but it makes the overall result false.
     */
    private static boolean copyFolder(String srcPath, String dstPath) {
        // 新建目标目录
        boolean result = createFolder(dstPath);
        File srcFile = new File(srcPath);
        // listFiles returns null for an unreadable folder, which is then copied as an empty
        // folder.
        File[] files = srcFile.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                // Each child keeps its own name under dstPath, e.g. src/a.txt copied to dst
                // becomes dst/a.txt.
                String newPath = new StringBuilder(dstPath).append(File.separator).append(file.getName()).toString();
                if (file.isFile()) {
                    // Once result is false it stays false, because of the "|| !result" test, even
                    // when later children copy fine.
                    if (!copyFile(file.getAbsolutePath(), newPath) || !result) {
                        result = false;
                    }
                } else if (file.isDirectory()) {
                    if (!copyFolder(file.getAbsolutePath(), newPath) || !result) {
                        result = false;
                    }
                } else {
                    DebugLogUtil.e(TAG, "file type is unknown!");
                }
            }
        }
        return result;
    }

    /**
     * 创建文件，包括路径
     *
     * @param path 文件完整路径
     * @return 如果文件创建成功，则返回true，否则返回false
     */
    public static boolean createFile(String path) {
        // Succeeds when the path already exists, even when it is a directory. Otherwise it creates
        // every missing parent folder and then an empty file.
        File file = new File(path);

        if (file.exists()) {
            return true;
        }

        File dir = file.getParentFile();
        if (!dir.exists()) {
            //创建目录
            if (!dir.mkdirs()) {
                return false;
            }
        }

        try {
            // createNewFile returns false if another process created the file between the exists
            // check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 创建文件，如果文件已经存在，则删除旧文件，创建新文件
     *
     * @param path 文件完整路径
     * @return 文件创建成功
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        // An existing regular file is deleted and recreated empty. An existing directory is
        // refused rather than deleted.
        File file = new File(path);
        if (file.exists()) {
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            } else {
                if (!file.delete()) {
                    DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                    return false;
                }
            }
        }
        boolean created = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + created);
        return created;
    }

    /**
     * 创建文件夹
     *
     * @param path 需要创建的文件夹路径
     * @return 如果创建成功，则返回true，否则返回false
     */
    public static boolean createFolder(String path) {
        File file = new File(path);
        // File.mkdirs returns false when the folder already exists, so callers get false for a
        // folder that is already there.
        return file.mkdirs();
    }

    /**
     * 删除文件或文件夹
     *
     * @param path 文件或文件夹路径
     * @return 删除成功，返回true，否则返回false
     */
    public static boolean delete(String path) {
        // Deletes depth-first: children are removed before their parent folder. A missing path
        // counts as success.
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Child results are ignored; a child that could not be removed leaves the
                    // folder non-empty, and the final delete then returns false.
                    delete(f.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * 删除文件夹中最早的文件
     *
     * @param dirPath 文件夹路径
     * @return 删除成功，返回true，否则返回false
     */
    public static boolean deleteEarliestFile(String dirPath) {
        // Deletes whichever entry findEarliestFile picks, whatever its age. Returns false for an
        // empty or missing folder.
        File file = findEarliestFile(dirPath);

        if (file == null) {
            return false;
        }

        return file.delete();
    }

    /**
     * 删除过期文件
     *
     * @param path       文件夹路径
     * @param expectDays 超过该天数的文件会被删除
     */
    public static void deleteUnExpectFile(String path, int expectDays) {
        // Deletes each direct entry of the folder whose age in days is greater than expectDays.
        // Per-file delete failures are ignored.
        File[] files = listFiles(path);
        if (files == null || files.length == 0) {
            return;
        }

        long currrentDays = DateUtils.getCurrentDays();
        for (File file : files) {
            long lastModified = file.lastModified();
            long fileDays = DateUtils.getDays(lastModified);
            // Strictly greater: with expectDays 7 and current day count 100, a file from day 92
            // (age 8) is deleted and one from day 93 (age 7) is kept.
            if (currrentDays - fileDays > expectDays) {
                file.delete();
            }
        }
    }

    /**
     * 删除文件夹中最早的文件
     *
     * @param dirPath 文件夹路径
     * @param expectDays 超过该天数之后才可以被删除
     * @return 删除成功，返回true，否则返回false
     */
    public static boolean deleteEarliestFile(String dirPath, int expectDays) {
        // Like the one-argument version, but the oldest entry is deleted only when its age in days
        // exceeds expectDays. A younger oldest entry returns false and nothing else is examined.
        File file = findEarliestFile(dirPath);

        if (file == null) {
            return false;
        }

        long lastModified = file.lastModified();
        long currrentDays = DateUtils.getCurrentDays();
        long fileDays = DateUtils.getDays(lastModified);
        if (currrentDays - fileDays > expectDays) {
            return file.delete();
        }
        return false;
    }

    /**
     * Reads the whole file into memory. Returns null when the file is missing or cannot be opened.
     */
    private static byte[] doReadByteArray(String path, boolean needDecrypt) {
        byte[] readBytes = null;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            // Drops the single marker byte that doWriteByteArray writes when needEncrypt is set;
            // no other transformation is applied to the remaining bytes.
            if (needDecrypt) {
                fis.read();
            }
            // toByteArray closes fis itself and turns read errors into an empty array, not null.
            // The second close in finally has no effect on an already-closed stream.
            readBytes = toByteArray(fis, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return readBytes;
    }

    /**
     * Overwrites path with bytes, optionally preceded by one marker byte. Callers must have
     * created the file or its parent folders beforehand.
     */
    private static boolean doWriteByteArray(byte[] bytes, String path, boolean needEncrypt) {
        boolean result = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(path);
            if (needEncrypt) {
                // 写入一个字节，用来标记文件被加密处理过
                os.write(2);
            }
            os.write(bytes);
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Returns the first entry whose name begins with prefix followed by a dot. For example, prefix
     * "log" matches "log.txt" but not "logs.txt" or a bare "log". A null array yields null.
     */
    public static File find(File[] files, String prefix) {
        if (null == files) {
            return null;
        }

        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(prefix + ".")) {
                return file;
            }
        }

        return null;
    }

    /**
     * 读取文件夹中最早的文件
     *
     * @param dirPath 文件夹路径
     */
    public static File findEarliestFile(String dirPath) {
        // Only direct entries are compared, directories included.
        File[] files = listFiles(dirPath);
        if (files == null || files.length == 0) {
            return null;
        }

        File earliestFile = files[0];
        for (File file : files) {
            // Strict comparison, so among entries with equal timestamps the earliest one in
            // listing order wins.
            if (file.lastModified() < earliestFile.lastModified()) {
                earliestFile = file;
            }
        }

        return earliestFile;
    }

    /**
     * Matches by the "prefix." rule of find, not by exact name.
     */
    public static File findFile(String parentPath, String name) {

        File parent = new File(parentPath);
        return findFile(parent, name);
    }

    /**
     * Formats a byte count using 1024-based units and two decimals. For example, 1536 falls in the
     * KB range, and 1536/1024 = 1.5 prints as "1.50KB". Values under 1024 print as whole bytes,
     * e.g. "512B".
     */
    public static String getDataSize(long size) {
        DecimalFormat df = new DecimalFormat("####.00");
        // Units are chosen from the absolute value, while the sign of size is kept, so -2048
        // becomes "-2.00KB".
        long absSize = Math.abs(size);
        if (absSize == 0) {
            // Zero is reported as "0MB" rather than "0B".
            return "0MB";
        } else if (absSize < 1024) {
            return size + "B";
        } else if (absSize < Math.pow(1024, 2)) {
            return df.format(size / 1024f) + "KB";
        } else if (absSize < Math.pow(1024, 3)) {
            return df.format(size / (float) Math.pow(1024, 2)) + "MB";
        } else if (absSize < Math.pow(1024, 4)) {
            return df.format(size / (float) Math.pow(1024, 3)) + "GB";
        } else {
            return df.format(size / (float) Math.pow(1024, 4)) + "TB";
        }
    }

    /**
     * Returns the length of a regular file, or the recursive total for anything else. A missing
     * path falls through to getFolderSize and yields 0.
     */
    public static long getFileSize(File file) {

        long size = 0;

        if (file.isFile()) {

            size = file.length();

        } else {

            size = getFolderSize(file);
        }

        return size;
    }

    /**
     * Sums the lengths of all files below the folder. Directory entries themselves add nothing,
     * and unreadable subfolders count as 0.
     */
    private static long getFolderSize(File file) {

        long size = 0;
        File[] files = file.listFiles();

        if (files != null) {

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getFolderSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        }

        return size;
    }

    /**
     * Queries queryUri for the MediaStore DATA column and returns the value from the first
     * matching row. Any empty result, missing column or exception yields null.
     */
    private static String getPathFromDataColumn(Context context, Uri queryUri, String selection) {
        String filePath = null;
        Cursor cursor = null;
        try {
            String[] columns = {MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver().query(queryUri, columns, selection, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }
            boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (index <= -1) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }
            filePath = cursor.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            // The cursor is closed in finally, which also covers the early returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Returns the absolute path of the first direct entry whose name ends with the given suffix. A
     * null folder, an empty suffix or an unreadable folder returns null.
     */
    public static String getPathWithEnds(File folder, String ends) {
        if (folder == null || TextUtils.isEmpty(ends)) {
            return null;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(ends)) {
                return file.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * 获取文件真实路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // Turns a Uri into a file path. Scheme-less and file URIs return their path directly,
        // content URIs are resolved through a MediaStore query, and any other scheme returns null.
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Without a media-document match, the original content Uri is queried with no
            // selection.
            Uri queryUri = uri;
            try {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String wholeID = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), wholeID));
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids have the form "type:id", e.g. "image:42", which
                        // becomes the selection "_id=42" against the external image table.
                        String id = wholeID.split(":")[1];
                        String type = wholeID.split(":")[0];
                        data = MediaStore.Images.Media._ID + "=" + id;
                        // An unrecognised type keeps the original Uri but still applies the "_id="
                        // selection.
                        if ("image".equals(type)) {
                            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
            }
            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, data));
            data = getPathFromDataColumn(context, queryUri, data);
        }
        return data;
    }

    /**
     * 判断文件是否是当天修改的
     *
     * @param path 文件路径
     * @return 如果是当天修改的，返回true，否则返回false
     */
    public static boolean isModifiedToday(String path) {
        // Compares DateUtils day counts, so the result is true only when the last modification
        // falls on the current day count. A missing file returns false.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        long lastModified = file.lastModified();
        return DateUtils.getCurrentDays() == DateUtils.getDays(lastModified);
    }

    /**
     * 获取文件夹下的所有文件。
     *
     * @param path 文件夹路径
     * @return 如果path路径文件夹存在，则返回该文件夹下的所有文件，否则返回一个长度为0的文件数组
     */
    public static File[] listFiles(String path) {
        // Returns an empty array when the path is not an existing folder. File.listFiles can still
        // return null on an I/O error, which is why callers also check for null.
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return file.listFiles();
        }
        return new File[0];
    }

    /**
     * 加载属性
     *
     * @param path 属性文件路径
     * @return Properties对象
     */
    public static Properties loadProperties(String path) {
        // Always returns a Properties object. It is empty when the file is missing or cannot be
        // opened.
        Properties properties = new Properties();
        if (!exists(path)) {
            return properties;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            properties.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return properties;
    }

    /**
     * Plain read of the whole file. Returns null for an empty path or a missing file.
     */
    public static byte[] readByteArray(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(path, false);
    }

    /**
     * Reads a file written by the Encrypt writers, skipping their leading marker byte.
     */
    public static byte[] readByteArrayEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(path, true);
    }

    /**
     * Refuses to overwrite: fails when the old file is missing or the new name is already taken.
     * Identical names count as success without touching the disk.
     */
    public static boolean renameFile(String oldFileName, String newFileName) {
        if (TextUtils.isEmpty(oldFileName) || TextUtils.isEmpty(newFileName)) {
            return false;
        }

        if (oldFileName.equals(newFileName)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(oldFileName);
        File newFile = new File(newFileName);
        if (!oldFile.exists() || newFile.exists()) {
            DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            return false;
        }

        return oldFile.renameTo(newFile);
    }

    /**
     * Moves newFilePath onto oldFilePath. A failed delete is only logged, and the rename result
     * decides the return value.
     */
    public static boolean replaceOldFile(String oldFilePath, String newFilePath) {
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (oldFile.exists()) {
            boolean deleteStatus = oldFile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + deleteStatus);
        }
        return newFile.renameTo(oldFile);
    }

    /**
     * 保存properties到文件
     *
     * @param path       需要存储的文件路径
     * @param properties the properties to be saved
     * @return 保存成功返回true，否则返回false
     */
    public static boolean saveProperties(String path, Properties properties) {

        // The file is created first so that missing parent folders exist before the stream opens.
        // Store errors are caught and yield false.
        boolean result = false;

        FileOutputStream fileOutputStream = null;
        try {
            if (!exists(path)) {
                createFile(path);
            }

            fileOutputStream = new FileOutputStream(path);
            properties.store(fileOutputStream, null);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Drains the stream into memory. On any read error the result is an empty array rather than
     * null or partial data.
     */
    public static byte[] toByteArray(InputStream is, boolean needCloseStream) {
        byte[] buf = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            buf = new byte[BUFFER_SIZE];
            int read;
            while (-1 != (read = is.read(buf))) {
                out.write(buf, 0, read);
            }
            buf = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            buf = new byte[0];
        } finally {
            // When needCloseStream is false, the caller still owns the stream and must close it.
            if (needCloseStream) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return buf;
    }

    /**
     * Wraps the array without copying. A null array is not checked here.
     */
    public static InputStream toInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Refuses null or empty data, ensures the file and its parent folders exist, and then
     * overwrites the file with bytes.
     */
    public static boolean writeByteArray(byte[] bytes, String path) {
        if (bytes == null || bytes.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(bytes, path, false);
    }

    /**
     * Same as writeByteArray, but the file gets the one-byte marker that readByteArrayEncrypt
     * skips.
     */
    public static boolean writeByteArrayEncrypt(byte[] bytes, String path) {
        if (bytes == null || bytes.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(bytes, path, true);
    }

    /**
     * Writes to tempPath and then renames it to targetPath. If the write fails, the temp file is
     * left in place and false is returned. If the write succeeds, the rename result is returned.
     */
    public static boolean writeBytesToTempFile(byte[] bytes, final String tempPath, final String targetPath) {
        if (bytes == null || bytes.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }
        boolean status = doWriteByteArray(bytes, tempPath, false);
        if (status) {
            File tempFile = new File(tempPath);
            return tempFile.renameTo(new File(targetPath));
        }
        return status;

    }

    /**
     * Same temp-then-rename flow, writing the marker byte ahead of the data.
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] bytes, final String tempPath, final String targetPath) {
        if (bytes == null || bytes.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }
        boolean status = doWriteByteArray(bytes, tempPath, true);
        if (status) {
            File tempFile = new File(tempPath);
            return tempFile.renameTo(new File(targetPath));
        }
        return status;

    }

    /**
     * Copies the stream into filePath in BUFFER_SIZE chunks, creating parent folders first. Only
     * the output is closed here; the input stream stays open for the caller.
     */
    public static boolean writeStreamToFile(InputStream is, String filePath) {
        FileOutputStream out = null;

        boolean result = false;

        try {
            if (!createFile(filePath)) {
                return false;
            }

            out = new FileOutputStream(filePath);
            byte buffer[] = new byte[BUFFER_SIZE];
            int c;
            while ((c = is.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, c);
            }

            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean writeString(String data, String path) {
        // Null or empty text is stored as the literal "NULL", so writeByteArray never rejects it
        // as empty.
        if (TextUtils.isEmpty(data)) {
            data = "NULL";
        }
        byte[] bytes = null;
        try {
            // The UTF-8 charset is always present in Java, so bytes is set whenever data is.
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writeByteArray(bytes, path);
    }

    /**
     * True when parentPath directly contains an entry named name followed by a dot, e.g.
     * "cfg.json" for name "cfg". It is not an exact-name test.
     */
    public static boolean exists(String parentPath, String name) {

        File parent = new File(parentPath);

        return exists(parent, name);

    }

    /**
     * Lists the parent's direct entries and applies the "name." prefix match. An unreadable or
     * missing parent yields null.
     */
    public static File findFile(File parent, String name) {

        File[] files = parent.listFiles();

        return find(files, name);

    }

    /**
     * Shares findFile's prefix rule, so a file named exactly name without an extension does not
     * count.
     */
    public static boolean exists(File parent, String name) {
        File[] files = parent.listFiles();

        return find(files, name) == null ? false : true;

    }
}
