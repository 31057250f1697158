/*
 * Decides what to do with a downloaded upgrade package and manages the files and preferences
 * around it. checkState first uses the path saved in preferences, with its extension swapped to
 * ".apk". If that file is missing, it falls back to the last existing numbered name in the
 * download directory. It then checks the file's size and checksum and compares the archive's
 * versionName with the server version and the installed version, answering CHECK, INSTALL or
 * ERROR. The other helpers build the "package_version(n).apk" names, pick the download directory
 * through a chain of fallbacks, compare dotted version strings, and reset state by clearing
 * preferences and deleting the download directory on a worker thread.
 */
package com.evbeto.appupgrade.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.prefs.GlobalPreferences;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefs;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefsReader;
import com.evbeto.appupgrade.sdk.utils.DeviceInfo;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

public class AppUpgradeHelper {

  private static final String TAG = "MyHelper";

  /**
   * Only one outcome is INSTALL; any missing, wrong-sized or bad-checksum file gives CHECK, and
   * every other case gives ERROR. When neither candidate file exists, resetState clears
   * preferences but the method carries on, and the size check on the missing path then returns
   * CHECK.
   */
  public static State checkState(Context context, IVersionInfo iVersionInfo) {
    Log.d(TAG, "checkState ->");
    String savedFilePath = getSavedApkPath(context);
    if (!fileExists(savedFilePath)) {
      savedFilePath = constructFileName(context, getDownloadPath(context), iVersionInfo);
      if (!fileExists(savedFilePath)) {
        resetState(context);
      }
    }
    // isFileComplete returns false for a missing file and may delete an oversized one, so CHECK
    // here can mean the file is gone afterwards.
    if (!isFileComplete(savedFilePath, iVersionInfo.getNewVersion().getTotalFileSize())) {
      Log.d(TAG, "checkState: file is broken.");
      return State.CHECK;
    }
    String md5;
    // Patch downloads are checked against the patch checksum and full downloads against the file
    // checksum; get() must return an SSUINewVersion or the cast throws ClassCastException.
    if (iVersionInfo.getNewVersion().isPatchFile()) {
      md5 = ((SSUINewVersion) iVersionInfo.getNewVersion().get()).getPatchChecksum() ;
    } else {
      md5 = ((SSUINewVersion) iVersionInfo.getNewVersion().get()).getFileChecksum() ;
    }
    // A file that fails verification is deleted, so later lookups no longer find it and the next
    // check starts without it.
    if (!verifyFileChecksum(savedFilePath, md5)) {
      Log.d(TAG, "checkState: check file fail.");
      deleteFile(savedFilePath);
      return State.CHECK;
    }

    String nativeVersionName = getVersionName(context);
    String archiveVersionName = getArchiveVersionName(context, savedFilePath);
    String serverVersionNum = iVersionInfo.getNewVersion().getNewVersionNum();
    Log.d(TAG, String.format("server= %s, target= %s, native= %s", serverVersionNum, archiveVersionName, nativeVersionName));
    // Install only when the archive is exactly the server's version and the installed app is
    // older; e.g. native "1.2", archive "1.3", server "1.3": isVersionAtLeast("1.2", "1.3") is
    // false, giving INSTALL.
    if (archiveVersionName.equals(serverVersionNum) && !isVersionAtLeast(nativeVersionName, archiveVersionName)) {
      Log.d(TAG, "checkState: ready install file.");
      return State.INSTALL;
    }
    // Reached for a valid file that is either not the server's version or no newer than what is
    // installed.
    return State.ERROR;
  }

  /**
   * Returns the last existing name of the numbered sequence, or the base name when none exists.
   */
  private static String findLastExistingFileName(Context context, String path, String versionName, int itemIndex) {
    // Walks base, (1), (2)... until a name is missing, then steps back one; if the base name
    // itself is missing, index -1 is passed to generateName, which adds no suffix for non-positive
    // indexes. Example: base and (1) exist, (2) does not, so (1) is returned.
    String name = generateName(context, path, versionName, itemIndex);
    boolean exists = new File(name).exists();
    if (exists) {
      return findLastExistingFileName(context, path, versionName, itemIndex + 1);
    }
    return generateName(context, path, versionName, itemIndex - 1);
  }

  private static boolean fileExists(String savedFilePath) {
    // A null or empty stored path counts as missing, so an unset preference falls through to the
    // constructed name.
    if (TextUtils.isEmpty(savedFilePath)) {
      return false;
    }
    return new File(savedFilePath).exists();
  }

  public static int getVersionCode(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      int version = packageInfo.versionCode;
      Log.d("MyHelper", "verCode= " + version);
      return version;
    } catch (Exception e) {
      Log.d("MyHelper", "error: " + e);
    }
    // -1 signals that the package info could not be read.
    return -1;
  }

  public static String getVersionName(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      String version = packageInfo.versionName;
      Log.d("MyHelper", "verName= " + version);
      return version;
    } catch (Exception e) {
      Log.d("MyHelper", "error: " + e);
    }
    // An empty string, rather than null, signals failure.
    return "";
  }

  public static void resetState(Context context) {
    Log.d(TAG, "resetState ->");
    // Deletion runs on a separate thread, so files may still exist when this returns; the
    // preference values below are written straight away.
    deleteAllFiles(context);
    UpgradePrefsReader preferences = new UpgradePrefs(context, context.getPackageName());
    preferences.put("key_download_local_filename", "");
    preferences.put("key_state", com.evbeto.appupgrade.sdk.logic.State.INITIAL.value());
    preferences.put("key_install_version_name", "");
  }

  public static void saveFireOutId(Context context, IVersionInfo iVersionInfo) {
    // A null info is logged and ignored, so nothing is stored.
    if (iVersionInfo == null) {
      Log.d("MyHelper", "saveId info null.");
      return;
    }
    long patchId = iVersionInfo.getNewVersion().getId();
    GlobalPreferences preferences = new GlobalPreferences(context);
    preferences.put("key_fire_out_id", patchId);
    Log.d("MyHelper", "saveFireOutPatchId patchId= " + patchId);
  }

  public static void deleteFile(String filePath) {
    Log.d("MyHelper", "deleteFile filePath= " + filePath);
    File file = new File(filePath);
    // A missing file is silently ignored, and the result of delete() is not checked.
    if (file.exists()) {
      Log.d("MyHelper", "delete ->");
      file.delete();
    }
  }

  /**
   * Saved download file name with its extension replaced by ".apk".
   */
  public static String getSavedApkPath(Context context) {
    UpgradePrefs prefs = new UpgradePrefs(context, context.getPackageName());
    String fileName = prefs.getString("key_download_local_filename", "");
    String fileName2;
    if (!TextUtils.isEmpty(fileName)) {
      // Example: "d/app_2.0.patch" becomes "d/app_2.0.apk"; a non-empty stored name must contain a
      // dot, since lastIndexOf would give -1 and substring would throw.
      int lastIndexOf = fileName.lastIndexOf(".");
      fileName2 = fileName.substring(0, lastIndexOf) + ".apk";
      Log.d("MyHelper", "getSpFilePath fileNameApp= " + fileName2);
      return fileName2;
    }
    Log.d("MyHelper", "getSpFilePath fileName= " + fileName);
    return fileName;
  }

  public static String getDownloadPath(Context context) {
    // Every assigned path ends with a separator; if an exception is thrown before any branch
    // assigns, null is returned.
    String path = null;
    try {
      File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
      if (externalDir != null) {
        path = externalDir.getPath() + File.separator + "APPUPGRADE" + File.separator;
        Log.d("MyHelper", "getDownloadPath 外部存储: " + path);
      }
      //外部存储路径为空且系统版本号大于等于Android_7.0（24)时，使用内部存储
      if (TextUtils.isEmpty(path) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        path = context.getFilesDir().getPath() + File.separator + "APPUPGRADE" + File.separator;
        Log.d("MyHelper", "getDownloadPath 内部存储: " + path);
      }
      //路径仍为空时，使用默认的外部存储路径
      if (TextUtils.isEmpty(path)) {
        // Below API 24 a null external directory skips the internal-storage branch and lands
        // directly on this fixed path.
        path = "/storage/emulated/0/Android/data/" + context.getPackageName() + "/" + "files/Download/APPUPGRADE" + File.separator;
      }
    } catch (Exception e) {
      android.util.Log.d(TAG, "getDownloadPath", e);
    }

    Log.d(TAG, "getDownloadPath= " + path);
    return path;
  }

  /**
   * Compares dotted versions segment by segment; true when the target is not lower than the baseline
   * or the baseline is empty.
   */
  public static boolean isVersionAtLeast(String target, String baseline) {
    // An empty or null baseline is treated as satisfied, so with no archive version every target
    // counts as high enough.
    if (TextUtils.isEmpty(baseline)) {
      return true;
    }
    try {
      // The dot is escaped because split takes a regular expression; a null target throws here and
      // ends in the catch below, giving false.
      String[] targetParts = target.split("\\.");
      String[] baselineParts = baseline.split("\\.");
      int length = targetParts.length;
      // Shared segments are compared first; if they all match, the longer version is the higher,
      // so "1.2" is lower than "1.2.1".
      int loop = Math.min(baselineParts.length, length);
      for (int i = 0; i < loop; i++) {
        String targetValue = targetParts[i];
        String baselineValue = baselineParts[i];
        try {
          // Numeric segments compare by value, so "1.10" beats "1.9" because 10 > 9, not by string
          // order.
          int targetNum = Integer.parseInt(targetValue);
          int baselineNum = Integer.parseInt(baselineValue);
          if (targetNum < baselineNum) {
            return false;
          } else if (targetNum > baselineNum) {
            return true;
          }
        } catch (NumberFormatException e) {
          // Non-numeric segments fall back to compareSegments, where length decides first; "9a" vs
          // "10a" gives -1, so the result is false.
          int compareValue = compareSegments(targetValue, baselineValue);
          Log.d(TAG, "compareValue= " + compareValue);
          if (compareValue < 0) {
            return false;
          } else if (compareValue > 0) {
            return true;
          }
        }
      }
      // Equal versions such as "1.2" vs "1.2" fall through the loop and return true because the
      // lengths match.
      return length >= baselineParts.length;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static String getDownloadFilePath(Context context, IVersionInfo iVersionInfo) {
    // Resolves to the last existing numbered file for the server version, or the base name when
    // none exists.
    return constructFileName(context, getDownloadPath(context), iVersionInfo);
  }

  /**
   * Compares two version segments: the shorter one is smaller, equal lengths compare lexicographically.
   */
  private static int compareSegments(String comparatorValue, String baselineValue) {
    // Null sorts below any string, and two nulls are equal.
    if (comparatorValue == null && baselineValue == null) {
      return 0;
    } else if (comparatorValue == null) {
      return -1;
    } else if (baselineValue == null) {
      return 1;
    }
    int comparatorLength = comparatorValue.length();
    int baselineLength = baselineValue.length();
    if (comparatorLength < baselineLength) {
      return -1;
    } else if (comparatorLength > baselineLength) {
      return 1;
    }
    return comparatorValue.compareTo(baselineValue);
  }

  /**
   * 自定义文件名称
   */
  public static String constructFileName(Context context, String path, IVersionInfo iVersionInfo) {
    String newVersionName = iVersionInfo.getNewVersion().getNewVersionNum();
    // Starting at index 0 means an existing download with the highest suffix is found rather than
    // a fresh free name.
    String fileName = findLastExistingFileName(context, path, newVersionName, 0);
    Log.d(TAG, "constructFileName fileName= " + fileName);
    return fileName;
  }

  private static String generateName(Context context, String path, String versionName, int entryIndex) {
    // A missing trailing separator is added so the package name never merges into the directory
    // name.
    if (!path.endsWith(File.separator)) {
      path = path.concat(File.separator);
    }
    StringBuilder newApkFileName = new StringBuilder(path);
    newApkFileName.append(context.getPackageName());
    // An empty or null version becomes the literal "null" in the name.
    if (!TextUtils.isEmpty(versionName)) {
      newApkFileName.append("_");
      newApkFileName.append(versionName);
    } else {
      newApkFileName.append("_");
      newApkFileName.append("null");
    }

    // Example: path "/d/", package "com.a", version "2.0", index 2 gives "/d/com.a_2.0(2).apk";
    // index 0 or negative gives "/d/com.a_2.0.apk".
    if (entryIndex != 0 && entryIndex > 0) {
      newApkFileName.append('(');
      newApkFileName.append(entryIndex);
      newApkFileName.append(')');
    }
    newApkFileName.append(".apk");
    Log.d(TAG, "generateName name= " + newApkFileName);
    return newApkFileName.toString();
  }

  /**
   * True when the file size equals totalSize; an oversized file, or any file when the size is unknown, is deleted.
   */
  public static boolean isFileComplete(String fileName, long totalSize) {
    File file = new File(fileName);
    if (file.exists()) {
      int fileSize = (int) file.length();
      if (totalSize > 0) {
        if (fileSize > totalSize) {
          file.delete();
        } else if (fileSize == totalSize) {
          return true;
        }
      } else {
        file.delete();
      }
    }
    return false;
  }

  public static boolean verifyFileChecksum(String fileName, String sha) {
    return FileUtils2.verify(fileName, sha);
  }

  public static void deleteAllFiles(Context context) {
    // The directory is resolved when the task runs, and the caller does not wait for deletion to
    // finish.
    Runnable task = new Runnable() {
      @Override
      public void run() {
        String filePath = getDownloadPath(context);
        Log.d(TAG, "deleteAllFile filePath= " + filePath);
        File path = new File(filePath);
        if (path.exists()) {
          Log.d(TAG, "delete path ->");
          deleteRecursively(filePath);
        }
      }
    };
    new Thread(task).start();
  }

  public static boolean deleteRecursively(String filePath) {
    File file = new File(filePath);
    if (!file.exists()) {
      return true;
    }

    File[] fileList;
    // Children are removed first because File.delete fails on a non-empty directory; listFiles
    // returning null skips this step.
    if (file.isDirectory()) {
      if ((fileList = file.listFiles()) != null) {
        for (File selectedFile : fileList) {
          deleteRecursively(selectedFile.getAbsolutePath());
        }
      }
    }
    // The result reflects only this top-level delete, not the deletes of its children; an absent
    // path already returned true above.
    return file.delete();
  }

  /**
   * Reads versionName from the APK on disk without installing it; "" when the archive cannot be
   * parsed.
   */
  public static String getArchiveVersionName(Context context, String archiveFilePath) {
    PackageManager packageManager = context.getPackageManager();
    // 得到包对象
    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
    if (packageInfo != null) {
      // 包名
      String packageName = packageInfo.applicationInfo.packageName;
      // 版本名字
      String versionName = packageInfo.versionName;
      Log.d(TAG, "pkgName= " + packageName + ", verName= " + versionName);
      return versionName;
    }
    return "";
  }

  public static void showToast(Context context, int resId) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }

  public static boolean isSilentInstallSupported() {
    // True only when the reported brand contains one fixed uppercase marker string
    // (case-sensitive); a null or empty brand gives false.
    String brand = DeviceInfo.getBrand();
    Log.d(TAG, "isSilentInstall brand= " + brand);
    if (TextUtils.isEmpty(brand)) {
      return false;
    }
    if (brand.contains("GIONEE")) {
      return true;
    }
    return false;
  }

}
