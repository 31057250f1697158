/*
 * Static helpers for local file work on Android: copying and recursively deleting files and
 * folders, creating files with their parent folders, writing and reading byte arrays and strings,
 * pruning old files by modification day, and formatting sizes. Most write paths first call
 * createFile so parent folders exist, then open a FileOutputStream that replaces earlier content.
 * The "encrypt" variants add one leading byte on write and skip one byte on read, so the write and
 * read sides must be paired. Failures come back as boolean, null or empty results, with exceptions
 * printed rather than thrown. Content and file URIs can also be resolved to a filesystem path
 * through the media provider.
 */
package ticl.c.c.c.c.a.infostream.common.util;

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
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Properties;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;

public class FileUtils {
	private static final String TAG = "FileUtils";
	private static final int CONVERSION = 1024;			// 用于计算文件大小是的运算值
	/**
	 * Chunk size in bytes for every read/write loop in this class.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Copies a file or a whole directory tree; returns false for empty paths or a missing source.
	 */
	public static boolean copy(String srcPath, String dstPath) {
		if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
			DebugLogUtil.e(TAG, "src path or dst path is null.");
			return false;
		}
		File srcFile = new File(srcPath);
		File dstFile = new File(dstPath);
		if (!srcFile.exists()) {
			DebugLogUtil.e(TAG, "src file does not exist.");
			return false;
		}
		boolean copySuccess = false;
		// Any existing destination is removed recursively first, so the copy never merges into old
		// content and copyFolder's createFolder call can succeed.
		if (dstFile.exists()) {
			delete(dstFile.getAbsolutePath());
		}
		if (srcFile.isFile()) {
			copySuccess = copyFile(srcPath, dstPath);
		} else if (srcFile.isDirectory()) {
			copySuccess = copyFolder(srcPath, dstPath);
		} else {
			DebugLogUtil.e(TAG, "src file type is unknown!");
		}
		return copySuccess;
	}

	/**
	 * 将源文件复制为目标文件 oldPath $ newPath 含路径与文件名
	 *
	 * @param oldPath 源文件所在路径
	 * @param newPath 目标文件所在路径
	 * @return 是否复制成功
	 */
	private static boolean copyFile(String oldPath, String newPath) {
		boolean result = false;
		FileInputStream in = null;
		FileOutputStream out = null;

		try {
			// Makes sure the parent folders exist; the FileOutputStream below then truncates the
			// file, so old bytes never survive.
			createFile(newPath);
			in = new FileInputStream(oldPath);
			out = new FileOutputStream(newPath);
			int len = 0;
			byte[] buf = new byte[BUFFER_SIZE];
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Reached only if every chunk was written; any exception leaves result false, while
			// both streams are still closed in finally.
			result = true;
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
	 * Recreates the source tree under newPath, recursing into subfolders.
	 */
	private static boolean copyFolder(String oldPath, String newPath) {
		boolean result = false;
		// mkdirs returns false when the folder already exists, and every later step keeps result
		// false once it is false, so the whole call then reports failure even if all children
		// copy.
		boolean dirResult = createFolder(newPath);
		if (dirResult) {
			result = true;
		}
		File dir = new File(oldPath);
		File[] file = dir.listFiles();
		if (file == null || file.length == 0) {
			return result;
		}
		// A failed child does not stop the loop: the remaining entries are still copied, but
		// result stays false. Entries that are neither file nor directory are logged and skipped
		// without changing result.
		for (int i = 0; i < file.length; i++) {
			if (file[i] == null) {
				continue;
			}
			String dstPath = new StringBuilder(newPath).append(File.separator)
					.append(file[i].getName()).toString();
			if (file[i].isFile()) {
				boolean copyResult = copyFile(file[i].getAbsolutePath(), dstPath);
				if (!copyResult || !result) {
					result = false;
					continue;
				}
				result = true;
			} else if (file[i].isDirectory()) {
				boolean copyResult = copyFolder(file[i].getAbsolutePath(), dstPath);
				if (!copyResult || !result) {
					result = false;
					continue;
				}
				result = true;
			} else {
				DebugLogUtil.e(TAG, "file type is unknown!");
			}
		}
		return result;
	}

	/**
	 * 创建文件
	 * 若文件已存在则不会覆盖
	 *
	 * @return 文件存在或创建成功返回true
	 */
	public static boolean createFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		// Missing parent folders are created first; if that fails no file is made.
		File folder = file.getParentFile();
		if (!folder.exists()) {
			if (!folder.mkdirs()) {
				return false;
			}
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
	 * 若此文件已存在，删除后创建
	 *
	 * @param filePath 文件路径
	 * @return 创建成功并存在返回true.
	 */
	public static boolean createFileAfterDeletingOldOne(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			// An existing directory at this path is never removed; the call fails instead.
			if (!file.isFile()) {
				DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
				return false;
			}
			if (!file.delete()) {
				DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
				return false;
			}
		}
		boolean created = createFile(file.getAbsolutePath());
		DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + created);
		return created;
	}

	/**
	 * 创建文件夹
	 *
	 * @param dstPath 文件夹路径
	 * @return 创建成功返回true
	 */
	public static boolean createFolder(String dstPath) {
		File file = new File(dstPath);
		// Returns false when the folder already exists, not only when creation fails.
		return file.mkdirs();
	}

	/**
	 * 删除给定路径下的文件
	 *
	 * @param filePath 需要删除的文件路径
	 * @return 是否删除成功, 返回true 表示删除成功
	 */
	public static boolean delete(String filePath) {
		File file = new File(filePath);
		return delete(file);
	}

	/**
	 * 删除给定的文件目录，包含其下的所有文件和文件夹
	 *
	 * @param file 待删除的文件目录
	 * @return 是否删除成功, 返回true 表示删除成功
	 */
	public static boolean delete(File file) {

		// A null or already missing file counts as deleted.
		if (file == null || !file.exists()) {
			return true;
		}

		// Children are removed depth first so the directory is empty when its own delete runs;
		// only that final delete decides the result, so a child that could not be removed shows up
		// as false from the parent.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					String filePath = child.getAbsolutePath();
					delete(filePath);
				}
			}
		}
		return file.delete();
	}

	public static File[] listFiles(String filePath) {
		File file = new File(filePath);
		// Returns an empty array instead of null for a missing path or a plain file;
		// File.listFiles can still return null on an I/O error, which is why callers also test for
		// null.
		if (file.exists() && file.isDirectory()) {
			return file.listFiles();
		}
		return new File[] {};
	}

	/**
	 * Deletes entries whose age in whole days, as counted by DateUtils, is strictly greater than
	 * expDay. For expDay 7, an entry last changed 8 days ago is deleted and one changed 7 days ago
	 * is kept. Non-empty subfolders stay, since File.delete fails on them.
	 */
	public static void deleteUnExpectFile(String folderPath, int expDay) {
		File[] files = listFiles(folderPath);
		if (files == null || files.length == 0) {
			return;
		}
		long curDay = DateUtils.getCurrentDays();
		for (File file : files) {
			long lastModifyDay = DateUtils.getDays(file.lastModified());
			if (curDay - lastModifyDay > expDay) {
				file.delete();
			}
		}
	}

	/**
	 * Only the single oldest entry is considered; it is deleted when older than expDays, and false
	 * is returned when it is not, when the folder is empty, or when deletion fails.
	 */
	public static boolean deleteEarliestFile(String folderPath, int expDays) {
		File file = findEarliestFile(folderPath);
		if (file == null) {
			return false;
		}
		long lastModifyDay = DateUtils.getDays(file.lastModified());
		long curDay = DateUtils.getCurrentDays();
		if (curDay - lastModifyDay > expDays) {
			return file.delete();
		}
		return false;
	}


	public static boolean deleteEarliestFile(String folderPath) {
		File file = findEarliestFile(folderPath);
		if (file == null) {
			return false;
		}
		return file.delete();
	}

	public static File findEarliestFile(String folderPath) {
		File[] files = listFiles(folderPath);
		if (files == null || files.length == 0) {
			return null;
		}
		// Starts from the first entry and replaces it only on a strictly smaller timestamp, so on
		// a tie the entry listed first wins; subfolders are candidates too.
		File earliesFile = files[0];
		for (File file : files) {
			if (file.lastModified() < earliesFile.lastModified()) {
				earliesFile = file;
			}
		}
		return earliesFile;
	}

	public static boolean exists(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean exists(String folderPath, String name) {
		File folder = new File(folderPath);
		return exists(folder, name);
	}

	public static boolean exists(File folder, String mName) {
		// A folder that cannot be listed gives a null array, which find treats as not found.
		return find(folder.listFiles(), mName) != null;
	}

	public static File findFile(String folderPath, String mName) {
		File folder = new File(folderPath);
		return findFile(folder, mName);
	}

	public static File findFile(File folder, String mName) {
		return find(folder.listFiles(), mName);
	}

	/**
	 * Matches names that start with mName followed by a dot: for mName "cfg", "cfg.json" and
	 * "cfg.tmp.bak" match but "cfg" and "cfgx.json" do not. The first match in listing order is
	 * returned.
	 */
	public static File find(File[] files, String mName) {
		if (files == null) {
			return null;
		}
		for (File file : files) {
			if (file.getName().startsWith(mName + ".")) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Returns the absolute path of the first entry whose name ends with the suffix, or null for a
	 * null folder, empty suffix, unreadable folder or no match.
	 */
	public static String getPathWithEnds(final File folder, final String ends) {
		if (folder == null || TextUtils.isEmpty(ends)) {
			return null;
		}
		File[] files = folder.listFiles();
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
	 * 写字符串到文件
	 *
	 * @param stringContent 字符串内容
	 * @param filePath      文件路径
	 * @return true为写入成功
	 */
	public static boolean writeString(String stringContent, String filePath) {
		byte[] contentbytes = null;
		// An empty or null string is written as the literal text "NULL", so writeByteArray never
		// rejects string input as empty.
		if (TextUtils.isEmpty(stringContent)) {
			stringContent = "NULL";
		}
		try {
			contentbytes = stringContent.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If encoding failed, contentbytes is still null and writeByteArray returns false.
		return writeByteArray(contentbytes, filePath);
	}

	public static boolean writeByteArray(byte[] data, String filePath) {
		// Empty data is refused before createFile runs, so an existing file is left untouched
		// rather than truncated to zero bytes.
		if (data == null || data.length == 0) {
			DebugLogUtil.e(TAG, "data is empty.");
			return false;
		}
		if (!createFile(filePath)) {
			DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
			return false;
		}
		return doWriteByteArray(data, filePath, false);
	}

	/**
	 * Same checks as writeByteArray but passes encrypt=true, adding the leading byte that
	 * readByteArrayEncrypt skips.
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
	 * Copies the stream to the file, replacing earlier content; the input stream is not closed
	 * here, so the caller still owns it.
	 */
	public static boolean writeStreamToFile(InputStream input, String filePath) {
		FileOutputStream output = null;
		try {
			boolean creatSuc = createFile(filePath);
			if (creatSuc) {
				output = new FileOutputStream(filePath);
				byte[] buffer = new byte[BUFFER_SIZE];
				int readLen = -1;
				while ((readLen = input.read(buffer, 0, buffer.length)) != -1) {
					output.write(buffer, 0, readLen);
				}
				return true;
			} else {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Opens the file without append, so earlier content is replaced. With encrypt set, a single
	 * byte of value 2 goes before the data, making the file one byte longer than data.
	 */
	private static boolean doWriteByteArray(byte[] data, String filePath, boolean encrypt) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			if (encrypt) {
				out.write(2);
			}
			out.write(data);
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
	 * Writes to the temporary path first and only then renames it to the final path, so the final
	 * path changes only after the full write succeeded. If the rename fails the method returns
	 * false and the temporary file stays in place.
	 */
	public static boolean writeBytesToTempFile(byte[] data, String tempFilePath,
			String absoluteFilePath) {
		if (data == null || data.length == 0) {
			DebugLogUtil.e(TAG, "data is empty.");
			return false;
		}
		if (!createFile(tempFilePath)) {
			DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
			return false;
		}
		boolean ret = doWriteByteArray(data, tempFilePath, false);
		if (ret) {
			ret = new File(tempFilePath).renameTo(new File(absoluteFilePath));
		}
		return ret;
	}

	/**
	 * Same temp-then-rename sequence as writeBytesToTempFile, with the one leading byte added by
	 * doWriteByteArray.
	 */
	public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempFilePath,
			String absoluteFilePath) {
		if (data == null || data.length == 0) {
			DebugLogUtil.e(TAG, "data is empty.");
			return false;
		}
		if (!createFile(tempFilePath)) {
			DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
			return false;
		}
		boolean ret = doWriteByteArray(data, tempFilePath, true);
		if (ret) {
			ret = new File(tempFilePath).renameTo(new File(absoluteFilePath));
		}
		return ret;
	}

	public static byte[] readByteArray(String fullPath) {
		byte[] data = null;
		if (TextUtils.isEmpty(fullPath)) {
			DebugLogUtil.e(TAG, "data is empty.");
			return data;
		}
		return doReadByteArray(fullPath, false);
	}

	public static byte[] readByteArrayEncrypt(String fullPath) {
		byte[] data = null;
		if (TextUtils.isEmpty(fullPath)) {
			DebugLogUtil.e(TAG, "data is empty.");
			return data;
		}
		return doReadByteArray(fullPath, true);
	}

	/**
	 * Returns null for a missing file or when opening fails; read errors inside toByteArray give
	 * an empty array instead.
	 */
	private static byte[] doReadByteArray(String path, boolean encrypt) {
		byte[] result = null;
		if (!new File(path).exists()) {
			return null;
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			if (encrypt) {
				// Drops the one byte written ahead of the data by doWriteByteArray with encrypt
				// set; reading such a file with encrypt false would keep that byte as the first
				// element of the result.
				in.read();
			}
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

	/**
	 * Reads until end of stream into memory. On any exception it returns an empty array, never
	 * null, and whatever was read before the error is dropped.
	 */
	public static byte[] toByteArray(InputStream input, boolean close) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int n = 0;
			while (-1 != (n = input.read(buffer))) {
				bos.write(buffer, 0, n);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (close && null != input) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return new byte[]{};
	}

	public static InputStream toInputStream(byte[] buffer) {
		return new ByteArrayInputStream(buffer);
	}

	/**
	 * 获得应用内文件夹大小
	 *
	 * @param file 文件路径
	 * @return 返回的文件大小
	 */
	public static long getFileSize(File file) {
		// A plain file gives its length; anything else is summed as a folder, so a missing path
		// yields 0 because listFiles returns null.
		long size = 0;

		if (file.isFile()) {
			size = file.length();
		} else {
			size = getFolderSize(file);
		}
		return size;
	}

	/**
	 * 获得文件夹大小
	 */
	private static long getFolderSize(File file) {
		long size = 0;
		File[] fileList = file.listFiles();
		if (fileList == null) {
			return size;
		}
		for (int i = 0; i < fileList.length; i++) {

			// Recurses into subfolders and adds the length of every other entry.
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}

	/**
	 * 格式化文件大小
	 *
	 * @param bytes 要格式化存储大小
	 * @return 返回格式化的文件大小
	 */
	public static String getDataSize(long bytes) {

		DecimalFormat format = new DecimalFormat("####.00");

		// The unit is chosen on the absolute value but the signed value is printed, so -2048
		// becomes "-2.00KB". Zero returns "0MB", values under 1024 print whole bytes such as
		// "512B", and 1536 gives 1536/1024 = 1.5, formatted by "####.00" as "1.50KB".
		long secondBytes = Math.abs(bytes);
		if (secondBytes == 0) {
			return "0MB";
		} else if (secondBytes < CONVERSION) {
			return bytes + "B";
		} else if (secondBytes < Math.pow(CONVERSION, 2)) {
			return format.format(bytes / (float) CONVERSION) + "KB";
		} else if (secondBytes < Math.pow(CONVERSION, 3)) {
			return format.format(bytes / (float) Math.pow(CONVERSION, 2)) + "MB";
		} else if (secondBytes < Math.pow(CONVERSION, 4)) {
			return format.format(bytes / (float) Math.pow(CONVERSION, 3)) + "GB";
		} else {
			return format.format(bytes / (float) Math.pow(CONVERSION, 4)) + "TB";
		}
	}

	public static boolean renameFile(String oldName, String newName) {
		if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
			return false;
		}
		// Equal paths are treated as success without touching the disk.
		if (oldName.equals(newName)) {
			DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
			return true;
		}
		File oldFile = new File(oldName);
		File newFile = new File(newName);
		// Renames only when the source exists and the target does not, so an existing file is
		// never overwritten here.
		if (oldFile.exists() && !newFile.exists()) {
			return oldFile.renameTo(newFile);
		}
		DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
		return false;
	}

	/**
	 * A missing file yields an empty Properties; if parsing fails part way, the keys loaded before
	 * the error are kept.
	 */
	public static Properties loadProperties(String path) {
		Properties p = new Properties();
		if (!exists(path)) {
			return p;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			p.load(in);
		} catch (Exception e) {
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
		return p;
	}

	public static boolean saveProperties(String path, Properties p) {
		FileOutputStream fw = null;
		try {
			// createFile makes any missing parent folders; the stream then replaces the whole file
			// with the current properties.
			if (!exists(path)) {
				createFile(path);
			}
			fw = new FileOutputStream(path);
			p.store(fw, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Moves the file at newFilePath onto oldFilePath, deleting the old file first so the rename
	 * has a free target. The result reflects only the rename, so a failed delete surfaces as a
	 * failed rename.
	 */
	public static boolean replaceOldFile(String oldFilePath, String newFilePath) {
		File oldFile = new File(oldFilePath);
		File newFile = new File(newFilePath);
		if (oldFile.exists()) {
			boolean result = oldFile.delete();
			DebugLogUtil.d(TAG, "replaceOldFile delete status : " + result);
		}
		return newFile.renameTo(oldFile);
	}

	/**
	 * Compares DateUtils day numbers for the modification time and for now; a missing file returns
	 * false.
	 */
	public static boolean isModifiedToday(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		}
		long modifyTime = file.lastModified();
		long dayModifyTime = DateUtils.getDays(modifyTime);
		long dayNow = DateUtils.getCurrentDays();
		return dayNow == dayModifyTime;
	}

	/**
	 * A URI without scheme or with the file scheme yields its path directly; a content URI is
	 * looked up through the content resolver's data column; any other scheme returns null.
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		String data;

		if (uri == null) {
			DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
			return null;
		}

		data = null;
		final String uriSchemes = uri.getScheme();
		if (uriSchemes == null) {
			data = uri.getPath();
			DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
		} else if (ContentResolver.SCHEME_FILE.equals(uriSchemes)) {
			data = uri.getPath();
			DebugLogUtil.e(TAG, String
					.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), " +
							"data:%s", data));
		} else if (ContentResolver.SCHEME_CONTENT.equals(uriSchemes)) {
			Uri queryUri = uri;
			String selection = null;
			try {
				if (DocumentsContract.isDocumentUri(context, uri)) {

					final String docId = DocumentsContract.getDocumentId(uri);
					DebugLogUtil.d(TAG,
							String.format("getRealFilePath, uri.getAuthority():%s, " +
											"docId:%s", uri.getAuthority(),
									docId));
					// Media document IDs have the form type:id, for example "image:42", which
					// becomes selection "_id=42" against the external image collection. An unknown
					// type keeps the original URI but still applies the selection; other document
					// authorities are queried as given with no selection.
					if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
						final String[] split = docId.split(":");
						final String type = split[0];
						selection = "_id=" + split[1];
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
			DebugLogUtil.d(TAG,
					String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri,
							selection));
			data = getPathFromDataColumn(context, queryUri, selection);
		}

		return data;
	}

	/**
	 * Queries only the data column and reads it from the first row; returns null for a missing
	 * cursor, no rows, missing column or any exception, and closes any cursor it obtained.
	 */
	private static String getPathFromDataColumn(final Context context, final Uri uri,
			final String selection) {
		Cursor cursor = null;
		String path = null;
		try {
			cursor = context.getContentResolver()
					.query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, null, null);
			if (null == cursor) {
				DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
				return null;
			}
			if (!cursor.moveToFirst()) {
				DebugLogUtil
						.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
				return null;
			}
			int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			if (index <= -1) {
				DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
				return null;
			}

			path = cursor.getString(index);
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

}
