package tibl.sdk.core.lib.base.infostream.common.util;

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

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

/**
 * 文件读写工具类
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final int BUFFER_SIZE = 4 * 1024;

    private static final int CONVERSION = 1024;

    /**
     * copy file from one file to another
     * @param src
     * @param dst
     * @return Return true if copied successfully, otherwise return false.
     */
    public static boolean copy(String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File srcFile = new File(src);
        File dstFile = new File(dst);
        if (!srcFile.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }

        // if dstFile exists,delete it first
        if (dstFile.exists()) {
            // The old destination is removed first so files it held that are absent from src do
            // not survive in the copy.
            delete(dstFile.getAbsolutePath());
        }

        boolean isCopied = false;
        // 如果src是文件，则复制单个文件；如果src是文件夹，则复制文件夹
        if (srcFile.isFile()) {
            isCopied = copyFile(src, dst);
        } else if (srcFile.isDirectory()) {
            isCopied = copyFolder(src, dst);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }
        return isCopied;
    }

    /**
     * copy file from one file to another
     * @param src
     * @param dst
     * @return Return true if copied successfully, otherwise return false.
     */
    private static boolean copyFile(String src, String dst) {
        boolean isCopied = true;

        InputStream in = null;
        OutputStream out = null;
        try {
            // This creates missing parent folders before the stream opens. FileOutputStream would
            // fail without them.
            createFile(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buffer = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isCopied = false;
        } catch (IOException e) {
            e.printStackTrace();
            isCopied = false;
        } finally {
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
        return isCopied;
    }

    /**
     * copy one folder from src to dst.
     * @param src
     * @param dst
     * @return Return true if copied successfully, otherwise return false.
     */
    private static boolean copyFolder(String src, String dst) {
        // mkdirs returns false when the folder already exists. copy() deletes dst first so this
        // normally reflects real creation.
        boolean isCopied = createFolder(dst);
        File srcFolder = new File(src);
        File[] files = srcFolder.listFiles();
        if (null == files || files.length == 0) {
            return isCopied;
        }

        for (File file : files) {
            if (null == file) {
                continue;
            }
            StringBuilder path = new StringBuilder(dst);
            path.append(File.separator);
            path.append(file.getName());
            String curFileDst = path.toString();
            if (file.isFile()) {
                // The copy call is evaluated before "&& isCopied" so every remaining child is
                // still copied after an earlier failure. The result is true only if all children
                // succeed.
                isCopied = copyFile(file.getAbsolutePath(), curFileDst)
                    && isCopied;
            } else if (file.isDirectory()) {
                isCopied = copyFolder(file.getAbsolutePath(), curFileDst)
                    && isCopied;
            } else {
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
        }
        return isCopied;
    }

    /**
     * 创建文件
     * @param path 文件的全路径
     * @return 文件成功创建返回True，否则返回false
     */
    public static boolean createFile(String path) {
        boolean isFileCreated = false;

        File file = new File(path);
        if (file.exists()) {
            // An existing path returns true even if it is a directory.
            return true;
        }

        File folder = file.getParentFile();
        // A path with no parent is created in the working directory.
        if (folder != null && !folder.exists()) {
            if (!folder.mkdirs()) {
                return false;
            }
        }
        try {
            isFileCreated = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isFileCreated;
    }

    /**
     * 删除旧文件后重新创建文件
     * @param path 文件完整路径
     * @return 如果文件创建成功返回true,否则返回false
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        File file = new File(path);

        if (file.exists()) {
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
            boolean isDelete = file.delete();
            if (!isDelete) {
                DebugLogUtil.e(TAG,
                    "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }

        // createFile would return true for a file that still existed, so the old file is deleted
        // above first.
        boolean success = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? "
            + success);
        return success;
    }

    /**
     * Create a folder.
     * @param path of the file.
     * @return Return true if the folder is created successfully, otherwise return false.
     */
    public static boolean createFolder(String path) {
        File file = new File(path);
        return file.mkdirs();
    }

    public static boolean delete(File file) {
        if (null == file) {
            // A null or missing file counts as already deleted.
            return true;
        }

        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            if (files != null) {
                for (final File f : files) {
                    // Children are removed first because a directory can only be deleted once it
                    // is empty.
                    delete(f.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * Recursively deletes the file or folder at {@code path}.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    public static boolean deleteEarliestFile(String path) {
        File file = findEarliestFile(path);
        if (file == null) {
            return false;
        }
        return file.delete();
    }

    public static boolean deleteEarliestFile(String path, int days) {
        File file = findEarliestFile(path);
        if (file == null) {
            return false;
        }
        long dateMilis = file.lastModified();
        // The age must be strictly more than days whole days. A file exactly days old is kept.
        if ((DateUtils.getCurrentDays() - DateUtils.getDays(dateMilis)) > days) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static void deleteUnExpectFile(String path, int days) {
        File[] files = listFiles(path);
        if (null == files || files.length == 0) {
            return;
        }

        long currentDays = DateUtils.getCurrentDays();
        for (File file : files) {
            long dateMilis = file.lastModified();
            // Only direct entries are examined. A directory here is removed only if it is already
            // empty.
            if ((currentDays - DateUtils.getDays(dateMilis)) > days) {
                file.delete();
            }
        }
    }

    private static byte[] doReadByteArray(String data, boolean isEncrypt) {

        byte[] result = null;
        File file = new File(data);
        if (!file.exists()) {
            return result;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(data);
            if (isEncrypt) {
                // The encrypted format starts with one flag byte that doWriteByteArray writes, so
                // exactly one byte is skipped here. A file written without the flag loses its real
                // first byte when read this way.
                in.read(); // 读取第一个字节，该字节是特别用作是否已加密的标志位
            }
            result = toByteArray(in, true);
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
        return result;
    }

    private static boolean doWriteByteArray(byte[] data, String path,
        boolean isEncrypt) {

        boolean isWritten = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            if (isEncrypt) {
                // This single flag byte comes before the payload, and doReadByteArray skips
                // exactly one byte to match. Changing its length or position breaks reading of
                // existing encrypted files.
                out.write(2); // 特别用第一个位置的字节做该文件是否被加密的标志位
            }
            out.write(data);
            isWritten = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isWritten;
    }

    /**
     * Checks if a file exists at a certain path.
     * @param path
     * @return true if exists
     */
    public static boolean exists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Looks for a file that starts with prefix.
     * @param files
     * @param prefixStr
     * @return file, or null
     */
    public static File find(File[] files, String prefixStr) {
        if (files == null) {
            return null;
        }

        // The dot is appended so that prefix "log" matches "log.txt" but not "logger.txt". The
        // first match in array order wins.
        final String prefix = prefixStr + ".";
        for (File file : files) {
            if (file.getName().startsWith(prefix)) {
                return file;
            }
        }

        return null;
    }

    /**
     * @param folder folder path
     * @return The earliest file in this folder
     */
    public static File findEarliestFile(String folder) {

        File[] files = listFiles(folder);
        if (files == null || files.length == 0) {
            return null;
        }

        File earlistFile = files[0];
        for (File file : files) {
            // The comparison is strict, so among equal timestamps the earliest listed file is
            // kept. Listing order is not defined.
            if (file.lastModified() < earlistFile.lastModified()) {
                earlistFile = file;
            }
        }
        return earlistFile;
    }

    /**
     * Checks if a file that starts with prefix exists in a folder.
     * @param src 文件夹全路径
     * @param prefixStr
     * @return true if exists
     */
    public static boolean exists(String src, String prefixStr) {
        File file = new File(src);
        return exists(file, prefixStr);
    }

    /**
     * Looks for a file that starts with prefix.
     * @param parent
     * @param prefixStr
     * @return file, or null
     */
    public static File findFile(String parent, String prefixStr) {
        File parentFile = new File(parent);
        return findFile(parentFile, prefixStr);
    }

    /**
     * Looks for a file that starts with prefix.
     * @param parent
     * @param prefixStr
     * @return file, or null
     */
    public static File findFile(File parent, String prefixStr) {
        return find(parent.listFiles(), prefixStr);
    }

    public static boolean exists(File parent, String prefixStr) {
        File file = find(parent.listFiles(), prefixStr);
        return file != null;
    }

    /**
     * Data size in human friendly way
     * byte, kb, mb, gb, tb
     * @param size the size in bytes
     * @return A human friendly format.
     */
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("####.00");
        long absSize = Math.abs(size);

        // special treat for small number
        if (0 == absSize) {
            // Zero is reported as "0MB" while 1 to 1023 are reported in bytes. The sign of a
            // negative size is kept through size.
            return "0MB";
        }

        if (absSize < 1024) {
            return size + "B";
        } else if (absSize < Math.pow(1024, 2)) {
            // For example, 1536 bytes gives 1.5, formatted as "1.50KB".
            return format.format(size / (float) 1024) + "KB";
        } else if (absSize < Math.pow(1024, 3)) {
            return format.format(size / (float) Math.pow(1024, 2)) + "MB";
        } else if (absSize < Math.pow(1024, 4)) {
            return format.format(size / (float) Math.pow(1024, 3)) + "GB";
        } else {
            return format.format(size / (float) Math.pow(1024, 4)) + "TB";
        }
    }

    /**
     * get file size
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        long size = 0;
        // Anything that is not a regular file, including a missing path, goes through
        // getFolderSize. That yields 0 when nothing can be listed.
        if (f.isFile()) {
            size = f.length();
        } else {
            size = getFolderSize(f);
        }

        return size;
    }

    /**
     * get folder size
     * @param f
     * @return
     */
    private static long getFolderSize(File f) {
        long size = 0;
        File[] fileList = f.listFiles();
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
     * get file path from uri
     * @param context
     * @param uri
     * @param selection
     * @return file path
     */
    private static String getPathFromDataColumn(Context context, Uri uri,
        String selection) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        String path = null;
        try {
            cursor = context.getContentResolver().query(uri, projection,
                selection, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG,
                    "getPathFromDataColumn, null == cursor, return null");
                return null;
            }

            boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG,
                    "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }

            int index = cursor.getColumnIndex(column);
            // getColumnIndex returns -1 when the projection column is absent.
            if (index <= -1) {
                DebugLogUtil.e(TAG,
                    "getPathFromDataColumn, index <= -1, return null");
                return null;
            }

            path = cursor.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * get file path with file name is ends with ends
     * @param file
     * @param ends
     * @return file path
     */
    public static String getPathWithEnds(File file, String ends) {
        if (null == file || TextUtils.isEmpty(ends)) {
            return null;
        }
        File[] files = file.listFiles();
        if (null == files) {
            return null;
        }
        String filePath = null;
        for (File f : files) {
            if (f.getName().endsWith(ends)) {
                filePath = f.getAbsolutePath();
                break;
            }
        }
        return filePath;
    }

    /**
     * get the file path of the uri
     * @param context
     * @param uri
     * @return file path
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;

        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format(
                "getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format(
                "getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // This stays the original uri unless a media document maps to a MediaStore table. In
            // that case the query runs against the uri itself with a null selection.
            Uri queryUri = uri;
            try {
                boolean isDcumentUri = DocumentsContract.isDocumentUri(context, uri);
                if (isDcumentUri) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format(
                        "getRealFilePath, uri.getAuthority():%s, docId:%s",
                        uri.getAuthority(), docId));

                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) { // MediaProvider
                        String[] split = docId.split(":");
                        String type = split[0];

                        // A media document id has the form "type:id". For example "image:42" gives
                        // type "image" and the selection "_id=42". An id without a colon throws
                        // here, which the catch below absorbs.
                        data = "_id=" + split[1];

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

            DebugLogUtil.d(TAG, String.format(
                "getRealFilePath, queryUri:%s, selection:%s", queryUri, data));
            // data holds the selection up to this call and is then replaced by the resolved path.
            // The result is null if the lookup finds nothing.
            data = getPathFromDataColumn(context, queryUri, data);
        }

        return data;
    }

    /**
     * 判断文件是否是在今天修改的.
     * @param file 文件路径
     * @return true - yes, false - no;
     */
    public static boolean isModifiedToday(String file) {
        boolean isModifiedToday = false;
        File file2 = new File(file);
        if (!file2.exists()) {
            return false;
        }

        long dateMilis = file2.lastModified();
        if (DateUtils.getCurrentDays() == DateUtils.getDays(dateMilis)) {
            isModifiedToday = true;
        }
        return isModifiedToday;
    }

    /**
     * List all files in a folder. Return an empty array if the folder does not exist
     * @param path  folder path
     * @return List of files, or an empty array
     */
    public static File[] listFiles(String path) {
        File folder = new File(path);
        // File.listFiles can still return null on an I/O error, so callers check for null as well
        // as empty.
        return (folder != null && folder.exists() && folder.isDirectory()) ? folder
            .listFiles() : new File[]{};
    }

    /**
     * Loads property file.
     * @param path
     * @return Properties
     */
    public static Properties loadProperties(String path) {
        Properties props = new Properties();
        if (!exists(path)) {
            return props;
        }

        FileInputStream fs = null;
        try {
            fs = new FileInputStream(path);
            // A malformed file leaves props with whatever was loaded before the error.
            props.load(fs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return props;
    }

    /**
     * read byte[] data from file
     * @param path
     * @return byte[] data
     */
    public static byte[] readByteArray(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(path, false);
    }

    /**
     * read byte[] data from encrypt file
     * @param path
     * @return byte[] data
     */
    public static byte[] readByteArrayEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(path, true);
    }

    /**
     * 文件重命名操作，把旧文件重命名为新文件
     * 
     * @param oldPath 旧文件名
     * @param newPath 新文件名
     * @return 如果成功返回true，否则返回false
     */
    public static boolean renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }

        // Identical paths count as success without touching the file system.
        if (oldPath.equals(newPath)) {
            // 新旧名字相同时直接返回成功
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(oldPath); // 老文件
        File newFile = new File(newPath); // 新文件

        // 确保老文件存在，新文件不存在，才进行重命名操作
        if (oldFile.exists() && !newFile.exists()) {
            // The rename is done only when the old file exists and nothing occupies the new path.
            // Existing targets are never overwritten here.
            return oldFile.renameTo(newFile);
        } else {
            DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            return false;
        }
    }

    public static boolean replaceOldFile(String oldFile, String newFile) {

        File oldFile1 = new File(oldFile);
        File newFile1 = new File(newFile);
        if (oldFile1.exists()) {
            DebugLogUtil.d(TAG, "replaceOldFile delete status : "
                + oldFile1.delete());
        }

        // Any existing file at the old path is deleted first so the rename can take that name.
        return newFile1.renameTo(oldFile1);
    }

    /**
     * Save Properties to a file.
     * @param path
     * @param props
     * @return true if succeed; otherwise, false
     */
    public static boolean saveProperties(String path, Properties props) {
        FileOutputStream fs = null;
        try {
            // get or create file
            if (!exists(path)) {
                // The return value is ignored. If creation failed, the FileOutputStream below
                // throws and the method returns false.
                createFile(path);
            }

            fs = new FileOutputStream(path);
            props.store(fs, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Returns the contents of {@code in} as a byte array, closing {@code in} if requested.
     * @param in input stream to read
     * @param closeIs boolean indicating whether InputStream needs to be closed 
     * @return the contents of {@code in}
     */
    public static byte[] toByteArray(InputStream in, boolean closeIs) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[BUFFER_SIZE];
            int i = -1;
            while (-1 != (i = in.read(buf))) {
                out.write(buf, 0, i);
            }

            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed only when closeIs is set. Otherwise the caller keeps ownership.
            if (closeIs && null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any read failure yields an empty array rather than null, and partially read data is
        // dropped.
        return new byte[0];
    }

    /**
     * Convert byte[] into InputStream.
     * @param data byte[]
     * @return InputStream
     */
    public static InputStream toInputStream(byte[] data) {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        return is;
    }

    /**
     * write byte[] data to file
     * @param data
     * @param path
     * @return return true if succeed, otherwise return false
     */
    public static boolean writeByteArray(byte[] data, String path) {
        // Empty payloads are rejected before any file is created.
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        boolean isCreated = createFile(path);
        if (!isCreated) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(data, path, false);
    }

    /**
     * write byte[] data to encrypt file
     * @param data
     * @param path
     * @return return true if succeed, otherwise return false
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String path) {
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        boolean isCreated = createFile(path);
        if (!isCreated) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(data, path, true);
    }

    /**
     * 写字节到一个临时文件，然后重命名为targetName.
     * @param data
     * @param tempFileName 临时文件名
     * @param targetName 希望生成的文件名字
     * @return 如果保存成功，值为true，否则值为false
     */
    public static boolean writeBytesToTempFile(byte[] data,
        String tempFileName, String targetName) {
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        // 先保存信息到临时文件，然后重命名为目标文件
        File conFile = new File(tempFileName);
        if (!createFile(tempFileName)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFileName);
            return false;
        }

        // The payload is written without the flag byte, so it must be read with readByteArray.
        boolean hasX = doWriteByteArray(data, tempFileName, false); // 使用原始二进制保存
        if (hasX) {
            // 重命名为目标文件
            File desFile = new File(targetName);
            // Writing to the temporary name first means targetName only appears once the whole
            // payload is written.
            hasX = conFile.renameTo(desFile);
        }

        return hasX;
    }

    /**
     * 写字节到一个临时文件（加密方式），后面用rename修改成目标文件名.
     * 该方法调用结束后，临时文件不存在，生成经过加密之后的文件。
     * @param data
     * @param tempFileName 临时文件名
     * @param targetName 希望生成的文件名字
     * @return 如果保存成功，值为true，否则值为false
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] data,
        String tempFileName, String targetName) {
        if (null == data || 0 == data.length) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        // 先保存信息到临时文件，然后重命名为目标文件
        File conFile = new File(tempFileName);
        if (!createFile(tempFileName)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFileName);
            return false;
        }

        // The flag byte is prepended here, so the target must be read with readByteArrayEncrypt.
        boolean hasX = doWriteByteArray(data, tempFileName, true); // 加密之后的保存

        if (hasX) {
            // 保存成功以后，后续就是修改文件
            File desFile = new File(targetName);
            // After a successful rename the temporary file no longer exists under its own name.
            hasX = conFile.renameTo(desFile);
        }

        return hasX;
    }

    /**
     * 把一个流写入指定文件，请注意本方法不关闭传进来的InputStream类型
     * @param is
     * @param path
     * @return 如保存成功返回true，否则返回FALSE
     */
    public static boolean writeStreamToFile(InputStream is, String path) {
        boolean success = false;
        FileOutputStream fos = null;
        try {
            boolean created = FileUtils.createFile(path);
            if (!created) {
                return success;
            }

            fos = new FileOutputStream(path);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = -1;
            // The input stream is read to its end and left open for the caller to close.
            while ((len = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, len);
            }
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Save String to a file.
     * @param data String
     * @param path
     * @return true if succeed; otherwise, false
     */
    public static boolean writeString(String data, String path) {
        if (TextUtils.isEmpty(data)) {
            // Empty or null text is stored as the literal "NULL" because writeByteArray rejects
            // empty data.
            data = "NULL";
        }

        byte[] bytes = null;
        try {
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return writeByteArray(bytes, path);
    }
}
