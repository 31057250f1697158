/*
 * Static helpers that read device facts: build fields, display metrics and pixel conversions,
 * memory, battery, USB, SIM operator code, lock-screen state and a cached location. Several
 * lookups use reflection onto non-public platform methods. When such a call fails they fall back
 * to a default (false, zero or an estimate). Shared static state ties some methods together. One
 * Vibrator is created lazily and reused by amigoVibrate and vibator. Latitude and longitude are
 * written by the listener that getLongitude registers, and are read by getLatitude, getLongitude
 * and canGetLocation.
 */
package com.smart.system.webview.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.GpsStatus;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.internal.widget.LockPatternUtils;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.location.CheckPermissions;
import com.smart.system.webview.location.GetLocationListener;
import com.smart.system.webview.utils.LocationHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

	private static final String LOG_TAG = "DeviceUtils";

	/**
	 * Only releaseWakeLock touches this field; it releases and clears the lock when one is set.
	 */
	private static PowerManager.WakeLock sWakeLock = null; // 设备在运行状态的WakeLock

	/**
	 * Created on first use by amigoVibrate or vibator and then reused by both.
	 */
	private static Vibrator mVibrator = null;

	/**
	 * Both stay 0 until a location callback writes them, and the pair (0,0) counts as no fix.
	 */
	private static double mLatitude; // 纬度
	private static double mLongitude; // 经度

	/**
	 * Tries a two-argument amigoVibrate(String, long) found by reflection on the Vibrator's
	 * runtime class. If that method is absent or throws, it vibrates for duration milliseconds
	 * through the standard call instead.
	 */
	public static void amigoVibrate(Context context, String gameName, long duration) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		try {
			mVibrator.getClass().getMethod("amigoVibrate", new Class[] { String.class, long.class }).invoke(mVibrator, gameName, duration);
		} catch (Exception e) {
			DebugLogUtil.e("tester", "failed caurse : " + e.toString());
			vibator(context, duration);
		}
	}

	/**
	 * Picks the nearest of the 240, 320, 480 and 640 dpi buckets by absolute difference. Example:
	 * 400 dpi is 160, 80, 80 and 240 away, so it resolves to 320.
	 */
	private static int calculateDensityDpiSize(int densityDpi) {
		int[] densityDpiArr = { DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH };
		int[] array = new int[densityDpiArr.length];
		int minDiff = Integer.MAX_VALUE;
		int minIndex = 0;
		// 求绝对值之差
		for (int i = 0; i < densityDpiArr.length; i++) {
			array[i] = Math.abs(densityDpiArr[i] - densityDpi);
			// Only a strictly smaller difference replaces minIndex, so a tie keeps the earlier,
			// lower bucket.
			if (array[i] < minDiff) {
				minDiff = array[i];
				minIndex = i;
			}
		}
		return densityDpiArr[minIndex];
	}

	/**
	 * Test whether the device can get the location infomation
	 * 
	 * @return
	 */
	protected static boolean canGetLocation() {
		// A real fix at exactly 0,0 cannot be told apart from no fix and reads as unavailable.
		return !(mLongitude == 0 && mLatitude == 0);
	}

	public static boolean checkBrandGionee() {
		String brand = Build.BRAND;
		// Surrounding whitespace and letter case in Build.BRAND do not affect the match; a null or
		// empty brand gives false.
		if (!TextUtils.isEmpty(brand) && brand.trim().equalsIgnoreCase("GIONEE")) {
			return true;
		}
		return false;
	}

	/**
	 * 根据传入的参数（单位 dp）和手机密度换算成 px
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dp2px(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. Example: density 2.75 and 10
		// dp give 27.5 + 0.5, which is 28.
		return (int) (dp * scale + 0.5f);
	}

    /**
     * 返回Android ID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Any exception from the shared library call yields an empty string.
        try {
            return com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

	/**
	 * 获取操作系统版本
	 * 
	 * @return
	 */
	public static String getAndroidOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取可用内存大小
	 *
	 * @param context
	 * @return
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// -1 signals that the activity manager service was unavailable. Otherwise the result is
		// availMem, in bytes.
		if (am == null)
			return -1;
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		return outInfo.availMem;
	}

	/**
	 * 获取设备的密度
	 * 
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		DebugLogUtil.d(LOG_TAG, "screen density : " + density);
		return density;
	}

	/**
	 * 获取设备的densityDpi
	 * 
	 * @param context
	 * @return
	 */
	public static int getDensityDpi(Context context) {
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		DebugLogUtil.d(LOG_TAG, "screen densityDpi : " + densityDpi);
		return densityDpi;
	}

	/**
	 * 获取设备的densityDpi尺寸大小
	 * @param context
	 * @return
	 */
	public static String getDensityDpiSize(Context context) {
		int densityDpi = getDensityDpi(context);
		// Combines the raw densityDpi with the bucket mapping of the int overload.
		String densityDpiSize = getDensityDpiSize(densityDpi);
		DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + densityDpiSize);
		return densityDpiSize;
	}

	/**
	 * Maps the nearest bucket to a suffix: 240 gives h, 320 gives xh, 640 gives xxxh, and 480
	 * gives xxh. Example: 400 dpi ties between 320 and 480 and resolves to xh.
	 */
	public static String getDensityDpiSize(int densityDpi) {
		int size = calculateDensityDpiSize(densityDpi);
		String densityDpiSize = "xxh";
		switch (size) {
			case DisplayMetrics.DENSITY_HIGH:
				densityDpiSize = "h";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				densityDpiSize = "xh";
				break;
			case DisplayMetrics.DENSITY_XXXHIGH:
				densityDpiSize = "xxxh";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
			default:
				break;
		}
		return densityDpiSize;
	}

	/**
	 * 获取手机品牌
	 * 
	 * @return
	 */
	public static String getDeviceBrand() {
		return android.os.Build.BRAND;
	}

	/**
	 * get device manufacturer, basically do as product company
	 * 
	 * @return
	 */
	public static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 获取设备名称
	 * 
	 * @return
	 */
	public static String getDeviceName() {
		return android.os.Build.MODEL;
	}

	/**
	 * Get latitude value
	 * 
	 * @return
	 */
	public static String getLatitude() {
		// Reads only the stored value and never starts a location request. It stays "0" until
		// getLongitude has run and a callback has stored a fix.
		if (canGetLocation()) {
			return String.valueOf(mLatitude);
		}
		return "0";
	}

	/**
	 * Get longitude value
	 * 
	 * @return
	 */
	public static String getLongitude(Context context) {
		// Each call starts a new request while location permission is granted and a provider is
		// enabled. The value returned reflects whatever fix the callbacks have stored by this
		// point.
		if (CheckPermissions.isLocationPermissionGranted(context) && CheckPermissions.isLocationProviderEnabled(context)) {
			initLocation(context);
		}
		if (canGetLocation()) {
			return String.valueOf(mLongitude);
		}
		return "0";
	}

	/**
	 * 获取导航栏的高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getNavigationBarHeight(Context context) {
		int navigationBarHeight = 0;
		Resources rs = context.getResources();
		int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
		// A framework dimension resource and a reported navigation bar are both required;
		// otherwise the result is 0.
		if (id > 0 && hasNavigationBar()) {
			navigationBarHeight = rs.getDimensionPixelSize(id);
		}
		DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + navigationBarHeight);
		return navigationBarHeight;
	}

	/**
	 * 获取运营商(移动/联通/电信/未知)
	 * 
	 * @param context
	 * @return
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	@SuppressWarnings("deprecation")
	public static String getProvidersName(Context context) {
		// From Android Q the privileged phone-state permission is checked instead of
		// READ_PHONE_STATE. Without it the method returns "noPermissions" and never reads the
		// IMSI.
		int result = ContextCompat.checkSelfPermission(context,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.READ_PRIVILEGED_PHONE_STATE" :
						"android.permission.READ_PHONE_STATE");
		if (result != PackageManager.PERMISSION_GRANTED) {
			return "noPermissions";
		}
		String providersname = "";
		String IMSI = com.smart.system.infostream.common.util.DeviceUtils.getIMSI(context);
		if (IMSI != null) {
			// Prefix codes: 46000 and 46002 map to "1", 46001 to "2" and 46003 to "3". Any other
			// IMSI gives "0", and a null IMSI gives "unknow". Example: an IMSI beginning 46002
			// gives "1".
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				// 因为移动网络编号46000下的IMSI已经用完
				// 所以虚拟了一个46002编号，134/159号段使用了此编号
				// 中国移动
				providersname = "1";
			} else if (IMSI.startsWith("46001")) {
				// 中国联通
				providersname = "2";
			} else if (IMSI.startsWith("46003")) {
				// 中国电信
				providersname = "3";
			} else {
				// 未知
				providersname = "0";
			}
		} else {
			// 未知
			providersname = "unknow";
		}
		try {
			// Every possible value is made only of ASCII letters and digits, so encoding leaves it
			// unchanged.
			providersname = URLEncoder.encode(providersname + "", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return providersname;
	}

	/**
	 * 获取实际屏幕高度(包含虚拟按键高度)
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
		int h;
		// 先按屏幕宽高与导航栏高度估算，反射获取真实尺寸成功后再覆盖
		int w = getScreenWidth(context);
		// Starts with an estimate: the long side of the current metrics plus the navigation bar
		// height. Example: 1080x2160 with a 126 px bar gives 2286.
		h = getScreenHeightExcludeVirtualKeyHeight(context);
		int realHeight = Math.max(w, h) + getNavigationBarHeight(context);

		int realWidth = w;
		Point point = new Point();
		try {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealSize", Point.class);
			// On success the real size from getRealSize replaces the estimate. Keeping the long
			// side makes the answer independent of orientation. Example: a real size of 1080x2280
			// returns 2280.
			method.invoke(display, point);
			realWidth = point.x;
			realHeight = point.y;
			realHeight = Math.max(realWidth, realHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLogUtil.d(LOG_TAG, "screen real height : " + realHeight);
		return realHeight;
	}

	/**
	 * 获取竖屏有效高度(不包含虚拟按键高度)
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
		int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
		DebugLogUtil.d(LOG_TAG, "screen height : " + heightPixels);
		return heightPixels;
	}

	/**
	 * 获取屏幕横竖屏状态
	 * 
	 * @param context
	 * @return
	 */
	public static String getScreenOrientation(Context context) {
		String orientation = "0";
		// Returns "1" for portrait, "2" for landscape and "0" for any other configuration value.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 在竖屏状态下
			orientation = "1";
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 在横屏状态下
			orientation = "2";
		}
		return orientation;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		DebugLogUtil.d(LOG_TAG, "screen width : " + widthPixels);
		return widthPixels;
	}

	/**
	 * 获取产品序列号
	 * 
	 * @return
	 */
	public static String getSerialNum() {
		return android.os.Build.SERIAL;
	}

	/**
	 * 获取状态栏的高度
	 * 
	 * @return
	 */
	public static int getStatusBarHeight() {
		// Reads from Resources.getSystem, so no Context is needed.
		Resources resources = Resources.getSystem();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = resources.getDimensionPixelSize(id);
		DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + statusBarHeight);
		return statusBarHeight;
	}

	/**
	 * Reaches the window manager service through WindowManagerGlobal.getWindowManagerService and
	 * asks its hasNavigationBar. Any reflection failure leaves the answer false.
	 */
	private static boolean hasNavigationBar() {
		boolean hasNavigationBar = false;
		try {
			@SuppressWarnings("rawtypes")
			Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
			@SuppressWarnings("unchecked")
			Method getWindowManagerService = windowManagerGlobalClass.getMethod("getWindowManagerService");
			Object windowManagerService = getWindowManagerService.invoke(null);
			Method hasNavigationBarMethod = windowManagerService.getClass().getMethod("hasNavigationBar");
			hasNavigationBar = ((Boolean) hasNavigationBarMethod.invoke(windowManagerService)).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + hasNavigationBar);
		return hasNavigationBar;
	}

	/**
	 * 当前是否有USB设备接入
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasUsb(Context context) {
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
		// True when UsbManager lists at least one attached device.
		return deviceList.size() > 0;
	}

	/**
	 * Each call creates a fresh LocationHelper and listener. updateLocation stores the fix and
	 * unregisters the listener after its first update, while updateLastLocation only stores the
	 * coordinates.
	 */
	private static void initLocation(Context context) {
		final LocationHelper locationHelper = new LocationHelper(context);
		locationHelper.initLocation(new GetLocationListener() {

			@Override
			public void updateGpsStatus(GpsStatus gpsStatus) {

			}

			@Override
			public void updateLastLocation(Location location) {
				DeviceUtils.mLongitude = location.getLongitude();
				DeviceUtils.mLatitude = location.getLatitude();
			}

			@Override
			public void updateLocation(Location location) {
				DeviceUtils.mLongitude = location.getLongitude();
				DeviceUtils.mLatitude = location.getLatitude();
				locationHelper.removeLocationUpdatesListener();
			}

			@Override
			public void updateStatus(String s, int b, Bundle bundle) {

			}

		});
	}

	/**
	 * 判断是否处于充电状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isChargeStatus(Context context) {
		// 判断是否处于充电状态
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registering a null receiver for the sticky battery broadcast returns the last battery
		// intent without subscribing to later updates.
		Intent batteryStatus = context.registerReceiver(null, ifilter);
		// A missing status extra reads as -1 and counts as not charging.
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		// 2代表正在充电,5代表电池电量已充满
		return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
	}


	/**
	 * 判断是否有锁屏
	 * 
	 * @param mLockPatternUtils
	 * @return
	 */
	public static boolean isLockScreenDisabled(LockPatternUtils mLockPatternUtils) {
		boolean lockScreenDisabled = false;
		try {
			// Below Android M the no-argument isLockScreenDisabled is called. From M on, the
			// variant that takes a user id is called with the current user's id. Any reflection
			// failure returns false.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// android 6 以下
				Method m = mLockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled");
				lockScreenDisabled = (Boolean) m.invoke(mLockPatternUtils);
			} else {// android 6以上
				int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
				DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled userId=" + userId);
				Method m = mLockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled", int.class);
				lockScreenDisabled = (Boolean) m.invoke(mLockPatternUtils, userId);
			}
			DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled " + lockScreenDisabled);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lockScreenDisabled;
	}

	/**
	 * Indicates whether the current process is a monkey process.
	 *
	 */

	public static boolean isUserAMonkey() {
		return ActivityManager.isUserAMonkey();
	}

	/**
	 * Parses the first parenthesised number with an optional unit word. Commas are stripped, then
	 * K or kB multiply by 1024, M or mB by 1024², and G or gB by 1024³. Example: "(1,024 kB)"
	 * gives 1048576.
	 */
	private static long parseOomStr(String str) {
		Pattern pat = Pattern.compile("\\(\\s*([0-9,]+)\\s*(\\w*)\\)");
		Matcher mat = pat.matcher(str);
		long ret = -1;
		if (mat.find()) {
			try {
				DebugLogUtil.d(LOG_TAG," get match count="+mat.groupCount()+" str="+mat.group(1));
				ret = Long.parseLong(mat.group(1).replace(",",""));
				String unit = "b";
				// groupCount counts the pattern's two groups, so the unit comes from the second
				// group. An empty or unlisted unit, such as "B", leaves the number as bytes.
				if (mat.groupCount()>1) {
					unit = mat.group(2);
				}
				switch (unit) {
				case "B":
					break;
				case "K":
				case "kB":
					ret *= 1024;
					break;
				case "M":
				case "mB":
					ret *= 1024*1024;
					break;
				case "G":
				case "gB":
					ret *= 1024*1024*1024;
					break;
				}
				DebugLogUtil.d(LOG_TAG,"get oom = "+ret
				+" unit = "+unit);
			} catch (Exception e) {
				e.printStackTrace();
				// A number too large for a long makes parseLong throw; the result is then -1, the
				// same as when nothing matches.
				ret = -1;
			}
		}
		return  ret;
	}
	/**
	 * 根据传入的参数（单位 px）和手机密度换算成 dp
	 * 
	 * @param context
	 * @param px
	 * @return
	 */
	public static int px2dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest dp. Example: 100 px at density 3 gives 33.33 + 0.5, truncated to
		// 33.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * Releases the held lock once and nulls the field, so a second call does nothing.
	 */
	private static void releaseWakeLock() {
		if (null != sWakeLock) {
			sWakeLock.release();
			sWakeLock = null;
		}
	}

	/**
	 * Start vibration for the given duration in milliseconds
	 * 
	 * @param context
	 */
	public static void vibator(Context context, long duration) {

		// Shares the cached Vibrator with amigoVibrate; duration is in milliseconds.
		if (mVibrator == null) {
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(duration);
	}
}
