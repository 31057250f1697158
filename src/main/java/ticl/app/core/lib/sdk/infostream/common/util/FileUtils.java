/*
 * Offers static helpers for the local file system: recursive copy and delete, file and folder
 * creation, age-based cleanup of a directory's entries, and reading or writing bytes, strings,
 * streams and Properties. It also formats byte counts for display and turns a file or content Uri
 * into a path through MediaStore. Most methods report failure by returning false, null or an empty
 * value and printing the stack trace instead of throwing. Many build on createFile, which makes
 * missing parent directories first, and on listFiles, which gives an empty array for a missing or
 * non-directory path. The write helpers with an encrypt flag put one extra leading byte before the
 * data, and the matching read helper skips the first byte, so a file must be read with the variant
 * that wrote it.
 */
package ticl.app.core.lib.sdk.infostream.common.util;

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

import ticl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * Base of the size units in getDataSize; each step from B to KB, MB, GB and TB divides by
     * another factor of it.
     */
    private static final int CONVERSION = 1024;
    /**
     * Chunk size in bytes, 4096, for every stream copy loop in this class.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    private static final String TAG = "FileUtils";

    /**
     * copy file or directory
     *
     * @param srcPath src file or directory path
     * @param dstPath dst file or directory path
     * @return Returns true if all successful, false if 1 or more failed.
     */
    public static boolean copy(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }
        final File srcFile = new File(srcPath);
        final File dstFile = new File(dstPath);
        if (!srcFile.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }
        // An existing destination, a single file or a whole directory tree, is removed before
        // copying so the result holds only the source's content. This removal happens before the
        // source type is checked below.
        if (dstFile.exists()) {
            delete(dstFile.getAbsolutePath());
        }
        boolean isSucc = false;
        // The source type picks the strategy: a plain byte copy for a file, a recursive walk for a
        // directory.
        if (srcFile.isFile()) {
            isSucc = copyFile(srcPath, dstPath);
        } else if (srcFile.isDirectory()) {
            isSucc = copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }
        return isSucc;
    }

    /**
     * 复制目录
     */
    private static boolean copyFolder(String srcFolderPath, String dstFolderPath) {
        boolean isSuccess = true;
        // The result starts as createFolder's result, which is false whenever mkdirs created
        // nothing, including when the folder already exists.
        isSuccess = createFolder(dstFolderPath);
        File[] tmpFiles = new File(srcFolderPath).listFiles();
        // not exist files in srcFolder
        if (null == tmpFiles || tmpFiles.length == 0) {
            return isSuccess;
        }
        // One builder is reused for each child's destination path and cleared at the end of every
        // pass; for example dstFolderPath "/b" and child "x.txt" give "/b/x.txt".
        StringBuilder sb = new StringBuilder();
        for (File file2 : tmpFiles) {
            if (file2 == null) {
                continue;
            }
            sb.append(dstFolderPath).append(File.separator).append(file2.getName());
            if (file2.isFile()) {
                // The copy call comes before "&& isSuccess", so an earlier failed child never
                // short-circuits later copies; the result ends false if any child failed.
                isSuccess = copyFile(file2.getAbsolutePath(), sb.toString()) && isSuccess;
            } else if (file2.isDirectory()) {
                isSuccess = copyFolder(file2.getAbsolutePath(), sb.toString()) && isSuccess;
            } else {
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
            sb.delete(0, sb.length());
        }
        return isSuccess;
    }

    /**
     * 复制文件
     *
     * @param srcPath src file path.
     * @param dstPath dst file path.
     * @return if copy succ return true.
     */
    private static boolean copyFile(String srcPath, String dstPath) {
        boolean ret = true;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The destination and its parent directories are made first so a copy into a new
            // subfolder works; a failure there surfaces when the output stream is opened.
            createFile(dstPath);
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dstPath);
            byte[] buff = new byte[BUFFER_SIZE];
            int len = 0;
            // Each pass writes only the len bytes actually read, so a last partial read such as
            // 1000 of 4096 bytes adds no leftover buffer content.
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // Both streams are closed even after a failed read or write; a close error is only
            // printed and does not change ret.
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Creates an empty file, making missing parent directories first. Returns true if anything
     * already exists at path, including a directory, and false if parent creation or createNewFile
     * fails.
     */
    public static boolean createFile(String path) {
        final File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (null != parent && !parent.exists()) {
            if (!parent.mkdirs()) {
                return false;
            }
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * if file exists, not a file or file deleting failed, try create file failed
     *
     * @param path file path
     * @return create status
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        final File file = new File(path);
        // An existing directory at path is refused rather than removed; only a regular file is
        // deleted, so the method ends with a new empty file.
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
        boolean create = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + create);
        return create;
    }

    /**
     * Returns mkdirs' result, which is false both when the directory already existed and when
     * creation failed.
     */
    public static boolean createFolder(String path) {
        final File file = new File(path);
        return file.mkdirs();
    }

    public static boolean delete(String path) {
        final File file = new File(path);
        return delete(file);
    }

    /**
     * Deletes a file or a whole tree depth first, because a directory can only be removed once it
     * is empty. A null or missing file counts as deleted and returns true. Child results are
     * ignored; the return value comes from deleting file itself, which fails if any child
     * remained.
     */
    public static boolean delete(File file) {
        if (null == file || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // listFiles can return null for an unreadable directory, in which case only the
            // directory itself is tried.
            File[] tmpFiles = file.listFiles();
            if (null != tmpFiles) {
                for (File tmpFile : tmpFiles) {
                    delete(tmpFile.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /**
     * Removes the one entry directly in path with the oldest modification time; returns false when
     * path is missing, not a directory or empty. A subdirectory can be chosen, and its delete
     * fails if it has content.
     */
    public static boolean deleteEarliestFile(String path) {
        final File earliestFile = findEarliestFile(path);
        if (null == earliestFile) {
            return false;
        }
        return earliestFile.delete();
    }

    /**
     * Deletes the oldest entry only when the current day count from DateUtils minus the day count
     * of its modification time is strictly greater than minSpacedDays; with minSpacedDays 3, a
     * difference of 3 keeps the file and 4 deletes it.
     */
    public static boolean deleteEarliestFile(String path, int minSpacedDays) {
        final File earliestFile = findEarliestFile(path);
        if (null == earliestFile) {
            return false;
        }
        long lastModifiedTime = earliestFile.lastModified();
        if (DateUtils.getCurrentDays() - DateUtils.getDays(lastModifiedTime) > minSpacedDays) {
            return earliestFile.delete();
        }
        return false;
    }

    /**
     * Applies the same strict age rule to every entry directly in path, not only the oldest;
     * delete results are ignored and nothing is reported back.
     */
    public static void deleteUnExpectFile(String path, int minSpacedDays) {
        File[] files = FileUtils.listFiles(path);
        if (null == files || 0 == files.length) {
            return;
        }
        // The current day is read once, so every entry is compared against the same day even if
        // the loop runs past midnight.
        long currentDays = DateUtils.getCurrentDays();
        for (File file : files) {
            if (currentDays - DateUtils.getDays(file.lastModified()) > minSpacedDays) {
                file.delete();
            }
        }
    }

    /**
     * Reads the whole file into memory; returns null when the file is missing or cannot be opened.
     * With decrypt, the first byte is read and discarded without checking its value, matching the
     * single leading byte doWriteByteArray adds.
     */
    private static byte[] doReadByteArray(String path, boolean decrypt) {
        final File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        byte[] ret = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            if (decrypt) {
                in.read();
            }
            // toByteArray closes the stream itself and returns an empty array, not null, on a read
            // error; the close in finally then acts on an already closed stream.
            ret = toByteArray(in, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Opening the stream truncates any existing content, so the file holds exactly what is written
     * here. With encrypt, one byte of value 2 precedes data unchanged, so the file is data.length
     * + 1 bytes long.
     */
    private static boolean doWriteByteArray(byte[] data, String path, boolean encrypt) {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(path);
            if (encrypt) {
                fout.write(2);
            }
            fout.write(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fout) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false only for an open or write error; a failed close still yields true.
        return true;
    }

    public static boolean exists(String path) {
        final File file = new File(path);
        return file.exists();
    }

    public static boolean exists(String path, String prefix) {
        final File file = new File(path);
        return exists(file, prefix);
    }

    /**
     * Looks for a direct child named with prefix followed by a dot. path must not be null;
     * listFiles gives null for a non-directory, which find treats as no match.
     */
    public static boolean exists(File path, String prefix) {
        final File file = find(path.listFiles(), prefix);
        return null != file;
    }

    /**
     * Returns the first match in the array's order, which File.listFiles does not define; prefix
     * "cfg" matches "cfg.json" and "cfg.v2.bak" but not "cfg" or "cfgx.json". A null array gives
     * null.
     */
    public static File find(File[] files, String prefix) {
        if (null == files) {
            return null;
        }
        for (File file : files) {
            if (file.getName().startsWith(prefix + ".")) {
                return file;
            }
        }
        return null;
    }

    /**
     * A linear scan keeps the entry with the smallest lastModified; on ties the one earlier in the
     * array wins. Returns null for a missing, non-directory or empty path.
     */
    public static File findEarliestFile(String path) {
        File[] files = listFiles(path);
        if (null == files || 0 == files.length) {
            return null;
        }
        File earliest = files[0];
        for (File file : files) {
            if (file.lastModified() < earliest.lastModified()) {
                earliest = file;
            }
        }
        return earliest;
    }

    public static File findFile(String path, String prefix) {
        final File file = new File(path);
        return findFile(file, prefix);
    }

    public static File findFile(File path, String prefix) {
        return find(path.listFiles(), prefix);
    }

    /**
     * Formats a byte count with the largest unit whose threshold its absolute value reaches, so
     * negative sizes keep their sign. Zero gives "0MB" and values under 1024 stay plain bytes,
     * such as 500 giving "500B". The pattern always prints two decimals: 1536 is 1.5 KB and gives
     * "1.50KB", 3221225472 gives "3.00GB".
     */
    public static String getDataSize(long size) {
        DecimalFormat df = new DecimalFormat("####.00");
        long number = Math.abs(size);
        if (0 == number) {
            return "0MB" ;
        }
        if (number < CONVERSION) {
            return size + "B";
        }
        if (number < Math.pow(CONVERSION, 2)) {
            return df.format(size / (float) CONVERSION) + "KB";
        }
        if (number < Math.pow(CONVERSION, 3)) {
            return df.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
        }
        if (number < Math.pow(CONVERSION, 4)) {
            return df.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
        }
        return df.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
    }

    /**
     * A regular file returns its length; anything else, including a missing path, goes to
     * getFolderSize, which returns 0 when listFiles gives null.
     */
    public static long getFileSize(File file) {
        if (file.isFile()) {
            return file.length();
        } else {
            return getFolderSize(file);
        }
    }

    /**
     * Recursively sums the lengths of all regular files under the directory; directory entries
     * themselves add nothing.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (null != fileList) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        }
        return size;
    }

    /**
     * Queries uri for the DATA column only and returns its value from the first row. Returns null
     * when there is no cursor, no row, no such column or any exception; the cursor is always
     * closed. whereClause is passed without selection arguments.
     */
    private static String getPathFromDataColumn(Context context, Uri uri, String whereClause) {
        String data = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, whereClause, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }
            if (!cursor.moveToFirst()) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index <= -1) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }
            data = cursor.getString(index);
        } catch (Exception excep) {
            excep.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns the absolute path of the first direct child whose name ends with end, or null for a
     * null path, an empty end, a non-directory or no match.
     */
    public static String getPathWithEnds(File path, String end) {
        if (null == path || TextUtils.isEmpty(end)) {
            return null;
        }
        File[] files = path.listFiles();
        if (null == files) {
            return null;
        }
        String filePath = null;
        for (File file : files) {
            if (file.getName().endsWith(end)) {
                filePath = file.getAbsolutePath();
                break;
            }
        }
        return filePath;
    }

    /**
     * Resolves a Uri to a file path. With no scheme or the file scheme, the Uri's path part is
     * returned unchanged. With the content scheme, a document Uri from the media documents
     * authority is redirected to the matching MediaStore external table filtered by _id; any other
     * content Uri is queried as it is with no filter. Any other scheme gives null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (null == scheme) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Uri queryUri = uri;
            String whereClause = null;
            try {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), documentId));
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // The document id has the form type:id; "image:42" gives type "image" and
                        // whereClause "_id=42". A type other than image, video or audio keeps the
                        // original Uri but still applies the filter.
                        String id = documentId.split(":")[0];
                        String mediaId = documentId.split(":")[1];
                        whereClause = "_id=" + mediaId;
                        if ("image".equals(id)) {
                            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(id)) {
                            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(id)) {
                            queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
            } catch (Exception excep) {
                // A failure here, such as a document id without a colon, leaves queryUri as the
                // original Uri and whereClause null, so the query falls back to the Uri itself.
                excep.printStackTrace();
                DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
            }
            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, whereClause));
            data = getPathFromDataColumn(context, queryUri, whereClause);
        }
        return data;
    }

    /**
     * True only when path exists and its modification time has the same DateUtils day count as
     * now.
     */
    public static boolean isModifiedToday(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        long time = file.lastModified();
        return DateUtils.getCurrentDays() == DateUtils.getDays(time);
    }

    /**
     * Gives an empty array instead of null for a missing path or a regular file so callers can
     * loop directly; listFiles on an existing directory can still return null, which callers here
     * check.
     */
    public static File[] listFiles(String path) {
        final File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return file.listFiles();
        }
        return new File[0];
    }

    /**
     * A missing file yields an empty Properties; load errors are only printed, so an empty result
     * can also mean an unreadable file.
     */
    public static Properties loadProperties(String path) {
        final Properties properties = new Properties();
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
            if (null != fis) {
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
     * Returns null for an empty path, a missing file or a failed open.
     */
    public static byte[] readByteArray(String path) {
        byte[] ret = null;
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
        } else {
            ret = doReadByteArray(path, false);
        }
        return ret;
    }

    /**
     * Meant for files written with the encrypt flag, since the first byte is dropped whatever it
     * holds.
     */
    public static byte[] readByteArrayEncrypt(String path) {
        byte[] ret = null;
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
        } else {
            ret = doReadByteArray(path, true);
        }
        return ret;
    }

    /**
     * Never overwrites: renames only when the old path exists and the new one does not. Equal path
     * strings count as success without touching the disk.
     */
    public static boolean renameFile(String oldFilePath, String newFilePath) {
        if (TextUtils.isEmpty(oldFilePath) || TextUtils.isEmpty(newFilePath)) {
            return false;
        }
        if (oldFilePath.equals(newFilePath)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (oldFile.exists() && !newFile.exists()) {
            return oldFile.renameTo(newFile);
        }
        DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
        return false;
    }

    /**
     * 使用新文件替代旧文件
     */
    public static boolean replaceOldFile(String oldFilePath, String newFilePath) {
        // The old file's delete result is only logged; if the rename then fails after a successful
        // delete, the old file is gone and the new one stays at its own path.
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (oldFile.exists()) {
            boolean delete = oldFile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + delete);
        }
        return newFile.renameTo(oldFile);
    }

    /**
     * Creates the file and its parents if missing, then store replaces the whole content with
     * every entry and no header comment; any exception returns false.
     */
    public static boolean saveProperties(String path, Properties properties) {
        boolean ret = true;
        FileOutputStream fos = null;
        try {
            if (!exists(path)) {
                createFile(path);
            }
            fos = new FileOutputStream(path);
            properties.store(fos, null);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Reads the stream to its end into memory. A read error returns an empty array, not null, so
     * callers cannot tell it from an empty stream. isClose decides whether this method closes in;
     * otherwise the caller keeps ownership.
     */
    public static byte[] toByteArray(InputStream in, boolean isClose) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        try {
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception excep) {
            excep.printStackTrace();
        } finally {
            if (isClose && null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new byte[0];
    }

    public static InputStream toInputStream(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    /**
     * Refuses null or empty data, ensures the file and its parents exist, then replaces the file's
     * content with data.
     */
    public static boolean writeByteArray(byte[] data, String path) {
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(path)){
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        byte[] bb = data;
        return doWriteByteArray(bb, path, false);
    }

    /**
     * Like writeByteArray but the file gets one leading byte; read it back with
     * readByteArrayEncrypt.
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String path) {
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(path)){
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        byte[] bb = data;
        return doWriteByteArray(bb, path, true);
    }

    /**
     * 写入数据到临时文件,然后在重命名为新文件
     *
     * @param data              要写入的数据
     * @param tempFileToWrite   临时文件
     * @param appfilePathToSave 新文件
     */
    public static boolean writeBytesToTempFile(byte[] data, String tempFileToWrite, String appfilePathToSave) {
        // The data goes to the temp path first and is renamed onto the target only after a
        // complete write, so a failed write never touches the target. The rename result is
        // returned; if it fails, the temp file stays where it is.
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFileToWrite)){
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFileToWrite);
            return false;
        }
        boolean ret = doWriteByteArray(data, tempFileToWrite, false);
        if (ret) {
            File tempFile = new File(tempFileToWrite);
            File targetFile = new File(appfilePathToSave);
            return tempFile.renameTo(targetFile);
        }
        return ret;
    }

    /**
     * 写入数据到临时文件,然后在重命名为新文件
     *
     * @param data              要写入的数据
     * @param tempFileToWrite   临时文件
     * @param appfilePathToSave 新文件
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempFileToWrite, String appfilePathToSave) {
        // Same as writeBytesToTempFile but the temp file is written with the extra leading byte,
        // so the target must be read with readByteArrayEncrypt.
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFileToWrite)){
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFileToWrite);
            return false;
        }
        boolean ret = doWriteByteArray(data, tempFileToWrite, true);
        if (ret) {
            File tempFile = new File(tempFileToWrite);
            File targetFile = new File(appfilePathToSave);
            return tempFile.renameTo(targetFile);
        }
        return ret;
    }

    /**
     * 保存文件
     */
    public static boolean writeStreamToFile(InputStream inputStream, String filePathToSave) {
        // Copies the stream to the file, creating it and its parents, and overwrites any existing
        // content. inputStream is not closed here, so the caller keeps ownership.
        boolean succ = false;
        FileOutputStream os = null;
        try {
            if (createFile(filePathToSave)){
                os = new FileOutputStream(filePathToSave);
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, length);
                }
                // succ becomes true only after the loop reached the end of the stream without an
                // error.
                succ = true;
            }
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
        return succ;
    }

    public static boolean writeString(String data, String path) {
        // A null or empty string is stored as the literal text "NULL", because writeByteArray
        // would refuse empty data; other text is written as UTF-8 bytes.
        if (TextUtils.isEmpty(data)) {
            data = "NULL";
        }
        byte[] bb = null;
        try {
            bb = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException excep) {
            excep.printStackTrace();
        }
        return writeByteArray(bb, path);
    }

}
