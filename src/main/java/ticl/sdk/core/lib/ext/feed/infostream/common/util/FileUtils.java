/*
 * Static file helpers for copying, deleting, creating, reading and writing files on local storage,
 * plus turning content URIs into file-system paths. Most public methods take string paths and
 * return a boolean or null on failure, logging instead of throwing. Writes go through createFile
 * first so that missing parent folders are made, then through a shared byte writer. The reader and
 * writer have a flag that adds or skips one leading marker byte, so data saved with the marker
 * must be read back with the matching reader. Cleanup helpers pick files by last-modified time
 * measured in whole days from DateUtils.
 */
package ticl.sdk.core.lib.ext.feed.infostream.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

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

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Chunk size, in bytes, for the read/write loops in copyFile and toByteArray.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Step between size units in getDataSize: B, KB, MB, GB, TB.
     */
    private static final int CONVERSION = 1024;

    /**
     * Copies a single file or a whole folder tree from src to dst and returns true only if every
     * copy step succeeded. It returns false for empty paths or a missing source.
     */
    public static boolean copy(String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        boolean retVal = false;
        File srcFile = new File(src);
        File dstFile = new File(dst);

        if (!srcFile.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
        } else {
            //先删除已存在的目标
            if (dstFile.exists()) {
                // An existing destination is removed first, and its delete result is ignored. For
                // folders this also matters because createFolder relies on mkdirs, which returns
                // false when the folder already exists.
                delete(dstFile.getAbsolutePath());
            }

            if (srcFile.isFile()) {
                retVal = copyFile(src, dst);
            } else if (srcFile.isDirectory()) {
                retVal = copyFolder(src, dst);
            } else {
                DebugLogUtil.e(TAG, "src file type is unknown!");
            }
        }
        return retVal;
    }

    /**
     * Streams src into dst in BUFFER_SIZE chunks. It returns true only when the whole loop
     * finishes without an IOException.
     */
    private static boolean copyFile(String src, String dst) {
        boolean retVal = false;

        InputStream input = null;
        OutputStream output = null;

        try {
            // Makes dst and any missing parent folders before the stream opens, since
            // FileOutputStream cannot create folders. FileOutputStream then truncates dst if it
            // already existed.
            createFile(dst);
            input = new FileInputStream(src);

            output = new FileOutputStream(dst);
            int n;
            byte buffer[] = new byte[BUFFER_SIZE];
            do {
                n = input.read(buffer);
                if (n == -1)
                    break;
                output.write(buffer, 0, n);
            } while (true);
            retVal = true;
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException ioErr) {
            ioErr.printStackTrace();
        } finally {
            // Both streams are closed even after a failure. A failed close is only logged and does
            // not change the result.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retVal;
    }

    /**
     * Copies each entry of src into dst recursively. The result is true only if folder creation
     * and every child copy succeeded, but a failure does not stop the remaining copies.
     */
    private static boolean copyFolder(String src, String dst) {
        boolean retVal = true;

        // A failed mkdirs marks the result false, but copying still goes on, because the folder
        // may exist anyway.
        if (!createFolder(dst)) {
            retVal = false;
        }

        // listFiles gives null for an unreadable folder and an empty array for an empty one. In
        // both cases the result is just the folder creation result.
        File fileArrays[] = new File(src).listFiles();
        if (fileArrays != null && fileArrays.length != 0) {
            for (File f : fileArrays) {
                if (f != null) {
                    String dstPath = new StringBuilder(dst).append(File.separator).append(f.getName()).toString();
                    if (f.isFile()) {
                        // The copy call sits on the left of && so that it still runs after an
                        // earlier child failed. With retVal first, short-circuiting would skip
                        // every later copy.
                        retVal = copyFile(f.getAbsolutePath(), dstPath) && retVal;
                    } else if (f.isDirectory()) {
                        retVal = copyFolder(f.getAbsolutePath(), dstPath) && retVal;
                    } else {
                        DebugLogUtil.e(TAG, "file type is unknown!");
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Returns true if the path already exists, whether file or folder. Otherwise it makes missing
     * parent folders and then the empty file, and returns false if either step fails.
     */
    public static boolean createFile(String file) {
        File f = new File(file);
        if (f.exists()) {
            return true;
        }
        File parent = f.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes sure a fresh, empty file exists at the path. It refuses when the path is a folder or
     * when the old file cannot be deleted.
     */
    public static boolean createFileAfterDeletingOldOne(String file) {
        File f = new File(file);
        if (f.exists()) {
            if (!f.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
            if (!f.delete()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }
        boolean isCreateSuccess = createFile(f.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isCreateSuccess);
        return isCreateSuccess;
    }

    /**
     * mkdirs returns false when the folder already exists, so a false here does not always mean
     * the folder is missing.
     */
    public static boolean createFolder(String folder) {
        File folderFile = new File(folder);
        return folderFile.mkdirs();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes a file, or a folder depth-first. Children go before the parent because File.delete
     * only removes empty folders. A null or missing path counts as already deleted and returns
     * true.
     */
    public static boolean delete(File file) {
        if (null == file || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] fileArrays = file.listFiles();
            if (fileArrays != null) {
                for (File child : fileArrays) {
                    // Child delete results are ignored. If a child stays behind, the final
                    // file.delete fails and returns false.
                    delete(child.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    //删除目录中超过指定天数未修改的文件
    public static void deleteUnExpectFile(String path, int expectDays) {
        // listFiles gives an empty array for a missing or non-folder path, so those cases end
        // here.
        File[] fileArray = FileUtils.listFiles(path);
        if (null == fileArray || fileArray.length == 0) {
            return;
        }

        long days = DateUtils.getCurrentDays();
        for (File file : fileArray) {
            // Age in whole days. For example, with expectDays 7, a file 8 days old is deleted and
            // one 7 days old is kept. Only direct entries are checked, and a non-empty subfolder's
            // delete simply fails.
            long tmpDays = days - DateUtils.getDays(file.lastModified());
            if (tmpDays > expectDays) {
                file.delete();
            }
        }

    }

    /**
     * Deletes only the entry with the smallest last-modified time in the folder. It returns false
     * when the folder is empty or missing, or when the delete fails.
     */
    public static boolean deleteEarliestFile(String path) {
        File earliestFile = findEarliestFile(path);
        return null != earliestFile && earliestFile.delete();
    }

    /**
     * Deletes the oldest entry only if its age in days is strictly greater than expectDays. Newer
     * entries are never looked at, because the oldest one decides.
     */
    public static boolean deleteEarliestFile(String path, int expectDays) {
        File earliestFile = findEarliestFile(path);
        if (null == earliestFile) {
            return false;
        }
        long days = DateUtils.getCurrentDays();
        long tmpDays = days - DateUtils.getDays(earliestFile.lastModified());
        return tmpDays > expectDays && earliestFile.delete();
    }

    //读取字节数组
    private static byte[] doReadByteArray(String filePath, boolean bEncrypt) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        byte[] buf = null;

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(filePath);
            //加密读取
            if (bEncrypt) {
                // Skips the one marker byte that doWriteByteArray writes when bEncrypt is set. On
                // an empty file this read returns -1 and the result is an empty array.
                fin.read();
            }
            buf = toByteArray(fin, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buf;
    }

    //写入字节数组
    private static boolean doWriteByteArray(byte[] buffer, String path, boolean bEncrypt) {
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            //加密写入
            if (bEncrypt) {
                fos.write(0x02);
            }
            fos.write(buffer);
            // The finally block still runs before this value returns, so the stream is closed. A
            // failed close is only logged.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean exists(String filePath) {
        return new File(filePath).exists();
    }

    public static boolean exists(String folderPath, String fileName) {
        return exists(new File(folderPath), fileName);
    }

    /**
     * Checks for an entry named fileName plus a dot and an extension, as in find, not for an exact
     * name match. A folder that cannot be listed gives null and so false.
     */
    public static boolean exists(File folder, String fileName) {
        return find(folder.listFiles(), fileName) != null;
    }

    public static File findFile(String folderPath, String fileName) {
        return findFile(new File(folderPath), fileName);
    }

    public static File findFile(File folder, String fileName) {
        File[] files = folder.listFiles();
        return find(files, fileName);
    }

    //查找文件名以目标名加"."开头的文件
    public static File find(File[] files, String targetName) {
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.getName().startsWith(targetName + ".")) {
                return file;
            }
        }
        return null;
    }

    //查找最旧文件
    public static File findEarliestFile(String folderPath) {
        File[] files = listFiles(folderPath);
        // listFiles(String) returns an empty array for a missing path, but it can still pass on
        // null from File.listFiles when listing fails.
        if (null == files || files.length == 0) {
            return null;
        }

        File retFile = files[0];
        for (File file : files) {
            if (file.lastModified() < retFile.lastModified()) {
                retFile = file;
            }
        }
        return retFile;
    }

    /**
     * Formats a byte count using 1024-based units and two decimals. For example, 500 gives "500B",
     * 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and -2048 gives "-2.00KB". Zero gives "0MB".
     */
    public static String getDataSize(long size) {
        DecimalFormat df = new DecimalFormat("####.00");
        // Units are chosen by absolute value, so a negative size keeps its sign in the formatted
        // number.
        long absLong = Math.abs(size);
        if (absLong == 0) {
            return "0MB";
        } else if (absLong < CONVERSION) {
            return (size + "B");
        } else if (absLong < Math.pow(CONVERSION, 2)) {
            return df.format(size / (float) CONVERSION) + "KB";
        } else if (absLong < Math.pow(CONVERSION, 3)) {
            return df.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
        } else if (absLong < Math.pow(CONVERSION, 4)) {
            return df.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
        } else {
            return df.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
        }
    }

    //get file size of a directory or a single file.
    public static long getFileSize(File dir) {
        // A missing path is not a file, so it goes to getFolderSize, where listFiles returns null
        // and the size is 0.
        return dir.isFile() ? dir.length() : getFolderSize(dir);
    }

    /**
     * Sums the lengths of all files under dir recursively. Folders add only the sizes of their
     * contents.
     */
    private static long getFolderSize(File dir) {
        long folderSize = 0;
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    folderSize = folderSize + getFolderSize(fileList[i]);
                } else {
                    folderSize = folderSize + fileList[i].length();
                }
            }
        }
        return folderSize;
    }

    private static String getPathFromDataColumn(Context context, Uri queryUri, String selection) {
        return getPathFromDataColumn(context, queryUri, selection, null);
    }

    /**
     * Queries only the MediaStore DATA column and returns the string from the first row. It
     * returns null for a null cursor, no rows, a missing column or any exception. The cursor is
     * always closed.
     */
    private static String getPathFromDataColumn(Context context, Uri queryUri, String selection, String[] selectionArgs) {
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(queryUri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            // Given an invalid Uri, this will return null.
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }
            boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }
            //1、Cursor.getColumnIndex(columnName) 如果找不到则返回-1， 1) Cursor游标中没有columnName这个字段。2) columnName大小写不对，比如EMAIL被写成eMail。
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
            if (cursor != null) {
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * Returns the absolute path of the first entry whose name ends with the given suffix, or null.
     * The listing order is not defined, so with several matches any one may come back.
     */
    public static String getPathWithEnds(File folder, String ends) {
        if (folder == null || TextUtils.isEmpty(ends)) {
            return null;
        }

        File[] files = folder.listFiles();
        if (null == files) {
            return null;
        }
        for (File file : files) {
            if (file.getName().endsWith(ends)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Resolves a URI to a local path. A URI with no scheme or a file scheme gives its path part
     * directly. A content URI is looked up through the DATA column. Any other scheme gives null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }

        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else {
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Uri queryUri = uri;
                String selection = null;
                String[] selectionArgs = null;
                try {
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        //如果是document类型的uri， 则通过document id来进行处理
                        String docId = DocumentsContract.getDocumentId(uri);
                        DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), docId));
                        // Media document ids take the form type:id. For example, "image:42" turns
                        // into a query on the external images table with _ID = 42. Other document
                        // authorities, and plain content URIs, are queried as they are with no
                        // selection.
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            //使用：分隔符将String数组分割
                            String[] docIdSplit = docId.split(":");
                            String type = docIdSplit[0];
                            selection = MediaStore.Images.Media._ID + "=?";
                            selectionArgs = new String[]{docIdSplit[1]};
                            // A type other than image, video or audio keeps the original document
                            // URI as the query target, but still uses the id selection.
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
                DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, selection));
                data = getPathFromDataColumn(context, queryUri, selection, selectionArgs);
            }
        }

        return data;
    }

    /**
     * Compares whole-day counts from DateUtils, so it only tells whether the last modification
     * falls on the current day, not whether it lies within the last 24 hours.
     */
    public static boolean isModifiedToday(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        long cur = DateUtils.getCurrentDays();
        long last = DateUtils.getDays(file.lastModified());
        return cur == last;
    }

    /**
     * Returns an empty array, not null, for a missing path or a plain file, so callers can loop
     * over the result directly.
     */
    public static File[] listFiles(String path) {
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return dir.listFiles();
        }

        return new File[0];
    }

    /**
     * Always returns a Properties object. It is empty when the file is missing, and when loading
     * fails it holds whatever was read before the error.
     */
    public static Properties loadProperties(String path) {
        Properties prop = new Properties();
        if (exists(path)) {
            FileInputStream input = null;
            try {
                input = new FileInputStream(path);
                prop.load(input);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return prop;
    }

    /**
     * Despite its name, data is the file path to read.
     */
    public static byte[] readByteArray(String data) {
        if (TextUtils.isEmpty(data)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(data, false);
    }

    public static byte[] readByteArrayEncrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(data, true);
    }

    /**
     * Renames without overwriting. It returns true at once for identical paths without touching
     * the disk, and false when the old file is missing or the new path is taken.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }

        if (oldPath.equals(newPath)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // 确保新文件名的文件不存在而且旧文件存在
        if (!oldFile.exists() || newFile.exists()) {
            DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            return false;
        } else {
            return oldFile.renameTo(newFile);
        }
    }

    /**
     * Moves the file at newFilePath onto oldFilePath. The old file is deleted first because
     * File.renameTo does not replace an existing target on every platform. The result is the
     * rename result only.
     */
    public static boolean replaceOldFile(String oldFilePath, String newFilePath) {
        final File oldFile = new File(oldFilePath);
        final File newFile = new File(newFilePath);
        if (oldFile.exists()) {
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + oldFile.delete());
        }
        return newFile.renameTo(oldFile);
    }

    //保存property属性
    public static boolean saveProperties(String path, Properties properties) {
        FileOutputStream fileOutputStream = null;
        boolean bSuccess = false;
        try {
            if (!exists(path)) {
                // The createFile result is ignored, and a failure shows up when FileOutputStream
                // cannot open the path.
                createFile(path);
            }

            fileOutputStream = new FileOutputStream(path);
            properties.store(fileOutputStream, null);
            bSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            bSuccess = false;
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bSuccess;

    }

    //将InputStream转换为字节数组
    public static byte[] toByteArray(InputStream input, boolean closeUnderlyingStream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }

            // The return value is built before the finally block closes the input, so closing
            // cannot affect it.
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (closeUnderlyingStream && input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new byte[0];
    }

    //字节数组转换成InputStream
    public static InputStream toInputStream(byte[] input) {
        return new ByteArrayInputStream(input);
    }

    /**
     * Rejects a null or empty buffer, makes the file and its parent folders, then overwrites it
     * with the raw bytes and no marker byte.
     */
    public static boolean writeByteArray(byte[] buffer, String path) {
        if (null == buffer || buffer.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(buffer, path, false);
    }

    /**
     * Writes with the leading marker byte, so the file must be read back with readByteArrayEncrypt
     * to get the same bytes.
     */
    public static boolean writeByteArrayEncrypt(byte[] buffer, String path) {
        if (null == buffer || buffer.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(buffer, path, true);
    }

    //将字节数组先写入临时文件再转换成实际文件
    public static boolean writeBytesToTempFile(byte[] contents, String tempPath, String targetPath) {
        if (null == contents || contents.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }

        boolean bSuccess = doWriteByteArray(contents, tempPath, false);
        if (bSuccess) {
            final File tempFile = new File(tempPath);
            final File targetFile = new File(targetPath);
            return tempFile.renameTo(targetFile);
        }
        return bSuccess;
    }

    //将字节数组先写入临时文件再转换成实际文件，同时写入加密标记
    public static boolean writeBytesToTempFileWithEncrypt(byte[] contents, String tempPath, String targetPath) {
        if (null == contents || contents.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }

        boolean bSuccess = doWriteByteArray(contents, tempPath, true);
        if (bSuccess) {
            final File tempFile = new File(tempPath);
            final File targetFile = new File(targetPath);
            return tempFile.renameTo(targetFile);
        }
        return bSuccess;
    }

    /**
     * Copies the stream into the file at path, overwriting it, and returns false if the file
     * cannot be made or any read or write fails. The input stream is left open for the caller to
     * close.
     */
    public static boolean writeStreamToFile(InputStream input, String path) {
        FileOutputStream output = null;
        try {
            if (createFile(path)) {
                output = new FileOutputStream(path);
                byte buffer[] = new byte[4 * 1024];
                int n;
                while ((n = input.read(buffer, 0, buffer.length)) != -1) {
                    output.write(buffer, 0, n);
                }
            } else {
                return false;
            }
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
            return false;
        } catch (IOException ioErr) {
            ioErr.printStackTrace();
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    //保存字符串
    public static boolean writeString(String ip, String path) {
        byte[] tempBuf = null;
        if (TextUtils.isEmpty(ip)) {
            ip = "NULL";
        }
        try {
            tempBuf = ip.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return writeByteArray(tempBuf, path);
    }

}
