/*
 * Wraps PackageManager and ActivityManager calls that look up installed or archived packages,
 * launch apps, the home screen or recent tasks, and remove tasks or stop processes. Most lookups
 * catch exceptions and fall back to null, an empty string, "0" or 0 instead of throwing. Hidden
 * ActivityManager methods are reached through ReflectUtils.ReflectionDelegate, and their failures
 * are only logged. compareVersionName and compareStr decide whether an installed versionName meets
 * a required one. The byte helpers format sizes as megabyte strings.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.ui.KeyguardToast;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppOperateUtils {

    private static final String LOG_TAG = "AppOperateUtils";
    /**
     * 默认当前版本号(versionName)
     */
    private static final String DEFAULT_CURRENT_VERSIONNAME = "0";
    /**
     * 默认当前版本号(versionCode)
     */
    private static final int DEFAULT_CURRENT_VERSIONCODE = 0;

    /**
     * 获得当前应用的包名
     * 
     * @param context
     * @return
     */
    public static String getCurrentApkPackageName(Context context) {
        // Reads the package name back through PackageManager and returns null if the lookup
        // throws; the result is logged either way.
        String packageName = null;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packInfo.packageName;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, new StringBuffer("getCurrentApkPackageName error:").append(e).toString());
        }
        DebugLogUtil.d(LOG_TAG, new StringBuffer("getCurrentApkPackageName ").append(packageName).toString());

        return packageName;
    }

    /** 获得当前版本号 */
    public static String getCurrentApkVersionName(Context context) {
        // Starts from "0" so that a failed lookup still yields a value. When the lookup succeeds,
        // the package's own versionName is returned even if it is null.
        String versionName = DEFAULT_CURRENT_VERSIONNAME;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /** 获得版本号 */
    public static int getApkVersionCode(Context context, String pkgName) {
        // Returns 0 when pkgName is not installed or the lookup fails, so 0 also means absent.
        int versionCode = DEFAULT_CURRENT_VERSIONCODE;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, new StringBuffer("getApkVersionCode error:").append(e).toString());
        }
        return versionCode;
    }

    /**
     * 获得当前安装包的apk版本号
     * 
     * @param context
     * @param apkPath
     * @return
     */
    public static int getLocalPathApkVersionCode(Context context, String apkPath) {
        int versionCode = DEFAULT_CURRENT_VERSIONCODE;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageArchiveInfo returns null for a missing or unparseable file. The
            // NullPointerException this causes on the next line is caught, and 0 is returned.
            PackageInfo packInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, new StringBuffer("getLocalApkVersionCode error:").append(e).toString());
        }
        return versionCode;
    }

    /**
     * @description 获取当前包版本，不包含缓存
     * @param context
     * @return
     */
    public static int getCurrentApkVersionCode(Context context) {
        // Queries PackageManager on every call and keeps no copy of the result; returns 0 on
        // failure.
        int versionCode = DEFAULT_CURRENT_VERSIONCODE;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            DebugLogUtil.e(LOG_TAG, new StringBuffer("getCurrentApkVersionCodeNotCache error:").append(e).toString());
        }
        return versionCode;
    }

    
    /** 利用java反射机制获得类的某个方法的所有参数类型 */
    private static Class<?>[] getParamTypes(Class<?> cls, String mName) {
        // Matches public methods by name only. With overloads, the last match in getMethods order
        // wins; null is returned when no method matches.
        Class<?>[] cs = null;
        Method[] mtd = cls.getMethods();
        for(int i = 0; i < mtd.length; i++) {
            if(!mtd[i].getName().equals(mName)) {
                continue;
            }
            cs = mtd[i].getParameterTypes();
        }
        return cs;
    }

    /**
     * 获取所有已安装的包信息
     * 
     * @param context
     * @return
     */
    public static List<PackageInfo> getAllInstalledPackages(Context context) {
        // Returns null, not an empty list, if the query throws.
        List<PackageInfo> packageInfos = null;
        try {
            PackageManager manager = context.getPackageManager();
            packageInfos = manager.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfos;
    }

    public static Intent getLaunchIntentByPackageName(Context context, String packageName) {
        // A null or empty name returns null without asking PackageManager. Null is also returned
        // when the package has no launchable activity.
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
     * @description 解析APK包中的包名
     * @param context
     * @param apkFilePath
     * @return 包名，解析失败返回""
     */
    public static String getPackageNameFromApkFile(Context context, String apkFilePath) {
        DebugLogUtil.d(LOG_TAG, "getPackageFromAPK = " + apkFilePath);
        try {
            
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = null;

            info = packageManager.getPackageArchiveInfo(apkFilePath, 1); 
            if (info == null) {
                // Retries the archive parse with GET_SERVICES and then with no flags, using the
                // first non-null result. If all three attempts give null, the method returns "".
                info = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SERVICES);
            }
            if (info == null) {
                info = packageManager.getPackageArchiveInfo(apkFilePath, 0);
            }
            if (info == null) {
                return "";
            }

            ApplicationInfo appInfo = null;
            // A null applicationInfo throws on the next line, and the catch below turns that into
            // "".
            appInfo = info.applicationInfo;
            String packageName = appInfo.packageName;
            DebugLogUtil.d(LOG_TAG, "packageName = " + packageName);
            if (packageName == null || packageName.length() <= 0) {
                return "";
            }
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
		return "";
	}

    /**
     * @description 获取安装包的版本信息
     * @param context
     * @param pkgName
     * @return versionName,获取失败返回null
     */
    public static String getVersionNameByPkgName(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        // Only NameNotFoundException is caught, so other runtime failures reach the caller; an
        // unknown package gives null.
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + pkgName);
            return null;
        }
    }

    /** 获取应用程序名称 */
    public static String getAppName(Context context, String packgeName) {
        PackageManager pm = context.getPackageManager();
        // Returns the label as a String, or null for an unknown package; only
        // NameNotFoundException is caught.
        try {
            ApplicationInfo info = pm.getApplicationInfo(packgeName, 0);
            return (String) pm.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + packgeName);
            return null;
        }
    }

    /**
     * @description 启动第三方应用
     * @param context
     * @param intent
     * @return 1.启动成功返回true， 2. 启动失败返回false
     */
    public static boolean startApp(Context context, Intent intent) {
        try {
            if (intent == null) {
                DebugLogUtil.d(LOG_TAG, "start failed, no start intent");
                return false;
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. The flag
                // is added to the caller's own intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 移除task */
    public static void removeAppTasks(ActivityManager am, ArrayList<String> toBeRemovedPackages) {
        // Checks at most 50 running tasks and matches each by its base activity's package. Every
        // match is removed by task id; tasks beyond those 50 are left untouched.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
            String runningPkg = runningTask.baseActivity.getPackageName();
            if (toBeRemovedPackages.contains(runningPkg)) {
                removeTask(am, runningTask.id);
            }
        }
    }

    /** 移除task */
    public static void removeTask(ActivityManager am, String packageName) {
        // Same scan as removeAppTasks, but for one package; packageName must be non-null or equals
        // throws.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
            String runningPkg = runningTask.baseActivity.getPackageName();
            if (packageName.equals(runningPkg)) {
                removeTask(am, runningTask.id);
            }
        }
    }

    /**
     * 移除task
     * @param am
     * @param taskid
     */
    @SuppressLint("NewApi")
    @SuppressWarnings({"unchecked"})
    public static void removeTask(ActivityManager am, int taskid) {
        try {
            // Calls ActivityManager's removeTask(int) by reflection through
            // ReflectUtils.ReflectionDelegate. Any failure, such as the method being absent or the
            // call being refused, is logged and swallowed, so callers get no signal of success.
            ReflectUtils.ReflectionDelegate ref = new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am);
            ref.invoke("removeTask", new Class[] { int.class }, new Object[] { taskid });
            DebugLogUtil.d(LOG_TAG, "remove task: --------->" + taskid);
        } catch (Exception ex) {
            DebugLogUtil.e(LOG_TAG, "removeTask exception:" + ex.toString());
        }
    }

    /** 杀掉应用进程 */
    public static void stopAppProcesses(ActivityManager am, ArrayList<String> toBeStopPackages) {
        // Stops each listed package in turn. One failure does not halt the rest because
        // stopAppProcess catches its own errors.
        for (String stopPackage : toBeStopPackages) {
            stopAppProcess(am, stopPackage);
        }
    }

    /**
     * 杀掉应用进程
     * @param am
     * @param packageName
     */
    public static void stopAppProcess(ActivityManager am, String packageName) {
        try {
            // Calls forceStopPackage(String) by reflection in the same way, and failures are only
            // logged.
            ReflectUtils.ReflectionDelegate ref = new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am);
            ref.invoke("forceStopPackage", new Class[] { String.class }, new Object[] { packageName });
            DebugLogUtil.d(LOG_TAG, "kill: --------->" + packageName);
        } catch(Exception ex) {
            DebugLogUtil.e(LOG_TAG, "forceStopPackage exception:" + ex.toString());
        }
    }

    /**
     * 判断当前原生apk是否符合versionName
     * @param needVersion
     * @return
     */
    public static boolean isNativeVersionEligibility(Context context, String packageName, String needVersion) {
        // Returns true when packageName is installed and its versionName is at least needVersion
        // according to compareVersionName. An empty needVersion requires only that the lookup
        // succeed. An uninstalled package throws inside the try and yields false.
        boolean isEligibility = false;
        try {
            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (TextUtils.isEmpty(needVersion)) {
                DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility needVersion is null ,only check pkgName");
                return (null != packageInfo);
            }
            String nativeVersion = packageInfo.versionName;
            DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility nativeVersion: " + nativeVersion + "  needVersion: " + needVersion);
            isEligibility = compareVersionName(nativeVersion, needVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEligibility;
    }

    /**
     * 比较版本号顺序
     * @param currentVersion
     * @param needVersion
     * @return versionLess, bo=false; versionEq,bo=true; versionGreater,bo=true
     */
    public static boolean compareVersionName(String currentVersion, String needVersion) {
        // Starts as true so that equal versions, and an empty needVersion, count as eligible.
        boolean isEligibility = true;
        if (TextUtils.isEmpty(needVersion)) {
            return isEligibility;
        }
        try {
            String[] currentVersionArray = currentVersion.split("\\.");
            String[] needVersionArray = needVersion.split("\\.");

            int nativeVersionLength = currentVersionArray.length;
            int needVersionLength = needVersionArray.length;
            // Only the common prefix of segments is compared. So "1.2" against "1.2.5" ends the
            // loop with no difference and returns true.
            int length = Math.min(needVersionLength, nativeVersionLength);

            // Walks the segments left to right and stops at the first one that differs. For
            // example, "1.10" vs "1.9" ties on 1, then 10 > 9 gives true, while "1.2" vs "1.3"
            // gives false.
            for (int i = 0; i < length; i++) {
                String currentVersionStr = currentVersionArray[i];
                String needVersionStr = needVersionArray[i];
                try {
                    int currentVersionInt = Integer.parseInt(currentVersionStr);
                    int needVersionInt = Integer.parseInt(needVersionStr);
                    if (currentVersionInt < needVersionInt) {
                        isEligibility = false;
                        break;
                    } else if (currentVersionInt > needVersionInt) {
                        isEligibility = true;
                        break;
                    }
                } catch (NumberFormatException e) {
                    // A segment that is not an integer, such as "2beta", is compared with
                    // compareStr instead. An equal pair moves on to the next segment.
                    e.printStackTrace();
                    int compareValue = compareStr(currentVersionStr, needVersionStr);
                    if (compareValue < 0) {
                        isEligibility = false;
                        break;
                    } else if (compareValue > 0) {
                        isEligibility = true;
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // Any other failure makes the result false, for example a null currentVersion failing
            // in split.
            e.printStackTrace();
            isEligibility = false;
        }
        return isEligibility;
    }

    /**
     * 比较字符串大小规则
     * @param srcStr
     * @param dstStr
     * @return src<dst返回-1, src=dst，返回0，src>dst 返回返回1
     */
    private static int compareStr(String srcStr, String dstStr) {
        // A null sorts below any string, and two nulls are equal.
        if (srcStr == null && dstStr == null) {
            return 0;
        } else if (srcStr == null) {
            return -1;
        } else if (dstStr == null) {
            return 1;
        }

        int srcLength = srcStr.length();
        int dstLength = dstStr.length();
        // Length decides first, so "9" < "10" and also "z" < "aa".
        if (srcLength < dstLength) {
            return -1;
        } else if (srcLength > dstLength) {
            return 1;
        }
        // String.compareTo is used only when the lengths are equal. Its result may be any int, and
        // callers look only at its sign.
        return srcStr.compareTo(dstStr);
    }

    /**
     * 获取手机近期任务列表
     * @param am
     * @param maxQuery
     * @param flag
     * @return
     */
    public static List<ActivityManager.RecentTaskInfo> getRecentTasks(ActivityManager am, int maxQuery, int flag) {
        ArrayList<ActivityManager.RecentTaskInfo> res = new ArrayList<ActivityManager.RecentTaskInfo>();
        // A null manager yields an empty list rather than null. Otherwise the returned list is a
        // fresh ArrayList holding the system's results.
        if (am == null) {
            return res;
        }

        List<ActivityManager.RecentTaskInfo> recentList = am.getRecentTasks(maxQuery, flag);
        res.addAll(recentList);
        return res;
    }

    /**
     * 获取手机近期任务列表
     * @param am
     * @param maxQuery
     * @return
     */
    public static List<ActivityManager.RecentTaskInfo> getRecentTasks(ActivityManager am, int maxQuery) {
        return getRecentTasks(am, maxQuery, 62);
    }

    /**
     * 把最近任务中的指定任务调到栈顶
     * @param am
     * @param savedTopAppTask
     */
    public static void moveTaskToFront(ActivityManager am, ActivityManager.RecentTaskInfo savedTopAppTask) {
        int savedTopAppTaskId = -1;
        // A null task maps to id -1, which the int overload ignores.
        if (savedTopAppTask != null) {
            savedTopAppTaskId = savedTopAppTask.id;
        }
        moveTaskToFront(am, savedTopAppTaskId);
    }

    /**
     * 把最近任务中的指定任务调到栈顶
     * @param am
     * @param savedTopAppTaskId
     */
    public static void moveTaskToFront(ActivityManager am, int savedTopAppTaskId) {
        // Negative ids return at once without moving anything.
        if (savedTopAppTaskId < 0) {
            DebugLogUtil.d(LOG_TAG, "savedTopAppTaskId < 0 try start home");
            return;
        }

        if (am == null) {
            return;
        }
        try {
            DebugLogUtil.d(LOG_TAG, "move task id = " + savedTopAppTaskId + " to front");
            // Failures from the system call are logged and not rethrown.
            am.moveTaskToFront(savedTopAppTaskId, 0);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, "moveTaskToFront failed !" + e + " try start home");
        }
    }

    /**
     * 启动一个Launcher到桌面
     * @param context
     */
    public static void moveLauncherToFront(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        // setFlags replaces any existing flags with CLEAR_TOP. NEW_TASK is then added so a
        // non-Activity context can start the home activity.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    /**
     * 检测apk是否安装
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws for an unknown package, which lands here and is reported as
            // not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            DebugLogUtil.d(LOG_TAG, "apk not install" + packagename);
            return false;
        } else {
            DebugLogUtil.d(LOG_TAG, "apk installed :" + packagename);
            return true;
        }
    }

    public static boolean startApp(Context context, String packageName) {
        // A null name returns false. A package with no launch intent shows the
        // smart_info_toast_not_install string through KeyguardToast and returns false.
        if (packageName == null) {
            DebugLogUtil.d(LOG_TAG, "packageName == null");
            return false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                String text = context.getResources().getString(R.string.smart_info_toast_not_install);
                KeyguardToast.simpleShow(context, text);
                return false;
            } else {
                // Unlike startApp(Context, Intent), no flags are added here, and exceptions from
                // startActivity reach the caller.
                context.startActivity(intent);
                return true;
            }
        }
    }

    public static String convertBytesToMegaBytesStr(long byteSize) {
        // For example, 1572864 bytes becomes 1.5 and then "1.5M". 1048576 becomes "1M" because the
        // pattern drops a zero fraction.
        double megaBytes = convertBytesToMegaBytes(byteSize);
        return formatDecimalNumber(megaBytes) + "M";
    }

    public static double convertBytesToMegaBytes(double bytesSize) {
        // Divides by 1024 twice, so the unit is the binary megabyte, and the double result keeps
        // any fraction.
        return bytesSize / 1024 / 1024;
    }

    public static String formatDecimalNumber(double number) {
        // The pattern #.# keeps at most one decimal and no trailing zero. It rounds half-even by
        // default, so 0.25 formats as "0.2" and 0.75 as "0.8".
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(number);
    }
}
