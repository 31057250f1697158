/*
 * Static helpers for device queries: screen density and size conversions, hashed and raw hardware
 * and telephony identifiers, cell and MAC details, memory and OOM readings, vibration, battery,
 * USB, wake lock and lock-screen state. Most helpers read a Context system service or a Build
 * field directly. Several, especially the identifier and reflection helpers, turn failures into an
 * empty string, null, -1 or false instead of throwing. The screen helpers chain together:
 * getDensityDpiSize maps the dpi through calculateDensityDpiSize, and
 * getScreenHeightContainsVirtualKeyHeight builds an estimate from the width, height and
 * getNavigationBarHeight before asking the display for its real size. Two static fields hold
 * shared state: a lazily cached Vibrator used by both vibrate methods, and the single wake lock
 * that keepScreenOn acquires and releases.
 */
package com.smart.system.infostream.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.usb.UsbManager;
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
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.UserAgentCacheUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String CHAR_SET = "iso-8859-1";
    private static final String LOG_TAG = "DeviceUtils";
    /**
     * Holds the one wake lock acquired by keepScreenOn and is null whenever none is held, which
     * lets releaseWakeLock treat a second release as a no-op.
     */
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Filled lazily from the first Context passed to amigoVibrate or vibator, then reused by both
     * and never reset.
     */
    private static Vibrator mVibrator;

    public DeviceUtils() {
    }

    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, adding 48 ('0') for values
     * 0-9 and 97 ('a') minus 10 for values 10-15; byte 0x3F emits '3' then 'f', so a 20-byte SHA-1
     * digest becomes 40 characters.
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < data.length; ++i) {
            // The byte is sign-extended to int before the shift, so the & 15 is what keeps only
            // the high nibble: byte -1 becomes 0x0FFFFFFF after >>> 4, and the mask yields 15.
            int halfByte = data[i] >>> 4 & 15;
            for (int twoHalfs = 0; twoHalfs < 2; ++twoHalfs) {
                if (0 <= halfByte && halfByte <= 9) {
                    buf.append((char) (48 + halfByte));
                } else {
                    buf.append((char) (97 + (halfByte - 10)));
                }
                // The second pass of the inner loop emits the low nibble.
                halfByte = data[i] & 15;
            }
        }
        return buf.toString();
    }

    /**
     * Snaps a dpi value to the nearest of the high, xhigh, xxhigh and xxxhigh constants (240, 320,
     * 480, 640) by smallest absolute difference. The strict < keeps the first, lower bucket on a
     * tie: 400 is 80 from both 320 and 480 and snaps to 320, and anything below 240, such as 160,
     * snaps to 240.
     */
    private static int calculateDensityDpiSize(int density) {
        int[] densities = new int[]{DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH};
        int[] diff = new int[densities.length];
        int index = 0;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < densities.length; ++i) {
            diff[i] = Math.abs(densities[i] - density);
            if (diff[i] < min) {
                index = i;
                min = diff[i];
            }
        }
        return densities[index];
    }

    /**
     * Divides by the display density and adds 0.5 before the int cast, which rounds to the nearest
     * whole dp for non-negative input: 100 px at density 3.0 is 33.33 + 0.5, giving 33.
     */
    public static int px2dp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (px / metrics.density + 0.5F);
    }

    /**
     * Same rounding in the other direction: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
     */
    public static int dp2px(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) ((float) dp * metrics.density + 0.5F);
    }

    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        DebugLogUtil.d("DeviceUtils", "screen density : " + density);
        return density;
    }

    public static int getDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        DebugLogUtil.d("DeviceUtils", "screen densityDpi : " + densityDpi);
        return densityDpi;
    }

    /**
     * Chains getDensityDpi into the int overload, so the result is always one of h, xh, xxh or
     * xxxh.
     */
    public static String getDensityDpiSize(Context context) {
        int dpi = getDensityDpi(context);
        String size = getDensityDpiSize(dpi);
        DebugLogUtil.d("DeviceUtils", "screen densityDpi size : " + size);
        return size;
    }

    /**
     * The initial xxh is only the switch default; because calculateDensityDpiSize returns one of
     * the four listed constants, one case always assigns the result.
     */
    public static String getDensityDpiSize(int densityDpi) {
        densityDpi = calculateDensityDpiSize(densityDpi);
        String sizeString = "xxh";
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                sizeString = "h";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                sizeString = "xh";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                sizeString = "xxh";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                sizeString = "xxxh";
        }
        return sizeString;
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        DebugLogUtil.d("DeviceUtils", "screen width : " + screenWidth);
        return screenWidth;
    }

    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        DebugLogUtil.d("DeviceUtils", "screen height : " + screenHeight);
        return screenHeight;
    }

    /**
     * Returns the longer physical screen edge in pixels, whatever the orientation. The fallback is
     * the larger of width and height plus the navigation bar height: 1080 x 2160 metrics with a
     * 126 px bar give 2286. A real size of 1080 x 2340 then replaces that and returns 2340.
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        // Starting from the width and taking the max keeps the estimate on the long side in
        // landscape, where the width is the larger value.
        int screenHeight = getScreenWidth(context);
        screenHeight = Math.max(screenHeight, getScreenHeightExcludeVirtualKeyHeight(context));
        int virtualKeyHeight = getNavigationBarHeight(context);
        screenHeight += virtualKeyHeight;
        Point point = new Point();

        try {
            WindowManager windowService = (WindowManager) context.getSystemService("window");
            Display display = windowService.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // getRealSize is reached by reflection, so any lookup or invoke failure lands in the
            // catch and leaves the estimate as the result.
            Method me = Display.class.getMethod("getRealSize", Point.class);
            me.invoke(display, point);
            screenHeight = Math.max(point.x, point.y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d("DeviceUtils", "screen real height : " + screenHeight);
        return screenHeight;
    }

    /**
     * Asks the window manager service, reached by reflection through WindowManagerGlobal, whether
     * a navigation bar is shown; any failure along that chain yields false.
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;

        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Method me = c.getMethod("getWindowManagerService");
            Object windowManagerService = me.invoke(null, new Object[0]);
            Method hasNavigationBarMethod = windowManagerService.getClass().getMethod("hasNavigationBar");
            hasNavigationBar = (Boolean) hasNavigationBarMethod.invoke(windowManagerService, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d("DeviceUtils", "screen has navigation bar : " + hasNavigationBar);
        return hasNavigationBar;
    }

    /**
     * Returns the system navigation_bar_height dimension only when the resource id is non-zero and
     * hasNavigationBar reports a bar. Otherwise it returns 0, so a reflection failure gives 0 even
     * when the resource exists.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int navigationBarHeight = 0;
        int height = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (height > 0 && hasNavigationBar()) {
            navigationBarHeight = resources.getDimensionPixelSize(height);
        }

        DebugLogUtil.d("DeviceUtils", "screen navigation bar height : " + navigationBarHeight);
        return navigationBarHeight;
    }

    /**
     * Reads status_bar_height from the system Resources, so no Context is needed; a zero id from
     * getIdentifier goes straight to getDimensionPixelSize, which throws
     * Resources.NotFoundException to the caller.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int height = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(height);
        DebugLogUtil.d("DeviceUtils", "screen statusbar height : " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Reads the android_id setting and returns its SHA-1 as 40 lowercase hex characters. If the
     * first read throws, the same read is retried once. The result is null when the retry also
     * throws or when SHA1 fails, for example on a null id.
     */
    public static String getODIN1(Context context) {
        String s;

        try {
            s = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            try {
                s = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e1) {
                DebugLogUtil.i("DeviceUtils", "Error generating ODIN-1: ", e1);
                return null;
            }
        }

        return SHA1(s);
    }

    /**
     * Hashes the ISO-8859-1 bytes of the string and hex-encodes the digest, returning null on any
     * exception. Passing before.length() as the byte count matches the encoded length for text
     * within the ISO-8859-1 range, one byte per char.
     */
    private static String SHA1(String before) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(before.getBytes("iso-8859-1"), 0, before.length());
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        } catch (Exception e) {
            DebugLogUtil.i("DeviceUtils", "Error generating generating SHA-1: ", e);
            return null;
        }
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Delegates to the shared commonlib helper and maps any exception to an empty string.
     */
    public static String getAndroidId(Context context) {
        try {
            return com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the phone number reported by TelephonyManager; any exception, such as a
     * SecurityException when the phone permission is missing, becomes an empty string.
     */
    @SuppressLint({"MissingPermission"})
    public static String getLine1Number(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            return tm.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same pattern for the subscriber id, except that the exception is dropped without logging.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            return tm.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds mcc_mnc from the network operator string, taking the first three characters as MCC
     * and the rest as MNC, both parsed as ints. It then appends CDMA or GSM cell fields when the
     * current cell location is one of those types. Example: operator 12305 gives 123_5, because
     * parsing drops the leading zero of 05.
     */
    @SuppressLint({"MissingPermission"})
    public static String getBaseStationInfo(Context context) {
        String info = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String operator = telephonyManager.getNetworkOperator();
        // Rejects empty and literal "null" operators; a three-character operator passes this
        // check, but its empty MNC then fails parseInt below and yields an empty result.
        if (!TextUtils.isEmpty(operator) && operator.length() >= 3 && !"null".equals(operator)) {
            int mcc = 0;
            int mnc = 0;

            try {
                mcc = Integer.parseInt(operator.substring(0, 3));
                mnc = Integer.parseInt(operator.substring(3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }

            info = mcc + "_" + mnc;
            // Any other cell location type, or null, leaves just mcc_mnc.
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                info = info + getCdmaLocationInfo(location);
            } else if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                info = info + getGsmLocationInfo(gsmLocation);
            }

            return info;
        } else {
            return "";
        }
    }

    /**
     * Produces _cdma_ followed by the system, network and base station ids joined by underscores,
     * or an empty string for null.
     */
    private static String getCdmaLocationInfo(CdmaCellLocation location) {
        String info = "";
        if (location != null) {
            int systemId = location.getSystemId();
            int networkId = location.getNetworkId();
            int basestationId = location.getBaseStationId();
            info = "_cdma_" + systemId + "_" + networkId + "_" + basestationId;
        }

        return info;
    }

    /**
     * Produces _gsm_ followed by the LAC, the cell id and the primary scrambling code joined by
     * underscores.
     */
    private static String getGsmLocationInfo(GsmCellLocation location) {
        String info = "";
        if (location != null) {
            int lac = location.getLac();
            int cellId = location.getCid();
            int psc = location.getPsc();
            info = "_gsm_" + lac + "_" + cellId + "_" + psc;
        }

        return info;
    }

    /**
     * Returns the first three characters unparsed, so leading zeros survive, unlike in
     * getBaseStationInfo; the result is empty when the operator is null or shorter than three
     * characters.
     */
    public static String getMcc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String operator = telephonyManager.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /**
     * Returns everything after the first three characters, which is empty for a three-character
     * operator.
     */
    public static String getMnc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String operator = telephonyManager.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(3) : "";
    }

    /**
     * Any exception while reading the SIM serial becomes an empty string.
     */
    @SuppressLint({"MissingPermission"})
    public static String getSimSerialNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            return tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uppercases the MAC from the current Wi-Fi connection info using the default locale; any
     * exception, including a null anywhere in the call chain, gives an empty string.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService("wifi");
            return wifi.getConnectionInfo().getMacAddress().toUpperCase(Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Scans the network interfaces for one named wlan0, ignoring case, and formats its hardware
     * address as colon-separated uppercase hex pairs; %02X prints a negative byte such as -1 as
     * FF. A null address or an empty array returns an empty string. If no interface matches or
     * anything throws, the fixed 02:00:00:00:00:00 is returned.
     */
    public static String getMacFromHardware() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    res.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                }

                // Drops the trailing colon that the loop adds after every pair, so AA:BB: becomes
                // AA:BB.
                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                    return res.toString();
                }

                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Runs cat on the wlan0 sysfs address file, joins all trimmed output lines and uppercases the
     * result. Any Throwable is logged, and whatever was read so far, possibly nothing, is
     * returned.
     */
    public static String getMacAddressFromDevNode() {
        String result = "";

        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String line;
            while ((line = input.readLine()) != null) {
                result = result + line.trim();
            }

            input.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result.toUpperCase(Locale.getDefault());
    }

    public static String getDeviceMaker() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Returns ro.product.model with spaces replaced by underscores, defaulting to Phone. A
     * non-empty ro.gn.extmodel that differs from the model overrides it. Example: model A 1 with
     * no extmodel gives A_1, because the extmodel lookup falls back to the model itself and an
     * equal value is ignored.
     */
    public static String getDeviceModel() {
        String model = "Phone";
        String systemModel = UserAgentCacheUtil.systemPropertiesGet("ro.product.model", "Phone");
        if (!TextUtils.isEmpty(systemModel)) {
            model = systemModel.replaceAll(" ", "_");
        }

        String extmodel = UserAgentCacheUtil.systemPropertiesGet("ro.gn.extmodel", systemModel);
        if (!TextUtils.isEmpty(extmodel) && !extmodel.equals(systemModel)) {
            model = extmodel.replaceAll(" ", "_");
        }

        DebugLogUtil.d("getDeviceModel", " model = " + model);
        return model;
    }

    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * Runs dumpsys activity o through sh and keeps only the lines where the process name stands
     * between whitespace. The kept lines are joined without separators, and parseOomStr reads the
     * first parenthesised size from them. The result is -1 when the command exits with 255, prints
     * nothing, fails to parse or throws; finally destroys the process on every path.
     */
    public static long getOomLevel(String processName) {
        Process cmdProcess = null;
        StringBuffer outputString = new StringBuffer();

        try {
            // escape single quotes so the name stays inside the quoted shell argument
            String quotedName = String.valueOf(processName).replace("'", "'\\''");
            cmdProcess = Runtime.getRuntime().exec(new String[]{"sh", "-c", "dumpsys activity o | grep -E \'[[:space:]]" + quotedName + "[[:space:]]\'"});
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(cmdProcess.getInputStream(), "UTF-8"));

            String line;
            while ((line = mBufferedReader.readLine()) != null) {
                outputString.append(line);
            }

            mBufferedReader.close();
            // The output is read to the end before waitFor, so the child cannot stall on a full
            // output pipe while this thread waits.
            int errorCode = cmdProcess.waitFor();
            // Exit code 255 counts as no result even if some output was read.
            if (255 == errorCode) {
                line = "";
            } else {
                line = outputString.toString();
            }

            DebugLogUtil.d("DeviceUtils", "get result = " + line);
            return !"".equals(line) ? parseOomStr(line) : -1L;
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        } finally {
            if (cmdProcess != null) {
                cmdProcess.destroy();
            }

        }
    }

    /**
     * Finds the first parenthesised number, optionally containing commas and followed by a unit
     * word, and converts it to bytes. G or gB multiply by 1024 three times, M or mB twice, K or kB
     * once, and B leaves the number as is. Any other unit, including none, also leaves it
     * unchanged. Example: (1,234K) gives 1234 * 1024 = 1263616. The result is -1 when nothing
     * matches or parsing fails.
     */
    private static long parseOomStr(String oomstr) {
        Matcher mat = Pattern.compile("\\(\\s*([0-9,]+)\\s*(\\w*)\\)").matcher(oomstr);
        if (mat.find()) {
            try {
                DebugLogUtil.d("DeviceUtils", " get match count=" + mat.groupCount() + " str=" + mat.group(1));
                long oom = Long.parseLong(mat.group(1).replace(",", ""));
                String gpName = "b";
                // The pattern always declares two groups, so gpName is always replaced by group 2,
                // which is empty when no unit follows the digits.
                if (mat.groupCount() > 1) {
                    gpName = mat.group(2);
                }

                byte unitIndex = -1;
                // Switches on the String hash first, and each case checks equals so a hash
                // collision cannot pick a wrong unit; each case value is the hashCode of the
                // compared string, for example "B".hashCode() is 66.
                switch (gpName.hashCode()) {
                    case 66:
                        if (gpName.equals("B")) {
                            unitIndex = 6;
                        }
                        break;
                    case 71:
                        if (gpName.equals("G")) {
                            unitIndex = 0;
                        }
                        break;
                    case 75:
                        if (gpName.equals("K")) {
                            unitIndex = 4;
                        }
                        break;
                    case 77:
                        if (gpName.equals("M")) {
                            unitIndex = 2;
                        }
                        break;
                    case 3259:
                        if (gpName.equals("gB")) {
                            unitIndex = 1;
                        }
                        break;
                    case 3383:
                        if (gpName.equals("kB")) {
                            unitIndex = 5;
                        }
                        break;
                    case 3445:
                        if (gpName.equals("mB")) {
                            unitIndex = 3;
                        }
                }

                // The fall-through pairs apply one multiplier to both spellings of a unit;
                // unitIndex -1 matches no case and leaves oom untouched.
                switch (unitIndex) {
                    case 0:
                    case 1:
                        oom *= 1024L;
                        oom *= 1024L;
                        oom *= 1024L;
                        break;
                    case 2:
                    case 3:
                        oom *= 1024L;
                        oom *= 1024L;
                        break;
                    case 4:
                    case 5:
                        oom *= 1024L;
                        break;
                    case 6:
                }

                DebugLogUtil.d("DeviceUtils", "get oom = " + oom + " unit = " + gpName);
                return oom;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1L;
    }

    /**
     * Looks up a method named amigoVibrate(String, long) on the Vibrator's runtime class and calls
     * it by reflection. If the method is missing or the call fails, the error is logged and
     * vibator plays a plain vibration of the same duration.
     */
    public static void amigoVibrate(Context context, String reason, long duration) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService("vibrator");
        }

        try {
            Method method = mVibrator.getClass().getMethod("amigoVibrate", new Class[]{String.class, Long.TYPE});
            method.invoke(mVibrator, new Object[]{reason, Long.valueOf(duration)});
        } catch (Exception e) {
            DebugLogUtil.e("feng", "failed caurse : " + e.toString());
            vibator(context, duration);
        }

    }

    @SuppressLint({"MissingPermission"})
    public static void vibator(Context context, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService("vibrator");
        }

        mVibrator.vibrate(milliseconds);
    }

    /**
     * True when UsbManager's device list contains at least one USB device.
     */
    public static boolean hasUsb(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService("usb");
        return usbManager.getDeviceList().size() > 0;
    }

    /**
     * Returns ActivityManager's availMem in bytes, or -1 when the service is unavailable.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        if (am == null) {
            return -1L;
        } else {
            android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            return memInfo.availMem;
        }
    }

    public static boolean isChargeStatus(Context context) {
        // A null receiver returns the last sticky BATTERY_CHANGED intent without registering
        // anything; both the charging and the full status count as charging.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int status = batteryStatus.getIntExtra("status", -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }

    /**
     * With isOn true, any held lock is released before a new one is created and acquired without a
     * timeout, so it stays held until keepScreenOn(false). Releasing first keeps the previous lock
     * from staying held after sWakeLock is overwritten.
     */
    @SuppressLint({"InvalidWakeLockTag"})
    public static void keepScreenOn(Context context, boolean isOn) {
        if (isOn) {
            releaseWakeLock();
            PowerManager pm = (PowerManager) context.getSystemService("power");
            sWakeLock = pm.newWakeLock(10, "==KeepScreenOn==");
            sWakeLock.acquire();
        } else {
            releaseWakeLock();
        }

    }

    /**
     * Clears the field after releasing, so repeated calls do nothing.
     */
    private static void releaseWakeLock() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }

    }

    /**
     * Reads ro.serialno through reflection on SystemProperties.get(String), returning null if any
     * reflective step throws.
     */
    public static String getSerialNumber() {
        String strSerialNumber = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[]{String.class});
            strSerialNumber = (String) get.invoke(c, new Object[]{"ro.serialno"});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strSerialNumber;
    }

    /**
     * True when an entry named mtklog or GNLogs exists under DataCache.getSDCardPath(); the names
     * are appended to that path with no separator added.
     */
    public static boolean isDeveloper(Context context) {
        String path = DataCache.getSDCardPath();
        if (FileUtils.exists(path + "mtklog")) {
            return true;
        } else {
            return FileUtils.exists(path + "GNLogs");
        }
    }

    /**
     * Below Android M the no-argument isLockScreenDisabled is invoked, and from M on the overload
     * taking a user id gets the current user's id. getDeclaredMethod only sees methods declared on
     * the exact runtime class of utils, and any failure leaves the result false.
     */
    public static boolean isLockScreenDisabled(LockPatternUtils utils) {
        boolean disabled = false;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Class<?> c = utils.getClass();
                Method isLockScreenDisabled = c.getDeclaredMethod("isLockScreenDisabled");
                disabled = (Boolean) isLockScreenDisabled.invoke(utils);
            } else {
                int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
                DebugLogUtil.d("DeviceUtils", "isLockScreenDisabled userId=" + userId);
                Class<?> c = utils.getClass();
                Method isLockScreenDisabled = c.getDeclaredMethod("isLockScreenDisabled", new Class[]{Integer.TYPE});
                disabled = (Boolean) isLockScreenDisabled.invoke(utils, new Object[]{userId});
            }

            DebugLogUtil.d("DeviceUtils", "isLockScreenDisabled " + disabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disabled;
    }
}
