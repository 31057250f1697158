/*
 * Static helpers for file-system work on Android. They copy, create, delete, find and size files
 * and folders, and read and write bytes, strings, streams and Properties files. They also resolve
 * a content or file Uri to a filesystem path. Most public methods report the outcome as a boolean
 * or null, and they print or log exceptions instead of throwing them. Writers first call
 * createFile so that parent folders exist, then stream into the file. The Encrypt variants go
 * through doWriteByteArray and doReadByteArray, which add and skip one leading byte, so data must
 * be read back with the variant that matches how it was written.
 */
package ticl.app.sdk.lib.core.infostream.common.util;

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

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Chunk size of 4096 bytes, used by the copyFile and toByteArray read loops.
     */
    private static final int BUFFER_SIZE = 0x1000;
    /**
     * Step between size units in getDataSize: 1024 bytes make a KB, 1024 squared bytes make a MB,
     * and so on up to TB.
     */
    private static final int CONVERSION = 1024;

    /**
     * Copies a single file or a whole folder tree from srcPath to dstPath. Returns false for an
     * empty path, a missing source or a source that is neither a file nor a folder.
     */
    public static boolean copy(String srcPath, String dstPath) {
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
        // Anything already at dstPath, file or folder, is first removed recursively. The copy
        // therefore replaces the target rather than merging into it, and a copied folder ends up
        // holding only the source's entries.
        if (dst.exists()) {
            delete(dst.getAbsolutePath());
        }

        boolean result = false;
        if (src.isFile()) {
            result = copyFile(srcPath, dstPath);
        } else if (src.isDirectory()) {
            result = copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }
        return result;
    }

    /**
     * Returns true if the path already exists, even if it is a folder. Otherwise it builds missing
     * parent folders and then creates an empty file, returning false if either step fails.
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        // getParentFile returns null for a bare name with no separator, so callers are expected to
        // pass a path that has a parent component.
        File folder = file.getParentFile();
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return false;
            }
        }

        try {
            if (file.createNewFile()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the folder and any missing parents. mkdirs returns false both when it fails and when
     * the folder already exists.
     */
    public static boolean createFolder(String folderPath) {
        File folder = new File(folderPath);
        return folder.mkdirs();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes depth-first: a folder's children go before the folder itself, because File.delete
     * only removes empty folders. A null or missing file counts as already gone and returns true.
     * The result reflects only the final delete of file, not the deletes of its children.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes the least recently modified direct child of folderPath. Returns false when the
     * folder is missing or empty, or when the delete fails; a non-empty subfolder chosen as the
     * earliest child is not removed.
     */
    public static boolean deleteEarliestFile(String folderPath) {
        File earliestFile = findEarliestFile(folderPath);
        if (earliestFile == null) {
            return false;
        }
        return earliestFile.delete();
    }

    /**
     * Like the overload above, but deletes only when the earliest child is more than numOfDays
     * behind today in DateUtils day counts. For example, with numOfDays 7 a file 8 days old is
     * deleted and one exactly 7 days old is kept.
     */
    public static boolean deleteEarliestFile(String folderPath, int numOfDays) {
        File earliestFile = findEarliestFile(folderPath);
        if (earliestFile == null) {
            return false;
        }
        long lastModifiedTime = earliestFile.lastModified();
        long currentTime = DateUtils.getCurrentDays();
        long lastModifiedDays = DateUtils.getDays(lastModifiedTime);
        if (currentTime - lastModifiedDays > numOfDays) {
            return earliestFile.delete();
        }
        return false;
    }

    /**
     * Deletes every direct child of fliePath whose day count is more than numOfDays behind today.
     * Subfolders go only if they are empty, and failed deletes are ignored.
     */
    public static void deleteUnExpectFile(String fliePath, int numOfDays) {
        File[] children = listFiles(fliePath);
        if (children == null || children.length == 0) {
            return;
        }
        // Today's day count is read once, so every child is judged against the same day even if
        // the loop crosses midnight.
        long currentTime = DateUtils.getCurrentDays();
        for (File file : children) {
            long lastModifiedDays = DateUtils.getDays(file.lastModified());
            if (currentTime - lastModifiedDays > numOfDays) {
                file.delete();
            }
        }
    }

    public static boolean exists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * True when the folder has a direct child whose name starts with beginning followed by a dot.
     */
    public static boolean exists(String folderPath, String beginning) {
        return exists(new File(folderPath), beginning);
    }

    public static boolean exists(File folder, final String startWith) {
        // listFiles returns null for a missing path or one that is not a folder, and find turns
        // that null into a false result.
        File[] children = folder.listFiles();
        File file = find(children, startWith);
        return file != null;
    }

    /**
     * Returns the first file, in array order, whose name begins with startWith plus a dot. A
     * prefix of "log" matches "log.txt" and "log.1" but not "logs.txt" or a bare "log". Returns
     * null for a null array or when nothing matches.
     */
    public static File find(File[] files, final String startWith) {
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.getName().startsWith(startWith + ".")) {
                return file;
            }
        }
        return null;
    }

    /**
     * Picks the child with the smallest lastModified. Because the comparison is strict, on a tie
     * the child listed first wins. Returns null for a missing path, a path that is not a folder or
     * an empty folder.
     */
    public static File findEarliestFile(String folderPath) {
        File[] children = listFiles(folderPath);
        if (children == null || children.length == 0) {
            return null;
        }
        File earliestFile = children[0];
        for (File file : children) {
            if (file.lastModified() < earliestFile.lastModified()) {
                earliestFile = file;
            }
        }
        return earliestFile;
    }

    /**
     * Same search as exists(File, String), but returns the matching file itself or null.
     */
    public static File findFile(File folder, final String startWith) {
        File[] children = folder.listFiles();
        return find(children, startWith);
    }

    public static File findFile(String folderPath, final String startWith) {
        return findFile(new File(folderPath), startWith);
    }

    /**
     * Picks the largest unit under which the absolute size is below the next 1024 step, with two
     * decimal places. For example, 1536 gives 1536 / 1024 = 1.5, formatted as "1.50KB", while 500
     * gives "500B". Negative sizes keep their sign, because the absolute value is used only in the
     * comparisons.
     */
    public static String getDataSize(long size) {
        DecimalFormat formatter = new DecimalFormat("####.00");
        long value = java.lang.Math.abs(size);
        // Zero is reported as "0MB" rather than "0B".
        if (0 == value) {
            return "0MB";
        } else if (value < CONVERSION) {
            return size + "B";
        } else if (value < Math.pow(CONVERSION, 2)) {
            return formatter.format(size / (float) CONVERSION) + "KB";
        } else if (value < Math.pow(CONVERSION, 3)) {
            return formatter.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
        } else if (value < Math.pow(CONVERSION, 4)) {
            return formatter.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
        } else {
            return formatter.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
        }
    }

    /**
     * Returns the length of a regular file, or the summed length of all regular files below a
     * folder. A missing path falls into the folder branch and yields 0, since listFiles then
     * returns null.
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
     * Recurses into subfolders; folder entries add no size of their own, only the files inside
     * them count.
     */
    private static long getFolderSize(File file) {
        File[] fileList = file.listFiles();
        long size = 0;
        if (fileList != null) {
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
     * 返回path所指向目录下的文件，path不是已存在的目录时返回空数组
     */
    public static File[] listFiles(String path) {
        // A null from dir.listFiles, as on an I/O error, is passed through unchanged, so callers
        // check for null as well as for an empty array.
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return dir.listFiles();
        }
        return new File[0];
    }

    /**
     * Writes data to fileName, truncating any earlier content. When toEncrypt is set, a single
     * byte of value 2 is written first, so the file ends up one byte longer than data. Returns
     * true only if every write completes.
     */
    private static boolean doWriteByteArray(byte[] data, String fileName, boolean toEncrypt) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            if (toEncrypt) {
                out.write(2);
            }
            out.write(data);
            // Returning inside try still runs the finally block, so the stream is closed on
            // success as well as on failure.
            return true;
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
        return false;
    }

    /**
     * Returns null when the file does not exist. Otherwise it reads the whole file, dropping the
     * first byte when isDecrypt is set to undo the prefix that doWriteByteArray adds. If reading
     * fails inside toByteArray, the result is an empty array rather than null.
     */
    private static byte[] doReadByteArray(String fileName, boolean isDecrypt) {
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        byte[] result = null;
        try {
            in = new FileInputStream(fileName);
            if (isDecrypt) {
                in.read();
            }
            // toByteArray is told to close the stream itself, so the later close in finally acts
            // on a stream that is already closed.
            result = toByteArray(in, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    // ---------------------------private-------------------------
    private static boolean copyFile(String srcFilePath, String dstFilePath) {
        // Streams the source into the destination in BUFFER_SIZE chunks. createFile runs first to
        // build the destination's parent folders so that FileOutputStream can open it. Returns
        // true only after the whole source has been copied.
        boolean success = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            createFile(dstFilePath);
            in = new FileInputStream(srcFilePath);
            out = new FileOutputStream(dstFilePath);
            byte[] bytes = new byte[BUFFER_SIZE];
            int c;
            while ((c = in.read(bytes)) != -1) {
                // Only the first c bytes are written, because the last read usually fills the
                // buffer only partly.
                out.write(bytes, 0, c);
            }
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing one still lets the
            // other close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    private static boolean copyFolder(String srcPath, String dstPath) {
        // Recreates srcPath's tree under dstPath, copying each entry under the same name and
        // recursing into subfolders. A failed entry makes the result false but does not stop the
        // remaining entries from being copied.
        boolean success = true;
        // When reached from copy, dstPath has just been deleted, so at the top level mkdirs
        // creates a fresh folder here.
        if (!createFolder(dstPath)) {
            success = false;
        }

        File srcFile = new File(srcPath);
        File[] fileList = srcFile.listFiles();
        if (fileList == null || fileList.length == 0) {
            return success;
        }

        for (File file : fileList) {
            if (file != null) {
                // Each child keeps its name under dstPath; for example, copying folder src/a to
                // dst turns src/a/b.txt into dst/b.txt.
                String filePath = new StringBuilder(dstPath).append(File.separator).append(file.getName())
                        .toString();
                if (file.isFile()) {
                    if (!copyFile(file.getAbsolutePath(), filePath)) {
                        success = false;
                    }
                } else if (file.isDirectory()) {
                    if (!copyFolder(file.getAbsolutePath(), filePath)) {
                        success = false;
                    }
                } else {
                    DebugLogUtil.e(TAG, "file type is unknown!");
                }
            }
        }
        return success;
    }

    /**
     * Returns the file's full contents. Returns null for an empty name or a missing file.
     */
    public static byte[] readByteArray(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(fileName, false);
    }

    /**
     * Reads a file written by writeByteArrayEncrypt or writeBytesToTempFileWithEncrypt, skipping
     * the one-byte prefix those methods add.
     */
    public static byte[] readByteArrayEncrypt(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(fileName, true);
    }

    /**
     * Renames only when the old path exists and the new path does not, so an existing target is
     * never overwritten. Identical names count as success without touching the disk. Otherwise the
     * result is that of File.renameTo, which can still fail, for example across file systems.
     */
    public static boolean renameFile(String toBeRenamed, String newName) {
        if (TextUtils.isEmpty(toBeRenamed) || TextUtils.isEmpty(newName)) {
            return false;
        }
        if (toBeRenamed.equals(newName)) {
            DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
            return true;
        }

        File oldFile = new File(toBeRenamed);
        File newFile = new File(newName);
        //判断旧文件是否存在以及新文件名是否已存在
        if (oldFile.exists() == false || newFile.exists() == true) {
            DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            return false;
        }
        return oldFile.renameTo(newFile);
    }

    /**
     * Moves newFilename into oldFilename's place. The old file is deleted first, because renameTo
     * onto an existing file is platform-dependent, and then the new file is renamed. If the rename
     * fails after a successful delete, oldFilename is gone and the data stays under newFilename.
     */
    public static boolean replaceOldFile(String oldFilename, String newFilename) {
        File oldfile = new File(oldFilename);
        File newfile = new File(newFilename);
        if (oldfile.exists()) {
            boolean deleteResult = oldfile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + deleteResult);
        }
        return newfile.renameTo(oldfile);
    }

    /**
     * Returns an empty Properties for a missing file. A read or parse error keeps whatever entries
     * were loaded before it and is only printed.
     */
    public static Properties loadProperties(String fileName) {
        Properties result = new Properties();
        if (!FileUtils.exists(fileName)) {
            return result;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            result.load(fis);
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
        return result;
    }

    /**
     * Overwrites fileName with properties, creating parent folders first. With a null comment,
     * store writes only its timestamp header line before the entries.
     */
    public static boolean saveProperties(String fileName, Properties properties) {
        FileOutputStream fos = null;
        try {
            if (!FileUtils.exists(fileName)) {
                FileUtils.createFile(fileName);
            }
            fos = new FileOutputStream(fileName);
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
     * Reads until the end of the stream and returns all the bytes. On any exception it returns an
     * empty array rather than null, and anything read so far is dropped. The stream is closed only
     * when isClose is set, so a caller passing false keeps ownership of it.
     */
    public static byte[] toByteArray(InputStream in, boolean isClose) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;
            while (-1 != (len = in.read(buffer))) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isClose && in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new byte[0];
    }

    /**
     * ByteArrayInputStream reads directly from the given array without copying it, so later
     * changes to data show through the stream.
     */
    public static InputStream toInputStream(byte[] data) {
        InputStream in = new ByteArrayInputStream(data);
        return in;
    }

    /**
     * Rejects null or empty data, so this path never writes an empty file. Otherwise it makes sure
     * the file exists and then overwrites it with data.
     */
    public static boolean writeByteArray(byte[] data, String fileName) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(fileName)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + fileName);
            return false;
        }
        return doWriteByteArray(data, fileName, false);
    }

    /**
     * Same as writeByteArray, but the file gets the one-byte prefix that readByteArrayEncrypt
     * strips.
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String fileName) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(fileName)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + fileName);
            return false;
        }
        return doWriteByteArray(data, fileName, true);
    }

    /**
     * Writes data to fileUri and then renames that file to tempfileUri, so the complete content
     * appears under tempfileUri only after the write has finished. If the rename fails, the data
     * stays at fileUri and false is returned.
     */
    public static boolean writeBytesToTempFile(byte[] data, String fileUri, String tempfileUri) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(fileUri)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + fileUri);
            return false;
        }
        boolean result = doWriteByteArray(data, fileUri, false);
        if (result == true) {
            return new File(fileUri).renameTo(new File(tempfileUri));
        }
        return result;
    }

    /**
     * The prefixed variant of writeBytesToTempFile; read its output with readByteArrayEncrypt.
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String fileUri, String tempfileUri) {
        if (data == null || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }
        if (!createFile(fileUri)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + fileUri);
            return false;
        }
        boolean result = doWriteByteArray(data, fileUri, true);
        if (result == true) {
            return new File(fileUri).renameTo(new File(tempfileUri));
        }
        return result;
    }

    /**
     * Copies in to fileName in 4096-byte reads. The output stream is closed here, but in is left
     * open for the caller to close. Since createFile returns true for an existing path, an
     * existing file is overwritten.
     */
    public static boolean writeStreamToFile(InputStream in, String fileName) {
        boolean result = false;
        FileOutputStream bfout = null;
        try {
            if (createFile(fileName)) {
                bfout = new FileOutputStream(fileName);
            } else {
                result = false;
                return result;
            }
            int byteread;
            byte[] data = new byte[4096];
            while ((byteread = in.read(data, 0, 4096)) != -1) {
                bfout.write(data, 0, byteread);
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfout != null) {
                try {
                    bfout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Empty or null text is stored as the literal "NULL", so the write does not fail on empty
     * data. UTF-8 is supported on every Java platform, so the catch is not expected to run.
     */
    public static boolean writeString(String data, String fileName) {
        if (TextUtils.isEmpty(data)) {
            data = "NULL";
        }
        byte[] bytes = null;
        try {
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return FileUtils.writeByteArray(bytes, fileName);
    }

    /**
     * A Uri without a scheme, or with the file scheme, yields its path directly. A content Uri is
     * looked up in its provider's _data column. Any other scheme, and a null uri, return null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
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
            DebugLogUtil.e(TAG,
                    String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Uri queryUri = uri;
            String selection = null;

            try {
                // Uris from the media documents provider carry an id such as "image:42". It is
                // split into a type, which selects the matching MediaStore table, and a row id,
                // giving the selection "_id=42". An unrecognised type keeps the original uri but
                // still uses the _id selection. Other content Uris are queried as they are, with
                // no selection.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG,
                            String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(),
                                    docId));
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        selection = "_id" + "=" + split[1];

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

    /**
     * Queries only the _data column and returns its value from the first row. Returns null if the
     * provider gives no cursor, no rows or no such column, or if the query throws. The cursor is
     * closed in finally on every path, including the early returns.
     */
    private static String getPathFromDataColumn(final Context context, final Uri queryUri, final String selection) {
        final String column = "_data";
        final String[] projection = {column};
        String data = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(queryUri, projection, selection, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }

            final boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }

            final int index = cursor.getColumnIndex(column);
            if (index > -1) {
                data = cursor.getString(index);
            } else {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns the absolute path of the first direct child whose name ends with ends, for example
     * ".zip". Returns null for a null folder, an empty suffix, a folder that cannot be listed or
     * no match.
     */
    public static String getPathWithEnds(File file, String ends) {
        if (file == null || TextUtils.isEmpty(ends)) {
            return null;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }

        for (File f : files) {
            if (f.getName().endsWith(ends)) {
                return f.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Produces a fresh empty file. An existing regular file is deleted and then recreated, while
     * an existing folder makes the method return false and is left in place.
     */
    public static boolean createFileAfterDeletingOldOne(String fileUri) {
        File file = new File(fileUri);
        if (file.exists()) {
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
            boolean deleted = file.delete();
            if (!deleted) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }

        // The absolute path is passed so that createFile finds a parent folder even when fileUri
        // is relative.
        boolean created = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + created);
        return created;
    }

    /**
     * True only when the file exists and its modification time has the same DateUtils day count as
     * the current day.
     */
    public static boolean isModifiedToday(String uri) {
        File file = new File(uri);
        if (!file.exists()) {
            return false;
        }
        long lastModifiedTime = file.lastModified();
        long currentDays = DateUtils.getCurrentDays();
        long modifiedDays = DateUtils.getDays(lastModifiedTime);
        if (currentDays == modifiedDays) {
            return true;
        }
        return false;
    }
}
