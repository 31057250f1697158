/*
 * Reads device, network, screen, power and memory facts for the rest of the program through static
 * helpers. Each helper takes what it needs from the passed Context or from static Build fields.
 * Two static fields are shared across calls: the wake lock kept between keepScreenOn calls, and a
 * Vibrator cached on first use. Hidden platform methods are reached by reflection. Most helpers
 * catch failures and hand back a fallback such as "", null, false, 0 or -1 rather than throwing.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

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

import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.UserAgentCacheUtil;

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
     * Holds the single wake lock taken by keepScreenOn; null whenever no lock is held, which
     * releaseWakeLock relies on.
     */
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Cached from the first Context passed to either vibrate helper and reused by every later
     * call.
     */
    private static Vibrator mVibrator = null;

    /**
     * The mobile country code is the first three characters of the network operator string;
     * returns "" when that string is null or shorter than three.
     */
    public static String getMcc(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx.getSystemService("phone");
        String operator = telManager.getNetworkOperator();
        String mcc = "";
        if (operator != null && operator.length() >= 3) {
            mcc = operator.substring(0, 3);
        }
        return mcc;
    }

    /**
     * The mobile network code is everything after the first three characters, so an operator of
     * exactly three characters yields "" and "12305" yields "05".
     */
    public static String getMnc(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx.getSystemService("phone");
        String operator = telManager.getNetworkOperator();
        String mnc = "";
        if (operator != null && operator.length() >= 3) {
            mnc = operator.substring(3);
        }
        return mnc;
    }

    /**
     * Returns the SIM serial unchanged, or "" if the lookup throws, for example when a permission
     * is missing.
     */
    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber(Context ctx) {
        try {
            TelephonyManager telephonyManager=(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reads ANDROID_ID from system settings, tries the same read once more if the first throws,
     * and returns the SHA-1 hex of it; null if the second read also throws or hashing fails.
     */
    public static String getODIN1(Context context) {
        String ANDROID_ID = null;

        try {
            ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                    Settings.System.ANDROID_ID);
        } catch (Exception e) {
            try {
                ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                        Settings.System.ANDROID_ID);
            } catch (Exception ex) {
                DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", ex);
                return null;
            }
        }

        return SHA1(ANDROID_ID);
    }
    private final static String SHA1_ALGORITHM = "SHA-1";
    private final static String CHAR_SET = "iso-8859-1";

    /**
     * Hashes the ISO-8859-1 bytes of the text; in that charset each char is one byte, so
     * text.length() covers the whole array. A null text throws inside the try and ends as a logged
     * null result.
     */
    private static String SHA1(String text) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance(SHA1_ALGORITHM);
            md.update(text.getBytes(CHAR_SET), 0, text.length());
            byte sha1hash [] = md.digest();
            return convertToHex(sha1hash);
        } catch (Exception e) {
            DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", e);
        }

        return null;
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so a 20-byte SHA-1 digest
     * becomes 40 characters.
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0x0F drops the sign bits that come from widening a negative byte; for
            // 0xA5 the high nibble is 10 and gives 'a', then the low nibble 5 gives '5'.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            // The do-while runs exactly twice per byte: once for the high nibble, then again after
            // halfbyte is switched to the low nibble.
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }

                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }

        return buf.toString();
    }

    /**
     * Returns whatever getSubscriberId gives; "" is kept only when the lookup throws.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        String imsi = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = mTelephonyMgr.getSubscriberId();
        } catch (Exception e) {

        }
        return imsi;
    }

    public static String getAndroidId(Context context) {
        String andoridId = "";
        try {
            // Delegates to the same-named helper in another library package; "" is returned if it
            // throws.
            andoridId = com.smart.system.commonlib.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return andoridId;
    }

    /**
     * Reads the MAC from the current Wi-Fi connection info and upper-cases it in the default
     * locale; "" on any exception.
     */
    public static String getMacAddress(Context context) {
        String mac = "";
        try {
            WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mac = wifiMng.getConnectionInfo().getMacAddress();
            return mac.toUpperCase(Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scans network interfaces for the one named wlan0, ignoring case, and formats its hardware
     * address. Returns "" when that interface has no address, and the fixed fallback string when
     * no wlan0 exists or enumeration throws.
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // For a Byte argument %X prints the unsigned value, so -1 becomes "FF"; every
                    // byte is followed by a colon.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon, turning "AA:BB:" into "AA:BB".
                    res1.deleteCharAt(res1.length() - 1);
                    return res1.toString();
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "02:00:00:00:00:00";
        }
        return  "02:00:00:00:00:00";
    }

    /**
     * Runs cat on the sysfs address file of wlan0 and joins all trimmed output lines; returns ""
     * if the command cannot be run or prints nothing.
     */
    public static String getMacAddressFromDevNode() {
        String macSerial = "";
        try {
            Process pp =  Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");

            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String line;
            while ((line = input.readLine()) != null){
                macSerial += line.trim();
            }
            input.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return macSerial.toUpperCase(Locale.getDefault());
    }

    /**
     * Returns the line number reported for the SIM unchanged, or "" if the lookup throws.
     */
    @SuppressLint("MissingPermission")
    public static String getLine1Number(Context context) {
        try {
            /*获取SIM卡中的手机号码*/
            TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds "mcc_mnc" followed by a cell suffix from the current cell location, e.g. operator
     * "12305" gives "123_5" because parseInt drops the leading zero.
     */
    @SuppressLint("MissingPermission")
    public static String getBaseStationInfo(Context ctx) {
        String baseStation = "";
        TelephonyManager telManager = (TelephonyManager) ctx.getSystemService("phone");
        String operator = telManager.getNetworkOperator();
        // Rejects empty, short and literal "null" operators; an operator of exactly three digits
        // passes here but fails below, because parseInt("") throws.
        if (TextUtils.isEmpty(operator) || operator.length() < 3 || "null".equals(operator)) {
            return baseStation;
        }
        int mcc;
        int mnc;
        try {
            mcc = Integer.parseInt(operator.substring(0, 3));
            mnc = Integer.parseInt(operator.substring(3));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return baseStation;
        }

        String baseInfo = mcc + "_" + mnc;
        // Only CDMA and GSM locations are handled; any other type, or null, leaves the result as
        // "".
        CellLocation cellLocation = telManager.getCellLocation();
        if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
            baseStation =  baseInfo + getCdmaLocationInfo(cdmaLocation);
        } else if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
            baseStation =  baseInfo + getGsmLocationInfo(gsmLocation);
        }

        return baseStation;
    }

    /**
     * Appends location area code, cell id and primary scrambling code as "_gsm_lac_cid_psc".
     */
    private static String getGsmLocationInfo(GsmCellLocation gsmLocation) {
        String locationGsmInfo = "";
        if (gsmLocation != null) {
            int lac = gsmLocation.getLac();
            int cid = gsmLocation.getCid();
            int psc = gsmLocation.getPsc();
            locationGsmInfo = "_gsm_" + lac + "_" + cid + "_" + psc;
        }
        return locationGsmInfo;
    }

    /**
     * Appends system id, network id and base station id as "_cdma_sid_nid_bid".
     */
    private static String getCdmaLocationInfo(CdmaCellLocation cdmaLocation) {
        String locationCmdaInfo = "";
        if (cdmaLocation != null) {
            int sid = cdmaLocation.getSystemId();
            int nid = cdmaLocation.getNetworkId();
            int bid = cdmaLocation.getBaseStationId();
            locationCmdaInfo = "_cdma_" + sid + "_" + nid + "_" + bid;
        }
        return locationCmdaInfo;
    }

    /**
     * Turning on first releases any held lock, so repeated calls never leave more than the one
     * lock in sWakeLock; turning off only releases.
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void keepScreenOn(Context context, boolean on){
        if (on) {
            releaseWakeLock();
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            sWakeLock.acquire();
        } else {
            releaseWakeLock();
        }
    }

    /**
     * Clearing the field after release lets a second call do nothing.
     */
    private static void releaseWakeLock() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }
    }
    public static String getDeviceName() {
        return Build.MODEL;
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
     * Logs and returns the density bucket name for the current screen's densityDpi.
     */
    public static String getDensityDpiSize(Context context) {
        String screenSize = null;

        int densityDpi = getDensityDpi(context);
        screenSize = getDensityDpiSize(densityDpi);

        DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + screenSize);
        return screenSize;
    }

    /**
     * 240 320 480 640
     * h xh xxh xxxh
     */
    public static String getDensityDpiSize(int densityDpi) {
        String screenSize = null;

        int size = calculateDensityDpiSize(densityDpi);
        switch (size) {
            case 240:
                screenSize = "h";
                break;

            case 320:
                screenSize = "xh";
                break;

            case 480:
                screenSize = "xxh";
                break;

            case 640:
                screenSize = "xxxh";
                break;

            default:
                screenSize = "xxh";
                break;
        }

        return screenSize;
    }

    /**
     * Returns the listed dpi value nearest to size. The strict less-than keeps the earlier entry
     * on a tie, so 400 (80 from both 320 and 480) maps to 320.
     */
    private static int calculateDensityDpiSize(int size) {
        int[] densityDpis = new int[] {
                240,
                320,
                480,
                640
        };

        int[] minDensityDpis = new int[densityDpis.length];
        int minIndex = 0;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < minDensityDpis.length; i++) {
            minDensityDpis[i] = Math.abs(densityDpis[i] - size);
            if (minDensityDpis[i] < min) {
                min = minDensityDpis[i];
                minIndex = i;
            }
        }

        return densityDpis[minIndex];
    }

    public static int getScreenWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        DebugLogUtil.d(LOG_TAG, "screen width : " + screenWidth);
        return screenWidth;
    }

    /**
     * Reads heightPixels of the display metrics, which the name describes as excluding the virtual
     * keys.
     */
    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        DebugLogUtil.d(LOG_TAG, "screen height : " + screenHeight);
        return screenHeight;
    }

    /**
     * Starts from the longer side of the metrics plus the navigation bar height; if reflective
     * getRealSize succeeds, its longer side replaces that estimate. Taking the longer side makes
     * the result the same in either orientation.
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        int screenHeight = Math.max(
                getScreenWidth(context),
                getScreenHeightExcludeVirtualKeyHeight(context));

        int realScreenHeight = screenHeight + getNavigationBarHeight(context);
        Point realSize = new Point();
        try {
            WindowManager windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            Display.class.getMethod("getRealSize", Point.class)
                    .invoke(display, realSize);
            realScreenHeight = Math.max(realSize.x, realSize.y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d(LOG_TAG, "screen real height : " + realScreenHeight);
        return realScreenHeight;
    }

    /**
     * Looks up the platform status_bar_height dimension from system resources and returns it in
     * pixels.
     */
    public static int getStatusBarHeight() {
        int statusBarHegiht = Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + statusBarHegiht);
        return statusBarHegiht;
    }

    /**
     * Asks the window manager service, reached through WindowManagerGlobal by reflection, whether
     * a navigation bar exists; any failure counts as no bar.
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            Object phoneWindowManager = method.invoke(null);//这是WindowManagerService类
            Method method2 = phoneWindowManager.getClass().getMethod("hasNavigationBar");
            hasNavigationBar = (Boolean) method2.invoke(phoneWindowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + hasNavigationBar);
        return hasNavigationBar;
    }

    /**
     * Returns 0 unless the platform defines navigation_bar_height and hasNavigationBar reports a
     * bar; only then is the dimension read.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHegiht = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId > 0) {
           if (hasNavigationBar()) {
               navigationBarHegiht = resources.getDimensionPixelSize(resourceId);
           }
        }

        DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + navigationBarHegiht);
        return navigationBarHegiht;
    }

    /**
     * Calls a vendor vibrate method named amigoVibrate by reflection when the Vibrator has one; if
     * the lookup or call throws, falls back to a plain vibration of the same length.
     */
    public static void amigoVibrate(Context context, String effectName, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        Method method = null;
        try {
            method = mVibrator.getClass().getMethod("amigoVibrate", String.class, long.class);
            method.invoke(mVibrator, effectName, milliseconds);
        } catch (Exception e) {
            DebugLogUtil.e("VibrateLog", "failed caurse : " + e.toString());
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
     * Before Android 6.0 calls the no-argument isLockScreenDisabled; from 6.0 on passes the
     * current user id to the int overload. Returns false if reflection or the user lookup throws.
     */
    public static boolean isLockScreenDisabled(LockPatternUtils lpuObj){
        boolean isLockScreenDisabled = false;
        try{
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //小于6.0 跟以前的逻辑一样
                Method method = lpuObj.getClass().getDeclaredMethod("isLockScreenDisabled");
                isLockScreenDisabled = (Boolean)method.invoke(lpuObj);
            }else {
                int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
                DebugLogUtil.d("DeviceUtils","isLockScreenDisabled userId=" + userId);
                Method method = lpuObj.getClass().getDeclaredMethod("isLockScreenDisabled", int.class);
                isLockScreenDisabled = (Boolean)method.invoke(lpuObj, userId);
            }
            DebugLogUtil.d("DeviceUtils","isLockScreenDisabled " + isLockScreenDisabled);
        }catch(Exception e){
            e.printStackTrace();
        }
        return isLockScreenDisabled;
    }

    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * True when the USB manager lists at least one attached device.
     */
    public static boolean hasUsb(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return usbManager.getDeviceList().size() > 0;
    }

    public static boolean isChargeStatus(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver just returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        // Both charging and full count as charging; a missing status extra reads as -1 and gives
        // false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean chargeStatus = status == BatteryManager.BATTERY_STATUS_CHARGING //充电状态
                || status == BatteryManager.BATTERY_STATUS_FULL;//充电已满

        return chargeStatus;
    }

    /**
     * True when either a "mtklog" or a "GNLogs" path exists under the cached card path; the name
     * is joined straight to that path with no separator added.
     */
    public static boolean isDeveloper(Context context) {
        String sdcardPath = DataCache.getSDCardPath();
        if(FileUtils.exists(sdcardPath + "mtklog")){
            return true;
        } else if(FileUtils.exists(sdcardPath + "GNLogs")) {
            return true;
        }
        return false;
    }

    /**
     * Runs "dumpsys activity o" through a shell, keeps lines where serviceAdj stands between
     * whitespace, and parses a size from them. Returns -1 on exceptions, on exit code 255, or when
     * nothing matched.
     */
    public static long getOomLevel(String serviceAdj) {
        StringBuffer output = new StringBuffer();
        String resultStr = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(
                    new String[] { "sh", "-c",
                            "dumpsys activity o | grep -E '[[:space:]]" + serviceAdj
                                    + "[[:space:]]'"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so the parser sees one long string and uses
                // its first match.
                output.append(line);
            }
            reader.close();
            // Waits for the command to finish.
            int suProcessRetval = process.waitFor();
            if (255 != suProcessRetval) {
                resultStr = output.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        DebugLogUtil.d(LOG_TAG,"get result = " + resultStr);
        if (!"".equals(resultStr)) {
            return parseOomStr(resultStr);
        }

        return -1;
    }

    /**
     * Finds the first "(number unit)" group, strips commas and scales by the unit, e.g. "(
     * 73,728K)" gives 73728 * 1024 = 75497472.
     */
    private static long parseOomStr(String resultStr) {
        String rex = "\\(\\s*([0-9,]+)\\s*(\\w*)\\)"; //取得M数字
        Pattern patternDiff = Pattern.compile(rex);
        Matcher matcher = patternDiff.matcher(resultStr);
        if (matcher.find()) {
            try {
                DebugLogUtil.d(LOG_TAG," get match count=" + matcher.groupCount() + " str=" + matcher.group(1));
                String oomThresholdStr = matcher.group(1).replace(",", "");
                long oomThreshold = Long.parseLong(oomThresholdStr);

                String unitStr = "b";
                // The pattern has two groups, so the unit is always group 2; it may be empty,
                // which falls to default and leaves the value as is.
                if (matcher.groupCount() > 1) {
                    unitStr = matcher.group(2);
                }

                switch (unitStr) {
                    case "M":
                    case "mB":
                        oomThreshold = oomThreshold * 1024 * 1024;
                        break;
                    case "K":
                    case "kB":
                        oomThreshold = oomThreshold * 1024;
                        break;
                    case "G":
                    case "gB":
                        oomThreshold = oomThreshold * 1024 * 1024 * 1024;
                        break;
                    case "B":
                    default:
                        break;
                }
                DebugLogUtil.d(LOG_TAG,"get oom = " + oomThreshold + " unit = " + unitStr);
                return oomThreshold;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    // 获取可用内存
    public static long getAvailableMemory(Context ctx) {
        // Returns -1 when the activity service is unavailable, otherwise the availMem field of the
        // filled MemoryInfo.
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    /** * 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dp2px but dividing, e.g. 28 px at density 2.75 gives 10.18 + 0.5, so
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reads the ro.serialno system property through reflection on SystemProperties; returns null
     * if reflection fails.
     */
    public static String getSerialNumber() {
        String serial = null;

        try {
            Class<?> c =Class.forName("android.os.SystemProperties");
            Method get =c.getMethod("get", String.class);
            serial = (String)get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serial;
    }

    public static String getDeviceMaker() {
        return Build.MANUFACTURER;
    }

    /**
     * Falls back to "Phone" and replaces spaces with underscores, so "X 1" becomes "X_1". A
     * non-empty ro.gn.extmodel differing from the product model overrides it.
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
