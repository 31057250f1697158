/*
 * Gathers device facts (identifiers, telephony and cell data, Wi-Fi hardware addresses, screen
 * metrics, battery, USB and memory state) and wraps a few device actions such as vibration and
 * holding a screen-on wake lock. Many getters read one platform service or system property and
 * catch failures, returning an empty string, null, -1, 0 or false instead of throwing. Hidden
 * platform APIs are reached by reflection, and some values come from shell commands; each of these
 * paths has its own fallback. Two static fields hold shared state: a cached Vibrator used by both
 * vibration methods, and the one screen wake lock that keepScreenOn replaces and releaseWakeLock
 * clears.
 */
package tibl.sdk.lib.core.base.app.infostream.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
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
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tibl.sdk.lib.core.base.app.infostream.common.data.DataCache;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.network.utils.UserAgentCacheUtil;

public class DeviceUtils {
    
    private static final String LOG_TAG = "DeviceUtils";
    
	/**
	 * Single-byte charset used by SHA1, so each input char becomes exactly one byte and
	 * text.length() matches the byte count passed to update.
	 */
	private static final String CHAR_SET = "iso-8859-1";
	private static final String SHA1_ALGORITHM = "SHA-1";
    
    /**
     * Screen wake lock currently held through keepScreenOn, or null when none is held; only
     * keepScreenOn and releaseWakeLock change it.
     */
    private static PowerManager.WakeLock sWakeLock = null;
    
    /**
     * Vibrator cached on first use by amigoVibrate or vibator, taken from whichever Context
     * arrives first and reused by both afterwards.
     */
    private static Vibrator mVibrator;

    /**
     * Returns the lowercase hex SHA-1 of text (40 chars), or null when hashing fails, which
     * includes a null text.
     */
    private static String SHA1(String text) {
        try {
        	MessageDigest md = MessageDigest.getInstance(SHA1_ALGORITHM);
            md.update(text.getBytes(CHAR_SET), 0, text.length());
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        } catch (Exception e) {
        	DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", e);
            return null;
        }
    }
	
	/**
	 * Looks up an amigoVibrate(String, long) method on the Vibrator's runtime class by reflection;
	 * if it is absent or throws, falls back to a plain vibration of the same length through
	 * vibator.
	 */
	public static void amigoVibrate(Context mContext, String type, long length) {
        if(mVibrator == null) {
        	mVibrator = (android.os.Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

		try {
			Method vibrate = mVibrator.getClass().getMethod("amigoVibrate", String.class, long.class); 
			vibrate.invoke(mVibrator, type, length);
		} catch (Exception e) {
			DebugLogUtil.e("tester", "failed caurse : " + e.toString());
			vibator(mContext, length);
		}
	}

    /**
     * Snaps a dpi to the nearest of the 240, 320, 480 and 640 buckets. Example: 420 is 180, 100,
     * 60 and 220 away, so 480 wins. The strict less-than keeps the lower bucket on a tie, so 400
     * gives 320, and anything below 240 gives 240.
     */
    private static int calculateDensityDpiSize(int densityDpi) {
        int[] densities = {
                DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH
        };
        int[] subtraction = new int[densities.length];
        int min = Integer.MAX_VALUE, minIndex = 0;
        for (int i = 0; i < densities.length; i++) {
            subtraction[i] = Math.abs(densities[i]-densityDpi);
            if (subtraction[i] < min) {
                min = subtraction[i];
                minIndex = i;
            }
        }
        return densities[minIndex];
    }
    
    /**
     * Writes each byte as two lowercase hex digits, high nibble first: the do-while runs twice per
     * byte, the second pass using the low nibble. The & 0xf after >>> 4 drops the sign bits a
     * negative byte gains when widened, so 0xAB gives "ab".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer alpha = new StringBuffer();
        int len = data.length;
        for (int i = 0; i < len; i++) {
            int odd = (data[i] >>> 4) & 0xf;

            int counter = 0;
            do {
                if (odd >= 0 && odd <= 9) {
                    alpha.append((char) ('0' + odd));
                } else {
                    alpha.append((char) ('a' + odd - 10));
                }
                odd = data[i] & 0xf;
            } while (counter++ < 1);
        }
        return alpha.toString();
    }
    
    /**
     * Adds 0.5 before truncating to round to nearest; e.g. 10 dp at density 2.75 is 27.5 + 0.5, so
     * 28 px.
     */
    public static int dp2px(Context context, int dpValue) { 
        final float scale = context.getResources().getDisplayMetrics().density;   
        return (int) (dpValue * scale + 0.5f); 
    } 
    
    /**
     * Delegates to the common library's getAndroidId and returns an empty string if that throws.
     */
    public static String getAndroidId(final Context context) {
    	String result = "";
    	try{
    		result = com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return result;
    }
    
    public static String getAndroidOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Returns available system memory in bytes from ActivityManager.MemoryInfo, or -1 when the
     * service is unavailable.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        return outInfo.availMem;
    }
    
    /**
     * Builds "<first three digits>_<rest>" from the operator code, then the CDMA or GSM cell
     * fields; e.g. operator "46001" starts "460_1", since parsing to int drops leading zeros.
     * Returns "" when the operator is empty or "null", when the cell location is neither type
     * (null included), or when a part is not numeric; a 3-char operator leaves an empty rest,
     * which fails to parse and so also yields "".
     */
    @SuppressLint("MissingPermission")
    public static String getBaseStationInfo(Context context) {
    	TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	String operator = manager.getNetworkOperator();
    	try {
			if (!TextUtils.isEmpty(operator) && operator.length() >= 3 && !"null".equals(operator)) {
				int mnc = Integer.parseInt(operator.substring(0, 3));
				int mcc = Integer.parseInt(operator.substring(3));
				StringBuilder baseStationInfo = new StringBuilder();
				baseStationInfo = baseStationInfo.append(mnc).append("_").append(mcc);
				CellLocation cellLocation = manager.getCellLocation();
				if (cellLocation instanceof CdmaCellLocation) {
					baseStationInfo.append(getCdmaLocationInfo((CdmaCellLocation) cellLocation));
				} else if (cellLocation instanceof GsmCellLocation) {
					baseStationInfo.append(getGsmLocationInfo((GsmCellLocation) cellLocation));
				} else {
					return "";
				}
				return baseStationInfo.toString();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
    	return "";
    }
    
    /**
     * Formats "_cdma_<system id>_<network id>_<base station id>", or an empty string for null.
     */
    private static String getCdmaLocationInfo(CdmaCellLocation cellLocation) {
    	StringBuilder sb = new StringBuilder();
    	if (cellLocation != null) {
    		sb.append("_").append("cdma").append("_").append(cellLocation.getSystemId()).append("_")
    		.append(cellLocation.getNetworkId()).append("_").append(cellLocation.getBaseStationId());
    	}
    	return sb.toString();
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
    
    /**
     * calculateDensityDpiSize always returns one of the four bucket constants, so each result
     * reaches its own case; e.g. 420 dpi maps to 480 and so to "xxh".
     */
    public static String getDensityDpiSize(int densityDpi) {
        int calDensityDpi = calculateDensityDpiSize(densityDpi);
        String densityDpiSize = "xxh";
        switch(calDensityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                densityDpiSize = "h";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityDpiSize = "xh";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityDpiSize = "xxh";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityDpiSize = "xxxh";
                break;
            default:
                break;
        }
        return densityDpiSize;
    }
    
    public static String getDensityDpiSize(Context context) {
        String dpiSize = getDensityDpiSize(getDensityDpi(context));
        DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + dpiSize);
        return dpiSize;
    }
    
    public static String getDeviceMaker() {
        String maker = android.os.Build.MANUFACTURER;
        return maker;
    }
    
    /**
     * 有的产品ro.product.model不是真正的机型名称;
     * 该方法获取真正机型
     */
	public static String getDeviceModel() {
		// Starts from "Phone" and takes ro.product.model with spaces turned into underscores when
		// it is non-empty.
		String defModel = "Phone";
		String model = UserAgentCacheUtil.systemPropertiesGet("ro.product.model", defModel);
		if(!TextUtils.isEmpty(model)){
			defModel = model.replaceAll(" ", "_");
		}
	    // ro.gn.extmodel defaults to the raw model, so it replaces the result only when set to a
	    // different non-empty value; the compare uses the model before underscoring. Example:
	    // model "X 10" with no extmodel gives "X_10".
	    String extModel = UserAgentCacheUtil.systemPropertiesGet("ro.gn.extmodel", model);
	    if (!TextUtils.isEmpty(extModel) && !extModel.equals(model)) {
	        defModel = extModel.replaceAll(" ", "_");
	    }
		DebugLogUtil.d("getDeviceModel", " model = "+defModel);
		return defModel;
	}

    public static String getDeviceName() {
        String name = android.os.Build.MODEL;
        return name;
    }

    /**
     * Formats "_gsm_<lac>_<cid>_<psc>", or an empty string for null.
     */
    private static String getGsmLocationInfo(GsmCellLocation cellLocation) {
    	StringBuilder sb = new StringBuilder();
    	if (cellLocation != null) {
    		sb.append("_").append("gsm").append("_").append(cellLocation.getLac()).append("_")
    		.append(cellLocation.getCid()).append("_").append(cellLocation.getPsc());
    	}
    	return sb.toString();
    }
    
    /**
     * Returns the subscriber id as the telephony service gives it; the empty string survives only
     * when the lookup throws.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getIMSI(final Context context) {
		String imsi = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return imsi;
	}
    
    /**
     * 获取当前手机号码（仅当SIM卡提供本机号码时可以获取）
     *
     * @return String，获取失败时返回空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getLine1Number(Context context) {

        // Kept only if the lookup throws; otherwise the telephony result is returned unchanged.
        String line1Number = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            line1Number = telephonyManager.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line1Number;
    }
    
    /**
     * interface of device mac address
     */
    public static String getMacAddress(Context context) {
        // Uppercases the Wi-Fi connection's MAC in the default locale; any failure, such as a
        // missing Wi-Fi service, leaves the empty string.
        String address = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wifi.getConnectionInfo();
            address = wInfo.getMacAddress().toUpperCase(Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return address;
    }
    
    /**
     * Reads the wlan0 address node through a cat shell command and joins every output line after
     * trimming; returns the uppercased text, empty if the command fails or prints nothing.
     */
    public static String getMacAddressFromDevNode() {
        String address = "";
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (null != str) {
                    address += str.trim();
                }
            }
            input.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return address.toUpperCase(Locale.getDefault());
    }
    
    /**
     * Scans network interfaces for one named wlan0, ignoring case, and formats its hardware
     * address as colon-separated uppercase hex.
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                // wlan0 present but without a hardware address yields an empty string rather than
                // the fixed string at the end.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                // Each byte appends "XX:", so the trailing colon is removed; e.g. bytes 0x0A, 0x1B
                // give "0A:1B".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached when no interface is named wlan0 or the enumeration throws.
        return "02:00:00:00:00:00";
    }
    
    /**
     * Takes the first three characters of the network operator code; shorter or null codes give an
     * empty string.
     */
    public static String getMcc(final Context context) {
        String mcc = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() >= 3) {
            mcc = networkOperator.substring(0, 3);
        }
        return mcc;
    }
    
    /**
     * Takes everything after the first three characters of the operator code; e.g. "46001" gives
     * "01" and a 3-char code gives "".
     */
    public static String getMnc(final Context context) {
        String mnc = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() >= 3) {
            mnc = networkOperator.substring(3);
        }
        return mnc;
    }
    
    public static int getNavigationBarHeight(Context context) {
        final Resources resources = context.getResources();   
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");  
        int height = 0;
        // Height stays 0 unless the navigation_bar_height dimension exists and hasNavigationBar
        // also reports true.
        if (resourceId > 0 && hasNavigationBar()) {
            height = resources.getDimensionPixelSize(resourceId);  
        }
        DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + height);
        return height;
    }
    
    /**
     * Generates the ODIN-1 value: the SHA-1 of the Android ID.
     *
     * @return ODIN-1 hex string
     */
    public static String getODIN1(Context context) {
        // Reads ANDROID_ID from Settings.System, retries the same read once if it throws, and
        // returns null if both fail; the value is then hashed by SHA1, which returns null for a
        // null id.
        String odin1 = "";
        
        try {
			odin1 = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		} catch (Exception e) {
			try {
				odin1 = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
			} catch (Exception ex) {
				DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", ex);
				return null;
			}
		}
        
        return SHA1(odin1);
    }

	/**
	 * 通过dumpsys获取程序的oom信息
	 * @param packagesName 该程序包名 ("com.android.browser")
	 * @return long 未找到或出错时为-1
	 */
	public static long getOomLevel(final String packagesName) {
		String result = "";
		// the package name is passed as $1 so the shell does not parse it
		String cmd = "dumpsys activity o | grep -E \"[[:space:]]$1[[:space:]]\"";
		Process p = null;
		StringBuffer sb = new StringBuffer();
		try {
			// The arguments after the script become $0 ("sh") and $1 (the package name) for sh -c.
			p = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd, "sh", packagesName});
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are joined without separators, so several matches become one string, and
				// parseOomStr reads only its first bracketed value.
				sb.append(line);
			}
			reader.close();
			// Exit status 255 discards the output; a grep with no match prints nothing, so that
			// case also ends in -1 below.
			if (255 != p.waitFor()) {
				result = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (null != p) {
				// The process is destroyed on every path, including after an exception returns -1.
				p.destroy();
			}
		}
		DebugLogUtil.d(LOG_TAG, "get result = " + result);
		if(!"".equals(result)){
			return parseOomStr(result);
		}
		return -1;
	}
    
    /**
     * Starts from an estimate of the longer screen side plus the navigation bar height, then
     * replaces it with the longer side of the real display size read through reflective
     * getRealSize; if reflection fails, the estimate is returned. Taking the max makes the result
     * the same in both orientations, e.g. a 1080x2160 real size gives 2160.
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        int screenHeightWidthVirtualKey = Math.max(getScreenWidth(context), getScreenHeightExcludeVirtualKeyHeight(context)) + getNavigationBarHeight(context);
        Point realMetrics = new Point();
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getMetrics(new DisplayMetrics());
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realMetrics);
            screenHeightWidthVirtualKey = Math.max(realMetrics.x, realMetrics.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        DebugLogUtil.d(LOG_TAG, "screen real height : " + screenHeightWidthVirtualKey);
        return screenHeightWidthVirtualKey;
    }

    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        DebugLogUtil.d(LOG_TAG, "screen height : " + height);
        return height;
    }
    
    public static int getScreenWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        DebugLogUtil.d(LOG_TAG, "screen width : " + width);
        return width;
    }
    
	/**
	 * Reads ro.serialno through android.os.SystemProperties.get by reflection and returns null
	 * when reflection fails; the method is static, so the receiver passed to invoke is ignored.
	 */
	public static String getSerialNumber() {
		String serialNumber = null;
		try {

			Class c = Class.forName("android.os.SystemProperties");

			Method get;

			get = c.getMethod("get", String.class);

			serialNumber = (String) (get.invoke(c, "ro.serialno"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return serialNumber;

	}
	
    /**
     * 获取sim卡序列号
     */
    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber(Context context) {
        // Empty only if the lookup throws; otherwise the telephony value is returned unchanged.
        String simSerialNumber = "";
        try {
            TelephonyManager telephonyManager= (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            simSerialNumber = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerialNumber;
    }
    
    /**
     * Uses the system Resources, so it needs no Context.
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + statusBarHeight);

        return statusBarHeight;
    }

    /**
     * Asks the window manager service, reached through WindowManagerGlobal by reflection, whether
     * a navigation bar exists; any reflection failure yields false.
     */
    private static boolean hasNavigationBar() {
        boolean hasTheNavigationBar = false;
        try {
            Class<?> windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = windowManagerGlobal.getMethod("getWindowManagerService");
            Object windowManagerImpl = getWindowManagerService.invoke(null);
            Method hasNavigationBar = windowManagerImpl.getClass().getMethod("hasNavigationBar");
            hasTheNavigationBar = (boolean) hasNavigationBar.invoke(windowManagerImpl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + hasTheNavigationBar);
        return hasTheNavigationBar;
    }

    /**
     * True when UsbManager lists at least one USB device.
     */
    public static boolean hasUsb(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return usbManager.getDeviceList().size() > 0;
    }
    
    /**
     * Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
     * subscribing; both charging and full count as charging.
     */
    public static boolean isChargeStatus(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
    
    /**
     * Returns true if either an mtklog or a GNLogs entry exists under the SD card path; the names
     * are appended directly, with no separator added here. The labelled blocks only fall through
     * to the next check.
     */
    public static boolean isDeveloper(final Context context) {
    	String EXTERNAL_DIR = DataCache.getSDCardPath();
    	checkMTK_LOG: {
    		String filePath = EXTERNAL_DIR + "mtklog";
    		if (FileUtils.exists(filePath)) {
    			return true;
    		} else {
    			break checkMTK_LOG;
    		}
    	}
    	checkSPREAD_LOG : {
    		String spreadLogPath = EXTERNAL_DIR + "GNLogs";
    		if (FileUtils.exists(spreadLogPath)) {
    			return true;
    		} else {
    			break checkSPREAD_LOG;
    		}
    	}
    	return false;
    }
    
    /**
     * Before Android M calls the no-argument isLockScreenDisabled; from M on, passes the current
     * user id from ActivityManagerNative to the int overload. getDeclaredMethod finds only methods
     * declared on the runtime class itself, and any failure yields false.
     */
    public static boolean isLockScreenDisabled(LockPatternUtils pattern) {
        boolean result = false;
        try {
        	 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                 Method method = pattern.getClass().getDeclaredMethod("isLockScreenDisabled");
                 result = (boolean) method.invoke(pattern);
        	 }else {
                 int currentUserId = ActivityManagerNative.getDefault().getCurrentUser().id;
                 DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled userId=" + currentUserId);

                 Method method = pattern.getClass().getDeclaredMethod("isLockScreenDisabled", int.class);
                 result = (boolean) method.invoke(pattern, currentUserId);
             }
            DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }
    
    /**
     * Always releases any held lock first, so at most one screen-bright wake lock sits in
     * sWakeLock; passing false only releases.
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void keepScreenOn(Context context, boolean keepScreenOn) {
        if (keepScreenOn) {
            releaseWakeLock();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            sWakeLock.acquire();
        } else {
            releaseWakeLock();
        }
    }
	
	/**
	 * Parses the first "(number unit)" group, drops thousands commas and scales to bytes. The
	 * cases fall through, so G multiplies by 1024 three times, M twice and K once. Example:
	 * "(1,234 K)" gives 1234 * 1024 = 1263616. Returns -1 when nothing matches or parsing fails.
	 */
	private static long parseOomStr(String oomStr) {
		String regex = "\\(\\s*([0-9,]+)\\s*(\\w*)\\)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(oomStr);
		if(matcher.find()){
			try{
				DebugLogUtil.d(LOG_TAG, " get match count="+matcher.groupCount()+" str="+matcher.group(1));
				long oomLevel = Long.parseLong(matcher.group(1).replace(",", ""));
				String unit = "b";
				// The regex has two groups, so unit is always group 2, possibly empty; an empty or
				// unlisted unit matches no case and leaves the number unscaled.
				if(matcher.groupCount()>1){
					unit = matcher.group(2);
				}
				switch(unit){
				case "b":
				case "B":
					break;
				case "gB":
				case "G":
					oomLevel *= 1024;
				case "mB":
				case "M":
					oomLevel *= 1024;
				case "kB":
				case "K":
					oomLevel *= 1024;
				}
				DebugLogUtil.d(LOG_TAG, "get oom = "+oomLevel+" unit = "+unit);
				return oomLevel;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return -1;
	}
    
    /**
     * Rounds to nearest like dp2px; e.g. 28 px at density 2.75 is 10.18 + 0.5, so 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }
    
    /**
     * Nulls the field after release so repeated calls do nothing.
     */
    private static void releaseWakeLock() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }
    }
	
	/**
	 * Lazily caches the Vibrator in the field shared with amigoVibrate, then vibrates for length
	 * milliseconds.
	 */
	@SuppressLint("MissingPermission")
	public static void vibator(Context context, long length) {
		if(mVibrator == null) {
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(length);
	}
}
