/*
 * Static helpers for the app's file work: recursive copy and delete, file and folder creation,
 * age-based cleanup, byte, string and stream writes, Properties load and save, content-Uri path
 * lookup, and size formatting. Public entry points check their arguments first and then hand off
 * to private workers such as copyFile, copyFolder, doReadByteArray and doWriteByteArray. Most
 * methods catch I/O exceptions, print them, and report failure as false, null or an empty array
 * instead of throwing. The "Encrypt" variants write and read through the same workers as the plain
 * ones, adding and skipping one leading byte. No state is shared between calls apart from the
 * constants.
 */
package com.smart.system.infostream.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * All members are static, and each call works only on the paths, streams or Uris it is given.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Divisor between size units in getDataSize, so 1 KB is 1024 B and 1 MB is 1024 * 1024 B.
     */
    private static final int CONVERSION = 1024;

    /**
     * Chunk size for toByteArray and writeStreamToFile; it bounds the memory used per read, not
     * the total size.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * @param src_path 原文件路径  最后不带 File.separator "/"
     * @param dst_path 复制到某个路径 最后不带 File.separator "/"
     * @return 复制是否成功
     */
    public static boolean copy(String src_path, String dst_path) {
        // Both paths are needed; a null or empty string fails here, before any File is built.
        if (TextUtils.isEmpty(src_path) || TextUtils.isEmpty(dst_path)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File src_file = new File(src_path);
        File dst_file = new File(dst_path);

        if (!src_file.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }
        // Copying a path onto itself is treated as done, so the delete below never removes the
        // source.
        if (src_file.getAbsolutePath().equals(dst_file.getAbsolutePath())) {
            return true;
        }

        // Any existing destination, file or whole tree, is removed first, so the result mirrors
        // the source and holds no leftover entries.
        if (dst_file.exists()) {
            delete(dst_file.getAbsolutePath());
        }

        boolean isRet = false;
        // Only regular files and directories are copied; anything else is logged and the result
        // stays false.
        if (src_file.isFile()) {
            isRet = copyFile(src_path, dst_path);
        } else if (src_file.isDirectory()) {
            isRet = copyFolder(src_path, dst_path);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }

        return isRet;
    }

    /**
     * Copies one file in 4096-byte chunks; the destination and its parent folders are created
     * first, and existing content is overwritten.
     */
    private static boolean copyFile(String src_path, String dst_path) {
        boolean isSuccess = false;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;

        try {
            File src_file = new File(src_path);
            File dst_file = new File(dst_path);

            // The return value is not checked, because opening the FileOutputStream fails on its
            // own if the file still can't be made.
            createFile(dst_path);
            fileInputStream = new FileInputStream(src_file);
            fileOutputStream = new FileOutputStream(dst_file);

            byte[] buffer = new byte[4096];
            int byteRead = 0;
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteRead);
            }

            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Both streams are closed even after a failure; a close error is only printed and
            // doesn't change isSuccess.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Recreates the source tree under dst_path depth-first, calling itself for each subfolder, and
     * keeps copying after a failure so that as much as possible arrives.
     */
    private static boolean copyFolder(String src_path, String dst_path) {
        boolean isRet = true;
        // A failed folder creation marks the result false, but the loop still tries each child,
        // and those copies then fail in turn.
        if (!createFolder(dst_path)) {
            isRet = false;
        }

        File src_dir = new File(src_path);
        File[] files = src_dir.listFiles();
        // An empty source folder, or one that can't be listed, still yields the new empty folder
        // at dst_path.
        if (files == null || files.length == 0) {
            return isRet;
        }

        for (File file : files) {
            if (file == null) {
                continue;
            }

            // Each child keeps its own name under the destination, e.g. dst "/a/b" and child
            // "x.txt" give "/a/b/x.txt".
            StringBuilder sb = new StringBuilder(dst_path);
            sb.append(File.separator);
            sb.append(file.getName());
            String dst = sb.toString();
            // once any copy fails, the overall result stays false
            if (file.isFile()) {
                if (!copyFile(file.getAbsolutePath(), dst)) {
                    if (isRet) {
                        isRet = false;
                    }
                }
            } else if (file.isDirectory()) {
                if (!copyFolder(file.getAbsolutePath(), dst)) {
                    if (isRet) {
                        isRet = false;
                    }
                }
            } else {
                // Entries that are neither file nor folder are skipped and do not turn the result
                // false.
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
        }

        return isRet;
    }

    /**
     * Creates an empty file and any missing parent folders; a path that already exists returns
     * true at once, even if it is a folder.
     */
    public static boolean createFile(String fullname) {
        File file = new File(fullname);
        if (file.exists()) {
            return true;
        }
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                return false;
            }
        }

        try {
            // createNewFile returns false if the file appeared between the checks above and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Truncates by deletion: an existing regular file is removed, then a new empty one is made,
     * while a folder at that path is refused.
     */
    public static boolean createFileAfterDeletingOldOne(String fullname) {
        File file = new File(fullname);
        if (file.exists()) {
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
            if (!file.delete()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }
        boolean isCreated = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isCreated);
        return isCreated;
    }

    /**
     * mkdirs creates every missing parent, and returns false when the folder already exists as
     * well as when creation fails.
     */
    public static boolean createFolder(String path) {
        File file = new File(path);

        return file.mkdirs();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes depth-first: children go before their folder, because File.delete can't remove a
     * folder that still has entries.
     */
    public static boolean delete(File file) {
        // A null or missing target counts as already deleted, so repeated calls return true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    // Child results are ignored; if any child stays behind, the final delete of
                    // the folder fails and returns false.
                    delete(childFile.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /**
     * Removes the single oldest entry in the folder by lastModified; it returns false for an empty
     * or missing folder, or when the delete fails.
     */
    public static boolean deleteEarliestFile(String path) {
        File earliestFile = findEarliestFile(path);
        if (earliestFile == null) {
            return false;
        }

        return earliestFile.delete();
    }

    /**
     * Deletes the oldest entry only if its age in days is strictly above expirationDay, e.g. with
     * expirationDay 3 a file from 4 days back goes and one from 3 days back stays.
     */
    public static boolean deleteEarliestFile(String path, int expirationDay) {
        File earliestFile = findEarliestFile(path);
        if (earliestFile == null) {
            return false;
        }

        long lastModified = earliestFile.lastModified();
        long lastModifiedDays = DateUtils.getDays(lastModified);
        long currentDays = DateUtils.getCurrentDays();
        // Age is a difference of whole day numbers from DateUtils, not of milliseconds.
        long expireDays = currentDays - lastModifiedDays;

        if (expireDays > expirationDay) {
            return earliestFile.delete();
        }
        return false;
    }

    /**
     * Sweeps every entry in the folder, deleting each older than expirationDay days, with the same
     * strict comparison as deleteEarliestFile.
     */
    public static void deleteUnExpectFile(final String path, final int expirationDay) {
        File[] files = listFiles(path);
        // listFiles can still return null if the folder can't be read, so both null and empty stop
        // the sweep.
        if (files == null || files.length == 0) {
            return;
        }

        // The current day is read once, so every entry is compared against the same day even if
        // the loop runs past midnight.
        long currentDays = DateUtils.getCurrentDays();

        for (File file : files) {
            long lastModifiedDays = DateUtils.getDays(file.lastModified());

            long expireDays = currentDays - lastModifiedDays;

            if (expireDays > expirationDay) {
                // A plain delete, so folders are removed only when empty; the result is ignored.
                file.delete();
            }
        }
    }

    /**
     * Reads a whole file into memory; it returns null if the file is missing or opening fails, and
     * an empty array if reading fails inside toByteArray.
     */
    private static byte[] doReadByteArray(String path, boolean isEncoder) {
        File file = new File(path);
        if (!file.exists())
            return null;

        byte[] data = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            // The "encrypt" format starts with one extra byte, written by doWriteByteArray, which
            // is read and discarded here.
            if (isEncoder) {
                fis.read();
            }
            // The close flag makes toByteArray close fis; the finally block closes it again, which
            // has no effect on an already closed FileInputStream.
            data = toByteArray(fis, true);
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

        return data;
    }

    /**
     * Overwrites the whole file at path; with isEncoder set, it first writes the single byte 2
     * that doReadByteArray skips.
     */
    private static boolean doWriteByteArray(byte[] data, String path, boolean isEncoder) {
        boolean isOk = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            if (isEncoder) {
                fos.write(2);
            }
            // data must not be null, since write(null) throws a NullPointerException, which is not
            // caught here; the public writers reject null and empty data before calling.
            fos.write(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isOk = false;
        } catch (IOException e) {
            e.printStackTrace();
            isOk = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isOk;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean exists(String path, String prefix) {
        return exists(new File(path), prefix);
    }

    /**
     * Matches on name prefix, as find does, within the folder's direct children only, not deeper
     * levels.
     */
    public static boolean exists(File file, String prefix) {
        File[] files = file.listFiles();
        File destFile = find(files, prefix);

        return destFile != null;
    }

    /**
     * Returns the first entry whose name begins with prefix plus a dot, e.g. prefix "cache"
     * matches "cache.dat" but not "cache" or "cachex.dat".
     */
    public static File find(File[] files, String prefix) {
        if (files == null) {
            return null;
        }

        for (File file : files) {
            String fileName = file.getName();
            // The first match is returned, and listFiles gives no fixed order, so with several
            // matches the choice is arbitrary.
            if (fileName.startsWith(prefix + '.')) {
                return file;
            }
        }

        return null;
    }

    /**
     * Linear scan for the smallest lastModified; on a tie the earlier entry in the listing wins,
     * because the comparison is strict.
     */
    public static File findEarliestFile(String path) {
        File[] files = listFiles(path);
        if (files == null || files.length == 0) {
            return null;
        }

        // Starting from files[0] needs the non-empty check above; that first entry is compared
        // with itself once, which changes nothing.
        File earliestFile = files[0];
        long earliestModified = earliestFile.lastModified();
        for (File file : files) {
            long fileModified = file.lastModified();

            if (fileModified < earliestModified) {
                earliestFile = file;
                earliestModified = fileModified;
            }
        }

        return earliestFile;
    }

    public static File findFile(File file, String prefix) {
        File[] files = file.listFiles();
        File destFile = find(files, prefix);

        return destFile;
    }

    public static File findFile(String path, String prefix) {
        return findFile(new File(path), prefix);
    }

    /**
     * Any path that is not a regular file, including one that doesn't exist, goes to
     * getFolderSize, which returns 0 for a missing path.
     */
    public static long getFileSize(File file) {
        if (file.isFile()) {
            return file.length();
        } else {
            return getFolderSize(file);
        }
    }

    /**
     * @param folder 文件夹的路径
     * @return 大小
     */
    private static long getFolderSize(File folder) {
        long folderSize = 0;
        File[] fileList = folder.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                folderSize += fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length();
            }
        }
        return folderSize;
    }

    /**
     * Runs a single-column query against a content Uri and returns the DATA value of the first
     * row, or null if there is no cursor, no row, no such column, or an error.
     */
    private static String getPathFromDataColumn(Context context, Uri uri, String selection) {
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Audio.Media.DATA},
                    selection,
                    null,
                    null
            );

            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }

            boolean moveSucceeded = cursor.moveToFirst();

            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }

            // The projection asks for the Audio DATA constant and the lookup uses the Images one;
            // both are MediaColumns.DATA, so they name the same column.
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            if (index <= -1) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }

            filePath = cursor.getString(index);
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
            filePath = null;
        } finally {
            // The cursor is closed on every path, including the early returns inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * Returns the absolute path of the first direct child whose name ends with ends, e.g. ".apk";
     * because listFiles order is not fixed, several matches may give any one of them.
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
     * Turns a Uri into a file-system path: file and scheme-less Uris give their path directly,
     * content Uris are resolved through a MediaStore query, and any other scheme gives null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }

        final String scheme = uri.getScheme();
        String data = null;
        // 1.no scheme
        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        }
        // 2.file
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        }
        // 3.content
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Uri queryUri = uri;
            String getSelection = null;

            try {
                // Media document ids look like "type:id"; for example "image:42" gives the
                // selection "_id=42" against the external images table.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);

                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), docId));

                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // A docId without ':' throws at split[1] before getSelection is set; the
                        // catch below then leaves the original Uri with no selection.
                        String[] split = docId.split(":");
                        String type = split[0];
                        getSelection = "_id=" + split[1];

                        if ("image".equals(type)) {
                            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            // For other types the selection is set but queryUri stays the document
                            // Uri itself.
                            queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
            }

            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, getSelection));
            // Every content Uri reaches this query, whether or not it is a document Uri, so plain
            // MediaStore Uris are read directly.
            data = FileUtils.getPathFromDataColumn(context, queryUri, getSelection);
        }
        //4. unknown
        else {
            data = null;
        }

        return data;
    }

    /**
     * 判断文件修改日期是否和当前日期相同
     *
     * @param fullName 文件名全路径
     */
    public static boolean isModifiedToday(String fullName) {
        File file = new File(fullName);
        if (!file.exists()) {
            return false;
        }

        long lastModified = file.lastModified();
        // True only if the day number of lastModified equals today's; the file's time of day
        // doesn't matter.
        return DateUtils.getCurrentDays() == DateUtils.getDays(lastModified);
    }

    /**
     * Missing paths and regular files give an empty array instead of null; File.listFiles can
     * still return null for a folder it can't read.
     */
    public static File[] listFiles(String path) {
        File destFile = new File(path);
        if (!destFile.exists()) {
            return new File[0];
        }

        if (!destFile.isDirectory()) {
            return new File[0];
        }

        return destFile.listFiles();
    }

    /**
     * Always returns a Properties object: empty if the file is missing, and holding whatever load
     * read before a failure.
     */
    public static Properties loadProperties(final String path) {
        Properties properties = new Properties();
        if (!exists(path)) {
            return properties;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return properties;
    }

    public static byte[] readByteArray(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(fullName, false);
    }

    /**
     * Reads a file written by writeByteArrayEncrypt or writeBytesToTempFileWithEncrypt, dropping
     * the leading byte those add.
     */
    public static byte[] readByteArrayEncrypt(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(fullName, true);
    }

    /**
     * 旧文件名字重命名,旧文件名不存在不会更改,
     * 新文件名存在不会更改
     *
     * @param oldName 原文件名
     * @param newName 新文件名
     * @return true成功
     */
    public static boolean renameFile(String oldName, String newName) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return false;
        }

        if (oldName.equals(newName)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(oldName);
        File newFile = new File(newName);
        if (oldFile.exists() && !newFile.exists()) {
            return oldFile.renameTo(newFile);
        }

        DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
        return false;
    }

    /**
     * Moves newFile onto the oldFile path: the old file is deleted first, and its result is only
     * logged, so the rename is tried anyway and its result is returned.
     */
    public static boolean replaceOldFile(String oldFile, String newFile) {
        File old = new File(oldFile);
        File newF = new File(newFile);
        if (old.exists()) {
            boolean deleteStatus = old.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + deleteStatus);
        }

        return newF.renameTo(old);
    }

    public static boolean saveProperties(final String path, final Properties properties) {
        boolean successful = false;
        FileOutputStream outputStream = null;
        try {
            // The createFile result is not checked; FileOutputStream below creates the file
            // itself, or throws, which is caught.
            if (!exists(path)) {
                createFile(path);
            }
            outputStream = new FileOutputStream(path);
            properties.store(outputStream, null);
            successful = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return successful;
    }

    /**
     * Drains input into memory; any exception discards the partial data and returns an empty
     * array, never null.
     */
    public static byte[] toByteArray(InputStream input, boolean close) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int bs;
            while (-1 != (bs = input.read(buffer))) {
                output.write(buffer, 0, bs);
            }
            return output.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // With close set the stream is closed even on failure; otherwise the caller keeps
            // ownership.
            if (close) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return new byte[0];
    }

    public static InputStream toInputStream(byte[] dataArray) {
        return new ByteArrayInputStream(dataArray);
    }

    /**
     * Empty data is refused rather than written as an empty file, and missing parent folders are
     * created before writing.
     */
    public static boolean writeByteArray(byte[] data, String path) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(data, path, false);
    }

    public static boolean writeByteArrayEncrypt(byte[] data, String path) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(data, path, true);
    }

    /**
     * Writes to tempFile first and then renames it to outputFile, so outputFile never holds
     * half-written data; if the rename fails, tempFile is left on disk.
     */
    public static boolean writeBytesToTempFile(byte[] data, String tempFile, String outputFile) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFile)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFile);
            return false;
        }
        boolean isOk = doWriteByteArray(data, tempFile, false);
        if (isOk) {
            isOk = new File(tempFile).renameTo(new File(outputFile));
        }
        return isOk;
    }

    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempFile, String outputFile) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFile)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFile);
            return false;
        }
        boolean isOk = doWriteByteArray(data, tempFile, true);
        if (isOk) {
            isOk = new File(tempFile).renameTo(new File(outputFile));
        }
        return isOk;
    }

    /**
     * Copies the stream in BUFFER_SIZE chunks and returns true once it hits end of stream; is is
     * never closed here, so the caller must close it.
     */
    public static boolean writeStreamToFile(InputStream is, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            if (!createFile(path)) {
                return false;
            }
            fileOutputStream = new FileOutputStream(path);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = 0;
            while ((length = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    public static boolean writeString(String data, String path) {
        // Null or empty text is stored as the literal "NULL", because writeByteArray refuses empty
        // data.
        if (TextUtils.isEmpty(data)) {
            data = "NULL";
        }

        byte[] bytes = null;
        try {
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If UTF-8 encoding failed, bytes stays null and writeByteArray returns false.
        return writeByteArray(bytes, path);
    }

    /**
     * 将当前Size翻译为KB MB GB TB
     *
     * @param size
     * @return 转换后的size
     */
    public static String getDataSize(long size) {
        //formatData 取两位小数点
        DecimalFormat formatData = new DecimalFormat("####.00");
        long absSize = Math.abs(size);
        // Zero is returned as "0MB", not as "0B".
        if (0 == absSize) {
            return "0MB";
        }
        //显示以B为单位
        if (absSize < CONVERSION) {
            // Below 1024 the raw byte count is shown with no decimals, e.g. 512 gives "512B".
            return size + "B";
        }
        if (absSize < Math.pow(CONVERSION, 2)) {
            // Divides as float and prints two decimals, e.g. 1536 / 1024 = 1.5 gives "1.50KB".
            return formatData.format(size / (float) CONVERSION) + "KB";
        }
        if (absSize < Math.pow(CONVERSION, 3)) {
            return formatData.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
        }
        if (absSize < Math.pow(CONVERSION, 4)) {
            return formatData.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
        }
        // Everything from 1024^4 up is shown in TB, so even very large sizes are never given a
        // larger unit.
        return formatData.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
    }
}
