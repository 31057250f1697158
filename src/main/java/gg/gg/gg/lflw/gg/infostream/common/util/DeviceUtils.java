/*
 * Static helpers that read device, SIM, network, screen, power and memory facts from Android
 * system services, system properties, shell commands and reflection. Almost every method is
 * independent and turns lookup failures into a fallback value ("", null, -1, 0 or false) rather
 * than throwing. The only shared state is a cached wake lock, reused by keepScreenOn, and a cached
 * vibrator, shared by the two vibration methods. The screen-height and density-bucket helpers
 * build on the simpler display-metric getters defined here.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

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

import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.UserAgentCacheUtil;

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

public class DeviceUtils {
    private static final String LOG_TAG = "DeviceUtils";
    /**
     * Holds at most one screen wake lock created by keepScreenOn; stays null when no lock is held,
     * so releaseWakeLock can tell whether release is needed.
     */
    private static PowerManager.WakeLock sWakeLock;



    /**
     * Lazily filled by whichever vibration method runs first, then reused by both.
     */
    private static Vibrator mVibrator = null;
    /**
     * Returns the first three characters of the network operator code, or "" when that code is
     * null or shorter than three characters.
     */
    public static String getMcc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mcc = "";
        String networkOperator = telephonyManager.getNetworkOperator();
        if (null != networkOperator && (networkOperator.length() >=3 )) {
            mcc = networkOperator.substring(0,3);
        }
        return mcc;
    }

    /**
     * Returns everything after the first three characters of the operator code, so "31026" gives
     * "26"; a code of exactly three characters gives "".
     */
    public static String getMnc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mnc = "";
        String networkOperator = telephonyManager.getNetworkOperator();
        if (null != networkOperator && (networkOperator.length() >=3 )) {
            mnc = networkOperator.substring(3);
        }
        return mnc;
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber(Context context) {
        // Any exception from the service lookup or the query yields "", otherwise the manager's
        // value is returned unchanged.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Reads the Android ID and hashes it with SHA1; returns null only if both read attempts throw,
     * and SHA1 itself returns null if the value read was null.
     */
    public static String getODIN1(Context context) {
        String s = null;
        try {
            s = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            try {
                s = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e1) {
                DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", e1);
                return null;
            }
        }
        return SHA1(s);
    }


    /**
     * Each character is encoded as exactly one byte in this charset, so the byte count passed to
     * the digest equals the string length.
     */
    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String CHAR_SET = "iso-8859-1";

    /**
     * Returns the lowercase hex SHA-1 of the string, or null when hashing throws, including when
     * the input is null.
     */
    private static String SHA1(String s) {
        try {
            MessageDigest digest1 = MessageDigest.getInstance(SHA1_ALGORITHM);
            digest1.update(s.getBytes(CHAR_SET), 0, s.length());
            byte[] hash = digest1.digest();
            return convertToHex(hash);
        } catch (Exception e) {
            DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", e);
        }
        return null;
    }


    /**
     * Emits two lowercase hex digits per byte, high nibble first: the inner loop runs twice per
     * byte, first with the high nibble, then with the low one. For 0xAB, k is 10 and appends 'a',
     * then k becomes 11 and appends 'b'. An empty array gives "".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int j = 0; ; j++) {
            if (j >= data.length)
                return buf.toString();
            int i = 0;
            // The mask drops the sign bits that >>> leaves after the byte is widened to int,
            // keeping the value in 0..15.
            int k = (data[j] >>> 4) & 0xF;
            do {
                if ((0 <= k) && (k <= 9))
                    buf.append((char) (k + 48));
                else
                    buf.append((char) (97 + (k - 10)));
                k = data[j] & 0xF;
                int m = i + 1;
                if (i >= 1)
                    break;
                i = m;
            } while (true);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }


    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Delegates to the shared common library and falls back to "" if it throws.
            androidId =  com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Returns the Wi-Fi connection's MAC in upper case; any exception, including a null connection
     * info or address, yields "".
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMng.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            return macAddress.toUpperCase(Locale.getDefault()) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Scans network interfaces for the one named wlan0 and formats its hardware address as
     * colon-separated upper-case hex pairs. A null address gives "", and no wlan0 or any exception
     * gives "02:00:00:00:00:00".
     */
    public static String getMacFromHardware() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a Byte formats it as unsigned, so a negative byte such as -85 prints
                    // "AB"; each pair is followed by a colon.
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Removes the trailing colon left by the last pair.
                    res1.deleteCharAt(res1.length() - 1);
                    return res1.toString();
                } else
                    return res1.toString();
            }
            return "02:00:00:00:00:00";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Runs cat on the wlan0 address node and joins all trimmed output lines; on failure it keeps
     * whatever was read so far, possibly "", and always upper-cases the result.
     */
    public static String getMacAddressFromDevNode(){
        String macSerial = "";
        try {
            String command = "cat /sys/class/net/wlan0/address";
            Process pp = Runtime.getRuntime().exec(command);
            InputStreamReader ir=new InputStreamReader(pp.getInputStream());
            LineNumberReader input=new LineNumberReader(ir);

            for (String line ; (line = input.readLine()) != null;) {
                macSerial += line.trim();
            }
            input.close();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return macSerial.toUpperCase(Locale.getDefault());
    }

    @SuppressLint("MissingPermission")
    public static String getLine1Number(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    @SuppressLint("MissingPermission")
    public static String getBaseStationInfo(Context context) {
        String resultInfo = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        if(TextUtils.isEmpty(operator)  || operator.length()<3 || "null".equals(operator)){
            return resultInfo;
        }
        int mcc, mnc;
        try {
            mcc = Integer.parseInt(operator.substring(0, 3));
            mnc = Integer.parseInt(operator.substring(3));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return  resultInfo;
        }

        String baseStationInfo = mcc + "_" + mnc;
        CellLocation cellLocation = telephonyManager.getCellLocation();

        if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
            resultInfo = baseStationInfo + getCdmaLocationInfo(cdmaLocation);
        } else if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
            resultInfo = baseStationInfo + getGsmLocationInfo(gsmLocation);
        }
        return resultInfo;
    }

    /**
     * Appends "_gsm_lac_cid_psc" using the values the location reports, or returns "" for null.
     */
    private static String getGsmLocationInfo(GsmCellLocation cdmaLocation) {
        String locationGsmInfo = "";
        if (null != cdmaLocation) {
            int lac = cdmaLocation.getLac();
            int cid = cdmaLocation.getCid();
            int psc = cdmaLocation.getPsc();
            locationGsmInfo = "_gsm_" + lac + "_" + cid + "_" + psc;
        }
        return locationGsmInfo;
    }

    /**
     * Appends "_cdma_sid_nid_bid" from system, network and base-station IDs, or returns "" for
     * null.
     */
    private static String getCdmaLocationInfo(CdmaCellLocation cdmaLocation) {
        String locationCdmaInfo = "";
        if(null!= cdmaLocation){
            int sid = cdmaLocation.getSystemId();
            int nid = cdmaLocation.getNetworkId();
            int bid = cdmaLocation.getBaseStationId();
            locationCdmaInfo =  "_cdma_" + sid + "_" + nid + "_" + bid;

        }
        return locationCdmaInfo;
    }

    @SuppressLint("InvalidWakeLockTag")
    public static void keepScreenOn(Context context, boolean keepOn) {
        if (keepOn) {
            releaseWakeLock();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            sWakeLock.acquire();
        } else {
            releaseWakeLock();
        }
    }

    /**
     * Clears the field after release so a second call does nothing instead of releasing again.
     */
    private static void releaseWakeLock() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }
    }

    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }


    public static float getDensity(Context ctx) {
        float ret = ctx.getResources().getDisplayMetrics().density;
        DebugLogUtil.d("DeviceUtils", "screen density : " + ret);
        return ret;
    }

    public static int getDensityDpi(Context ctx) {
        int ret = ctx.getResources().getDisplayMetrics().densityDpi;
        DebugLogUtil.d("DeviceUtils", "screen densityDpi : " + ret);
        return ret;
    }


    /**
     * Maps the current densityDpi to a bucket label via the int overload.
     */
    public static String getDensityDpiSize(Context ctx) {
        String screenSize = null;
        int densityDpi = getDensityDpi(ctx);
        screenSize = getDensityDpiSize(densityDpi);
        DebugLogUtil.d("DeviceUtils", "screen densityDpi size : " + screenSize);
        return screenSize;
    }

    /**
     * The helper always returns one of the four bucket constants, so the label is "h", "xh", "xxh"
     * or "xxxh" for the bucket nearest the input.
     */
    public static String getDensityDpiSize(int densityDpi) {
        String screenSize = null;
        int density_size = calculateDensityDpiSize(densityDpi);
        switch (density_size) {
            case DisplayMetrics.DENSITY_XXXHIGH:
                screenSize = "xxxh";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                screenSize = "xxh";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                screenSize = "xh";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                screenSize = "h";
                break;
            default:
                screenSize = "xxh";
                break;
        }
        return screenSize;
    }


    /**
     * Picks the bucket with the smallest absolute distance to the given dpi; ties keep the
     * earlier, lower bucket because the comparison is strict. For 400, the distances to 240, 320,
     * 480 and 640 are 160, 80, 80 and 240, so 320 wins.
     */
    private static int calculateDensityDpiSize(int size) {
        final int[] densityDpis = new int[]{
                DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH,

        };

        final int[] minDensityDpis = new int[densityDpis.length];
        int minIndex = 0;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < minDensityDpis.length; ++i) {
            minDensityDpis[i] = Math.abs(densityDpis[i] - size);
            if (minDensityDpis[i] < min) {
                min = minDensityDpis[i];
                minIndex = i;
            }
        }

        return densityDpis[minIndex];
    }


    public static int getScreenWidth(Context ctx) {
        int ret = ctx.getResources().getDisplayMetrics().widthPixels;
        DebugLogUtil.d("DeviceUtils", "screen width : " + ret);
        return ret;
    }


    /**
     * Reports the display metrics height, which leaves out the navigation bar area.
     */
    public static int getScreenHeightExcludeVirtualKeyHeight(Context ctx) {
        int ret = ctx.getResources().getDisplayMetrics().heightPixels;
        DebugLogUtil.d("DeviceUtils", "screen height : " + ret);
        return ret;
    }

    /**
     * First estimates the long screen side as max(width, height) plus the navigation bar height,
     * then replaces it with the long side of the display's real size, read through reflection. If
     * the reflection throws, the estimate is returned.
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context ctx) {
        int ret = Math.max(getScreenWidth(ctx), getScreenHeightExcludeVirtualKeyHeight(ctx));
        ret += DeviceUtils.getNavigationBarHeight(ctx);
        WindowManager windowManager;
        Display display;
        DisplayMetrics dm;
        Point point = new Point();
        try {
            windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            dm = new DisplayMetrics();
            display.getMetrics(dm);
            @SuppressWarnings({"rawtypes", "unchecked"})
            Class clazz = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = clazz.getMethod("getRealSize", Point.class);
            method.invoke(display, point);
            ret = Math.max(point.x, point.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogUtil.d("DeviceUtils", "screen real height : " + ret);
        return ret;
    }

    public static int getStatusBarHeight() {
        // Looks up the framework's status_bar_height dimension from system resources, so no
        // Context is needed.
        int ret = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        DebugLogUtil.d("DeviceUtils", "screen statusbar height : " + ret);
        return ret;
    }

    /**
     * Asks the window manager service, reached through reflection on hidden classes, whether a
     * navigation bar exists; any failure reports false.
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Method m = c.getMethod("getWindowManagerService");
            Object iwm = m.invoke(null);
            Method hasNavBar = iwm.getClass().getMethod("hasNavigationBar");
            hasNavigationBar = (boolean) hasNavBar.invoke(iwm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogUtil.d("DeviceUtils", "screen has navigation bar : " + hasNavigationBar);
        return hasNavigationBar;
    }

    /**
     * Returns 0 unless the framework dimension exists and hasNavigationBar reports true; both
     * checks must pass.
     */
    public static int getNavigationBarHeight(Context ctx) {
        int ret = 0;
        Resources resources = ctx.getResources();
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resId > 0 && hasNavigationBar()) {
            ret = resources.getDimensionPixelSize(resId);
        }
        DebugLogUtil.d("DeviceUtils", "screen navigation bar height : " + ret);
        return ret;
    }

    /**
     * Tries a vendor-specific amigoVibrate method found by reflection; if the method is missing or
     * the call throws, it falls back to a plain vibration of the same length.
     */
    public static void amigoVibrate(Context context,String effectName, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        Method method = null;
        try {
            method = mVibrator.getClass().getMethod("amigoVibrate", String.class, long.class);
            method.invoke(mVibrator, effectName, milliseconds);
        } catch (Exception e) {
            DebugLogUtil.e("feng","failed caurse : " + e.toString());
            vibator(context, milliseconds);
        }
    }

    @SuppressLint("MissingPermission")
    public static void vibator(Context context, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        mVibrator.vibrate(milliseconds);
    }

    /**
     * Calls the hidden isLockScreenDisabled through reflection: with no arguments below API 23,
     * otherwise with the current user's id. Any failure returns false.
     */
    public static boolean isLockScreenDisabled( LockPatternUtils lpuObj) {
        boolean isLockScreenDisabled = false;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                Method method =  lpuObj.getClass().getDeclaredMethod("isLockScreenDisabled");
                isLockScreenDisabled = (boolean) method.invoke(lpuObj);
            } else {
                int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
                DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled userId=" + userId);
                Method method =  lpuObj.getClass().getDeclaredMethod("isLockScreenDisabled", int.class);
                isLockScreenDisabled = (boolean) method.invoke(lpuObj, userId);
            }
            DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled " + isLockScreenDisabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLockScreenDisabled;
    }

    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * True when at least one USB device is attached in host mode.
     */
    public static  boolean hasUsb(Context context) {
        UsbManager usbManager= (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return usbManager.getDeviceList().size()>0;
    }

    /**
     * Passing a null receiver returns the last sticky battery broadcast without registering
     * anything. Both charging and full count as charging; a missing status reads -1 and gives
     * false.
     */
    public static boolean isChargeStatus(Context context) {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, iFilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        return isCharging;
    }

    /**
     * True if either of two log directory names exists directly under the path from
     * DataCache.getSDCardPath(); the names are appended to that path as is.
     */
    public static boolean isDeveloper(Context context) {
        String file_path = DataCache.getSDCardPath();
        if (FileUtils.exists(file_path+"mtklog")){
            return true;
        }
        if (FileUtils.exists(file_path+"GNLogs")){
            return true;
        }
        return false;

    }

    /**
     * Runs dumpsys activity o through sh and keeps only lines containing serviceAdj as a
     * whitespace-delimited token. The matched lines are joined without separators and parsed by
     * parseOomStr. Returns -1 when the command throws, exits with 255 or prints nothing.
     */
    public static long getOomLevel(String serviceAdj) {
        StringBuffer output = new StringBuffer();
        Process process = null;
        String resultStr = "";
        try {
            process = Runtime.getRuntime().exec(new String[]{
                    "sh", "-c", "dumpsys activity o | grep -E '[[:space:]]"+serviceAdj+"[[:space:]]'"
            });
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line);
            }

            reader.close();
            int suProcessRetval = process.waitFor();
            if ((255 != suProcessRetval)) {
                resultStr = output.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        } finally {
            if (null != process) {
                // Destroys the shell process on every path, including after an exception.
                process.destroy();
            }
        }
        DebugLogUtil.d(LOG_TAG, "get result = " + resultStr);
        if (!"".equals(resultStr)) {
            return parseOomStr(resultStr);
        }
        return -1l;
    }

    /**
     * Takes the first "(number unit)" group in the text, strips thousands commas and scales by the
     * unit. For "( 73,728K)", 73728 × 1024 gives 75497472. No match gives -1, and an empty or
     * unknown unit leaves the number unscaled.
     */
    private static long parseOomStr(String resultStr) {
        long OOM = -1l;
        String rex = "\\(\\s*([0-9,]+)\\s*(\\w*)\\)";
        Pattern patternDiff = Pattern.compile(rex);
        Matcher matcher = patternDiff.matcher(resultStr);
        String unitStr = "b";
        if (matcher.find()) {
            String oomThresholdStr;
            try {
                DebugLogUtil.d(LOG_TAG, " get match count=" + matcher.groupCount() + " str=" + matcher.group(1));
                oomThresholdStr = matcher.group(1).replace(",", "");
                OOM = Long.parseLong(oomThresholdStr);
                // This pattern always has two groups, so the unit is always read from group 2,
                // which may be empty.
                if (matcher.groupCount() > 1) {
                    unitStr = matcher.group(2);
                }


                switch (unitStr) {
                    case "G":
                    case "gB":
                        OOM *= 1024 * 1024 * 1024;
                        break;
                    case "M":
                    case "mB":
                        OOM *= 1024 * 1024;
                        break;
                    case "K":
                    case "kB":
                        OOM *= 1024;
                        break;
                    case "B":
                    default:
                        break;
                }
                DebugLogUtil.d(LOG_TAG, "get oom = " + OOM + " unit = " + unitStr);

            } catch (Exception e) {
                e.printStackTrace();
                return -1l;
            }
        }

        return OOM;
    }

    /**
     * Returns available system memory in bytes from ActivityManager, or -1 if the service is
     * unavailable.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return -1;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest integer for positive values: 3 dp at
     * density 1.5 is 4.5, which becomes 5.0 and then 5 px.
     */
    public static int dp2px(Context context,int dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding: 5 px at density 1.5 is 3.33, plus 0.5 is 3.83,
     * which truncates to 3 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reads the ro.serialno system property through reflection on the hidden SystemProperties
     * class; returns null if reflection fails.
     */
    public static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        }catch (Exception e){
            e.printStackTrace();
        }
        return serial;
    }

    public static String getDeviceMaker() {
        return android.os.Build.MANUFACTURER;
    }



    /**
     * Starts from "Phone", replaced by ro.product.model with spaces turned into underscores, for
     * example "Model X" becomes "Model_X". The ro.gn.extmodel property then wins when it is
     * non-empty and differs from the product model.
     */
    public static String getDeviceModel() {
        String model = "Phone";
        String brandModel = UserAgentCacheUtil.systemPropertiesGet("ro.product.model", model);
        if (!TextUtils.isEmpty(brandModel)) {
            model = brandModel.replaceAll(" ", "_");
        }
        String extModel = UserAgentCacheUtil.systemPropertiesGet("ro.gn.extmodel", brandModel);
        if (!TextUtils.isEmpty(extModel) && !extModel.equals(brandModel)) {
            model = extModel.replaceAll(" ", "_");
        }
        DebugLogUtil.d("getDeviceModel", " model = " + model);
        return model;
    }

}
