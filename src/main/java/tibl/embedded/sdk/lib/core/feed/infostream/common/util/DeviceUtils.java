/*
 * Static helpers that read facts about the device and running system: display size and density,
 * build and system properties, memory, battery and USB state, telephony codes and identifiers,
 * Wi-Fi MAC addresses, a per-package value parsed from `dumpsys` output, and a SHA-1 hash of the
 * Android ID. Many reads catch their exceptions and fall back to "", -1, null, false or a fixed
 * value instead of throwing. Several go through reflection into hidden platform classes.
 * `getScreenHeightContainsVirtualKeyHeight` builds on the width, height and navigation bar
 * helpers. `getODIN1` chains through `SHA1` and `convertToHex`. The wake lock and the cached
 * `Vibrator` are process-wide static state shared by every caller.
 */
package tibl.embedded.sdk.lib.core.feed.infostream.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.internal.widget.LockPatternUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tibl.embedded.sdk.lib.core.feed.infostream.common.data.DataCache;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.network.utils.UserAgentCacheUtil;

public class DeviceUtils {
	private static final String LOG_TAG = "DeviceUtils";

	public static int getScreenWidth(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		DebugLogUtil.d(LOG_TAG, "screen width : " + width);
		return width;
	}
	
	public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
		int height = context.getResources().getDisplayMetrics().heightPixels;
		DebugLogUtil.d(LOG_TAG, "screen height : " + height);
		return height;
	}
	
	/**
	 * The starting value is max(width, height) plus the navigation bar height, so the result is
	 * the long side whatever the orientation. For example, 1080x2160 metrics with a 126 px bar
	 * give 2286. When the reflective `getRealSize` call succeeds, that value is replaced by the
	 * long side of the real display size.
	 */
	public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
		int height = Math.max(getScreenWidth(context), getScreenHeightExcludeVirtualKeyHeight(context))
				+ getNavigationBarHeight(context);
		Point point = new Point();
		try {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);;
			Display display = wm.getDefaultDisplay();
			display.getMetrics(new DisplayMetrics());
			// `getRealSize` is reached through reflection, and any failure here keeps the fallback
			// computed above.
			Method mGetRawH = Display.class.getMethod("getRealSize", Point.class);
			mGetRawH.invoke(display, point);
			height = Math.max(point.x, point.y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLogUtil.d(LOG_TAG, "screen real height : " + height);
		return height;
	}
	
	public static int getStatusBarHeight() {
		// System resources are used, so the value does not depend on the caller's context or theme
		// and comes out in pixels for the current density.
		Resources resources = Resources.getSystem();
		int resourcesId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourcesId);
		DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + height);
		return height;
	}

	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourcesId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = 0;
		// Both checks are needed because the dimension can exist on devices that show no bar; in
		// either case the height stays 0.
		if (resourcesId > 0 && hasNavigationBar()) {
			height = resources.getDimensionPixelSize(resourcesId);
		}
		DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + height);
		return height;
	}

	/**
	 * Asks the window manager service, obtained through the hidden `WindowManagerGlobal` class,
	 * whether a navigation bar is shown. Any reflection failure leaves the answer false, which
	 * makes `getNavigationBarHeight` return 0.
	 */
	private static boolean hasNavigationBar() {
		boolean hasNavigationBar = false;
		try {
			Class c = Class.forName("android.view.WindowManagerGlobal");
			Method getWmService = c.getMethod("getWindowManagerService");
			Object wm = getWmService.invoke(null);
			Class WindowManager = wm.getClass();
			Method hasNavBar = WindowManager.getMethod("hasNavigationBar");
			hasNavigationBar = (Boolean) hasNavBar.invoke(wm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + hasNavigationBar);
		return hasNavigationBar;
	}
	
	public static float getDensity(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		DebugLogUtil.d(LOG_TAG, "screen density : " + density);
		return density;
	}
	
	public static int getDensityDpi(Context context) {
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		DebugLogUtil.d(LOG_TAG, "screen densityDpi : " + densityDpi);
		return densityDpi;
	}
	
	public static String getDensityDpiSize(Context context) {
		String size = getDensityDpiSize(getDensityDpi(context));
		DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + size);
		return size;
	}
	
	/**
	 * The raw dpi is first snapped to the nearest bucket and then mapped to its prefix. For
	 * example, 400 dpi snaps to 320 and gives "xh", and 560 snaps to 480 and gives "xxh".
	 */
	public static String getDensityDpiSize(int densityDpi) {
		int dpiSize = calculateDensityDpiSize(densityDpi);
		String size = "";
		switch (dpiSize) {
			case 640:
				size = "xxxh";
				break;
			case 480:
				size = "xxh";
				break;
			case 320:
				size = "xh";
				break;
			case 240:
				size = "h";
				break;
			default:
				size = "xxh";
				break;
		}
		return size;
	}
	
	/**
	 * A strict less-than keeps the first of equal distances, so ties go to the lower bucket. For
	 * 400 dpi the distances are 160, 80, 80 and 240, which gives 320. The result is always one of
	 * the four array values.
	 */
	private static int calculateDensityDpiSize(int densityDpi) {
		final int[] dpiSize = new int[]{240, 320, 480, 640};
		final int[] distanceValue = new int[dpiSize.length];
		int minDistance = Integer.MAX_VALUE;
		int index = 0;
		for (int i = 0; i < dpiSize.length; i++) {
			distanceValue[i] = Math.abs(dpiSize[i] - densityDpi);
			if (distanceValue[i] < minDistance) {
				minDistance = distanceValue[i];
				index = i;
			}
		}
		return dpiSize[index];
	}

	public static String getAndroidOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getDeviceMaker() {
		return Build.MANUFACTURER;
	}

	/**
	 * The product model is used with spaces turned into underscores, so "Pixel 5" becomes
	 * "Pixel_5". "Phone" is the default when the property is missing.
	 */
	public static String getDeviceModel() {
		String DefaultName = "Phone";
		String model = DefaultName;

		// ro.gn.extmodel 与 ro.product.model 不同时优先使用 ro.gn.extmodel
		String productModel = UserAgentCacheUtil.systemPropertiesGet("ro.product.model", DefaultName);
		if (!TextUtils.isEmpty(productModel)) {
			model = productModel.replaceAll(" ", "_");
		}
		// The default is `productModel`, so a missing ext model compares equal and is ignored.
		String extModel = UserAgentCacheUtil.systemPropertiesGet("ro.gn.extmodel", productModel);
		if (!TextUtils.isEmpty(extModel) && !extModel.equals(productModel)) {
			model = extModel.replaceAll(" ", "_");
		}
		DebugLogUtil.d("getDeviceModel", " model = " + model);
		return model;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * Returns the available memory in bytes, or -1 when the activity service is unavailable.
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null)
			return -1;
		
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		return outInfo.availMem;
	}

	public static boolean isChargeStatus(Context context){
		// With a null receiver nothing is registered; the call only returns the current sticky
		// battery intent, so there is nothing to unregister.
		Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// A missing extra yields -1, which counts as not charging.
		int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		return status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
	}
	
	public static boolean hasUsb(Context context) {
		// usb连接状态
		UsbManager usbmanage = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		// The list holds devices attached while this device acts as USB host.
		HashMap<String, UsbDevice> deviceList = usbmanage.getDeviceList();

		return deviceList.size() > 0;
	}
	
	/**
	 * Returns the number parsed from the `dumpsys` OOM listing line for the package. It returns -1
	 * when the command throws, exits with 255, prints no matching line, or prints text that does
	 * not parse.
	 */
	public static long getOomLevel(String packageName) {
		long oomValue = -1;
		StringBuffer commandResult = new StringBuffer();
		Process process = null;
		BufferedReader br = null;
		String result = null;
		try {
			// 包名放在单引号内，其中的单引号需转义，避免被 shell 解释
			String quotedName = String.valueOf(packageName).replace("'", "'\\''");
			// 其中-E是扩展的grep写法，[[:space:]]表示空格和TAB
			String[] commands = new String[] { "sh", "-c",
					"dumpsys activity o | grep -E '[[:space:]]" + quotedName + "[[:space:]]'" };
			process = Runtime.getRuntime().exec(commands);

			br = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			String line = null;

			while ((line = br.readLine()) != null) {
				// Lines are joined with no separator, and only the first parenthesized number is
				// used later.
				commandResult.append(line);
			}
			br.close();
			// Exit status 255 is treated like empty output and leads to -1. Any other status keeps
			// the text read, which is empty when grep matched nothing.
			if (255 != process.waitFor()) {
				result = commandResult.toString();
			} else {
				result = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return oomValue;
		} finally {
			// This runs on both paths, including the early return in the catch block.
			if (process != null)
				process.destroy();
		}
		DebugLogUtil.d(LOG_TAG, "get result = " + result);
		if (!"".equals(result)) {
			oomValue = parseOomStr(result);
		}
		return oomValue;
	}

	/**
	 * Takes the first "(number unit)" match, strips commas and scales by powers of 1024 according
	 * to the unit. For example, "(12,345 kB)" gives 12345 * 1024 = 12641280, and "(7)" has an
	 * empty unit and stays 7.
	 */
	private static long parseOomStr(String result) {
		final String OOM_REGULAR_EXPRESSION = "\\(\\s*([0-9,]+)\\s*(\\w*)\\)";
		long level = -1;
		final Pattern pattern = Pattern.compile(OOM_REGULAR_EXPRESSION);
		Matcher matcher = pattern.matcher(result);
		if (matcher.find()) {
			try {
				DebugLogUtil.d(LOG_TAG, " get match count=" + matcher.groupCount() + " str=" + matcher.group(1));
				level = Long.parseLong(matcher.group(1).replace(",", ""));
				
				// The pattern always has two groups, so group 2 is always used; an empty unit
				// falls through to the default case.
				String flag = matcher.groupCount() > 1 ? matcher.group(2) : "b";
				switch (flag) {
					case "gB":
					case "G":
						level *= 1024 * 1024 * 1024;
						break;
		
					case "mB":
					case "M":
						level *= 1024 * 1024;
						break;
		
					case "kB":
					case "K":
						level *= 1024;
						break;
		
					case "B":
					case "b":
					default:
						break;
				}
				DebugLogUtil.d(LOG_TAG, "get oom = " + level + " unit = " + flag);
			} catch (Exception e) {
				e.printStackTrace();
				level = -1;
			}
		}
		return level;
	}
	
	@SuppressLint("MissingPermission")
	public static String getBaseStationInfo(Context context) {
		TelephonyManager telnetManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telnetManager.getNetworkOperator();

		if (TextUtils.isEmpty(operator) || operator.length() < 3 || "null".equals(operator)) {
			return "";
		}
		int mcc = 0, mnc = 0;
		try {
			// For "46001" this gives 460 and 1, and "46000" gives an mnc of 0 because parsing
			// drops the leading zeros. A three-character code leaves an empty mnc, which throws
			// and returns "".
			mcc = Integer.parseInt(operator.substring(0, 3));
			mnc = Integer.parseInt(operator.substring(3));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "";
		}
		String baseInfo = mcc + "_" + mnc;
		CellLocation cl = telnetManager.getCellLocation();
		if (cl instanceof CdmaCellLocation) {
			baseInfo += getCdmaLocationInfo((CdmaCellLocation) cl);
		} else if (cl instanceof GsmCellLocation) {
			baseInfo += getGsmLocationInfo((GsmCellLocation) cl);
		} else {
			return "";
		}
		return baseInfo;
	}

	private static String getCdmaLocationInfo(CdmaCellLocation cl) {
		String cdmaInfo = "";
		if(cl != null) {
			cdmaInfo = "_cdma_";
			cdmaInfo += cl.getSystemId() + "_";
			cdmaInfo += cl.getNetworkId() + "_";
			cdmaInfo += cl.getBaseStationId();
		}
		return cdmaInfo;
	}

	private static String getGsmLocationInfo(GsmCellLocation gl) {
		String gsmInfo = "";
		if(gl != null) {
			gsmInfo = "_gsm_";
			gsmInfo += gl.getLac() + "_";
			gsmInfo += gl.getCid() + "_";
			gsmInfo += gl.getPsc();
		}
		return gsmInfo;
	}
	
	// 获取移动设备标识符
	@SuppressLint("MissingPermission")
	public static String getSimSerialNumber(Context context) {
		try {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	@SuppressLint("MissingPermission")
	public static String getLine1Number(Context context){
		try {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getIMSI(Context context) {
		try {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Unlike `getBaseStationInfo`, this returns the raw substring, so leading zeros are kept.
	 */
	public static String getMcc(Context context) {
		TelephonyManager telnetManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telnetManager.getNetworkOperator();

		if (operator != null && operator.length() >= 3) {
			return operator.substring(0, 3);
		}
		return "";
	}
	
	public static String getMnc(Context context) {
		TelephonyManager telnetManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telnetManager.getNetworkOperator();

		// A three-character operator code yields an empty mnc.
		if (operator != null && operator.length() >= 3) {
			return operator.substring(3);
		}
		return "";
	}
	
	/**
	 * Reads the sysfs address file through `cat`, trims each line, joins the lines and upper-cases
	 * the result in the default locale. It returns "" when nothing is read or anything fails.
	 */
	public static String getMacAddressFromDevNode() {
		String result = "";
		String mac = "";
		try {
			Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line;
			while ((line = input.readLine()) != null) {
				mac += line.trim();
			}
			input.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (!"".equals(mac)) {
			result = mac.toUpperCase(Locale.getDefault());
		}
		return result;
	}

	//从设备中获取 MAC 地址
	public static String getMacFromHardware() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				//只获取 wlan0 的 mac 地址
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte is formatted as two unsigned hex digits followed by a colon, and
					// the trailing colon is removed below; for example, {0x0A, 0xFF} gives
					// "0A:FF".
					res1.append(String.format("%02X:", b));
				}

				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}
				return res1.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "02:00:00:00:00:00";
	}
	
	/**
	 * Returns the Wi-Fi MAC address upper-cased, or "" when the address is null or any step
	 * throws.
	 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			String macAddress = info.getMacAddress();
			if (macAddress == null) {
				return "";
			}
			
			return macAddress.toUpperCase(Locale.getDefault());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static int dp2px(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest integer for non-negative values; for
		// example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
		return (int) (dp * scale + 0.5f);
	}
	
	public static int px2dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding applies in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which
		// truncates to 10.
		return (int) (px / scale + 0.5f);
	}

	public static String getAndroidId(Context context){
		try {
			// Any exception from the delegate gives "".
			return com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Returns the 40-character lowercase hex SHA-1 of the Android ID string. It returns null when
	 * the lookup fails, and `SHA1` also gives null for a null ID.
	 */
	public static String getODIN1(Context context) {
		String ODIN = null;
		try {
			ODIN = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			try {
				ODIN = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e1) {
				DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", e1);
				return null;
			}
		}
		return SHA1(ODIN);
	}
	
	private static final String CHAR_SET = "iso-8859-1";
	private static final String SHA1_ALGORITHM = "SHA-1";
	/**
	 * Returns null on any failure, and `getODIN1` passes that null through.
	 */
	private static String SHA1(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance(SHA1_ALGORITHM);
			byte byteArray[] = input.getBytes(CHAR_SET);
			digest.update(byteArray, 0, input.length());
			byte md5Bytes[] = digest.digest();
			return convertToHex(md5Bytes);
		} catch (Exception e) {
			DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", e);
		}
		return null;
	}
	
	/**
	 * Writes two lowercase hex digits per byte, high nibble first. The do-while runs exactly twice
	 * because `tempCount` is 0 and then 1. The unsigned shift acts on the sign-extended int, and
	 * the mask keeps only one nibble, so byte 0xAB (-85) gives "ab".
	 */
	private static String convertToHex(byte[] data) {
		StringBuffer buffer = new StringBuffer();
		int twoHalves = 2;
		for (int i = 0; i < data.length; i++) {
			int halfByte = (data[i] >>> 4) & 0x0F;
			int tempCount = 0;
			do {
				if ((0 <= halfByte) && (halfByte <= 9)) {
					buffer.append((char) ('0' + halfByte));
				} else {
					buffer.append((char) ('a' + (halfByte - 10)));
				}
				halfByte = data[i] & 0x0F;
			} while (tempCount++ < twoHalves - 1);

		}
		return buffer.toString();
	}

	/**
	 * Reads ro.serialno through the hidden SystemProperties class and returns null when reflection
	 * fails.
	 */
	public static String getSerialNumber() {
		// 通过 SystemProperties 读取 ro.serialno
		String serial = null;
		try {
			Class<?> c =Class.forName("android.os.SystemProperties");
			Method get =c.getMethod("get", String.class);
			serial = (String)get.invoke(c, "ro.serialno");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return serial;
	}
	
	public static boolean isUserAMonkey() {
		return ActivityManager.isUserAMonkey();
	}

	/**
	 * Below API 23 the no-argument method is called; from API 23 on, the per-user overload is
	 * called with the current user's id. Any failure returns false.
	 */
	public static boolean isLockScreenDisabled(LockPatternUtils mLockPatternUtils) {
		try {
			if (Build.VERSION.SDK_INT < 23) {
				Class<?>[] args = {};
				Method method = mLockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled", args);
				Boolean result = (Boolean) method.invoke(mLockPatternUtils, new Object[] {});
				DebugLogUtil.d("DeviceUtils", "isLockScreenDisabled " + result);
				return result;
			} else {
				int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
				DebugLogUtil.d("DeviceUtils", "isLockScreenDisabled userId=" + userId);
				Class<?>[] args = { int.class };
				Method method = mLockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled", args);
				boolean disabled = (Boolean) method.invoke(mLockPatternUtils, userId);
				boolean result = disabled;
				DebugLogUtil.d("DeviceUtils", "isLockScreenDisabled " + result);
				return result;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@SuppressLint("InvalidWakeLockTag")
	public static void keepScreenOn(Context context, boolean keep) {

		if (keep) {
			releaseWakeLock();

			sWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
			sWakeLock.acquire();
		} else {
			releaseWakeLock();
		}
	}


	/**
	 * The lock currently held by `keepScreenOn`, or null when none is held; it is shared by all
	 * callers.
	 */
	private static PowerManager.WakeLock sWakeLock;
	private static void releaseWakeLock() {
		if (sWakeLock != null) {
			sWakeLock.release();
			sWakeLock = null;
		}
	}

	/**
	 * Fetched from the first caller's context and then reused by both vibrate methods.
	 */
	private static Vibrator mVibrator;

	@SuppressLint("MissingPermission")
	public static void vibator(Context context, long milliseconds) {
		if (mVibrator == null)
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		mVibrator.vibrate(milliseconds);
	}

	/**
	 * Calls the vibrator's `amigoVibrate(String, long)` method by reflection. On any failure it
	 * logs and falls back to a plain vibration of the same length.
	 */
	public static void amigoVibrate(Context context, String amigoLabel, long milliseconds) {
		if (mVibrator == null)
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		try {
			Method method = mVibrator.getClass().getMethod("amigoVibrate", new Class[] { String.class, long.class });
			method.invoke(mVibrator, amigoLabel, milliseconds);
		} catch (Exception e) {
			DebugLogUtil.e("feng", "failed caurse : " + e.toString());
			vibator(context, milliseconds);
		}
	}

	/**
	 * Returns true when either marker path exists. The names are appended directly to the SD card
	 * path with no separator added.
	 */
	public static boolean isDeveloper(Context context){
		String sdCardLocalPath = DataCache.getSDCardPath();
		if(FileUtils.exists(sdCardLocalPath+"mtklog")){
			return true;
		}
		return FileUtils.exists(sdCardLocalPath + "GNLogs");
	}

}
