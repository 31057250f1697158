/*
 * Static helpers for working with the local file system: copying files or whole folders, creating
 * and deleting paths, finding entries by name prefix or suffix, removing old files by modification
 * day, reading and writing bytes, strings and Properties, turning a content Uri into a disk path,
 * and formatting byte counts. The byte writers each check their input, call createFile so that
 * parent folders exist, and then hand off to doWriteByteArray; the byte readers go through
 * doReadByteArray, which drains the stream with toByteArray. The class holds no mutable state,
 * only constants. Failures are logged or printed and then reported as false, null or an empty
 * result instead of being thrown, so callers must check return values.
 */
package tibl.sdk.core.base.lib.feed.infostream.common.util;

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

import tibl.sdk.core.base.lib.feed.infostream.common.debug.DebugLogUtil;

/**
 * 此类包含文件创建，文件删除都重要操作。
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Size in bytes of the chunk that each copy loop reads and writes at a time.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Step between size units in getDataSize: 1024 bytes per KB, 1024 KB per MB, and so on.
     */
    private static final int CONVERSION = 1024;

    /**
     * @param srcPath 源文件或者源文件夹路径
     * @param dstPath 目标文件或者目标文件夹路径
     * @return 成功返回 true，失败返回 false
     */
    public static boolean copy(String srcPath, String dstPath) {
        // Empty or null paths are rejected before any File is built, so nothing on disk is
        // touched.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File fromFile = new File(srcPath);
        File toFile = new File(dstPath);

        if (!fromFile.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }

        // An existing destination is removed first, recursively if it is a folder. For a folder
        // source this gives copyFolder a path that does not exist yet, so its mkdirs call can
        // succeed; on an existing folder mkdirs would return false.
        if (toFile.exists()) {
            delete(toFile.getAbsolutePath());
        }

        boolean result = false;

        // A path that is neither a regular file nor a folder leaves result false.
        if (fromFile.isFile()) {
            result = copyFile(srcPath, dstPath);
        } else if (fromFile.isDirectory()) {
            result = copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }

        return result;
    }

    /**
     * 拷贝 sourceFilePath 指定的文件至 destFilePath,如果 destFile 的父目录
     * 不存在，则会自动创建。
     *
     * @param sourceFilePath 源文件路径
     * @param destFilePath 目标文件路径
     * @return 如果拷贝成功返回true，否则返回false
     */
    private static boolean copyFile(String sourceFilePath, String destFilePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // Creates the destination's parent folders if needed; the FileOutputStream opened next
            // truncates the file to zero length before the copy starts.
            createFile(destFilePath);

            inputStream = new FileInputStream(sourceFilePath);
            outputStream = new FileOutputStream(destFilePath);
            int count = -1;
            byte[] buffer = new byte[BUFFER_SIZE];
            // read returns the number of bytes filled (up to 4096) and -1 at end of stream; only
            // that many bytes are written, so the last partial chunk is copied without trailing
            // garbage.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            return true;
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
            return false;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return false;
        } finally {
            // Both streams are closed in finally, so they are released on success, on early return
            // and on exception; a failure to close one is printed and does not stop the other from
            // being closed.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    /**
     * 递归拷贝文件夹
     *
     * @param srcPath 源文件夹路径
     * @param dstPath 目标文件夹路径
     * @return 全部拷贝成功返回 true，否则返回 false
     */
    private static boolean copyFolder(String srcPath, String dstPath) {
        // The result starts as the outcome of creating the destination folder, and stays true only
        // while every child copy also succeeds. Example: mkdirs succeeds, the first file copies
        // and the second fails, giving false; a later success does not set it back to true.
        boolean isSuccess = false;
        if (createFolder(dstPath)) {
            isSuccess = true;
        }

        File[] fileList;
        File srcDir = new File(srcPath);
        fileList = srcDir.listFiles();
        // listFiles gives null for an unreadable path and an empty array for an empty folder; in
        // both cases only the folder-creation result is returned.
        if (null == fileList || fileList.length == 0) {
            return isSuccess;
        }
        for (int i = 0; i < fileList.length; i++) {
            File tempFile = fileList[i];
            if (null == tempFile) {
                continue;
            }
            // Each child keeps its own name under the destination, and sub-folders recurse with
            // that path, so the source tree layout is reproduced.
            String newDstPath = dstPath + File.separator + tempFile.getName();
            if (tempFile.isFile()) {
                // The copy runs before isSuccess is tested, so every remaining entry is still
                // copied after an earlier failure; only the result stays false.
                if (copyFile(tempFile.getAbsolutePath(), newDstPath) && isSuccess) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } else if (tempFile.isDirectory()) {
                if (copyFolder(tempFile.getAbsolutePath(), newDstPath) && isSuccess) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } else {
                // Entries that are neither files nor folders are logged and skipped, and they do
                // not change the result.
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
        }//for end

        return isSuccess;
    }


    /**
     * 从指定父目录下创建文件。如果父目录不存在，将会一并创建。
     */
    public static boolean createFile(String path) {
        File file = new File(path);

        // An existing path returns true whether it is a file or a folder, and the file's contents
        // are left alone.
        if (file.exists()) {
            return true;
        }

        File parent = file.getParentFile();

        // Missing parent folders are created in one mkdirs call; the method stops with false only
        // if they are absent and cannot be made.
        if (!parent.exists() && !parent.mkdirs()) {
            return false;
        }

        try {
            // createNewFile returns false when another process creates the file between the exists
            // check and this call.
            return file.createNewFile();
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }


    /**
     * @param path 需要创建或者已经存在的文件路径
     * @return true：创建成功or已经存在，false：创建失败
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        File oldFile = new File(path);
        // A folder at the path is refused rather than deleted, and a file that cannot be removed
        // stops the method, so createFile is only reached when nothing stands at the path.
        if (oldFile.exists()) {
            if (!oldFile.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
            boolean isFileDeleted = oldFile.delete();
            if (!isFileDeleted) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }
        boolean isFileCreated = createFile(oldFile.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isFileCreated);
        return isFileCreated;
    }

    /**
     * 从指定父目录下创建文件夹。如果父目录不存在，将会一并创建。
     */
    public static boolean createFolder(String path) {
        File file = new File(path);

        // mkdirs creates all missing parent folders, but it returns false when the folder already
        // exists, so a false result here does not always mean failure.
        return file.mkdirs();
    }

    /**
     * 根据文件路径删除指定的文件或者文件夹。文件夹也可用该方法删除，支持递归删除。
     *
     * @return 若所有文件以及文件夹删除成功，则返回true，否则返回false
     */
    public static boolean delete(String path) {
        File target = new File(path);
        return delete(target);
    }

    public static boolean delete(File target) {
        // A null or missing target counts as already deleted and returns true.
        if (target == null || !target.exists()) {
            return true;
        }

        // Children are deleted depth-first before the folder itself, because File.delete only
        // removes empty folders. Their results are ignored, but any child left behind keeps the
        // folder non-empty, so the final delete and the whole call return false.
        if (target.isDirectory()) {
            File[] childs = target.listFiles();

            if (childs != null) {
                for (File child : childs) {
                    delete(child.getAbsolutePath());
                }
            }
        }

        return target.delete();
    }

    /**
     * 检测指定路径的文件是否存在
     *
     * @param path 文件的路径
     * @return true -- 存在，false -- 不存在
     */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 检测指定文件夹下是否存在指定文件名的文件
     * @param dir 文件夹的路径
     * @param name 指定文件名
     * @return true --- 存在，false --- 不存在
     */
    public static boolean exists(String dir, String name) {
        return exists(new File(dir), name);
    }

    /**
     * 检测文件夹下是否有以 name + "." 开头的文件
     * @param dir File
     * @param name String 不带后缀的文件名
     * @return boolean：true --- 存在，false --- 不存在
     */
    public static boolean exists(File dir, String name) {
        return find(dir.listFiles(), name) != null;
    }

    /**
     * Returns the first entry whose name starts with name plus a dot. Example: name "cover"
     * matches "cover.jpg" and "cover.tmp.png" but not "cover1.jpg" or a bare "cover". The order of
     * listFiles is not defined, so with several matches which one is returned is not fixed.
     */
    public static File find(File[] files, String name) {
        if (files == null) {
            return null;
        }

        for (File file : files) {
            if (file.getName().startsWith(name + ".")) {
                return file;
            }
        }

        return null;
    }

    public static File findEarliestFile(String path) {
        File[] files = listFiles(path);
        // listFiles(String) gives an empty array for a missing path, but File.listFiles can still
        // return null on an I/O error, so both cases are checked.
        if (files == null || files.length == 0) {
            return null;
        }
        File earliestFile = files[0];
        // The comparison is strict, so among files with the same modification time the first one
        // listed is kept.
        for (File file : files) {
            if (file.lastModified() < earliestFile.lastModified()) {
                earliestFile = file;
            }
        }
        return earliestFile;
    }

    /**
     * 删除指定目录下最早修改的文件。
     * @return 成功返回true 失败返回false
     */
    public static boolean deleteEarliestFile(String path) {
        // Only one entry is removed per call; on a missing or empty folder the result is false.
        File earliestFile = findEarliestFile(path);
        if (earliestFile == null) {
            return false;
        } else {
            return earliestFile.delete();
        }
    }

    /**
     * Removes the oldest entry only when it is older than maxDays, comparing DateUtils day
     * numbers. Example: maxDays 7 and current day 100: a file from day 92 gives 8 > 7 and is
     * deleted; a file from day 93 gives 7 and is kept, so the call returns false.
     */
    public static boolean deleteEarliestFile(String path, int maxDays) {
        File earliestFile = findEarliestFile(path);
        if (earliestFile == null) {
            return false;
        }
        long earlyModifiedTime = earliestFile.lastModified();
        long currentDay = DateUtils.getCurrentDays();
        long earlyModifiedDay = DateUtils.getDays(earlyModifiedTime);
        if (currentDay - earlyModifiedDay > maxDays) {
            return earliestFile.delete();
        }
        return false;
    }

    public static File[] listFiles(String path) {
        File file = new File(path);

        // A missing path or a plain file gives an empty array rather than null, so callers can
        // loop over it directly.
        if (!file.exists() || !file.isDirectory()) {
            return new File[0];
        }

        return file.listFiles();
    }

    public static File findFile(String path, String fileName) {
        return findFile(new File(path), fileName);
    }

    /**
     * Uses the same name-plus-dot prefix match as exists(File, String), and returns the matching
     * File or null.
     */
    public static File findFile(File dir, String name) {
        return find(dir.listFiles(), name);
    }

    /**
     * Suffix match, unlike find: the first entry whose name ends with end is returned as an
     * absolute path. Example: end ".apk" matches "a.apk". A null dir, empty suffix, unreadable
     * folder or no match all give null.
     */
    public static String getPathWithEnds(File dir, String end) {
        if (dir == null || TextUtils.isEmpty(end)) {
            return null;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }

        for (File file : files) {
            if (file.getName().endsWith(end)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 删除超过指定天数的文件
     *
     * @param pathName 指定路径名称
     * @param expectedFileSavedDays 期望文件保存的时间
     */
    public static void deleteUnExpectFile(String pathName, int expectedFileSavedDays) {
        File[] files = listFiles(pathName);
        if (files == null || files.length == 0) {
            return;
        }
        long currentDay = DateUtils.getCurrentDays();
        // Each entry is checked with the same strict rule as deleteEarliestFile(path, maxDays): it
        // is deleted only when the day difference exceeds expectedFileSavedDays. Delete results
        // are ignored, and a non-empty folder that is too old survives because File.delete does
        // not remove it.
        for (File file : files) {
            long lastModifyDay = DateUtils.getDays(file.lastModified());
            if (currentDay - lastModifyDay > expectedFileSavedDays) {
                file.delete();
            }
        }
    }

    /**
     * 以字节数组的形式写入数据到目标文件
     *
     * @param data 需要写入的数据
     * @param path 文件路径
     * @return 写入成功返回 true，失败返回 false
     */
    public static boolean writeByteArray(byte[] data, String path) {
        // Empty data is refused before the file is created, so a failed call never leaves a new
        // empty file behind.
        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        // false selects the plain layout: the file holds exactly data.length bytes.
        return doWriteByteArray(data, path, false);
    }

    /**
     * 在数据前写入一个标识字节后，以字节数组的形式写入数据到目标文件
     *
     * @param data 需要写入的数据对应的字节流
     * @param path 文件路径
     * @return 写入成功返回 true，失败返回 false
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String path) {
        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        // true makes doWriteByteArray write one header byte first, so the file is data.length + 1
        // bytes long and has to be read back with readByteArrayEncrypt.
        return doWriteByteArray(data, path, true);
    }

    public static boolean writeBytesToTempFile(byte[] data, String tempPath, String targetPath) {
        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }

        // Data is written to the temporary path first and only then moved over to targetPath, so
        // targetPath never holds a half-written file from this call. If the write or the rename
        // fails, the temporary file stays where it is and false is returned.
        boolean isWriteToFileSuccess = doWriteByteArray(data, tempPath, false);
        if (isWriteToFileSuccess) {
            boolean isRenameSuccess = new File(tempPath).renameTo(new File(targetPath));
            return isRenameSuccess;
        } else {
            return isWriteToFileSuccess;
        }
    }

    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempPath, String targetPath) {
        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(tempPath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempPath);
            return false;
        }

        // Same temp-then-rename sequence as writeBytesToTempFile, but the temporary file gets the
        // one-byte header before the data.
        boolean isWriteToFileSuccess = doWriteByteArray(data, tempPath, true);
        if (isWriteToFileSuccess) {
            boolean isRenameSuccess = new File(tempPath).renameTo(new File(targetPath));
            return isRenameSuccess;
        } else {
            return isWriteToFileSuccess;
        }
    }

    /**
     * 读取指定路径的文件的内容，以字节数组的形式返回
     *
     * @param path 文件路径
     */
    public static byte[] readByteArray(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        // Returns null for a missing file; otherwise the whole file including its first byte, with
        // an empty array if reading fails.
        return doReadByteArray(path, false);
    }

    /**
     * 跳过文件头部的标识字节后读取文件的内容，以字节数组的形式返回
     *
     * @param path 文件路径
     */
    public static byte[] readByteArrayEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        // Drops exactly one leading byte without checking its value, so using this on a file
        // written without the header loses the first data byte.
        return doReadByteArray(path, true);
    }

    /**
     * @param inputStream 指定文件输入流
     * @param destFilePath 写入目标文件的路径
     * @return 操作成功返回 true，失败返回 false
     */
    public static boolean writeStreamToFile(InputStream inputStream, String destFilePath) {
        // Only the output stream is closed here; inputStream is read to its end but left open, so
        // the caller still owns it and must close it.
        OutputStream outputStream = null;
        boolean isWriteSuccess = false;
        try {
            boolean isFileCreated = createFile(destFilePath);
            // createFile returns true for an existing file too, and the FileOutputStream then
            // truncates it, so existing contents are replaced rather than appended to.
            if (isFileCreated) {
                outputStream = new FileOutputStream(destFilePath);
                byte[] buffer = new byte[BUFFER_SIZE];
                int readLength = -1;
                while ((readLength = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    outputStream.write(buffer, 0, readLength);
                }
                isWriteSuccess = true;
            } else {
                isWriteSuccess = false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isWriteSuccess = false;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            isWriteSuccess = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isWriteSuccess;
    }

    /**
     * 将一个字符串以 UTF-8 编码保存到一个文件，空字符串保存为 "NULL"
     *
     * @param savePath 保存路径
     */
    public static boolean writeString(String src, String savePath) {
        // Null and empty strings are both stored as the four characters NULL, because
        // writeByteArray refuses empty data.
        if (TextUtils.isEmpty(src)) {
            src = "NULL";
        }

        byte[] data = null;
        try {
            data = src.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return writeByteArray(data, savePath);
    }

    /**
     * 加载 Properties 文件
     */
    public static Properties loadProperties(String path) {
        Properties props = new Properties();

        // A missing file gives an empty Properties instead of null, so callers can read keys
        // without a null check.
        if (!exists(path)) {
            return props;
        }

        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(path);

            props.load(fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        return props;
    }

    /**
     * 往流中写入属性
     */
    public static boolean saveProperties(String path, Properties props) {
        FileOutputStream fileOutputStream = null;

        try {
            // createFile makes any missing parent folders; without them the FileOutputStream below
            // could not be opened.
            if (!exists(path)) {
                createFile(path);
            }

            fileOutputStream = new FileOutputStream(path);

            // A null comment means only the date comment line that Properties.store always writes
            // comes before the entries.
            props.store(fileOutputStream, null);

            // true is returned before finally runs, so the stream is still closed after a
            // successful store.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Sums file lengths recursively: a folder adds only the sizes of its contents, and an
     * unreadable folder (listFiles null) adds 0.
     */
    private static long getFolderSize(File file) {
        File[] fileList = file.listFiles();
        long size = 0;
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                size = size + (fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length());
            }
        }

        return size;
    }

    public static long getFileSize(File file) {
        // A missing path is not a file, so it falls through to getFolderSize, whose listFiles
        // returns null, and the result is 0.
        if (file.isFile()) {
            return file.length();
        } else {
            return getFolderSize(file);
        }
    }

    /**
     * Reads the stream to its end into memory; isClose decides whether this method also closes the
     * stream. A read failure is printed, and the result is an empty array, never null.
     */
    public static byte[] toByteArray(InputStream is, boolean isClose) {
        byte[] data = null;

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int readLength;

            while (-1 != (readLength = is.read(buffer))) {
                output.write(buffer, 0, readLength);
            }

            data = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isClose && is != null) {
                try {
                    is.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        // data is still null only when an exception was thrown before toByteArray completed.
        if (data == null) {
            data = new byte[]{};
        }

        return data;
    }

    public static InputStream toInputStream(byte[] content) {
        // ByteArrayInputStream reads the given array directly without copying it, so later changes
        // to content are seen by the stream.
        return new ByteArrayInputStream(content);
    }

    /**
     * 将数据以字节数组的形式写入到指定的文件
     *
     * @param data 将要写入的数据
     * @param path 文件路径
     * @param isFastXORNeed 是否需要在数据前写入一个标识字节
     */
    private static boolean doWriteByteArray(byte[] data, String path, boolean isFastXORNeed) {

        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(path);

            // With the flag set, a single byte of value 2 is written ahead of the data, and
            // readByteArrayEncrypt skips exactly that one byte.
            if (isFastXORNeed) {
                // 头部标识字节
                outputStream.write(2);
            }

            outputStream.write(data);

            // true is returned before finally runs, so the stream is closed after a successful
            // write as well.
            return true;
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return false;
    }


    /**
     * 读取文件数据
     *
     * @param path 文件路径
     * @param checkFastXORSign 是否需要跳过文件头部的标识字节
     */
    private static byte[] doReadByteArray(String path, boolean checkFastXORSign) {
        byte[] fileData = null;

        // 文件不存在时返回 null
        File file = new File(path);

        // A missing file gives null, while a read error further down gives an empty array from
        // toByteArray, so callers can tell the two apart.
        if (!file.exists()) {
            return fileData;
        }

        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(path);

            // 跳过头部标识字节
            if (checkFastXORSign) {
                // The header byte is read and thrown away without checking what it holds.
                inputStream.read();
            }

            // toByteArray is told to close the stream, and the finally block closes it again;
            // closing a FileInputStream that is already closed has no effect.
            fileData = toByteArray(inputStream, true);
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        return fileData;
    }

    /**
     * @param oldName OldFilePath
     * @param newName NewFilePath
     * @return true：重命名成功，false：重命名失败
     */
    public static boolean renameFile(String oldName, String newName) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return false;
        }
        // Equal paths count as a successful rename, and the disk is not touched.
        if (oldName.equals(newName)) {
            DebugLogUtil.d(TAG, "\u65b0\u6587\u4ef6\u540d\u548c\u65e7\u6587\u4ef6\u540d\u76f8\u540c...");
            return true;
        }
        File file = new File(oldName);
        File nFile = new File(newName);
        // The rename is refused when the source is missing or when something already exists at the
        // new path, so this method never overwrites.
        if (!file.exists() || nFile.exists()) {
            DebugLogUtil.d(TAG, "\u5c31\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u6216\u8005\u65b0\u6587\u4ef6\u5df2\u7ecf\u5b58\u5728");
            return false;
        }

        return file.renameTo(nFile);
    }

    /**
     * @param filePath 需要移动到指定位置的file
     */
    public static boolean replaceOldFile(String oldFilePath, String filePath) {
        File oldFile = new File(oldFilePath);
        File newFile = new File(filePath);
        // Stays true when there is no old file. The delete result is only logged; success depends
        // on renameTo alone.
        boolean isOldFileDeleted = true;
        if (oldFile.exists()) {
            isOldFileDeleted = oldFile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + isOldFileDeleted);
        }
        // Moves the file at filePath into oldFilePath's place, so after success the new content
        // lives under the old name and filePath no longer exists.
        return newFile.renameTo(oldFile);
    }

    /**
     * @params uri content://media/external/images/media/362393
     * 通过 image 的 content:// Uri 获取其在磁盘上面的路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }

        final String scheme = uri.getScheme();
        String realFilePath = null;
        if (scheme == null) {
            realFilePath = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", realFilePath));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realFilePath = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s"
                    , realFilePath));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String whereStatement = null;
            String[] whereArgs = null;
            Uri queryUri = uri;
            try {
                // Document Uris from the media documents provider carry ids shaped like type:id.
                // Example: "image:123" splits into type "image" and row id "123", and the query
                // becomes _ID = 123 against the external images table. Any other Uri, or any other
                // document provider, is queried as given with no selection.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri
                            .getAuthority(), docId));
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        final String[] split = docId.split(":");
                        final String type = split[0];
                        whereStatement = MediaStore.Images.ImageColumns._ID + "=?";
                        whereArgs = new String[]{split[1]};

                        // For a media type other than image, video or audio, the id selection is
                        // kept but the query still goes to the original Uri.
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

            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri,
                    whereStatement));
            // Schemes other than none, file and content are never matched, so they return null.
            realFilePath = getPathFromDataColumn(context, queryUri, whereStatement, whereArgs);
        }

        return realFilePath;
    }

    /**
     * Overload for callers with no selection arguments; it passes null whereArgs.
     */
    private static String getPathFromDataColumn(Context context, Uri queryUri, String whereStatement) {
        return getPathFromDataColumn(context, queryUri, whereStatement, null);
    }

    private static String getPathFromDataColumn(Context context, Uri queryUri, String whereStatement,
            String[] whereArgs) {
        String realPath = null;
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; a null selection returns every row, and only the
            // first row is used.
            cursor = context.getContentResolver().query(queryUri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    whereStatement, whereArgs, null);
            // A null cursor, an empty result or a missing DATA column each return null; the
            // finally block still closes any cursor that was opened.
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }
            boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }

            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (index <= -1) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }
            realPath = cursor.getString(index);
        } catch (Exception exception) {
            exception.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return realPath;
    }

    public static boolean isModifiedToday(String path) {
        File file = new File(path);
        // A missing file returns false, and no date lookup is done.
        if (!file.exists()) {
            return false;
        }
        long modifiedTime = file.lastModified();
        long currentDay = DateUtils.getCurrentDays();
        long modifiedDay = DateUtils.getDays(modifiedTime);
        // True only when the modification day number equals the current day number from DateUtils,
        // not when the file is within 24 hours of now.
        return (currentDay == modifiedDay);
    }

    public static String getDataSize(long cacheSize) {
        DecimalFormat decimalFormat = new DecimalFormat("####.00");
        // The absolute value picks the unit, so negative sizes keep their sign in the output.
        // Example: 1536 is at least 1024 and below 1024^2, so 1536 / 1024 = 1.5 is formatted as
        // "1.50KB"; -2048 gives "-2.00KB"; 500 gives "500B".
        long abCacheSize = Math.abs(cacheSize);
        if (abCacheSize == 0) {
            // Zero is shown as "0MB", not "0B".
            return "0MB";
        } else if (abCacheSize < CONVERSION) {
            return cacheSize + "B";
        } else if (abCacheSize < Math.pow(CONVERSION, 2)) {
            return decimalFormat.format(cacheSize / (float) 1024) + "KB";
        } else if (abCacheSize < Math.pow(CONVERSION, 3)) {
            return decimalFormat.format(cacheSize / (float) Math.pow(CONVERSION, 2)) + "MB";
        } else if (abCacheSize < Math.pow(CONVERSION, 4)) {
            return decimalFormat.format(cacheSize / (float) Math.pow(CONVERSION, 3)) + "GB";
        } else {
            return decimalFormat.format(cacheSize / (float) Math.pow(CONVERSION, 4)) + "TB";
        }
    }

}
