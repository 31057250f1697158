/*
 * Static helpers for a file-based store on Android: recursive copy and delete, file and folder
 * creation, age-based cleanup, size reporting, Properties load and save, and byte, string and
 * stream reads and writes. The write helpers first call createFile so that missing parent folders
 * exist, then stream into the path, which truncates any old contents. Reads and writes come in
 * plain and "Encrypt" pairs that share doReadByteArray and doWriteByteArray, where the Encrypt
 * form adds or skips a single leading byte. getRealFilePath turns a content or file Uri into a
 * filesystem path through a MediaStore query. Errors are mostly printed or logged and reported as
 * false, null or an empty result rather than thrown.
 */
package tibl.e.e.e.e.infostream.common.util;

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

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Step between size units in getDataSize, so each unit is 1024 times the one below.
     */
    private static final int CONVERSION = 1024;
    /**
     * Chunk size for every read-write loop in this class.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Replaces dst with a copy of src, whether src is a file or a folder; returns false on empty
     * paths, a missing source or a source that is neither a file nor a directory.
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

        // Clearing dst first means a copy over an existing folder leaves no stale entries, and
        // copyFolder's mkdirs starts from a path that does not exist.
        if (dstFile.exists()) {
            delete(dstFile.getAbsolutePath());
        }

        if (srcFile.isFile()) {
            return copyFile(src, dst);
        } else if (srcFile.isDirectory()) {
            return copyFolder(src, dst);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
            return false;
        }
    }

    /**
     * Streams src into dst in BUFFER_SIZE chunks and returns true only if the whole loop finished.
     * createFile makes dst's parent folders, and opening the output stream truncates anything
     * already there.
     */
    private static boolean copyFile(String src, String dst) {
        boolean result = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            createFile(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output does not stop
            // the input from closing.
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
        return result;
    }

    /**
     * Recreates the folder tree of src under dst one entry at a time, recursing into subfolders.
     * The result is true only if dst was created and every nested copy succeeded.
     */
    private static boolean copyFolder(String src, String dst) {
        boolean result = createFolder(dst);

        File[] files = new File(src).listFiles();
        if (null == files || files.length == 0) {
            // For an empty or unreadable source folder the result is just whether dst could be
            // made.
            return result;
        }

        for (File f : files) {
            if (null == f) {
                continue;
            }
            String target = dst + File.separator + f.getName();
            if (f.isFile()) {
                // The copy call is on the left of &&, so it still runs after an earlier failure,
                // and one false result stays false for the rest of the loop.
                result = copyFile(f.getAbsolutePath(), target) && result;
            } else if (f.isDirectory()) {
                result = copyFolder(f.getAbsolutePath(), target) && result;
            } else {
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
        }

        return result;
    }

    /**
     * Returns true if anything already exists at path, a directory included. Otherwise it makes
     * the missing parent folders and then the empty file, and returns false if either step fails.
     */
    public static boolean createFile(String path) {
        File file = new File(path);

        if (file.exists()) {
            return true;
        }

        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ensures an empty regular file exists at path. An existing directory is refused rather than
     * removed, and a failed delete stops before creation.
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        File fileOld = new File(path);
        if (fileOld.exists()) {
            if (!fileOld.isFile()) {
                DebugLogUtil.e(TAG,"createFileAfterDeletingOldOne not file");
                return false;
            }
            if (!fileOld.delete()) {
                DebugLogUtil.e(TAG,"createFileAfterDeletingOldOne file delete fail");
                return false;
            }
        }
        boolean created = createFile(fileOld.getAbsolutePath());
        DebugLogUtil.e(TAG,"createFileAfterDeletingOldOne file created? " + created);
        return created;
    }

    /**
     * File.mkdirs returns false when the folder already exists, so false here does not always mean
     * the folder is missing.
     */
    public static boolean createFolder(String path) {
        return (new File(path)).mkdirs();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes a file or a whole folder tree depth first, since File.delete cannot remove a folder
     * that still has children. Failures on children are ignored; the result is only that of the
     * final delete. A null or missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (null == file) {
            return true;
        }

        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                for (File f:files) {
                    delete(f.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * Removes the least recently modified entry in the folder. Returns false when the folder is
     * empty, missing or unreadable, and also when the delete fails.
     */
    public static boolean deleteEarliestFile(String path) {
        File f = findEarliestFile(path);
        if (null == f) {
            return false;
        }

        return f.delete();
    }

    /**
     * Same as the one-argument form, but the oldest entry is deleted only when its age in
     * DateUtils days is above expiredDays. For example, with expiredDays 7 a difference of 7 keeps
     * the file and a difference of 8 deletes it.
     */
    public static boolean deleteEarliestFile(String path, int expiredDays) {
        File f = findEarliestFile(path);
        if (null == f) {
            return false;
        }

        long lastModify = f.lastModified();
        if (DateUtils.getCurrentDays() - DateUtils.getDays(lastModify) > expiredDays) {
            return f.delete();
        }

        return false;
    }

    /**
     * Deletes every direct entry of the folder older than expiredDays, using the same day
     * comparison as deleteEarliestFile. The current day is read once before the loop, and failed
     * deletes are ignored.
     */
    public static void deleteUnExpectFile(String dirPath, int expiredDays) {
        File[] files = listFiles(dirPath);
        if (null == files || files.length == 0) {
            return;
        }

        long now = DateUtils.getCurrentDays();
        for (File f:files) {
            long lastModify = f.lastModified();
            if (now - DateUtils.getDays(lastModify) > expiredDays) {
                f.delete();
            }
        }
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * True when the folder holds an entry named pre followed by a dot; see find.
     */
    public static boolean exists(String path, String pre) {
        return exists(new File(path), pre);
    }

    public static File findFile(File dir, String pre) {
        return find(dir.listFiles(), pre);
    }

    public static File findFile(String path, String pre) {
        return findFile(new File(path), pre);
    }

    /**
     * Linear scan for the smallest lastModified. The strict comparison keeps the entry listed
     * first when times are equal.
     */
    public static File findEarliestFile(String dir) {
        File[] files = listFiles(dir);
        if (null == files || files.length == 0) {
            return null;
        }

        File f = files[0];
        for (File ff:files) {
            if (ff.lastModified() < f.lastModified()) {
                f = ff;
            }
        }

        return f;
    }

    public static boolean exists(File dir, String pre) {
        return find(dir.listFiles(), pre) != null;
    }

    /**
     * Returns the first entry in listing order whose name begins with pre plus a dot. For example,
     * pre "log" matches "log.txt" and "log.1.gz" but not "logs.txt" or a bare "log". A null array,
     * as listFiles gives for a missing folder, yields null.
     */
    public static File find(File[] files, String pre) {
        if (null == files) {
            return null;
        }

        for (File f:files) {
            if (f.getName().startsWith(pre + ".")) {
                return f;
            }
        }

        return null;
    }

    /**
     * Formats a byte count with the largest unit its absolute value reaches, keeping the sign. For
     * example, 512 gives "512B", 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and 1048576 gives
     * "1.00MB". Zero is the special case "0MB".
     */
    public static String getDataSize(long size) {
        // The pattern always prints two decimals; any value formatted here is at least 1 in its
        // unit, so the integer part is never empty.
        DecimalFormat df = new DecimalFormat("####.00");

        long abs = Math.abs(size);
        if (abs == 0) {
            return "0MB";
        } else if (abs < CONVERSION) {
            return size + "B";
        } else if (abs < Math.pow(CONVERSION, 2)) {
            float kbSize = size / (float) CONVERSION;
            return df.format(kbSize) + "KB";
        } else if (abs < Math.pow(CONVERSION, 3)) {
            float mbSize = (float) size / (float) Math.pow(CONVERSION, 2);
            return df.format(mbSize) + "MB";
        } else if (abs < Math.pow(CONVERSION, 4)) {
            float gbSize = (float) size / (float) Math.pow(CONVERSION, 3);
            return df.format(gbSize) + "GB";
        } else {
            float tbSize = (float) size / (float) Math.pow(CONVERSION, 4);
            return df.format(tbSize) + "TB";
        }
    }

    /**
     * Any path that is not a regular file, a missing one included, is summed as a folder; a
     * missing path gives 0 because listFiles returns null for it.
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
     * Recursively adds the lengths of all files below dir. A folder that cannot be listed adds 0.
     */
    private static long getFolderSize(File dir) {
        long size = 0;

        File[] fileList = dir.listFiles();
        if (fileList == null) {
            return size;
        }

        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size += getFolderSize(fileList[i]);
            } else {
                size += fileList[i].length();
            }
        }

        return size;
    }

    /**
     * Queries only the MediaStore DATA column for uri under the optional selection and returns
     * that column from the first row. It returns null when there is no cursor, no row, no such
     * column, or any exception; the cursor is always closed in finally.
     */
    private static String getPathFromDataColumn(Context context, Uri uri, String selection) {
        Cursor cursor = null;
        String path = null;
        String column = MediaStore.MediaColumns.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, null);
            if (null == cursor) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
                return null;
            }
            boolean moveSucceeded = cursor.moveToFirst();
            if (!moveSucceeded) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                return null;
            }
            int columnIndex = cursor.getColumnIndex(column);
            if (columnIndex <= -1) {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                return null;
            }

            path = cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * 查找文件夹中第一个后缀为suffix的文件。
     * @param root 文件夹
     * @param suffix 要查找的文件后缀名
     * @return 找到的文件的绝对路径，找不到时为null
     */
    public static String getPathWithEnds(File root, String suffix) {
        // The match uses endsWith with no dot added, so a suffix such as "txt" also matches a name
        // like "mytxt".
        if (root == null || TextUtils.isEmpty(suffix)) {
            return null;
        }

        File[] subFiles = root.listFiles();
        if (subFiles == null) {
            return null;
        }

        for (File f : subFiles) {
            String fileName = f.getName();
            if (fileName.endsWith(suffix)) {
                return f.getAbsolutePath();
            }
        }

        return null;
    }

    /* scheme
     * Represents the scheme part of this URI.
     * The scheme component of a URI, if defined, only contains characters in the alphanumeric category and
     * characters such as '.', '+', '-'. A scheme component is required except for pure relative URI,
     * that is, URI that contains only the fragment component.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // No scheme and the file scheme map straight to the Uri's path; content Uris go through a
        // MediaStore query; any other scheme returns null.
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }

        String path = null;
        String scheme = uri.getScheme();

        if (scheme == null) {
            path = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", path));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", path));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Uri queryUri = uri;
            String selection = null;

            try {
                // For document Uris from the media documents provider, the query is redirected to
                // the matching MediaStore table by row id. Other document authorities and plain
                // content Uris are queried as given, with no selection.
                final boolean isContentsUri = DocumentsContract.isDocumentUri(context, uri);
                if (isContentsUri) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s",
                            uri.getAuthority(), docId));
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        final String id = docId;
                        // A document id such as "image:42" splits into type "image" and selection
                        // "_id=42". An id with no colon throws at split[1] before anything is
                        // reassigned, so the catch below leaves the original Uri and a null
                        // selection.
                        final String[] split = id.split(":");
                        final String type = split[0];

                        selection = "_id=" + split[1];
                        if ("image".equals(type)) {
                            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            // An unrecognised type keeps the original Uri but still carries the
                            // "_id=" selection into the query.
                            queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
            }

            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, selection));
            path = getPathFromDataColumn(context, queryUri, selection);
        }

        return path;
    }

    /**
     * True only when the file exists and its modification time falls on the same DateUtils day
     * number as now.
     */
    public static boolean isModifiedToday(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }

        return (DateUtils.getCurrentDays() == DateUtils.getDays(f.lastModified()));
    }

    /**
     * Returns an empty array for a missing path or a non-folder. File.listFiles can still return
     * null on an I/O error, which is why callers check for null as well.
     */
    public static File[] listFiles(String dirPath) {
        // init files
        File path = new File(dirPath);
        if (path.exists() && path.isDirectory()) {
            return path.listFiles();
        }

        return new File[0];
    }

    /**
     * Always returns a Properties object: empty if the file is missing, and holding whatever was
     * read before a failure if loading throws.
     */
    public static java.util.Properties loadProperties(String path) {
        java.util.Properties p = new java.util.Properties();
        if (!FileUtils.exists(path)) {
            return p;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(path);
            p.load(in);
        } catch (Exception e) {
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

        return p;
    }

    /**
     * Returns null for an empty path or a missing file, otherwise the whole file contents.
     */
    public static byte[] readByteArray(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(path, false);
    }

    /**
     * Reads a file written by the Encrypt writers, dropping their one leading byte; the remaining
     * bytes are returned as stored.
     */
    public static byte[] readByteArrayEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }

        return doReadByteArray(path, true);
    }

    /**
     * Moves oldName to newName only if the source exists and the target does not, so an existing
     * file is never overwritten. Identical names return true without checking the disk.
     */
    public static boolean renameFile(String oldName, String newName) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return false;
        }

        // 如果文件名一样，则不需要重命名。
        if (oldName.equals(newName)) {
            DebugLogUtil.d(TAG,"新文件名和旧文件名相同...");
            return true;
        }

        // 重命名文件
        File fileOld = new File(oldName);
        File fileNew = new File(newName);
        if (fileOld.exists() && !fileNew.exists()) {
            return fileOld.renameTo(fileNew);
        }
        else {
            DebugLogUtil.d(TAG,"就文件不存在，或者新文件已经存在");
        }

        return false;
    }

    /**
     * Puts newPath's file at oldPath. The old file is deleted first so that the target path is
     * free; that delete result is only logged, and the return value reflects the rename alone.
     */
    public static boolean replaceOldFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (oldFile.exists()) {
            boolean deleted = oldFile.delete();
            DebugLogUtil.d(TAG,"replaceOldFile delete status : " + deleted);
        }
        return newFile.renameTo(oldFile);
    }

    /**
     * Creates the file and its parent folders when needed, then rewrites it completely.
     * Properties.store with a null comment still writes its timestamp comment line.
     */
    public static boolean saveProperties(String path, java.util.Properties p) {
        FileOutputStream out = null;
        try {
            if (!FileUtils.exists(path)) {
                FileUtils.createFile(path);
            }
            out = new FileOutputStream(path);
            p.store(out, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Reads the stream to its end into memory. On a read error it returns an empty array, not
     * null, and it closes the stream only when isClose is set, so callers that pass false still
     * own it.
     */
    public static byte[] toByteArray(InputStream in, boolean isClose) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n = 0;
            while (-1 != (n = in.read(buffer))) {
                output.write(buffer, 0, n);
            }

            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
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
     * Writes data as the file's full new contents. Empty or null data is refused before anything
     * is created on disk.
     */
    public static boolean writeByteArray(byte[] data, String path) {
        if (null == data || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (false == FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(data, path, false);
    }

    /**
     * Same checks as writeByteArray, but the file begins with the one-byte header that
     * readByteArrayEncrypt skips.
     */
    public static boolean writeByteArrayEncrypt(byte[] data, String path) {
        if (null == data || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (false == FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        return doWriteByteArray(data, path, true);
    }

    /**
     * Writes to the temporary path and renames it to finalPath only after a complete write, so
     * finalPath never holds a half-written file. If the rename fails, the temporary file is left
     * in place and false is returned.
     */
    public static boolean writeBytesToTempFile(byte[] data, String path, String finalPath) {
        if (null == data || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        boolean writeSucceeded = doWriteByteArray(data, path, false);
        if (writeSucceeded) {
            File file = new File(path);
            File newFile = new File(finalPath);
            return file.renameTo(newFile);
        } else {
            return writeSucceeded;
        }
    }

    /**
     * Temporary-file variant of writeByteArrayEncrypt: the header byte and data go to path, which
     * is then renamed to finalPath.
     */
    public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String path, String finalPath) {
        if (null == data || data.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }

        boolean writeSucceeded = doWriteByteArray(data, path, true);
        if (writeSucceeded) {
            File file = new File(path);
            File newFile = new File(finalPath);
            return file.renameTo(newFile);
        } else {
            return writeSucceeded;
        }
    }

    /**
     * Copies the stream into path until end of stream. Only the output is closed, so the caller
     * keeps ownership of inputStream.
     */
    public static boolean writeStreamToFile(InputStream inputStream, String path) {
        boolean createResult = FileUtils.createFile(path);
        if (!createResult) {
            return false;
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            byte buffer[] = new byte[BUFFER_SIZE];
            int count;

            while ((count = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != outputStream) {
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
     * Empty or null text is stored as the literal "NULL", so writeByteArray never sees an empty
     * array from here. UTF-8 is always supported, so the catch is not expected to run.
     */
    public static boolean writeString(String data, String path) {
        String result = data;
        if (TextUtils.isEmpty(data)) {
            result = "NULL";
        }
        byte[] temp = null;
        try {
            temp = result.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return FileUtils.writeByteArray(temp, path);
    }

    /**
     * Returns null when the file is missing or cannot be opened. toByteArray already closes the
     * stream; the second close in finally has no further effect on a FileInputStream.
     */
    private static byte[] doReadByteArray(String path, boolean isEncrypt) {
        if (!new File(path).exists()) {
            return null;
        }

        byte[] temp = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            if (isEncrypt) {
                // skip the one-byte header written by doWriteByteArray
                inputStream.read();
            }
            temp = toByteArray(inputStream, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        return temp;
    }

    /**
     * Opening FileOutputStream truncates the file, so the result is exactly the optional header
     * byte followed by data. Returns false if opening or writing throws.
     */
    private static boolean doWriteByteArray(byte[] data, String path, boolean isEncrypt) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            if (isEncrypt) {
                // one-byte header marking the file as "encrypted"
                outputStream.write(2);
            }
            outputStream.write(data);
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
}
