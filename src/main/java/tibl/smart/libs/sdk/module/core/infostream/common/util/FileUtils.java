package tibl.smart.libs.sdk.module.core.infostream.common.util;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;

public class FileUtils {
    private static final String TAG = "FileUtils";

    private static final int BUFFER_SIZE = 4 * 1024;
    private static final int CONVERSION = 1024;

    /**
     * 加密时的标示：密文以"\u0002"开头
     */
    private static final int ENCRYPT_HEADER = 2;

    /**
     * 复制文件或文件夹；目标已存在时先删除
     *
     * @param srcPath
     *            源路径
     * @param dstPath
     *            目标路径
     * @return true为成功，否则失败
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

        if (dstFile.exists()) {
            delete(dstFile.getAbsolutePath());
        }

        boolean success = false;
        if (srcFile.isFile()) {
            success = copyFile(srcPath, dstPath);
        } else if (srcFile.isDirectory()) {
            success = copyFolder(srcPath, dstPath);
        } else {
            DebugLogUtil.e(TAG, "src file type is unknown!");
        }
        return success;
    }

    /**
     * 复制文件
     * 
     * @param srcPath
     *            源文件
     * @param dstPath
     *            输出文件
     * @return true为成功，否则失败
     */
    private static boolean copyFile(String srcPath, String dstPath) {
        boolean success = false;

        // 1.新建文件
        createFile(dstPath);

        // 2.流赋值
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcPath);
            os = new FileOutputStream(dstPath);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 3.关闭流文件
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }

    /**
     * 复制文件夹
     * 
     * @param srcPath
     *            源文件夹路径
     * @param dstPath
     *            目标文件夹路径（不存在则新建一个）
     */
    private static boolean copyFolder(String srcPath, String dstPath) {
        boolean success = createFolder(dstPath);

        File[] files = new File(srcPath).listFiles();
        if (null == files || 0 == files.length) {
            return success;
        }

        for (File file : files) {
            if (null == file) {
                continue;
            }

            final StringBuilder dstPathBuilder = new StringBuilder(dstPath);
            String dstFilePath = dstPathBuilder.append(File.separator).append(file.getName()).toString();
            // 复制子文件
            if (file.isFile()) {
                success = copyFile(file.getAbsolutePath(), dstFilePath) && success;
            } else if (file.isDirectory()) {
                success = copyFolder(file.getAbsolutePath(), dstFilePath) && success;
            } else {
                DebugLogUtil.e(TAG, "file type is unknown!");
            }
        }

        return success;
    }

    /**
     * 新建文件；如果父文件夹不存在，则同时创建父文件夹
     *
     * @param path 文件路径
     * @return true为成功，false为失败
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) return true;

        File parent = file.getParentFile();
        if (!parent.exists()) {
            boolean success = parent.mkdirs();
            if (!success) return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 先删除旧的文件，然后创建新的文件；如果父文件夹不存在，则同时创建父文件夹
     *
     * @param path 文件路径
     * @return true为成功，false为失败
     */
    public static boolean createFileAfterDeletingOldOne(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                // 如果旧的文件存在，则先删除
                boolean deleteResult = file.delete();
                if (!deleteResult) {
                    DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
                    return false;
                }
            } else {
                // 该文件已经存在，只是该路径是文件夹，不是文件
                DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
                return false;
            }
        }

        final boolean isFileCreated = createFile(file.getAbsolutePath());
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isFileCreated);
        return isFileCreated;
    }

    /**
     * 新建文件夹
     * 
     * @param foldPath
     *            文件夹路径
     * @return true为成功，false为失败
     */
    public static boolean createFolder(String foldPath) {
        return new File(foldPath).mkdirs();
    }

    /**
     * 删除文件/文件夹
     * 
     * @param path
     * @return true为成功，其他为失败
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * 删除最早的一个文件
     *
     * @param dir
     */
    public static boolean deleteEarliestFile(String dir) {
        File earliestFile = findEarliestFile(dir);
        if (earliestFile == null) return false;
        return earliestFile.delete();
    }
    
	public static boolean deleteEarliestFile(String dir, final int leastSaveDays){
		File earliestFile = findEarliestFile(dir);
		if (earliestFile == null)
			return false;
		
		final long lastModifiedTime = earliestFile.lastModified();
		final long nowDays = DateUtils.getCurrentDays();
		final long modifiedDays = DateUtils.getDays(lastModifiedTime);
		if(nowDays - modifiedDays > leastSaveDays){
			return earliestFile.delete();
		}
		
		return false;
	}
	
	
	
	public static void deleteUnExpectFile(final String dir, final int leastSaveDays){
		final File[] files = listFiles(dir);
		if(files == null || files.length == 0){
			return;
		}
		
		final long nowDays = DateUtils.getCurrentDays();
		for(final File file : files){
			final long lastModifiedTime = file.lastModified();
			final long modifiedDays = DateUtils.getDays(lastModifiedTime);
			if(nowDays - modifiedDays > leastSaveDays){
				file.delete();
			}
		}
	}

	/**
     * 删除文件/文件夹
     * 
     * @param file
     * @return true为成功，其他为失败
     */
    public static boolean delete(File file) {
        if (null == file || !file.exists()) {
            // 文件不存在，可以看作是删除文件/文件夹成功
            return true;
        }

        if (file.isDirectory()) {
            if (null != file.listFiles()) {
                for (File sonFile : file.listFiles()) {
                    delete(sonFile.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    public static boolean exists(final String filePath){
    	File file = new File(filePath);
    	return file.exists();
    }
    
	public static boolean exists(String filePath, String fileNameExternNameExclude) {
		return exists(new File(filePath), fileNameExternNameExclude);
	}

	public static boolean exists(File dir, String fileNameExternNameExclude) {
		return find(dir.listFiles(), fileNameExternNameExclude) != null;
	}
	
	public static File findFile(String filePath, String fileNameExternNameExclude) {
		return findFile(new File(filePath), fileNameExternNameExclude);
	}
	
	public static File findFile(File dir, String fileNameExternNameExclude) {
		return find(dir.listFiles(), fileNameExternNameExclude);
	}
	
	/**
	 * 通过文件名，不包括外延名，去check文件是否存在
	 * @param files, 可以直接使用listFiles的返回结果
	 * @param fileNameExternNameExclude
	 * @return
	 */
	public static File find(File[] files, String fileNameExternNameExclude) {
		if (files == null) {
			return null;
		}
		for (File file : files) {
			if (file.getName().startsWith(fileNameExternNameExclude + ".")) {
				return file;
			}
		}
		return null;
	}

	/**
	 * 寻找文件夹下修改时间最早的一个文件
	 * @param dir
	 * @return 可能返回null
	 */
	public static File findEarliestFile(String dir) {
		final File[] files = listFiles(dir);
		if (files == null || files.length == 0) {
			return null;
		} else {
			File earliestFile = files[0];
			for (final File file : files) {
				if (file.lastModified() < earliestFile.lastModified()) {
					earliestFile = file;
				}
			}
			return earliestFile;
		}
	}
    
	public static String getPathWithEnds(final File dir, final String subFileNameEndWith) {
		if (dir == null || TextUtils.isEmpty(subFileNameEndWith)) {
			return null;
		}
		
		final File[] result = dir.listFiles();
		if (result == null) {
			return null;
		}
		
		for (final File file : result) {
			if (file.getName().endsWith(subFileNameEndWith)) {
				return file.getAbsolutePath();
			}
		}
		return null;
	}
    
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

    public static String getDataSize(long size) {
        DecimalFormat df = new DecimalFormat("####.00");
        long tempSize = Math.abs(size);
        if (0 == tempSize) {
            return "0MB";
        } else if (tempSize < CONVERSION) {
            return size + "B";
        } else if (tempSize < Math.pow(CONVERSION, 2)) {
            return df.format(size / (float) (CONVERSION)) + "KB";
        } else if (tempSize < Math.pow(CONVERSION, 3)) {
            return df.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
        } else if (tempSize < Math.pow(CONVERSION, 4)) {
            return df.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
        } else {
            return df.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
        }
    }

    // 获取文件夹或文件大小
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
     * 保存 byte[]
     * 
     * @param byteArray
     * @param filePath
     * @return
     */
    public static boolean writeByteArray(final byte[] byteArray, final String filePath) {
        if (null == byteArray || byteArray.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(filePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
            return false;
        }
        return doWriteByteArray(byteArray, filePath, false);
    }

    /**
     * 保存 byte[]；采用加密的方式
     * 
     * @param byteArray
     * @param filePath
     * @return
     */
    public static boolean writeByteArrayEncrypt(final byte[] byteArray, final String filePath) {
        // 增加一个标示，说明整个流都使用加密
        if (null == byteArray || byteArray.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(filePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
            return false;
        }
        return doWriteByteArray(byteArray, filePath, true);
    }

    /**
     * 先写入临时文件，成功后重命名为目标文件
     * 
     */
    public static boolean writeBytesToTempFile(final byte[] byteArray, final String tempFilePath,
            final String dstFilePath) {
        if (null == byteArray || byteArray.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempFilePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
            return false;
        }

        boolean isWriteSuccess = true;
        isWriteSuccess = doWriteByteArray(byteArray, tempFilePath, false);

        // 更改文件名
        if (isWriteSuccess) {
            isWriteSuccess = new File(tempFilePath).renameTo(new File(dstFilePath));
        }

        return isWriteSuccess;
    }

    /**
     * 先以加密格式写入临时文件，成功后重命名为目标文件
     * 
     */
    public static boolean writeBytesToTempFileWithEncrypt(final byte[] byteArray, final String tempFilePath,
            final String dstFilePath) {
        if (null == byteArray || byteArray.length == 0) {
            DebugLogUtil.e(TAG, "data is empty.");
            return false;
        }

        if (!createFile(tempFilePath)) {
            DebugLogUtil.e(TAG, "create file failed. path:" + tempFilePath);
            return false;
        }

        boolean isWriteSuccess = true;
        isWriteSuccess = doWriteByteArray(byteArray, tempFilePath, true);

        // 更改文件名
        if (isWriteSuccess) {
            isWriteSuccess = new File(tempFilePath).renameTo(new File(dstFilePath));
        }

        return isWriteSuccess;
    }

    /**
     * 写到保存文件的逻辑
     * 
     * @param byteArray
     *            保存的字节数组
     * @param filePath
     *            保存路径
     * @param isSaveEncrypt
     *            是否保存为加密数据
     * @return
     */
    private static boolean doWriteByteArray(final byte[] byteArray, final String filePath, final boolean isSaveEncrypt) {
        boolean isWriteSuccess = false;
        OutputStream os = null;

        try {
            os = new FileOutputStream(filePath);
            if (isSaveEncrypt) {
                os.write(ENCRYPT_HEADER); // 当进行加密存储的时候，文件头加标示
            }
            os.write(byteArray);
            isWriteSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 3.关闭流文件
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isWriteSuccess;
    }

    /**
     * 文件读byte[]
     * 
     * @param filePath
     * @param
     * @return
     */
    public static byte[] readByteArray(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(filePath, false);
    }

    /**
     * 文件读byte[]；加密的格式存储
     * 
     * @param filePath
     * @param
     * @return
     */
    public static byte[] readByteArrayEncrypt(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "data is empty.");
            return null;
        }
        return doReadByteArray(filePath, true);
    }

    /**
     * 读取保存字节数组的文件
     * 
     * @param filePath
     *            字节数组保存的地址
     * @param hasFileHeader
     *            字节数组是否带有标示（表示加密或者非加密）
     * @return 字节数组
     */
    private static byte[] doReadByteArray(final String filePath, final boolean hasFileHeader) {
        if (!new File(filePath).exists()) {
            return null;
        }

        byte[] byteArray = null;
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            // 有加密标示的情况下跳过第一个字节
            if (hasFileHeader) {
                is.read();
            }

            // 转换成字节数组
            byteArray = toByteArray(is, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally // 关闭流
        {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return byteArray;
    }

    /**
     * 修改文件名
     * 
     * @param src
     *            原文件路径
     * @param dst
     *            目标文件路径
     */
    public static boolean renameFile(String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }

        // 判断新文件名和旧文件名是否一样，如果一样，则不需要更改
        if (src.equals(dst)) {
            DebugLogUtil.d(TAG, "\u65b0\u6587\u4ef6\u540d\u548c\u65e7\u6587\u4ef6\u540d\u76f8\u540c...");
            return true;
        }

        File oldFile = new File(src);
        File newFile = new File(dst);
        // 判断源文件是否存在，更新是否存在，存在的话不需要进行修改
        if (!oldFile.exists() || newFile.exists()) {
            DebugLogUtil.d(TAG,
                    "\u5c31\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u6216\u8005\u65b0\u6587\u4ef6\u5df2\u7ecf\u5b58\u5728");
            return false;
        }

        return oldFile.renameTo(newFile);
    }

    public static boolean replaceOldFile(final String oldFilePath, final String newFilePath) {
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);

        /* 先将老文件删除 */
        if (oldFile.exists()) {
            boolean deleteStatus = oldFile.delete();
            DebugLogUtil.d(TAG, "replaceOldFile delete status : " + deleteStatus);
        }

        return newFile.renameTo(oldFile);
    }

    /**
     * 列出文件夹下的文件；路径不存在或不是文件夹时返回空数组
     */
    public static File[] listFiles(String filePath) {
        File dir = new File(filePath);
        if (dir.exists() && dir.isDirectory()) return dir.listFiles();
        return new File[0];
    }

    /**
     * 将字符串写成文件
     *
     * @param data     待输出的字符串
     * @param filePath 保存路径
     */
    public static boolean writeString(final String data, final String filePath) {
        String dataStr = data;

        if (TextUtils.isEmpty(dataStr)) {
            dataStr = "NULL";
        }

        byte[] byteArray = null;

        // 按UTF-8编码转换成字节
        try {
            byteArray = dataStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return writeByteArray(byteArray, filePath);
    }

    /**
     * Uri转换为真实文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
            return null;
        }

        final String scheme = uri.getScheme();
        String data = null;

        if (scheme == null) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
            DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s",
                    data));
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String selection = null;
            Uri queryUri = uri;
            // 如果是"content"格式的Uri，需要到媒体库查询，直接返回真实的物理路径
            try {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s",
                            uri.getAuthority(), docId));

                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String[] split = docId.split(":");
                        String type = split[0];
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

            DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, selection));
            data = getPathFromDataColumn(context, queryUri, selection);
        }

        return data;
    }

    /**
     * 查询Uri对应记录的"_data"列，得到文件路径
     *
     * @param context
     * @param uri
     * @param selection
     * @return 文件路径，查询失败时返回null
     */
    private static String getPathFromDataColumn(final Context context, final Uri uri, final String selection) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection,
                    null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    } else {
                        DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
                        return null;
                    }
                } else {
                    DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
                    return null;
                }

            } else {
                DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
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

        return path;
    }

    /**
     * transform inputStream to byte-array
     *
     * @param input        stream
     * @param isStreamNeed whether the stream is closed after reading
     * @return bytes read
     */
    public static byte[] toByteArray(final InputStream input, final boolean isStreamNeed) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        byte[] temp = null;

        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }

            temp = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 是否需要关闭stream
            if (isStreamNeed && null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return (null == temp) ? new byte[0] : temp;
    }

    public static boolean writeStreamToFile(final InputStream in, final String filePath) {

        boolean saveFileSucc = false;
        FileOutputStream out = null;
        boolean isOK = false;

        try {
            isOK = createFile(filePath);
            if (isOK) {
                final byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                out = new FileOutputStream(filePath);

                while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, read);
                }
                saveFileSucc = true;
            }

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

        return saveFileSucc;
    }

    /**
     * 文件是否今天修改过，根据系统特性，文件刚创建的时候修改时间=创建时间
     * 
     * @param filePath
     *            文件路径
     * @return 是否今天修改过，如果文件不存在，返回false
     */
    public static boolean isModifiedToday(String filePath) {
        File targetFile = new File(filePath);
        if (!targetFile.exists()) {
            return false;
        }

        final long modifiedMili = targetFile.lastModified();

        final long currentDays = DateUtils.getCurrentDays();
        final long lastModifiedMili = DateUtils.getDays(modifiedMili);

        return currentDays == lastModifiedMili;
    }

    public static Properties loadProperties(final String filePath) {
        if (!FileUtils.exists(filePath)) {
            return new Properties();
        }
        final Properties pro = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            pro.load(fis);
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
        return pro;
    }

    public static boolean saveProperties(final String filePath, final Properties pro) {
        FileOutputStream fos = null;
        boolean isSaveSuccess = false;
        try {
            if (!FileUtils.exists(filePath)) {
                FileUtils.createFile(filePath);
            }
            fos = new FileOutputStream(filePath);
            pro.store(fos, null);
            isSaveSuccess = true;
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
        return isSaveSuccess;
    }

    /**
     * 字节数组转换成流
     * 
     * @param b
     * @return
     */
    public static InputStream toInputStream(final byte[] b) {
        final InputStream result = new ByteArrayInputStream(b);
        return result;
    }

}
