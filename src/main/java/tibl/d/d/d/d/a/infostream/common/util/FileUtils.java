/*
 * Static file helpers over java.io.File for an Android app: copying and recursive deletion of
 * files and folders, creating files, finding entries by name prefix, suffix or oldest modification
 * time, and moving bytes, strings, streams and Properties to and from disk. It also formats sizes
 * and resolves a Uri to a filesystem path through MediaStore. Failures are reported by returning
 * false, null or an empty array and printing the stack trace, not by throwing. The "encrypt"
 * writers put one byte 0x02 before the payload and the matching readers skip the first byte, so a
 * file must be read with the variant that wrote it. The temp-file writers write the whole payload
 * first and only then rename the file to its destination.
 */
package tibl.d.d.d.d.a.infostream.common.util;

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

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Chunk size for every stream copy loop here, so at most this many bytes are held per read.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Factor between successive units in getDataSize; for example 1536 bytes divided by it gives
     * 1.5, printed as "1.50KB".
     */
    private static final int CONVERSION = 1024;

    /**
     * 拷贝文件或文件夹，目标已存在时会先删除。
     *
     * @param srcPath 源文件或文件夹路径
     * @param dstPath 目标文件或文件夹路径
     * @return 是否拷贝成功
     */
    public static boolean copy(String srcPath, String dstPath) {
        // Both paths are checked before any File is built, because the File constructor throws on
        // a null path.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File src = new File(srcPath);
        File dst = new File(dstPath);

        if (!src.exists()) {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return false;
        }

        //如果目标已存在，则先删除目标文件或文件夹
        if (dst.exists()) {
            delete(dst.getAbsolutePath());
        }

        // An entry that is neither a regular file nor a directory falls through to false.
        if (src.isFile()) {
            return copyFile(srcPath, dstPath);
        } else if (src.isDirectory()) {
            return copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
            return false;
        }
    }

    /**
     * 拷贝文件夹 注意此方法的目标文件夹不可以存在。
     *
     * @param srcPath 源文件夹路径
     * @param dstPath 目标文件夹路径
     * @return 是否拷贝成功
     */
    private static boolean copyFolder(String srcPath, String dstPath) {
        //先创建目标文件夹
        boolean isSucceeded = createFolder(dstPath);

        File[] fileList = new File(srcPath).listFiles();

        // listFiles returns null on an I/O error, and an empty folder has nothing to copy; in both
        // cases only the folder-creation result is returned.
        if (fileList == null || fileList.length == 0) {
            return isSucceeded;
        }

        for (File child : fileList) {
            if (child == null) {
                continue;
            }

            // The child target mirrors the source name, for example dstPath "/a/b" with child
            // "x.txt" gives "/a/b/x.txt".
            String childDstPath = new StringBuilder(dstPath).append(File.separator).append(child.getName()).toString();

            if (child.isFile()) {
                // The copy call sits before && so it still runs after an earlier failure; swapping
                // the operands would short-circuit and skip the remaining children.
                isSucceeded = copyFile(child.getAbsolutePath(), childDstPath) && isSucceeded;
            } else if (child.isDirectory()) {
                isSucceeded = copyFolder(child.getAbsolutePath(), childDstPath) && isSucceeded;
            } else {
                DebugLogUtil.e(TAG, "file type is unknown!");
                continue;
            }
        }

        return isSucceeded;
    }

    /**
     * 从源路径拷贝文件到目标路径
     *
     * @param srcPath 源文件路径
     * @param dstPath 目标文件路径
     * @return 是否拷贝成功
     */
    private static boolean copyFile(String srcPath, String dstPath) {
        boolean isSucceeded = false;

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            // Creating the file first also creates missing parent folders, because
            // FileOutputStream does not create them and would throw FileNotFoundException.
            createFile(dstPath);

            inputStream = new FileInputStream(srcPath);
            outputStream = new FileOutputStream(dstPath);

            byte[] buffer = new byte[BUFFER_SIZE];
            int length;

            // read returns -1 at end of stream, and only the first length bytes are written
            // because the last read may fill the buffer only partly.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Set only after the whole loop finishes, so any exception while opening, reading or
            // writing leaves the result false.
            isSucceeded = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally on every path; a failing close is printed and
            // does not change the returned result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isSucceeded;
    }

    /**
     * 创建新文件，如果文件已存在，则不会做任何操作
     *
     * @param filePath 新文件路径
     * @return 是否执行成功
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);

        // Any existing path counts as success, whether it is a file or a folder, and its content
        // is left untouched.
        if (file.exists()) {
            return true;
        }

        File parent = file.getParentFile();

        // Missing parent folders are made first, since createNewFile fails when the parent does
        // not exist.
        if (!parent.exists() && !parent.mkdirs()) {
            return false;
        }

        try {

            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除老的文件，创建新的文件
     *
     * @param filePath 新文件路径
     * @return 是否执行成功
     */
    public static boolean createFileAfterDeletingOldOne(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {

            // A folder at this path is not deleted; the method reports false instead.
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }

            if (!file.delete()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }

        // createFile also recreates missing parent folders, so this works even if the parent was
        // removed.
        boolean result = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + result);

        return result;
    }

    /**
     * 创建新文件夹 如果文件夹已存在，则不会做任何操作
     *
     * @param folderPath 新文件夹路径
     * @return 是否创建成功
     */
    public static boolean createFolder(String folderPath) {
        File folder = new File(folderPath);
        // mkdirs creates every missing ancestor folder along with the target folder.
        return folder.mkdirs();
    }

    /**
     * 删除文件或文件夹
     *
     * @param path 文件或文件夹路径
     * @return 是否删除成功
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * 删除文件或文件夹
     *
     * @param file 要删除的文件夹或文件的文件路径
     * @return 是否删除成功
     */
    public static boolean delete(File file) {

        // A null or missing target counts as deleted, so deleting the same path twice succeeds
        // both times.
        if (file == null || !file.exists()) {
            return true;
        }

        // File.delete removes only empty folders, so children are deleted depth-first before the
        // folder; a child that cannot be deleted is not reported directly but makes the final
        // delete fail.
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null) {
                for (File child : files) {
                    delete(child.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * 删除最早修改的文件
     *
     * @param dirPath 文件所在的文件夹路径
     * @return 是否删除成功
     */
    public static boolean deleteEarliestFile(String dirPath) {
        // Only the direct entries of dirPath are compared, so the chosen entry may be a subfolder,
        // and File.delete on a non-empty folder returns false.
        File file = findEarliestFile(dirPath);

        if (file == null) {
            return false;
        }

        return file.delete();
    }

    /**
     * 删除过期的文件(当前时间 - 文件最后一次修改时间) > 参数设置的过期时间 进行删除
     *
     * @param dirPath 文件所在的文件夹路径
     * @param days    文件过期天数
     */
    public static void deleteUnExpectFile(String dirPath, int days) {
        File[] fileArray = listFiles(dirPath);

        // listFiles(String) already returns an empty array for non-folders, but File.listFiles
        // inside it can still return null on an I/O error.
        if (null == fileArray || fileArray.length == 0) {
            return;
        }

        // The current day is read once so every file is compared against the same value.
        long curDay = DateUtils.getCurrentDays();
        for (File file : fileArray) {
            long timeMillis = file.lastModified();
            long day = DateUtils.getDays(timeMillis);
            // The test is strict: with days = 3, a file whose day value is 3 behind today is kept
            // and one 4 behind is deleted; each delete result is ignored.
            if ((curDay - day) > days) {//过期
                file.delete();
            }
        }
    }

    /**
     * 删除最早修改的文件，过期的那一个
     *
     * @param dirPath 文件所在的文件夹路径
     * @param days    文件过期时间天数
     * @return 是否删除成功
     */
    public static boolean deleteEarliestFile(String dirPath, int days) {
        // Only the single oldest entry is checked; if it has not expired, no newer entry has
        // either, and false is returned without deleting anything.
        File file = findEarliestFile(dirPath);

        if (file == null) {
            return false;
        }

        long timeMillis = file.lastModified();
        long curDay = DateUtils.getCurrentDays();
        long day = DateUtils.getDays(timeMillis);

        if ((curDay - day) > days) {
            return file.delete();
        }
        return false;
    }

    /**
     * 查找文件夹下是否有文件
     *
     * @param dirPath      文件夹路径
     * @param filePrefName 文件名(去扩展后)
     * @return 是否有该文件
     */
    public static boolean exists(String dirPath, String filePrefName) {
        return exists(new File(dirPath), filePrefName);
    }

    /**
     * 查找文件夹下是否有文件
     *
     * @param dir          指定的文件夹
     * @param filePrefName 文件名(去扩展后)
     * @return 是否有该文件
     */
    public static boolean exists(File dir, String filePrefName) {
        // listFiles returns null when dir is not a folder, and find turns that into false.
        return find(dir.listFiles(), filePrefName) != null;
    }

    /**
     * 查找文件 如果两个或以上文件名相同，只返回遇到的第一个
     *
     * @param files        文件列表
     * @param filePrefName 文件名(去扩展后)
     * @return 若找到，返回找到的文件，否则返回Null
     */
    public static File find(File[] files, String filePrefName) {
        if (files == null) {
            return null;
        }

        for (File file : files) {
            // Matches names that start with the prefix plus a dot, e.g. prefix "log" matches
            // "log.txt" and "log.2.gz" but not "logs.txt" or a bare "log"; with several matches
            // the first in listFiles order wins, and that order is not defined.
            if (file.getName().startsWith(filePrefName + ".")) {
                return file;
            }
        }

        return null;
    }

    /**
     * 查找最早修改的文件
     *
     * @param dirPath 要查找的文件所在的文件夹路径
     * @return 若找到，返回找到的文件，否则返回Null
     */
    public static File findEarliestFile(String dirPath) {
        File[] files = listFiles(dirPath);

        if (files == null || files.length == 0) {
            return null;
        }

        // Starts from the first entry, and the strict < keeps the earliest-listed file when
        // modification times tie.
        File earliestFile = files[0];


        for (File file : files) {

            if (file.lastModified() < earliestFile.lastModified()) {
                earliestFile = file;
            }
        }

        return earliestFile;
    }

    /**
     * 查找文件夹下的指定Name文件
     *
     * @param dirPath      文件夹路径
     * @param filePrefName 文件名(去扩展后)
     * @return 若找到，返回找到的文件，否则返回Null
     */
    public static File findFile(String dirPath, String filePrefName) {
        return findFile(new File(dirPath), filePrefName);
    }

    /**
     * 查找指定文件夹下的指定Name命的文件
     *
     * @param dir          指定的文件夹
     * @param filePrefName 文件名(去扩展后)
     * @return 若找到，返回找到的文件，否则返回Null
     */
    public static File findFile(File dir, String filePrefName) {
        File[] files = dir.listFiles();
        return find(files, filePrefName);
    }

    /**
     * 获取文件大小
     *
     * @param file 要查找的文件或文件夹
     * @return 文件或文件夹的大小 单位Byte
     */
    public static long getFileSize(File file) {
        // Anything that is not a regular file, including a missing path, goes to getFolderSize,
        // which yields 0 when listFiles returns null.
        if (file.isFile()) {
            return file.length();
        }

        return getFolderSize(file);
    }

    /**
     * 列出文件夹下的文件
     *
     * @param path 文件夹路径
     * @return 文件列表，路径不是文件夹时返回空数组
     */
    public static File[] listFiles(String path) {
        File parentFile = new File(path);
        // A missing path or a regular file gives an empty array rather than null, so callers can
        // loop without a null check in those cases.
        if (parentFile.exists() && parentFile.isDirectory()) {
            return parentFile.listFiles();
        }
        return new File[0];
    }

    /**
     * 提取字节数组
     *
     * @param filePath 文件路径
     * @return 字节数组
     */
    public static byte[] readByteArray(String filePath) {
        // An empty path or a missing file returns null, while a read error inside toByteArray
        // returns an empty array instead.
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(filePath, false);
    }


    /**
     * 读取加密过的字节数组
     *
     * @param filePath 文件路径
     * @return 字节数组
     */
    public static byte[] readByteArrayEncrypt(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(filePath, true);
    }

    /**
     * 提取字节数组
     *
     * @param filePath 文件路径
     * @return 字节数组
     */
    private static byte[] doReadByteArray(String filePath, boolean encrypt) {
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        FileInputStream fileInputStream = null;
        byte[] data = null;

        try {
            fileInputStream = new FileInputStream(filePath);
            if (encrypt) {
                // Discards the one leading marker byte that the encrypt write adds; on an empty
                // file this read returns -1 and the result is an empty array.
                fileInputStream.read();
            }
            // toByteArray is told to close the stream itself; the close in finally then runs on an
            // already closed stream, which has no effect.
            data = toByteArray(fileInputStream, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * dump字节数组到文件
     *
     * @param data     字节数组
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean writeByteArray(byte[] data, String filePath) {
        // Null or empty data is rejected, so this path never writes a zero-length file.
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        // createFile makes the parent folders; the FileOutputStream opened afterwards truncates
        // any content already in the file.
        if (!createFile(filePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
            return false;
        }

        return doWriteByteArray(data, filePath, false);
    }

    /**
     * dump字节数组到文件并加密
     *
     * @param data     字节数组
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String filePath) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(filePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
            return false;
        }

        return doWriteByteArray(data, filePath, true);
    }

    /**
     * dump字节数组到文件
     *
     * @param data     字节数组
     * @param filePath 文件路径
     * @return true/false
     */
    private static boolean doWriteByteArray(byte[] data, String filePath, boolean encrypt) {
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(filePath);
            if (encrypt) {
                // Only this single marker byte is added in front; the payload bytes themselves are
                // written unchanged.
                outputStream.write(0x02);
            }
            outputStream.write(data);

            // Returning inside try still runs finally, so the stream is closed before the true
            // reaches the caller.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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

        return false;
    }

    /**
     * 把输入流写入文件
     *
     * @param inputStream Java输入流
     * @param filePath    文件路径
     * @return true/false
     */
    public static boolean writeStreamToFile(InputStream inputStream, String filePath) {
        OutputStream outputStream = null;

        try {
            // The caller's inputStream is read to its end but never closed here; closing it stays
            // with the caller.
            if (!createFile(filePath)) {
                return false;
            }

            outputStream = new FileOutputStream(filePath);

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;

            // Each chunk writes only the len bytes actually read, so a short final read does not
            // write stale buffer content.
            while ((len = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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

        return false;
    }

    /**
     * 把字节数组写入临时文件，成功后重命名为目标文件
     *
     * @param data         字节数组
     * @param tempFilePath 临时文件路径
     * @param destFilePath 目标文件路径
     * @return true/false
     */
    public static boolean writeBytesToTempFile(byte[] data, String tempFilePath, String destFilePath) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFilePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
            return false;
        }

        // The payload goes to the temp path first, so destFilePath only appears once the full
        // write has finished.
        boolean result = doWriteByteArray(data, tempFilePath, false);

        if (result) {
            File tempFile = new File(tempFilePath);
            File destFile = new File(destFilePath);
            // renameTo reports failure only through its return value; in that case false is
            // returned and the temp file stays where it was written.
            result = tempFile.renameTo(destFile);
        }

        return result;
    }

    /**
     * 把加密字节数组写入临时文件，成功后重命名为目标文件
     *
     * @param data         字节数组
     * @param tempFilePath 临时文件路径
     * @param destFilePath 目标文件路径
     * @return true/false
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempFilePath, String destFilePath) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(tempFilePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
            return false;
        }

        // Same flow as writeBytesToTempFile, but the temp file gets the leading marker byte, so
        // the destination must be read with readByteArrayEncrypt.
        boolean result = doWriteByteArray(data, tempFilePath, true);

        if (result) {
            File tempFile = new File(tempFilePath);
            File destFile = new File(destFilePath);
            result = tempFile.renameTo(destFile);
        }

        return result;
    }

    /**
     * 把JavaStream文件转换为Byte数组
     *
     * @param inputStream      Java流
     * @param isCloseInputStream 是否需要把输入流关闭
     * @return byte数组
     */
    public static byte[] toByteArray(InputStream inputStream, boolean isCloseInputStream) {
        // Any exception, including one in the middle of reading, discards the bytes read so far
        // and ends in the empty array below; this method never returns null.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;

            while (true) {
                len = inputStream.read(buffer);
                if (len == -1) {
                    // End of stream returns the collected bytes from inside the loop; finally
                    // still closes the stream when isCloseInputStream is true.
                    return byteArrayOutputStream.toByteArray();
                }

                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (isCloseInputStream && inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new byte[0];
    }

    /**
     * 把byte数组转换为Java输入流
     *
     * @param bytes byte数据
     * @return Java输入流
     */
    public static InputStream toInputStream(byte[] bytes) {
        // The stream reads straight from the given array, so changing the array afterwards changes
        // what is read.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        return byteArrayInputStream;
    }

    /**
     * 把字符串写到文件中
     *
     * @param data     字符串
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean writeString(String data, String filePath) {
        byte[] buffer = null;
        // Null or empty text is stored as the literal "NULL", so writeByteArray never receives an
        // empty array from here.
        if (TextUtils.isEmpty(data)) {
            data = "NULL";
        }
        try {
            // UTF-8 must be supported by every Java platform, so this catch is not expected to
            // run.
            buffer = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writeByteArray(buffer, filePath);
    }

    /**
     * 获取文件夹的大小
     *
     * @param file 文件夹
     * @return total 文件夹的大小 单位Byte
     */
    private static long getFolderSize(File file) {
        long total = 0;
        // Subfolders are summed recursively; a folder that cannot be listed adds 0.
        File flist[] = file.listFiles();
        if (flist == null) {
            return total;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                total = total + getFolderSize(flist[i]);
            } else {
                total = total + flist[i].length();
            }
        }

        return total;
    }

    /**
     * 将文件大小转为KB MB GB TB
     *
     * @param length 文件大小(单位为Byte)
     * @return 返回转换后的字符(KB MB GB TB单位)
     */
    public static String getDataSize(long length) {
        // The pattern always prints two decimals, e.g. 1.5 becomes "1.50", and the decimal
        // separator follows the default locale.
        DecimalFormat formatter = new DecimalFormat("####.00");

        // The absolute value picks the unit while the sign is kept in the output, e.g. -2048 gives
        // "-2.00KB"; zero is special-cased as "0MB".
        long absSize = Math.abs(length);
        if (absSize == 0) {
            return "0MB";
        }

        if (absSize < CONVERSION) {
            return length + "B";
        } else if (absSize < Math.pow(CONVERSION, 2)) {
            // Float division keeps the fraction, e.g. 5242880 bytes falls in the next branch and
            // gives 5242880 / 1048576 = 5 as "5.00MB".
            return formatter.format(length / (float) (CONVERSION)) + "KB";
        } else if (absSize < Math.pow(CONVERSION, 3)) {
            return formatter.format(length / (float) Math.pow(CONVERSION, 2)) + "MB";
        } else if (absSize < Math.pow(CONVERSION, 4)) {
            return formatter.format(length / (float) Math.pow(CONVERSION, 3)) + "GB";
        }

        // Sizes of 1024^4 bytes or more all use TB, since there is no larger unit.
        return formatter.format(length / (float) Math.pow(CONVERSION, 4)) + "TB";
    }

    /**
     * 判断文件是否是今天修改的
     */
    public static boolean isModifiedToday(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        long timeMillis = file.lastModified();
        long curDay = DateUtils.getCurrentDays();
        long day = DateUtils.getDays(timeMillis);
        // "Today" means DateUtils gives the same day value for the modification time as for now.
        return curDay == day;
    }

    /**
     * 老文件存在的话先删除，再用新文件替换老文件。
     */
    public static boolean replaceOldFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // The old file is removed first so renameTo does not hit an existing target; the delete
        // result is only logged.
        if (oldFile.exists()) {
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + oldFile.delete());
        }
        // The new file is moved onto oldPath, so after success only the old name remains.
        return newFile.renameTo(oldFile);
    }

    /**
     * newName存在的话，禁止修改文件名
     */
    public static boolean renameFile(String oldName, String newName) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return false;
        }
        // Identical strings count as success without touching the disk.
        if (oldName.equals(newName)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(oldName);
        File newFile = new File(newName);
        // Refuses to overwrite: both a missing source and an existing target return false.
        if (!oldFile.exists() || newFile.exists()) {
            DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            return false;
        }
        return oldFile.renameTo(newFile);
    }

    /**
     * 判断文件是否存在
     */
    public static boolean exists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * 保存properties
     */
    public static boolean saveProperties(String fileName, Properties properties) {
        FileOutputStream fos = null;
        try {
            // createFile makes any missing parent folders, which FileOutputStream would not; a
            // failure there shows up as an exception from the constructor, caught below.
            if (!exists(fileName)) {
                createFile(fileName);
            }
            fos = new FileOutputStream(fileName);
            // Properties.store writes ISO 8859-1 text with escapes, matching what Properties.load
            // expects in loadProperties.
            properties.store(fos, null);
            return true;
        } catch (Exception e) {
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

    /**
     * 读取配置文件
     */
    public static Properties loadProperties(String fileName) {
        FileInputStream fis = null;
        Properties props = new Properties();
        // A missing file gives an empty Properties object; a failed load returns whatever entries
        // were read before the failure.
        if (!exists(fileName)) {
            return props;
        }
        try {
            fis = new FileInputStream(fileName);
            props.load(fis);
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
        return props;
    }

    /**
     * 获取指定路径下的以ends结尾的文件
     *
     * @param packagePathDir 文件夹
     * @param ends           文件名结尾
     * @return 找到的文件的绝对路径，否则返回Null
     */
    public static String getPathWithEnds(File packagePathDir, String ends) {
        if (packagePathDir == null || TextUtils.isEmpty(ends)) {
            return null;
        }
        File[] files = packagePathDir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            // Returns the first entry in listFiles order whose name ends with ends, for example
            // ".apk"; folders can match too.
            if (file.getName().endsWith(ends)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Resolves a Uri to a filesystem path: a Uri with no scheme or a file Uri returns its path
     * directly, a content Uri is looked up through the MediaStore data column, and any other
     * scheme returns null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String data = null;
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return data;
        }

        String scheme = uri.getScheme();

        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Uri queryUri = uri;
            String selection = null;
            try {
                // Only document-provider Uris are rewritten; other content Uris are queried as
                // they are, with no selection.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), docId));

                    // Media document ids have the form "type:id"; for example "video:7" queries
                    // the Video external collection with selection "_id=7". The Audio _ID constant
                    // is the shared "_id" column name, so it fits every collection.
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String[] split = docId.split(":");
                        String type = split[0];
                        selection = MediaStore.Audio.Media._ID + "=" + split[1];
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
            data = getPathFromDataColumn(context, queryUri, selection);
        }

        return data;
    }

    private static String getPathFromDataColumn(Context context, Uri uri, String selection) {
        String data = null;
        Cursor cursor = null;
        // The data column constant is the "_data" name shared by the MediaStore collections, so it
        // is used for every query Uri.
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return data;
            }

            boolean moveSucceeded;
            // Only the first row is read; an empty result returns null.
            moveSucceeded = cursor.moveToFirst();

            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return data;
            }

            final int index = cursor.getColumnIndex(column);

            // getColumnIndex returns -1 when the projection column is absent from the result.
            if (index > -1) {
                data = cursor.getString(index);
            } else {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            // Closing in finally also covers the early returns above, so the cursor is released on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }
}
