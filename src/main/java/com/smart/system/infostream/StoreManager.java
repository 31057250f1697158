/*
 * Builds file names for downloaded data and saves bytes through FileUtils using a temporary name.
 * saveDownloadFile pairs the target name with a time-stamped temp name, and
 * constructValidFileNameByUrl turns a URL into a name made only of letters, digits, dots and
 * underscores.
 */
package com.smart.system.infostream;

import com.smart.system.infostream.common.util.FileUtils;

public class StoreManager {
    private static final String TAG = "StoreManager";
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        // Null or empty gives null. Otherwise, "a.jpg" at millis 12345, for example, gives
        // "a.jpg_tmp12345".
        if (fileName == null || fileName.equals("")) {
            return null;
        }
        return fileName + "_tmp" + System.currentTimeMillis();
    }
    /**
     * The same suffix as the literal used by constructTempFileNameWithTimeStamp.
     */
    public static final String TMP_POSTFIX = "_tmp";

    public static boolean saveDownloadFile(byte[] resData, String fileName){
        String tmpName = constructTempFileNameWithTimeStamp(fileName);
        // Returns whatever writeBytesToTempFile reports; a null or empty fileName reaches it with
        // a null temp name.
        return FileUtils.writeBytesToTempFile(resData, tmpName, fileName);
    }

    private static final int MAX_FILE_NAME_LENGTH = 200;

    /**
     * 根据原始的url地址构造文件名: every character other than letters, digits and '.' becomes '_';
     * over 200 characters only the last 200 are kept. Null gives null.
     */
    public static String constructValidFileNameByUrl(String fullUrl) {
        if (fullUrl == null) {
            return null;
        }
        String fileName = fullUrl.replaceAll("[^A-Za-z0-9.]", "_");
        if (fileName.length() > MAX_FILE_NAME_LENGTH) {
            // A 250-character name, for example, keeps characters 50 to 249, the end of the URL.
            fileName = fileName.substring(fileName.length() - MAX_FILE_NAME_LENGTH);
        }
        return fileName;
    }
}
