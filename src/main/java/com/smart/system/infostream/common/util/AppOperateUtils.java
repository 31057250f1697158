/*
 * Static helpers over Android's PackageManager and ActivityManager: they read version codes,
 * version names, labels and launch intents of installed or archived packages, compare dotted
 * version strings, format byte sizes, start apps or the home screen, and bring forward, remove or
 * force-stop tasks. Most lookups catch exceptions and return a fallback (0, null, "0", "" or
 * false) instead of throwing. isNativeVersionEligibility passes the installed versionName to
 * compareVersionName, which falls back to compareStr for segments that are not numbers.
 * removeTask(String) and removeAppTasks scan running tasks and call removeTask(int) for each
 * match, which, like stopAppProcess, calls the ActivityManager method by name through
 * ReflectUtils.ReflectionDelegate. The class holds only constants, so calls need no set order.
 */
package com.smart.system.infostream.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用操作类
 */
public class AppOperateUtils {

	private static final String LOG_TAG = "AppOperateUtils";

	/**
	 * Fallbacks that getCurrentApkVersionName and getCurrentApkVersionCode return when the lookup
	 * of this app's own package fails.
	 */
	private static final String DEFAULT_CURRENT_VERSIONNAME = "0";
	private static final int DEFAULT_CURRENT_VERSIONCODE = 0;

	/**
	 * 比较两个字符串谁大谁小。
	 * @return 如果 str1<str2 返回负数，如果 str1==str2 返回0，如果 str1>str2 返回正数。如果 str1和str2都为null也返回0；
	 */
	private static int compareStr(String str1, String str2) {
		// A null string sorts below any non-null one, and two nulls are equal.
		if(str1 == null || str2 == null) {
			if(str1 == null && str2 == null) {
				return 0;
			} else if(str1 == null) {
				return -1;
			} else {
				return 1;
			}
		}
		// Length is compared first, so "10" against "9" gives 1 (length 2 > 1), where plain
		// compareTo would put "10" first; only strings of equal length reach lexicographic
		// compareTo.
		final int len1 = str1.length();
		final int len2 = str2.length();
		// 长度短的更小
		if(len1 < len2) {
			return -1;
		} else if(len1 > len2) {
			return 1;
		} else {
			return str1.compareTo(str2);
		}
	}

	/**
	 * 比较两个版本名称的大小。例如：4.2.1的版本号大于4.2 且小于4.2.2。如果版本号相同返回 true；
	 */
	public static boolean compareVersionName(String nativeVersion, String needVersion) {
		// An empty or null requirement is always met, even when nativeVersion is null.
		if (TextUtils.isEmpty(needVersion)) {
			return true;
		}

		// ret stays true when every shared segment is equal, so equal versions pass.
		boolean ret = true;

		// A null nativeVersion makes split throw; that lands in the outer catch and the method
		// returns false.
		try {
			// The dot is escaped because split takes a regex, where a bare "." matches any
			// character.
			final String[] native_vs = nativeVersion.split("\\."); //"1.2.3".split
			final String[] need_vs = needVersion.split("\\.");

			int native_len = native_vs.length;
			int need_len = need_vs.length;
			// Only the first min_len segments are compared in the loop. When they all match, a
			// shorter native version is lower: "4.2.1" against "4.2" returns true, "4.2" against "4.2.1" false.
			int min_len = Math.min(need_len, native_len);

			int i = 0;

			while (i < min_len) {
				final String nativeVer = native_vs[i];
				final String needVer = need_vs[i];
				int flag;
				// Numeric segments compare as ints, so "4.10" against "4.9" gives flag 1 and
				// returns true. A segment too large for int also throws NumberFormatException and
				// is compared as a string.
				try {
					int nativeIndex = Integer.parseInt(nativeVer);
					int needIndex = Integer.parseInt(needVer);
					flag = nativeIndex < needIndex ? -1 : (nativeIndex > needIndex ? 1 : 0);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// 非数字段按字符串比较
					flag = compareStr(nativeVer, needVer);
				}
				// The first segment that differs decides: a lower native segment gives false, a
				// higher one returns true at once.
				if(flag < 0) {
					ret = false;
					break;
				} else if(flag > 0) {
					return true;
				}
				i++;
			}

			// With every shared segment equal, a requirement with more segments fails: "4.2"
			// against "4.2.0" returns false.
			if (ret && native_len < need_len) {
				ret = false;
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 将10进制数字。转换为保留一位小数的数字。
	 */
	public static String formatDecimalNumber(double d) {
		// "#.#" keeps at most one decimal and drops a trailing zero, so 2.0 gives "2" and 3.14
		// gives "3.1". The decimal separator follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		return decimalFormat.format(d);
	}

	public static List<PackageInfo> getAllInstalledPackages(Context context) {
		// Stays null if PackageManager throws; flag 0 asks for no extra package details.
		List<PackageInfo> apps = null;

		try {
			final PackageManager pm = context.getPackageManager();
			apps = pm.getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apps;
    }

	public static int getApkVersionCode(Context appContext, String pkgName) {
    	int versionCode = 0;
    	try {
    		PackageManager packageManager = appContext.getPackageManager();
			// A missing package throws NameNotFoundException, which is caught and leaves
			// versionCode at 0.
			PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
    		versionCode = packageInfo.versionCode;
    	} catch (Exception e) {
    		DebugLogUtil.e(LOG_TAG, "getApkVersionCode error:" + e);
    	}
		return versionCode;
    }

	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			// Returns null when the package is not installed.
			ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
			return (String) pm.getApplicationLabel(ai);
		} catch (PackageManager.NameNotFoundException e) {
			DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + packageName);
		}
		return null;
	}

	/**
	 * 将字节数转换为M
	 */
	public static double convertBytesToMegaBytes(double bytes) {
		// Binary megabytes: 1048576 bytes gives 1.0.
		return bytes / 1024 / 1024;
	}

	/**
	 * 转换为M
	 */
	public static String convertBytesToMegaBytesStr(long bytes) {
		// 1572864 bytes gives 1.5, formatted as "1.5M".
		return formatDecimalNumber(convertBytesToMegaBytes(bytes)) + "M";
	}

	/**
	 * 获取当前apk的包名
	 */
	public static String getCurrentApkPackageName(Context context){
		// Looks up this app's own package, returns null on failure and logs the result either way.
		String packageName = null;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			packageName = info.packageName;
		} catch (Exception e) {
			DebugLogUtil.e(LOG_TAG, "getCurrentApkPackageName error:" + e);
		}
		DebugLogUtil.d(LOG_TAG, "getCurrentApkPackageName " + packageName);
		return packageName;
	}

	/**
	 * 获取当前应用VersionCode
	 */
	public static int getCurrentApkVersionCode(Context context) {
		int currentVersionCode = DEFAULT_CURRENT_VERSIONCODE;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			currentVersionCode = info.versionCode;
		} catch (Exception e) {
			DebugLogUtil.e(LOG_TAG, "getCurrentApkVersionCodeNotCache error:" + e);
		}
		return currentVersionCode;
	}

	/**
	 * 获取当前应用VersionName
	 */
	public static String getCurrentApkVersionName(Context context) {
		String currentVersionName = DEFAULT_CURRENT_VERSIONNAME;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			currentVersionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentVersionName;
	}

	public static Intent getLaunchIntentByPackageName(Context context, String packageName) {
		// A null or empty name returns null without asking PackageManager; the lookup also yields
		// null when the package has no launcher entry.
		if(TextUtils.isEmpty(packageName)) {
			return null;
		}

		Intent intent = null;
		try {
			PackageManager pmg = context.getPackageManager();
			intent = pmg.getLaunchIntentForPackage(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return intent;

	}

	/**
	 * 获取本地apk版本
	 */
	public static int getLocalPathApkVersionCode(Context appContext, String apkPath) {
		int versionCode = 0;
		try {
			PackageManager packageManager = appContext.getPackageManager();
			// getPackageArchiveInfo parses an APK file that need not be installed; if it returns
			// null, the field read throws, the catch runs and 0 is returned.
			PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			DebugLogUtil.e(LOG_TAG, "getLocalApkVersionCode error:" + e);
		}

		return versionCode;
	}

	/**
	 * 从给出的apk路径上获取到这个包的包名。如果获取不到则返回空。
	 */
	public static String getPackageNameFromApkFile(Context context, String file) {
		// Three flag sets are tried in turn (GET_ACTIVITIES, GET_SERVICES, then 0) until one
		// parses. An unparsable file, an empty package name or an exception all give "".
		DebugLogUtil.d(LOG_TAG, "getPackageFromAPK = " + file);
		try {
			PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageArchiveInfo(file, PackageManager.GET_ACTIVITIES);
			if(info == null) {
				info = manager.getPackageArchiveInfo(file, PackageManager.GET_SERVICES);
			}

			if(info == null) {
				info = manager.getPackageArchiveInfo(file, 0);
			}

			if(info == null) {
				// 某些apk解析不出来，返回空
				return "";
			} else {
				final String pkgName = info.applicationInfo.packageName; //真实的包名
				DebugLogUtil.d(LOG_TAG, "packageName = " + pkgName);

				if(pkgName != null && pkgName.length() > 0) {
					return pkgName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取方法参数列表类型
	 * @param targetClass 目标类
	 * @param methodName 方法名
	 */
	private static Class<?>[] getParamTypes(Class<?> targetClass, String methodName) {
		// getMethods covers public and inherited methods; when several share the name, the last
		// one in the array wins, and null means none matched.
		Class<?>[] result = null;
		Method[] methods = targetClass.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(methodName)) {
				result = methods[i].getParameterTypes();
			}
		}
		return result;
	}

	/**
	 * 获取最近活跃的任务列表
	 * @param maxNum 最大数量
	 * @param flags flag
     * @return 最近任务列表
     */
	public static List<ActivityManager.RecentTaskInfo> getRecentTasks(final ActivityManager activityManager, int maxNum, int flags) {
		// A null manager gives an empty list; otherwise the entries are added to a new ArrayList.
		ArrayList<ActivityManager.RecentTaskInfo> result = new ArrayList<>();
		if (activityManager != null) {
			result.addAll(activityManager.getRecentTasks(maxNum, flags));
		}
		return result;
	}

	/**
	 * 获取最近任务列表
	 * @param maxNum 最大任务数量
	 * @return 最近任务列表
     */
	public static List<ActivityManager.RecentTaskInfo> getRecentTasks(ActivityManager activityManager, int maxNum) {
		return getRecentTasks(activityManager, maxNum, 62);
	}

	public static String getVersionNameByPkgName(Context context, String pkgName) {
		PackageManager pm = context.getPackageManager();
		// Stays null when the package is not installed.
		String packVersion = null;
		try {
			PackageInfo pi = pm.getPackageInfo(pkgName, 0); 
			packVersion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DebugLogUtil.w(LOG_TAG, "getPackageInfo: name not found: " + pkgName);
		}
		return packVersion;
	}

	/**
	 * 判断应用是否安装
	 */
	public static boolean isAppInstalled(Context context, String pkgName) {
		// Any exception, including a missing package, leaves packageInfo null and gives false.
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null == packageInfo) {
			DebugLogUtil.d(LOG_TAG, "apk not install" + pkgName);
			return false;
		} else {
			DebugLogUtil.d(LOG_TAG, "apk installed :" + pkgName);
			return true;
		}
	}

	/**
	 * 判断本地已安装应用的版本是否不低于所需版本
	 */
	public static boolean isNativeVersionEligibility(Context appContext, String pkgName, String versionName) {
		// False when the package is missing, since getPackageInfo throws. With no required
		// version, any installed package passes; otherwise the versions are compared.
		boolean isNativeVersionEligibility = false;
		try {
			PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);

			if (TextUtils.isEmpty(versionName)) {
				DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility needVersion is null ,only check pkgName");
				isNativeVersionEligibility = (null != packageInfo);
			} else {
				String nativeVersion = packageInfo.versionName;
				DebugLogUtil.d(LOG_TAG, "isNativeVersionEligibility nativeVersion: " + nativeVersion + "  needVersion: " + versionName);
				isNativeVersionEligibility = compareVersionName(nativeVersion, versionName);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNativeVersionEligibility;
	}

	/**
	 * move launcher to front
	 */
	public static void moveLauncherToFront(Context context) {
		// ACTION_MAIN with CATEGORY_HOME resolves to the home screen. setFlags runs first because
		// it replaces all flags, and addFlags then keeps CLEAR_TOP. NEW_TASK lets a non-Activity
		// context start it.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
	}

	public static void moveTaskToFront(ActivityManager am, ActivityManager.RecentTaskInfo recentTaskInfo) {
		// A null task maps to -1, which the int overload treats as a no-op.
		moveTaskToFront(am, recentTaskInfo != null ? recentTaskInfo.id : -1);
	}

	/**
	 * 移除指定包名的所有task
	 * @param packages 包名列表
	 */
	public static void removeAppTasks(ActivityManager am, ArrayList<String> packages) {
		// Only the first 50 running tasks are checked, matched by the package of each task's base
		// activity.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
		for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
			if(packages.contains(taskInfo.baseActivity.getPackageName())) {
				removeTask(am, taskInfo.id);
			}
		}
	}

	/**
	 * 移除指定包名的所有task
	 * @param packageName 包名
	 */
	public static void removeTask(ActivityManager am, String packageName) {
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
		for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
			// packageName must not be null, since equals is called on it.
			if(packageName.equals(taskInfo.baseActivity.getPackageName())) {
				removeTask(am, taskInfo.id);
			}
		}
	}

	/**
	 * 通过intent启动应用
	 * @param intent 启动intent
	 */
	public static boolean startApp(Context context, Intent intent) {
		try {
			// A null intent returns false. NEW_TASK is added to the caller's own intent so a
			// non-Activity context can start it, and any exception from startActivity gives false.
			if(intent == null) {
				DebugLogUtil.d(LOG_TAG, "start failed, no start intent");
				return false;
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 通过包名启动app
	 */
	public static boolean startApp(Context context, String packageName) {
		if (packageName == null) {
			DebugLogUtil.d(LOG_TAG, "packageName == null");
			return false;
		}
		PackageManager packageManager = context.getPackageManager();
		Intent packageIntent = packageManager.getLaunchIntentForPackage(packageName);
		// With no launch entry, a not-installed toast is shown and false returned; startActivity
		// below is not wrapped in a try.
		if (packageIntent == null) {
			// 找不到启动入口时提示未安装
			String toastText = context.getResources().getString(R.string.smart_info_toast_not_install);
			Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
			return false;
		}
		context.startActivity(packageIntent);
		return true;
	}

	public static void stopAppProcess(ActivityManager am, String packageName) {
		try {
			// forceStopPackage is invoked by name; any failure is logged, not thrown.
			new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am)
					.invoke("forceStopPackage", new Class[] { String.class }, new Object[] { packageName });
			DebugLogUtil.d(LOG_TAG, "kill: --------->" + packageName);
		} catch (Exception e) {
			DebugLogUtil.e(LOG_TAG, "forceStopPackage exception:" + e.toString());
		}
	}

	public static void stopAppProcesses(ActivityManager am, ArrayList<String> packages) {
		// Each stop logs its own failure, so the remaining packages are still processed.
		for (String workingPkgName : packages) {
			stopAppProcess(am, workingPkgName);
		}
	}

	/**
	 * move task to front
	 * @param taskPersistentId task id
	 */
	public static void moveTaskToFront(ActivityManager am, int taskPersistentId) {
		// A negative id returns at once; the log mentions home, but nothing is started.
		if(taskPersistentId < 0) {
			DebugLogUtil.d(LOG_TAG, "savedTopAppTaskId < 0 try start home");
			return;
		}

		if(am == null) {
			return;
		}

		// 恢复app state
		try {
			DebugLogUtil.d(LOG_TAG, "move task id = " + taskPersistentId + " to front");
			am.moveTaskToFront(taskPersistentId, 0);
		} catch (Exception e) {
			DebugLogUtil.d(LOG_TAG, "moveTaskToFront failed !" + e + " try start home");
		}
	}

	/**
	 * 移除指定id的task
	 * @param taskId int
	 */
	public static void removeTask(ActivityManager am, int taskId) {
		try {
			// ActivityManager.removeTask(int) is invoked by name; failures are only logged.
			new ReflectUtils.ReflectionDelegate(ActivityManager.class.getName(), am)
				.invoke("removeTask", new Class[] { int.class }, new Object[] { taskId });
			DebugLogUtil.d(LOG_TAG, "remove task: --------->" + taskId);
		} catch (Exception e) {
			DebugLogUtil.e(LOG_TAG, "removeTask exception:" + e.toString());
		}
	}
}
