/*
 * Wraps PackageManager and ActivityManager calls in static helpers with simple fallbacks: version,
 * name and label lookups for this app, installed packages and APK files on disk; launching apps or
 * the home screen; listing, removing and reordering tasks; and force-stopping packages. Most
 * methods catch failures and return a default (0, "0", "", null or false) instead of throwing.
 * Task removal and force-stop go through ReflectUtils.ReflectionDelegate by method name, and any
 * exception there is only logged. compareVersionName and compareStr implement the dotted-version
 * check that isNativeVersionEligibility applies to an installed package's versionName.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.a.KeyguardToast;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.R;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppOperateUtils {

    private static final String LOG_TAG = "AppOperateUtils";

    /**
     * Returned only when the PackageManager lookup throws; a versionName that is itself null is
     * passed through unchanged.
     */
    private static final String DEFAULT_CURRENT_VERSIONNAME = "0"; // 默认当前APP的版本
    private static final int DEFAULT_CURRENT_VERSIONCODE = 0; // 默认当前APP的版本

    /**
     * 获取包名
     */
    public static String getCurrentApkPackageName(Context context) {
        String packageName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo =
                    packageManager.getPackageInfo(context.getPackageName(), 0);
            // On any failure packageName stays null, and that null is logged and returned.
            packageName = packInfo.packageName;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, "getCurrentApkPackageName error:" + e);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentApkPackageName " + packageName);
        return packageName;
    }

    public static String getCurrentApkVersionName(Context context) {
        String VersionName = DEFAULT_CURRENT_VERSIONNAME;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo =
                    packageManager.getPackageInfo(context.getPackageName(), 0);
            VersionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return VersionName;
    }

    /**
     * 从packageManager里获取指定包名的VersionCode
     */
    public static int getApkVersionCode(Context context, String packageName) {
        // Returns 0 when the package is not installed, because getPackageInfo throws
        // NameNotFoundException, which is caught here.
        int VersionCode = DEFAULT_CURRENT_VERSIONCODE;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            VersionCode = packInfo.versionCode;

        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, "getApkVersionCode error:" + e);
        }

        return VersionCode;
    }

    /**
     * 从本地APK路径获取versionCode
     */
    public static int getLocalPathApkVersionCode(Context context, String pathName) {
        int localApkVersionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse; reading versionCode
            // then throws, which is caught, so the result stays 0.
            PackageInfo packInfo =
                    packageManager.getPackageArchiveInfo(pathName, PackageManager.GET_ACTIVITIES);
            localApkVersionCode = packInfo.versionCode;

        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, "getLocalApkVersionCode error:" + e);
        }

        return localApkVersionCode;
    }

    /**
     * 从packageManager里获取版本号
     */
    public static int getCurrentApkVersionCode(Context context) {
        // 获取packagemanager的实例
        int VersionCode = DEFAULT_CURRENT_VERSIONCODE;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo =
                    packageManager.getPackageInfo(context.getPackageName(), 0);
            VersionCode = packInfo.versionCode;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, "getCurrentApkVersionCodeNotCache error:" + e);
        }

        return VersionCode;
    }

    /**
     * Scans every public method and keeps the parameter types of the last one whose name matches,
     * so overloads resolve to whichever comes last in getMethods order; returns null if no name
     * matches.
     */
    private static Class<?>[] getParamTypes(Class<?> cls, String mName) {
        Class<?>[] cs = null;
        Method[] mtd = cls.getMethods();
        for (int i = 0; i < mtd.length; i++) {
            if (!mtd[i].getName().equals(mName)) {
                continue;
            }
            cs = mtd[i].getParameterTypes();
        }
        return cs;
    }

    /**
     * get all installed packages
     */
    public static List<PackageInfo> getAllInstalledPackages(Context context) {
        List<PackageInfo> packageInfos = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 requests no extra detail; on failure the result is null, not an empty list.
            packageInfos = manager.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfos;
    }

    /**
     * 获取包名的启动intent
     */
    public static Intent getLaunchIntentByPackageName(Context context, String packageName) {
        // Null or empty names return null before PackageManager is asked; an unknown package also
        // yields null from getLaunchIntentForPackage.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = null;
        try {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 获取apk对应的包名
     */
    public static String getPackageNameFromApkFile(Context ctx, String apkFilePath) {
        DebugLogUtil.d(LOG_TAG, "getPackageFromAPK = " + apkFilePath);

        String packageName = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = null;

            // Parsing is retried with GET_ACTIVITIES, then GET_SERVICES, then no flags; the first
            // non-null result is used, and if all three fail the method returns "".
            info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (info == null) {
                info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SERVICES);
            }
            if (info == null) {
                info = pm.getPackageArchiveInfo(apkFilePath, 0);
            }
            if (null == info) {
                return "";
            }

            ApplicationInfo appInfo = null;
            appInfo = info.applicationInfo;

            // A null applicationInfo throws here, and the catch below turns that into "" too, so
            // callers only ever see a real name or "".
            packageName = appInfo.packageName;
            DebugLogUtil.d(LOG_TAG, "packageName = " + packageName);

            if (null == packageName || packageName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return packageName;
    }

    public static String getVersionNameByPkgName(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns null when the package is missing, and also when it is installed but has no
            // versionName.
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + pkgName);
        }
        return null;
    }

    public static String getAppName(Context context, String packgeName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packgeName, 0);
            // getApplicationLabel returns a CharSequence, which is cast to String; null comes back
            // only for NameNotFoundException.
            return (String) pm.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + packgeName);
        }
        return null;
    }

    public static boolean startApp(Context context, Intent startIntent) {
        boolean result = false;
        try {
            if (startIntent == null) {
                result = false;
                DebugLogUtil.d(LOG_TAG, "start failed, no start intent");
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as a service or
                // application start the activity; it changes the caller's Intent in place.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void removeAppTasks(final ActivityManager am, final ArrayList<String> toBeRemovedPackages) {
        // Only the first 50 tasks returned are checked, and a task is matched by the package of
        // its base activity, not its top activity.
        final List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
            final ComponentName cn = runningTask.baseActivity;
            final String runningPkg = cn.getPackageName();
            if (toBeRemovedPackages.contains(runningPkg)) {
                removeTask(am, runningTask.id);
            }
        }
    }

    /**
     * Same scan as removeAppTasks but for a single package; every matching task among the first 50
     * is removed.
     */
    public static void removeTask(ActivityManager am, final String packageName) {
        final List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
            final ComponentName cn = runningTask.baseActivity;
            final String runningPkg = cn.getPackageName();
            if (packageName.equals(runningPkg)) {
                removeTask(am, runningTask.id);
            }
        }
    }

    public static void removeTask(ActivityManager am, int taskId) {
        try {
            // removeTask is called by name through reflection with one int parameter; if it is
            // missing or not permitted, the exception is logged and the method returns normally.
            ReflectUtils.ReflectionDelegate refMgr = new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am);
            refMgr.invoke("removeTask", new Class[]{int.class},
                    new Object[]{taskId});
            DebugLogUtil.d(LOG_TAG, "remove task: --------->" + taskId);
        } catch (Exception ex) {
            DebugLogUtil.e(LOG_TAG, "removeTask exception:" + ex.toString());
        }
    }

    public static void stopAppProcesses(ActivityManager am, ArrayList<String> toBeStopPackages) {
        // Each package is stopped on its own, so one failure is logged and the loop goes on to the
        // rest.
        for (String stopPackage : toBeStopPackages) {
            stopAppProcess(am, stopPackage);
        }
    }

    public static void stopAppProcess(ActivityManager am, String packageName) {
        try {
            final ReflectUtils.ReflectionDelegate refMgr =
                    new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am);
            // forceStopPackage is called reflectively with a String parameter; failures are only
            // logged.
            refMgr.invoke("forceStopPackage",
                    new Class[]{String.class},
                    new Object[]{packageName});
            DebugLogUtil.d(LOG_TAG, "kill: --------->" + packageName);
        } catch (Exception ex) {
            DebugLogUtil.e(LOG_TAG, "forceStopPackage exception:" + ex.toString());
        }
    }

    /**
     * @param context     上下文
     * @param packageName 包名
     * @param needVersion 需要检验的版本号
     * @return true满足条件，false不满足条件
     */
    public static boolean isNativeVersionEligibility(
            Context context, String packageName, String needVersion) {
        boolean isEligibility;
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // With no required version, being installed is enough; a missing package throws
            // NameNotFoundException and ends in the catch as false.
            if (TextUtils.isEmpty(needVersion)) {
                DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility needVersion is null ,only check pkgName");
                return packageInfo != null;
            }
            String nativeVersion = packageInfo.versionName;
            DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility nativeVersion: " + nativeVersion + "  needVersion: " + needVersion);
            isEligibility = compareVersionName(nativeVersion, needVersion);
        } catch (Exception e) {
            e.printStackTrace();
            isEligibility = false;
        }
        return isEligibility;
    }

    /**
     * 比较两个版本号
     *
     * @param currentVersion 当前版本号
     * @param needVersion    需要比较的版本号
     * @return true:满足版本号要求，false:不满足版本号要求
     */
    public static boolean compareVersionName(String currentVersion, String needVersion) {
        // An empty requirement always passes, before currentVersion is looked at.
        if (TextUtils.isEmpty(needVersion)) {
            return true;
        }
        boolean isEligibility;
        try {
            String[] currentVersionArray = currentVersion.split("\\.");
            String[] needVersionArray = needVersion.split("\\.");
            int nativeVersionLength = currentVersionArray.length;
            int needVersionLength = needVersionArray.length;
            // Only the shared number of segments is compared, so longer and shorter versions that
            // match on their common prefix count as eligible: 1.2 against 1.2.3 gives true, and so
            // does 1.2.3 against 1.2.
            int length = Math.min(needVersionLength, nativeVersionLength);
            for (int i = 0; i < length; i++) {
                String currentVersionStr = currentVersionArray[i];
                String needVersionStr = needVersionArray[i];
                try {
                    // Segments are compared as integers, so 1.2.10 against 1.2.9 returns true at
                    // the third segment (10 > 9) where a text compare would not.
                    int currentVersionInt = Integer.parseInt(currentVersionStr);
                    int needVersionInt = Integer.parseInt(needVersionStr);
                    if (currentVersionInt < needVersionInt) {
                        isEligibility = false;
                        return isEligibility;
                    } else if (currentVersionInt > needVersionInt) {
                        isEligibility = true;
                        return isEligibility;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // A segment that is not a number falls back to compareStr: for 1.2b against
                    // 1.10, segment "2b" vs "10" fails to parse, both have length 2, and '2' > '1'
                    // gives a positive value, so the result is true.
                    int compareValue = compareStr(currentVersionStr, needVersionStr);
                    if (compareValue < 0) {
                        isEligibility = false;
                        return isEligibility;
                    } else if (compareValue > 0) {
                        isEligibility = true;
                        return isEligibility;
                    }
                }
            }
            // Every shared segment was equal, which counts as meeting the requirement.
            isEligibility = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A null currentVersion throws on split and ends here as false.
            isEligibility = false;
        }
        return isEligibility;
    }

    /**
     * 先比较长度，长度相同时按字典序比较两个字符串
     *
     * @param srcStr 源字符串
     * @param dstStr 目的字符串
     * @return src=dst, 返回0; src<dst, 返回负数; src>dst, 返回正数
     */
    private static int compareStr(String srcStr, String dstStr) {
        // Null sorts before any string and two nulls are equal.
        if (null == srcStr && null == dstStr) {
            return 0;
        }
        if (null == srcStr) {
            return -1;
        }

        if (null == dstStr) {
            return 1;
        }

        int srcLength = srcStr.length();
        int dstLength = dstStr.length();

        // A longer string always wins, so "100" ranks above "99" even when compared as text.
        if (srcLength < dstLength) {
            return -1;
        } else if (srcLength > dstLength) {
            return 1;
        }

        return srcStr.compareTo(dstStr);
    }

    public static List<ActivityManager.RecentTaskInfo> getRecentTasks(ActivityManager am, int maxQueryId, int flags) {
        ArrayList<ActivityManager.RecentTaskInfo> res = new ArrayList<>();
        if (am == null) {
            return res;
        }

        // The returned list is a new ArrayList copy, and a null ActivityManager yields an empty
        // list instead of throwing.
        List<ActivityManager.RecentTaskInfo> recentList = am.getRecentTasks(maxQueryId, flags);
        res.addAll(recentList);
        return res;
    }

    public static List<ActivityManager.RecentTaskInfo> getRecentTasks(ActivityManager am, int maxQueryId) {
        // A fixed flags value is passed to the three-argument overload.
        int flags = 62;
        return getRecentTasks(am, maxQueryId, flags);
    }

    public static void moveTaskToFront(ActivityManager am, ActivityManager.RecentTaskInfo savedTopAppTask) {
        // A null task maps to -1, which the int overload treats as no task.
        int savedTopAppTaskId = -1;
        if (savedTopAppTask != null) {
            savedTopAppTaskId = savedTopAppTask.id;
        }
        moveTaskToFront(am, savedTopAppTaskId);
    }

    public static void moveTaskToFront(ActivityManager am, int savedTopAppTaskId) {
        // Negative ids return without moving anything; the log text is the only trace of that
        // case.
        if (savedTopAppTaskId < 0) {
            DebugLogUtil.d(LOG_TAG, "savedTopAppTaskId < 0 try start home");
            return;
        }
        if (am == null) {
            return;
        }
        try {
            DebugLogUtil.d(LOG_TAG, "move task id = " + savedTopAppTaskId + " to front");
            // The task is moved with flags 0, and any exception is only logged.
            am.moveTaskToFront(savedTopAppTaskId, 0);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, "moveTaskToFront failed !" + e + " try start home");
        }
    }

    public static void moveLauncherToFront(Context context) {

        Intent home = new Intent(Intent.ACTION_MAIN);
        // setFlags replaces any existing flags with CLEAR_TOP, then NEW_TASK is added, so this can
        // start from a non-Activity context.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    /**
     * 返回指定包名的应用是否已经安装
     *
     * @param strAppPkg 包名
     * @return true/false
     */
    public static boolean isAppInstalled(Context context, String strAppPkg) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for a package that is not installed; the catch turns that, and
            // any other failure, into null, and so into false.
            packageInfo = context.getPackageManager().getPackageInfo(strAppPkg, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            DebugLogUtil.d(LOG_TAG, "apk not install" + strAppPkg);
            return false;
        } else {
            DebugLogUtil.d(LOG_TAG, "apk installed :" + strAppPkg);
            return true;
        }
    }

    /**
     * 根据包名启动应用，如果应用不存在时，提供提示
     */
    public static boolean startApp(Context context, String packageName) {
        // Unlike the Intent overload, this one adds no flags and does not catch exceptions from
        // startActivity.
        if (packageName == null) {
            DebugLogUtil.d(LOG_TAG, "packageName == null");
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // When there is no launch intent, the user sees a toast built from a string resource
            // and the method returns false.
            String text = context.getResources().getString(R.string.smart_info_toast_not_install);
            KeyguardToast.simpleShow(context, text);

            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static String convertBytesToMegaBytesStr(long byteSize) {
        // 1572864 bytes gives 1.5 megabytes and so "1.5M"; 0 bytes gives "0M".
        double megaBytes = AppOperateUtils.convertBytesToMegaBytes(byteSize);
        return AppOperateUtils.formatDecimalNumber(megaBytes) + "M";
    }

    public static double convertBytesToMegaBytes(double bytesSize) {
        // Binary units: each step divides by 1024.
        return bytesSize / 1024 / 1024;
    }

    public static String formatDecimalNumber(double number) {
        // "#.#" keeps at most one decimal, drops a trailing .0, rounds half-even by default, and
        // uses the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(number);
    }
}
