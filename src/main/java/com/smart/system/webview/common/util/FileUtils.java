/*
 * Static file-system helpers for an Android app. They copy, create, delete and search files and
 * folders, format sizes, read and write byte arrays, streams and Properties files, and turn
 * content or file URIs into paths. The public entry points check their input, then hand off to
 * private workers such as copyFile, copyFolder, doReadByteArray, doWriteByteArray and
 * getPathFromDataColumn. I/O errors are caught inside and reported as false, null or an empty
 * result, so callers see no checked exceptions. Writes with the marker byte and reads that skip it
 * must be used as a pair.
 */
package com.smart.system.webview.common.util;

import com.smart.system.infostream.common.util.DateUtils;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.webview.debug.DebugLogUtil;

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

public class FileUtils {

	private static final String TAG = "FileUtils";
	/**
	 * Base for the binary size units in getDataSize; four times this value is the 4096-byte buffer
	 * used for every stream copy.
	 */
	private static final int CONVERSION = 1024;
	private static final int BUFFER_SIZE = 4 * CONVERSION;

	/**
	 * Copies a single file or a whole directory tree and reports whether every part succeeded. An
	 * empty path or a missing source gives false. A source and destination with the same absolute
	 * path count as success, and nothing is touched.
	 */
	public static boolean copy(String src, String dst) {
		if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
			Log.e(TAG, "src path or dst path is null.");
			return false;
		}

		File srcFile = new File(src);
		File dstFile = new File(dst);
		if (!srcFile.exists()) {
			Log.e(TAG, "src file does not exist.");
			return false;
		}
		if (srcFile.getAbsolutePath().equals(dstFile.getAbsolutePath())) {
			return true;
		}

		// Clears the destination first, deleting a directory recursively, so copyFolder's mkdirs
		// starts from nothing and stale files never mix with the copy.
		if (dstFile.exists()) {
			delete(dstFile.getAbsolutePath());
		}

		boolean isCopyFileOk = false;

		if (srcFile.isFile()) {
			// Here to copy file.
			isCopyFileOk = copyFile(src, dst);
		} else if (srcFile.isDirectory()) {
			// Here to copy folder.
			isCopyFileOk = copyFolder(src, dst);
		} else {
			Log.e(TAG, "src file type is unknown!");
		}

		return isCopyFileOk;
	}

	/**
	 * Streams src into dst in 4096-byte chunks. createFile makes the missing parent folders, and
	 * opening FileOutputStream truncates any existing dst. The result is true only when the loop
	 * reaches end of stream without an IOException; errors while closing don't change it.
	 */
	private static boolean copyFile(String src, String dst) {
		boolean ret = false;

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			createFile(dst);
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dst);

			byte[] byteArray = new byte[BUFFER_SIZE];
			int readBytes = 0;
			while (true) {
				readBytes = fis.read(byteArray);
				if (-1 == readBytes) {
					break;
				}
				fos.write(byteArray, 0, readBytes);
			}
			ret = true;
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
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	/**
	 * Recreates the tree of src under dst by recursion. Here retIsAllOk starts as the mkdirs
	 * result and turns false on the first failed child, but the loop still goes on so the other
	 * children are copied.
	 */
	private static boolean copyFolder(String src, String dst) {
		boolean retIsAllOk = createFolder(dst);

		File srcFile = new File(src);
		File[] files = srcFile.listFiles();
		// An empty or unreadable source folder returns after only the destination folder is
		// created.
		if (null == files || 0 == files.length) {
			return retIsAllOk;
		}

		for (File f : files) {
			if (null == f) {
				continue;
			}

			StringBuilder dstFile = new StringBuilder(dst);
			dstFile.append(File.separator).append(f.getName());

			boolean isCopyFileOk = false;

			if (f.isFile()) {
				isCopyFileOk = copyFile(f.getAbsolutePath(), dstFile.toString());
			} else if (f.isDirectory()) {
				isCopyFileOk = copyFolder(f.getAbsolutePath(), dstFile.toString());
			} else {
				Log.e(TAG, "file type is unknown!");
				continue;
			}

			if (!isCopyFileOk || !retIsAllOk) {
				retIsAllOk = false;
			}
		}

		return retIsAllOk;
	}

	/**
	 * Returns true when the path already exists, even if it is a directory. Otherwise it creates
	 * the missing parent folders, then the empty file.
	 */
	public static boolean createFile(String dstFile) {
		File file = new File(dstFile);
		File parent = file.getParentFile();
		if (file.exists()) {
			return true;
		}

		if (!parent.exists()) {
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
	 * Removes an existing regular file at the path and makes a new empty one. A directory at the
	 * path, or a failed delete, gives false with nothing created.
	 */
	public static boolean createFileAfterDeletingOldOne(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			if (file.isFile()) {
				boolean isDeleted = file.delete();
				if (!isDeleted) {
					DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
					return false;
				}
			} else {
				DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
				return false;
			}
		}
		boolean isCreated = createFile(file.getAbsolutePath());
		DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isCreated);
		return isCreated;
	}

	/**
	 * File.mkdirs returns false when the folder already exists, so false here does not always mean
	 * the folder is missing.
	 */
	public static boolean createFolder(String dst) {
		File file = new File(dst);
		return file.mkdirs();
	}

	/**
	 * Deletes children depth first, because File.delete fails on a non-empty directory. A missing
	 * path counts as success. Only the final delete of the top path decides the result, since the
	 * children's results are ignored.
	 */
	public static boolean delete(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return true;
		}

		if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile != null) {
				for (File f : childFile) {
					delete(f.getAbsolutePath());
				}
			}
		}

		return file.delete();
	}

	/**
	 * 删除最早的文件。
	 */
	public static boolean deleteEarliestFile(String folderPath) {
		// Returns false for an empty or missing folder. The entry picked may be a subfolder, and
		// File.delete fails on it if it is not empty.
		File earliestFile = findEarliestFile(folderPath);
		if (earliestFile == null) {
			return false;
		}
		return earliestFile.delete();
	}

	/**
	 * 删除最早的文件。
	 */
	public static boolean deleteEarliestFile(String dirPath , int daysToAlive) {
		File earliestFile = findEarliestFile(dirPath);
		if (earliestFile == null) {
			return false;
		}
		final long calendar = earliestFile.lastModified();
		// Both sides are day numbers from DateUtils, so the age counts days, not a span of 24
		// hours.
		if (DateUtils.getCurrentDays() - DateUtils.getDays(calendar) > daysToAlive) {
			return earliestFile.delete();
		} else {
			return false;
		}
	}


	/**
	 * 删除超过保留天数的文件
	 * @param folderPath folderPath
	 * @param daysToAlive daysToAlive
	 */
	public static void deleteUnExpectFile(String folderPath, int daysToAlive) {
		// Checks every direct entry of the folder on its own against daysToAlive with the same
		// strictly-greater rule as deleteEarliestFile. Delete results are ignored, and subfolders
		// are not searched.
		File[] allDeleteFiles = listFiles(folderPath);
		if (null == allDeleteFiles || allDeleteFiles.length == 0) {
			return;
		}
		long today = DateUtils.getCurrentDays();
		long calendar = 0;
		long difference = 0;
		for (File deletefile : allDeleteFiles) {
			calendar = deletefile.lastModified();
			difference = today - DateUtils.getDays(calendar);
			if (difference > daysToAlive){
				deletefile.delete();
			}
		}
	}

	public static boolean exists(String filePath) {
		return new File(filePath).exists();
	}

	public static boolean exists(String dirPath, String fileName) {
		File file = new File(dirPath);
		return exists(file, fileName);
	}

	/**
	 * Counts as present only when a name matches find's prefix rule, so an exact name with no
	 * extension is not found.
	 */
	public static boolean exists(File dir, String fileName) {
		return find(dir.listFiles(), fileName) != null;
	}

	/**
	 * Returns the first entry whose name starts with fileName plus a dot. For fileName "log", both
	 * "log.txt" and "log.1.bak" match, but "log" and "logs.txt" do not. With several matches the
	 * winner depends on the array order listFiles gives.
	 */
	public static File find(File[] files, String fileName) {
		if (files == null) {
			return null;
		}
		for (File file : files) {
			if (file.getName().startsWith(fileName + ".")) {
				return file;
			}
		}
		return null;
	}

	/**
	 * 查找文件夹中最久以前的一个文件。
	 */
	public static File findEarliestFile(String folderPath) {
		File[] files = listFiles(folderPath);
		if (files == null || files.length == 0) {
			return null;
		}
		// Uses the first entry as the starting value and swaps only on a strictly older time, so
		// ties keep the entry that comes first.
		File earliestFile = files[0];
		for (File file : files) {
			if (file.lastModified() < earliestFile.lastModified()) {
				earliestFile = file;
			}
		}

		return earliestFile;
	}

	public static File findFile(File dir, String fileName) {
		File[] files = dir.listFiles();
		return find(files, fileName);
	}

	public static File findFile(String dirPath, String fileName) {
		File dir = new File(dirPath);
		return findFile(dir, fileName);
	}

	/**
	 * Formats a byte count with binary units and two decimals. For example, 1536 gives 1536/1024 =
	 * 1.5 and prints "1.50KB", 500 gives "500B", and 0 gives "0MB". The absolute value picks the
	 * unit, but the signed value is printed, so -2048 gives "-2.00KB".
	 */
	public static String getDataSize(long size) {
		DecimalFormat formater = new DecimalFormat("####.00");
		long longSize = java.lang.Math.abs(size);
		if (longSize == 0) {
			return "0MB";
		} else if (longSize < CONVERSION) {
			return size + "B";
		} else if (longSize < java.lang.Math.pow(CONVERSION, 2)) {
			return formater.format(size / (float) CONVERSION)
					+ "KB";
		} else if (longSize < java.lang.Math.pow(CONVERSION, 3)) {
			return formater.format(size
					/ (float)java.lang.Math.pow(CONVERSION, 2))
					+ "MB";
		} else if (longSize < java.lang.Math.pow(CONVERSION, 4)) {
			return formater.format(size
					/ (float)java.lang.Math.pow(CONVERSION, 3))
					+ "GB";
		} else {
			return formater.format(size
					/ (float)java.lang.Math.pow(CONVERSION, 4))
					+ "TB";
		}
	}

	/**
	 * Anything that is not a regular file, including a missing path, goes to getFolderSize, which
	 * returns 0 when the listing is null.
	 */
	public static long getFileSize(File file) {
		if (file.isFile()) {
			return file.length();
		} else {
			return getFolderSize(file);
		}

	}

	/**
	 * Adds up file lengths through every level of subfolders. Folder entries add nothing
	 * themselves, only their contents do.
	 */
	private static long getFolderSize(File file) {
		long size = 0;
		File[] fileList = file.listFiles();
		if (fileList == null) {
			return size;
		}
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}


	/**
	 * Reads the "_data" column of the first row that matches the query. It returns null when there
	 * is no cursor, no row or no such column, and also when the query throws. The cursor is closed
	 * in finally on every path.
	 */
	private static String getPathFromDataColumn(Context context, Uri uri, String selection) {
		Cursor cursor = null;
		String path = null;
		try {
			String column = "_data";
			String[] projection = {
					column
			};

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
			int index = cursor.getColumnIndex(column);
			if (index > -1) {
				path = cursor.getString(index);
			} else {
				DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
				return null;
			}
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
	 * Returns the absolute path of the first entry in listing order whose name ends with the given
	 * suffix, or null if none matches.
	 */
	public static String getPathWithEnds(File dir, String ends) {
		if (dir == null || TextUtils.isEmpty(ends)) {
			return null;
		}
		File[] files = dir.listFiles();
		if (files == null) {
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
	 * Handle Uri might points to a MediaStore URI
	 * @param context context
	 * @param uri uri
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri) {
			DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
			return null;
		}
		String data = null;
		String uriScheme = uri.getScheme();
		if (null == uriScheme) {
			data = uri.getPath();
			DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
		} else if (ContentResolver.SCHEME_FILE.equals(uriScheme)) {
			data = uri.getPath();
			DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
		} else if (ContentResolver.SCHEME_CONTENT.equals(uriScheme)) {
			Uri queryUri = uri;
			String selection = null;
			try {
				if (DocumentsContract.isDocumentUri(context, queryUri)) {
					String wholeID = DocumentsContract.getDocumentId(queryUri);
					Log.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", queryUri.getAuthority(), wholeID));
					// A media-documents ID is split on the colon into type and row id. For
					// "video:7", selection becomes "_id=7" and the query goes to the external
					// video table. An unknown type keeps the document URI but still applies the
					// selection.
					if ("com.android.providers.media.documents".equals(queryUri.getAuthority())) {
						String[] ids = wholeID.split(":");
						String type = ids[0];
						String id = ids[1];
						selection = MediaStore.Images.Media._ID + "=" + id;
						if("image".equals(type)){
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
	 * True only when the file's last-modified time falls on the current day number as DateUtils
	 * computes it. A missing file gives false.
	 */
	public static boolean isModifiedToday(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		}

		long calendar = file.lastModified();
		if (DateUtils.getCurrentDays() == DateUtils.getDays(calendar)) {
			return true;
		}
		return false;
	}

	/**
	 * 列出目录下的文件与文件夹。
	 */
	public static File[] listFiles(String dirPath) {
		// A missing path or a regular file gives an empty array instead of null. File.listFiles
		// can still return null on an I/O error, so callers keep their null checks.
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory()) {
			return dir.listFiles();
		}

		return new File[0];
	}

	/**
	 * A missing file gives an empty Properties. If loading fails partway, the error is logged and
	 * whatever entries were already read are returned.
	 */
	public static Properties loadProperties(String filePath) {
		Properties properties = new Properties();

		if (!exists(filePath)) {
			return properties;
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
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

	public static byte[] readByteArray(String data) {
		if (TextUtils.isEmpty(data)) {
			Log.e(TAG, "data is empty.");
			return null;
		}

		return doReadByteArray(data, false);
	}

	/**
	 * When needEncrypt is true, the first byte is read and thrown away. The rest of the file goes
	 * to toByteArray, which also closes the stream. A read error inside toByteArray gives an empty
	 * array, not null.
	 */
	private static byte[] doReadByteArray(String data, boolean needEncrypt) {
		File f = new File(data);
		if (!f.exists()) {
			return null;
		}

		byte[] newDatas = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(data);
			if (needEncrypt) {
				// Skip the marker byte written by doWriteByteArray.
				fis.read();
			}
			newDatas = FileUtils.toByteArray(fis, true);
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

		return newDatas;
	}

	/**
	 * Reads files written by writeByteArrayEncrypt or writeBytesToTempFileWithEncrypt. A file
	 * written without the marker would lose its real first byte.
	 */
	public static byte[] readByteArrayEncrypt(String data) {
		if (TextUtils.isEmpty(data)) {
			Log.e(TAG, "data is empty.");
			return null;
		}

		return doReadByteArray(data, true);
	}

	/**
	 * Null or empty text is stored as the literal four-byte string "NULL", so writeByteArray's
	 * empty-data check never rejects this call. UTF-8 support is required of every Java platform,
	 * so the encoding catch is not expected to run.
	 */
	public static boolean writeString(String data, String filePathToWrite) {
		String newData = TextUtils.isEmpty(data) ? "NULL" : data;
		byte[] bytesData = null;
		try {
			bytesData = newData.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return writeByteArray(bytesData, filePathToWrite);
	}

	/**
	 * Empty input returns false before any file is created. createFile makes the parent folders,
	 * and the write then overwrites any earlier contents.
	 */
	public static boolean writeByteArray(byte[] data, String filePathToWrite) {
		if (null == data || 0 == data.length) {
			Log.e(TAG, "data is empty.");
			return false;
		}

		if (!createFile(filePathToWrite)) {
			Log.e(TAG, "create file failed. path:" + filePathToWrite);
			return false;
		}

		return doWriteByteArray(data, filePathToWrite, false);
	}

	/**
	 * Same checks as writeByteArray, but the file gets one marker byte ahead of the data. It must
	 * be read back with readByteArrayEncrypt.
	 */
	public static boolean writeByteArrayEncrypt(byte[] data, String filePathToWrite) {
		if (null == data || 0 == data.length) {
			Log.e(TAG, "data is empty.");
			return false;
		}

		if (!createFile(filePathToWrite)) {
			Log.e(TAG, "create file failed. path:" + filePathToWrite);
			return false;
		}

		return doWriteByteArray(data, filePathToWrite, true);
	}

	/**
	 * Writes to filePathToWrite, then renames that file to originFilePath, and returns the rename
	 * result. If the write fails, false is returned and the temp file stays where it is.
	 */
	public static boolean writeBytesToTempFile(byte[] data, String filePathToWrite, String originFilePath) {
		if (null == data || 0 == data.length) {
			Log.e(TAG, "data is empty.");
			return false;
		}

		if (!createFile(filePathToWrite)) {
			Log.e(TAG, "create file failed. path:" + filePathToWrite);
			return false;
		}

		boolean isSuccess = doWriteByteArray(data, filePathToWrite, false);

		return isSuccess ? new File(filePathToWrite).renameTo(new File(originFilePath)) : isSuccess;

	}

	/**
	 * 将原字节码写入到本地并命名为originFilePath
	 * @param data 原字节码
	 * @param filePathToWrite 写到本地的带有temp的文件路径
	 * @param originFilePath 文件本来的名字
	 * @return true or false
	 */
	public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String filePathToWrite, String originFilePath) {
		if (null == data || 0 == data.length) {
			Log.e(TAG, "data is empty.");
			return false;
		}
		//先把temp文件创建本地
		if (!createFile(filePathToWrite)) {
			Log.e(TAG, "create file failed. path:" + filePathToWrite);
			return false;
		}
		//写加密文件到本地
		boolean isSuccess = doWriteByteArray(data, filePathToWrite, true);
		//重命名
		return isSuccess ? new File(filePathToWrite).renameTo(new File(originFilePath)) : isSuccess;

	}

	/**
	 * Truncates or creates the file, then writes the optional marker byte with value 2 and the
	 * data itself unchanged. The return inside try still runs the finally close, and a failed
	 * close is only logged.
	 */
	private static boolean doWriteByteArray(byte[] data, String filePathToWrite, boolean needEncrypt) {
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(filePathToWrite);
			// Prepend a marker byte that doReadByteArray skips.
			if (needEncrypt){
				outStream.write(2);
			}
			outStream.write(data);
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	public static InputStream toInputStream(byte[] data) {
		return new ByteArrayInputStream(data);
	}

	/**
	 * Reads the stream to its end into memory. Any exception gives an empty array, not the part
	 * already read. The stream is closed only when closable is true, so otherwise the caller keeps
	 * ownership.
	 */
	public static byte[] toByteArray(InputStream in, boolean closable) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int count = 0;

		try {
			while ((count = in.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (closable && in != null) {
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
	 * The result of createFile is not checked. If the file still can't be opened, FileOutputStream
	 * throws and the method returns false.
	 */
	public static boolean saveProperties(String filePath, Properties properties) {
		FileOutputStream fos = null;
		try {
			if (!exists(filePath)) {
				createFile(filePath);
			}
			fos = new FileOutputStream(filePath);
			properties.store(fos, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Identical path strings give true without checking that the file exists. Otherwise a missing
	 * source or an existing target gives false, so an existing file is never overwritten.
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
		if (!oldFile.exists() || newFile.exists()) { // 若在该目录下已经有一个文件和新文件名相同，则不允许重命名
			DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
			return false;
		} else {
			return oldFile.renameTo(newFile);
		}
	}

	/**
	 * 用high文件替换掉原来的老文件（名称与老文件name一致）
	 */
	public static boolean replaceOldFile(String oldFilePath, String highPath) {
		File oldFile = new File(oldFilePath);
		File highFile = new File(highPath);
		if (oldFile.exists()){
			boolean deleted = oldFile.delete();
			Log.d(TAG, "replaceOldFile delete status : " + deleted);
		}
		return highFile.renameTo(oldFile);
	}

	/**
	 * Copies the stream to the file in 4096-byte chunks, creating parent folders and truncating
	 * any existing contents. The input stream is never closed here, so the caller must close it.
	 */
	public static boolean writeStreamToFile(InputStream ins, String filePathToWriteTo) {
		FileOutputStream fos = null;
		try {
			if (!createFile(filePathToWriteTo)) {
				return false;
			}
			fos = new FileOutputStream(filePathToWriteTo);
			int len = 0;
			byte[] buf = new byte[BUFFER_SIZE];
			while ((len = ins.read(buf, 0, buf.length)) != -1) {
				fos.write(buf, 0, len);
			}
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
}
