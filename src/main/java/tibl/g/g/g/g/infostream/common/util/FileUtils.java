/*
 * Static helpers for local file work on Android: copying and deleting trees, creating files and
 * folders, finding files by name or age, sizing and formatting sizes, reading and writing bytes,
 * strings and Properties, and turning content Uris into file paths. Write paths call createFile
 * first so that missing parent folders are made before a stream opens. doWriteByteArray and
 * doReadByteArray form a pair: a file written with the one-byte marker must be read back with the
 * marker skipped. The age-based cleanup methods share listFiles and findEarliestFile and compare
 * the day numbers DateUtils returns. Failures are not thrown; they are printed or logged and come
 * back as false, null or an empty result.
 */
package tibl.g.g.g.g.infostream.common.util;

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

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

public class FileUtils
{
    private static final String TAG = "FileUtils";

    /**
     * Chunk size used by every stream copy loop here: copyFile, toByteArray and writeStreamToFile.
     */
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Step between size units in getDataSize, so each unit is 1024 times the one before it.
     */
    private static final int CONVERSION = 1024;

    public static boolean copy(final String src, final String dst)
    {
        if ( TextUtils.isEmpty(src) || TextUtils.isEmpty(dst) )
        {
            DebugLogUtil.e(TAG, "src path or dst path is null.");
            return false;
        }

        File srcFile = new File(src);
        File dstFile = new File(dst);
        boolean rst = false;

        if ( !srcFile.exists() )
        {
            DebugLogUtil.e(TAG, "src file does not exist.");
            return rst;
        }

        // Clearing the destination first means a folder copy does not merge into old content, and
        // a file copy does not land on a directory of the same name.
        if ( dstFile.exists() )
        {
            delete(dstFile.getAbsolutePath());
        }

        // A path that exists but is neither a file nor a directory falls through to the log, and
        // false is returned.
        if ( srcFile.isFile() )
        {
            rst = copyFile(src, dst);
        }
        else if ( srcFile.isDirectory() )
        {
            rst = copyFolder(src, dst);
        }
        else
        {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }

        return rst;
    }

    /**
     * Copies one file in BUFFER_SIZE chunks and returns true only after the whole source has been
     * read and written; any open, read or write error yields false.
     */
    private static boolean copyFile(final String src, final String dst)
    {
        boolean rst = false;
        InputStream in = null;
        OutputStream out = null;
        try
        {
            // Creates the destination and its parent folders first, because FileOutputStream will
            // not create missing parent directories.
            FileUtils.createFile(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte [] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            while ( (count = in.read (buffer)) != -1 )
            {
                out.write(buffer, 0, count);
            }
            rst = true;
        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            // Both streams are closed in finally on every path; a close failure is only printed
            // and does not change the result.
            if ( out != null )
            {
                try
                {
                    out.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }

            if ( in != null )
            {
                try
                {
                    in.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return rst;
    }

    /**
     * The result starts as the outcome of creating the destination folder and is then ANDed with
     * each child's copy result. One failing child makes the whole result false, but the loop keeps
     * copying the remaining children.
     */
    private static boolean copyFolder(final String src, final String dst)
    {
        boolean rst = false;

        if ( createFolder(dst) )
        {
            rst = true;
        }

        File srcFile = new File(src);
        File[] files = srcFile.listFiles();

        // An empty or unlistable source still leaves the empty destination folder in place, and
        // the result is just the folder-creation outcome.
        if ( files == null || files.length == 0 )
        {
            return rst;
        }

        for ( File f : files )
        {
            if ( f == null )
            {
                continue;
            }

            // Each child keeps its own name under dst; for example, child "a.txt" of a source
            // copied to "/x/y" goes to "/x/y/a.txt".
            String fileDst = new StringBuilder(dst).append(File.separator).append(f.getName()).toString();

            boolean flag = true;
            if ( f.isFile() )
            {
                flag = copyFile(f.getAbsolutePath(), fileDst);
            }
            else if ( f.isDirectory() )
            {
                flag = copyFolder(f.getAbsolutePath(), fileDst);
            }
            else
            {
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
            rst = rst && flag;
        }

        return rst;
    }

    /**
     * Returns true when anything already exists at the path, including a directory. Otherwise it
     * makes the missing parent folders and then the empty file.
     */
    public static boolean createFile(final String path)
    {
        final File file = new File(path);

        if ( file.exists() )
        {
            return true;
        }

        File dir = file.getParentFile();
        if ( !dir.exists() )
        {
            if ( !dir.mkdirs() )
            {
                return false;
            }
        }

        try
        {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Guarantees a fresh, empty regular file. An existing directory at the path is refused rather
     * than removed, and if the old file cannot be deleted no new one is created.
     */
    public static boolean createFileAfterDeletingOldOne(final String path)
    {
        File file = new File(path);
        if (file.exists()) {
            if (!file.isFile()) {
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            } else {
                boolean deleted = file.delete();
                if (!deleted) {
                    DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                    return false;
                }  
            }
        }
        boolean created = FileUtils.createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? "+ created);
        return created;
    }

    /**
     * mkdirs also makes missing parents, and it returns false when the directory already exists as
     * well as when creation fails.
     */
    public static boolean createFolder(final String path)
    {
        File dir = new File(path);
        boolean rst = dir.mkdirs();
        return rst;
    }

    public static boolean delete(final String path)
    {
        return delete(new File(path));
    }

    /**
     * Deletes depth first: children are removed before their folder, because File.delete cannot
     * remove a non-empty directory. Null or missing input counts as already deleted and returns
     * true. Only the outcome of the top-level delete is returned; failures on children show up as
     * that final delete failing.
     */
    public static boolean delete(final File file)
    {
        if ( file == null )
        {
            return true;
        }

        if ( !file.exists() )
        {
            return true;
        }

        if ( file.isDirectory() )
        {
            File [] files = file.listFiles();
            if ( files != null )
            {
                for ( File f : files )
                {
                    delete(f.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes the least recently modified direct child of the folder, whatever its age. It returns
     * false when the folder is empty or missing.
     */
    public static boolean deleteEarliestFile(final String path)
    {
        final File earliest = findEarliestFile(path);
        if ( earliest == null )
        {
            return false;
        }

        return earliest.delete();
    }

    /**
     * Deletes the oldest child only when it is more than expire days old. For example, with expire
     * 7 and today as day 100, a file from day 92 gives 8 > 7 and is deleted, while one from day 93
     * gives 7 and is kept.
     */
    public static boolean deleteEarliestFile(final String path, final int expire)
    {
        final File earliest = findEarliestFile(path);
        if ( earliest == null )
        {
            return false;
        }

        long lastModify = earliest.lastModified();
        long currentDate = DateUtils.getCurrentDays();
        long fileDate    = DateUtils.getDays(lastModify);

        if ( ( currentDate - fileDate ) > expire )
        {
            return earliest.delete();
        }

        return false;
    }

    /**
     * Applies the same day-count test as deleteEarliestFile to every direct child. Delete results
     * are ignored, and a subdirectory is removed only if it is empty, since File.delete is not
     * recursive.
     */
    public static void deleteUnExpectFile(final String path, final int expire)
    {
        final File[] files = FileUtils.listFiles(path);
        if ( files == null || files.length == 0 )
        {
            return;
        }

        // Today's day number is read once, so all files are compared against the same day even if
        // the loop crosses midnight.
        long currentDate = DateUtils.getCurrentDays();

        for ( File f : files )
        {
            long lastModify = f.lastModified();
            long fileDate = DateUtils.getDays(lastModify);

            if ( ( currentDate - fileDate ) > expire )
            {
                f.delete();
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be opened. If reading fails inside
     * toByteArray, an empty array is returned instead.
     */
    private static byte[] doReadByteArray(final String path, boolean encrypt)
    {
        byte [] rst = null;

        File file = new File(path);
        if ( !file.exists() )
        {
            return rst;
        }

        InputStream in = null;
        try
        {
            in = new FileInputStream(path);
            // With encrypt set, the first byte is dropped so that the marker written by
            // doWriteByteArray is not part of the returned data; no other transformation happens
            // here.
            if ( encrypt )
            {
                //跳过标记字节
                in.read();
            }
            // Passing true lets toByteArray close the stream; the finally block below closes it
            // again, and closing an already-closed FileInputStream is harmless.
            rst = toByteArray(in, true);
        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            if ( in != null )
            {
                try
                {
                    in.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return rst;
    }

    /**
     * FileOutputStream truncates any existing content, so the file ends up holding only the
     * optional marker and the data.
     */
    private static boolean doWriteByteArray(final byte [] data, final String path, boolean encrypt)
    {
        OutputStream out = null;

        try
        {
            out = new FileOutputStream(path);
            // With encrypt set, a single byte of value 2 precedes the data; readers must pass the
            // same flag to doReadByteArray.
            if ( encrypt )
            {
                //写入标记字节
                out.write(2);
            }
            out.write(data);
            return true;
        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            if ( out != null )
            {
                try
                {
                    out.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        
        return false;
    }

    public static boolean exists(final String path)
    {
        final File file = new File(path);
        return file.exists();
    }

    public static boolean exists(final String path, final String nameWithoutSuffix)
    {
        return exists(new File(path), nameWithoutSuffix);
    }

    /**
     * A folder that cannot be listed gives find a null array, which is reported as not found.
     */
    public static boolean exists(final File path, final String nameWithoutSuffix)
    {
        return find(path.listFiles(), nameWithoutSuffix) != null;
    }

    /**
     * Matches names that start with the given name followed by a dot. For example, "log" matches
     * "log.txt" and "log.tar.gz" but not "logs.txt" or a bare "log". The first match in the order
     * returned by listFiles wins, and that order is unspecified.
     */
    public static File find(final File[] files, final String nameWithoutSuffix)
    {
        if ( files == null )
        {
            return null;
        }

        for ( File file : files )
        {
            if ( file.getName().startsWith(nameWithoutSuffix + '.') )
            {
                return file;
            }
        }

        return null;
    }

    /**
     * Looks only at direct children, directories included. Ties keep the earlier entry in listing
     * order because the comparison is strict.
     */
    public static File findEarliestFile(final String path)
    {
        final File[] files = listFiles(path);
        if ( files == null || files.length == 0 )
        {
            return null;
        }

        // Starting from the first element is safe because the empty case has already returned.
        File rst = files[0];
        for ( File f : files )
        {
            if ( f.lastModified() < rst.lastModified() )
            {
                rst = f;
            }
        }

        return rst;
    }

    public static File findFile(final String path, final String nameWithoutSuffix)
    {
        return findFile(new File(path), nameWithoutSuffix);
    }

    public static File findFile(final File path, final String nameWithoutSuffix)
    {
        return find(path.listFiles(), nameWithoutSuffix);
    }

    /**
     * Picks the unit from the absolute size, but divides the signed value, so negative sizes keep
     * their minus sign. For example, 1536 falls below 1024 squared, and 1536 / 1024 = 1.5 is shown
     * as "1.50KB"; 500 stays "500B"; zero is shown as "0MB".
     */
    public static String getDataSize(final long size)
    {
        // The pattern always prints two decimals, and from KB upward the value is at least 1, so
        // the integer part is never empty.
        final DecimalFormat df = new DecimalFormat("####.00");

        final long fabs = Math.abs(size);

        if ( fabs == 0 )
        {
            return "0MB";
        }
        else if ( fabs < CONVERSION )
        {
            return size + "B";
        }
        else if ( fabs < Math.pow(CONVERSION, 2) )
        {
            float f = size / (float) CONVERSION;
            return df.format(f) + "KB";
        }
        else if ( fabs < Math.pow(CONVERSION, 3) )
        {
            float f = (float) size / (float) Math.pow(CONVERSION, 2);
            return df.format(f) + "MB";
        }
        else if ( fabs < Math.pow(CONVERSION, 4) )
        {
            float f = (float) size / (float) Math.pow(CONVERSION, 3);
            return df.format(f) + "GB";
        }
        else
        {
            float f = (float) size / (float) Math.pow(CONVERSION, 4);
            return df.format(f) + "TB";
        }
    }

    /**
     * Anything that is not a regular file, including a missing path, goes to getFolderSize, which
     * gives 0 when the path cannot be listed.
     */
    public static long getFileSize(final File f)
    {
        long size = 0;
        if ( f.isFile() )
        {
            size = f.length();
        }
        else
        {
            size = getFolderSize(f);
        }
        return size;
    }

    /**
     * Recursively sums the lengths of all regular files below the folder; the directory entries
     * themselves add nothing.
     */
    private static long getFolderSize(final File f)
    {
        long size = 0;
        final File[] fileList = f.listFiles();
        if ( fileList == null )
        {
            return size;
        }
        final int length = fileList.length;
        for ( int i = 0; i < length; i++ )
        {
            File file = fileList[i];
            if ( file.isDirectory() )
            {
                size = size + getFolderSize(file);
            }
            else
            {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Queries the MediaStore DATA column and returns its value from the first row. It returns null
     * when the query gives no cursor, no rows or no such column, or when it throws. The cursor is
     * closed in finally on every path.
     */
    private static String getPathFromDataColumn(final Context context, final Uri uri, String selection)
    {
        String rst = null;
        Cursor cursor = null;

        try
        {
            cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, selection, null, null);
			if(null == cursor)
			{
				DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");

				return  null;
			}

            if ( !cursor.moveToFirst() )
            {
				DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");

                return null;
            }

			final int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			if(index <= -1)
			{
				DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");

				return  null;
			}
			rst = cursor.getString(index);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
			DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
        }
		finally
		{
			if(null != cursor)
				cursor.close();
		}
        return rst;
    }

    public static String getPathWithEnds(final File path, final String ends)
    {
        if ( path == null || TextUtils.isEmpty(ends) )
        {
            return null;
        }

        File [] files = path.listFiles();
        if ( files == null )
        {
            return null;
        }

        for ( File file : files )
        {
            String name = file.getName();
            if ( name.endsWith(ends) )
            {
                return file.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Uris without a scheme and file Uris return their path part directly. Content Uris are
     * resolved through the DATA column, and any other scheme returns null.
     */
    public static String getRealFilePath(final Context context, final Uri uri)
    {
        if(null == uri)
        {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");

            return null;
        }

        String scheme = uri.getScheme();
        Uri queryUri = null;
        String selection = null;
        String data = null;
        if(null == scheme)
        {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        }
		else if (ContentResolver.SCHEME_FILE.equals(scheme))
		{
			data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
		}
        else if ( ContentResolver.SCHEME_CONTENT.equals(scheme) )
        {
            //先验证是否包含Media的DocumentId
            try
            {
                // Media document ids have the form type:id. For example, "video:42" queries the
                // external video table with the selection "_id=42".
                if(DocumentsContract.isDocumentUri(context, uri))
                {
                    String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), docId));
                    //image:16990
                    //ExternalStorageDocumentId:10000001
                    if ("com.android.providers.media.documents".equals(uri.getAuthority()))
                    {
                        String[] split = docId.split(":");
                        String type = split[0];
                        // The _ID column name is shared by the image, video and audio tables, so
                        // the audio constant works for all three.
                        selection = MediaStore.Audio.Media._ID + "=" + split[1];

                        if ("image".equals(type))
                        {
                            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("video".equals(type))
                        {
                            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("audio".equals(type))
                        {
                            queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
            }
            
			// Non-media Uris, or media types other than image, video and audio, fall back to
			// querying the original Uri; in the second case the _id selection set above is still
			// applied.
			if(null == queryUri)
				queryUri = uri;
            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, selection));
            data = getPathFromDataColumn(context, queryUri, selection);
        }
        return data;
    }
    
    /**
     * True only when the file exists and its modification time falls on the same DateUtils day
     * number as the current time.
     */
    public static boolean isModifiedToday(final String path) {
        
        final File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        long lastModify = file.lastModified();
        long currentDate = DateUtils.getCurrentDays();
        long fileDate = DateUtils.getDays(lastModify);
        boolean modifiedToday = currentDate == fileDate;
        return modifiedToday;
    }

    /**
     * A missing path or a regular file gives an empty array rather than null. File.listFiles can
     * still return null on an I/O error, which is why callers check for null as well.
     */
    public static File[] listFiles(final String path)
    {
        File [] files = new File[0];
        final File file = new File(path);
        if ( file.exists() && file.isDirectory() )
        {
            files = file.listFiles();
        }
        return files;
    }

    /**
     * Always returns a Properties object. It is empty when the file is missing, and when loading
     * fails it holds whatever had been read before the error.
     */
    public static Properties loadProperties(final String path)
    {
        Properties properties = new Properties();
        if ( !exists(path) )
        {
            return properties;
        }

        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(path);
            properties.load(fis);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
		finally
		{
			if(null != fis)
			{
				try
				{
					fis.close();
				}
				catch ( IOException e )
				{
					e.printStackTrace();
				}
			}
		}
        return properties;
    }

    public static byte[] readByteArray(final String path)
    {
        byte[] rst = null;

        if (TextUtils.isEmpty(path))
        {
            DebugLogUtil.e(TAG, "data is empty.");
            return rst;
        }
        return doReadByteArray(path, false);
    }

    /**
     * Counterpart of writeByteArrayEncrypt: the leading marker byte is skipped, so only files
     * written with the marker give correct data.
     */
    public static byte[] readByteArrayEncrypt(final String path)
    {
        byte[] rst = null;

        if (TextUtils.isEmpty(path))
        {
            DebugLogUtil.e(TAG, "data is empty.");
            return rst;
        }
        return doReadByteArray(path, true);
    }

    /**
     * Returns true when both paths are equal, without checking that the file exists. A rename is
     * attempted only when the source exists and the target does not, so an existing file is never
     * overwritten.
     */
    public static boolean renameFile(String path, String newPath)
    {
        if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(newPath))
        {
            if(path.equals(newPath))
            {
                DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
                return true;
            }

            File file       = new File(path);
            File newFile    = new File(newPath);

            if(file.exists() && !newFile.exists())
            {
                return file.renameTo(newFile);
            }
            else
            {
                DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
            }
        }

        return false;
    }
    
    /**
     * Moves newPath onto oldPath. A failed delete is only logged, and the rename result alone
     * decides the return value.
     */
    public static boolean replaceOldFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (oldFile.exists()) {
            boolean deleteStatus = oldFile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + deleteStatus);
        }
        boolean renameStatus = newFile.renameTo(oldFile);
        return renameStatus;
    }

    /**
     * createFile makes any missing parent folders first. store is called with a null comment, so
     * the file gets a timestamp line and no comment line.
     */
    public static boolean saveProperties(final String path, final Properties properties)
    {
        boolean rst = false;

        FileOutputStream fos = null;
        try
        {
            if(!exists(path))
            {
                createFile(path);
            }
            fos = new FileOutputStream(path);
            properties.store(fos, null);
            rst = true;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
		finally
		{
			if(null != fos)
			{
				try
				{
					fos.close();
				}
				catch ( IOException e )
				{
					e.printStackTrace();
				}
			}
		}
        return rst;
    }

    /**
     * Reads the stream to its end in BUFFER_SIZE chunks. On any read error it returns an empty
     * array, never null. The stream is closed here only when closeStream is true; otherwise the
     * caller still owns it.
     */
    public static byte[] toByteArray(final InputStream stream, boolean closeStream)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] tmp = new byte[BUFFER_SIZE];
            int size = -1;
            while ( -1 != ( size = stream.read(tmp) ) )
            {
                out.write(tmp, 0, size);
            }
            return out.toByteArray();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
		finally
		{
			if(closeStream)
			{
				if(null != stream)
				{
					try
					{
						stream.close();
					}
					catch ( IOException e )
					{
						e.printStackTrace();
					}
				}
			}
		}

        return new byte[0];
    }

    public static InputStream toInputStream(final byte[] data)
    {
        return new ByteArrayInputStream(data);
    }

    /**
     * Null or empty data is rejected before the file system is touched, so an empty write never
     * creates or truncates a file.
     */
    public static boolean writeByteArray(final byte[] data, final String path)
    {
        if((data == null) || (data.length == 0))
        {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if(!FileUtils.createFile(path))
        {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(data, path, false);
    }

    /**
     * Same checks as writeByteArray, but the written file starts with the marker byte and must be
     * read with readByteArrayEncrypt.
     */
    public static boolean writeByteArrayEncrypt(final byte[] data, final String path)
    {
        if((data == null) || (data.length == 0))
        {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if(!FileUtils.createFile(path))
        {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        return doWriteByteArray(data, path, true);
    }
    
    /**
     * Writes the data to path and, only if the write succeeds, renames that file to tempPath. If
     * the rename fails, the data stays at path and false is returned.
     */
    public static boolean writeBytesToTempFile(final byte[] data, final String path,
            final String tempPath) {

        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        
        boolean result = doWriteByteArray(data, path, false);
        if (result) {
            File tempFile = new File(path);
            result = tempFile.renameTo(new File(tempPath));
        }
        return result;
    }
    
    /**
     * Same flow as writeBytesToTempFile, with the marker byte written before the data.
     */
    public static boolean writeBytesToTempFileWithEncrypt(final byte[] data, final String path,
            final String tempPath) {

        if ((data == null) || (data.length == 0)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!FileUtils.createFile(path)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + path);
            return false;
        }
        
        boolean result = doWriteByteArray(data, path, true);
        if (result) {
            File tempFile = new File(path);
            result = tempFile.renameTo(new File(tempPath));
        }
        return result;
    }

    /**
     * Copies the stream into the file, overwriting earlier content. The input stream is left open
     * for the caller to close; only the output stream is closed here.
     */
    public static boolean writeStreamToFile(final InputStream is, final String path )
    {
        boolean rst = false;
        FileOutputStream outputStream = null;
        try
        {
            if (!FileUtils.createFile(path)) {
                return rst;
            }

            outputStream = new FileOutputStream(path);
            byte buffer[] = new byte[BUFFER_SIZE];
            int count;
            while((count = is.read(buffer, 0, buffer.length)) != -1)
            {
                outputStream.write(buffer, 0, count);
            }
            rst = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if ( null != outputStream )
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return rst;
    }

    public static boolean writeString(final String str, final String path)
    {
        boolean rst = false;

        // Null or empty strings are stored as the four ASCII bytes of "NULL", because
        // writeByteArray rejects empty data.
        if(TextUtils.isEmpty(str))
        {
            rst = writeByteArray("NULL".getBytes(), path);
        }
        else
        {
            byte[] data = null;
            try
            {
                // If UTF-8 were unsupported, data would stay null and writeByteArray would return
                // false.
                data = str.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            rst = writeByteArray(data, path);
        }
        return rst;
    }
}
