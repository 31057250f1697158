/*
 * Static helpers that read device, network, display and power facts from Android system services,
 * settings, resources, shell commands and reflection on hidden platform methods. Many of them
 * catch their own failures and fall back to "", -1, false, null or a fixed address. Some results
 * pass through private helpers: getODIN1 hashes through SHA1 and convertToHex, getOomLevel parses
 * through parseOomStr, and the density-size lookup snaps through calculateDensityDpiSize. The only
 * shared state is the cached Vibrator, which amigoVibrate and vibator both fill lazily from
 * whichever context arrives first.
 */
package com.smart.system.download.common.util;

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
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.internal.widget.LockPatternUtils;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.download.common.debug.DebugLogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String CHAR_SET = "iso-8859-1";
    private static final String LOG_TAG = "DeviceUtils";
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Lazily cached by the first vibrate call and reused afterwards, so later contexts are ignored
     * for the lookup.
     */
    private static Vibrator mVibrator;

    /**
     * Hashes the ISO-8859-1 bytes and returns 40 lowercase hex digits. That charset gives one byte
     * per char, so strtext.length() matches the byte count; chars outside it become '?'. A null
     * input throws inside the try, which is logged, and the method returns null.
     */
    private static String SHA1(String strtext) {
        try {
            MessageDigest digest = MessageDigest.getInstance(SHA1_ALGORITHM);
            digest.update(strtext.getBytes(CHAR_SET), 0, strtext.length());
            byte[] sha1hash = digest.digest();
            return convertToHex(sha1hash);
        } catch (Exception ex) {
            DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", ex);
            return null;
        }
    }

    /**
     * Tries a vendor method named amigoVibrate on the system Vibrator. getMethod throws
     * NoSuchMethodException rather than returning null, so a device without it reaches the catch,
     * and any invoke failure there also falls back to the plain vibator call.
     */
    @SuppressLint("NewApi")
    public static void amigoVibrate(Context context, String pkg, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        try {
            Method vibrate = mVibrator.getClass().getMethod("amigoVibrate", String.class, long.class);
            if (vibrate != null) {
                vibrate.invoke(mVibrator, pkg, milliseconds);
            }
        } catch (Exception e) {
            DebugLogUtil.e("dev", "failed caurse : " + e.toString());
            vibator(context, milliseconds);
        }
    }

    /**
     * Snaps a dpi to the nearest of 240, 320, 480 or 640. Ties keep the lower bucket because the
     * comparison is strict: for 400 the diffs are 160, 80, 80, 240, so the result is 320. Any
     * value below 240 gives 240, and any value above 640 gives 640.
     */
    private static int calculateDensityDpiSize(int densityDpi) {
        int[] sizes = {DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH};
        int[] diff = new int[4];
        int minDiffIndex = 0;
        int size = diff.length;
        int minDiff = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            diff[i] = Math.abs(sizes[i] - densityDpi);
            if (diff[i] < minDiff) {
                minDiff = diff[i];
                minDiffIndex = i;
            }
        }
        return sizes[minDiffIndex];
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first. The & 0x0F drops the sign
     * extension from >>>, so byte -81 (0xAF) becomes "af".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        int halfbyte;
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 2; j++) {
                if (j == 0) {
                    halfbyte = (data[i] >>> 4) & 0x0F;
                } else {
                    halfbyte = data[i] & 0x0F;
                }
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
            }
        }
        return buf.toString();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5
     * = 28. Negative inputs truncate toward zero instead.
     */
    public static int dp2px(final Context context, final int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns "" only when the lookup throws; otherwise it returns whatever the settings provider
     * gives back.
     */
    public static String getAndroidId(Context ctx) {
        String android_id = "";
        try {
            android_id = Settings.System.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    public static String getAndroidOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * The result is in bytes, and -1 means the activity service was unavailable.
     */
    public static long getAvailableMemory(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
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
     * Resolves the context's densityDpi and hands it to the int overload, which snaps it to a
     * bucket name.
     */
    public static String getDensityDpiSize(Context context) {
        String densityDpiSize = getDensityDpiSize(getDensityDpi(context));
        DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + densityDpiSize);
        return densityDpiSize;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Returns "" only if the telephony lookup throws, for example when the permission is missing;
     * otherwise it passes through the service's value.
     */
    public static String getIMSI(Context ctx) {
        String subscriberId = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    /*
     * Method to get WiFi Mac Address
     */
    public static String getMacAddress(Context context) {
        String macAddr = "";
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            // A null connection info or MAC throws here, and the catch leaves the result as "".
            macAddr = wifiInfo.getMacAddress().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddr;
    }


    /**
     * Reads the wlan0 address node through a shell cat process and returns the uppercased text; on
     * any Throwable it returns whatever was collected so far, possibly "".
     */
    public static String getMacAddressFromDevNode() {

        String macSerial = "";
        String line = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop runs until readLine returns null; every non-null line is trimmed and
            // appended with no separator.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial += line.trim();
                }
            }
            input.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return (macSerial).toUpperCase();
    }

    /**
     * 从网络接口读取 wlan0 的硬件地址
     */
    public static String getMacFromHardware() {
        try {
            // Only the interface named wlan0, matched case-insensitively, is used, and the first
            // match returns immediately.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is removed below, so bytes 0x02, 0xAB give "02:AB". An empty address
                    // array returns "".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                    return mac.toString();
                }

                return mac.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * The network operator string is the MCC followed by the MNC, so "310260" gives "310".
     * Anything shorter than three chars gives "".
     */
    public static String getMcc(Context context) {
        String mcc = "";
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getNetworkOperator();
        if (operator != null && operator.length() >= 3) {
            mcc = operator.substring(0, 3);
        }
        return mcc;
    }

    /**
     * Takes everything after the first three chars, so "310260" gives "260", and exactly three
     * chars gives "".
     */
    public static String getMnc(Context context) {
        String mnc = "";
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getNetworkOperator();
        if (operator != null && operator.length() >= 3) {
            mnc = operator.substring(3);
        }
        return mnc;
    }

    /**
     * Returns 0 unless the framework dimen exists and the window manager reports a navigation bar.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0 && hasNavigationBar()) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + navigationBarHeight);
        return navigationBarHeight;
    }

    /**
     * Returns the SHA-1 hex of the Android ID, retrying the lookup once if it throws. Because SHA1
     * catches its own errors, a hashing failure returns null without triggering the retry.
     */
    public static String getODIN1(Context context) {
        try {
            String android_id = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String odin1 = SHA1(android_id);
            return odin1;
        } catch (Exception ex) {
            try {
                // 重试一次，如果拿不到，就返回空
                String android_id = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String odin1 = SHA1(android_id);
                return odin1;
            } catch (Exception e) {
                DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", e);
                return null;
            }
        }
    }

    /**
     * Runs dumpsys through sh and keeps the lines where the package name stands between
     * whitespace. It returns the parsed size, or -1 on failure, on exit status 255 or on empty
     * output.
     */
    public static long getOomLevel(String pkgName) {
        StringBuffer result = new StringBuffer();
        Process process = null;
        BufferedReader reader = null;
        String originResult;
        try {
            // 包名作为位置参数传给 sh，避免被当作命令解析
            process = Runtime.getRuntime().exec(new String[]{
                    "sh", "-c", "dumpsys activity o | grep -E \"[[:space:]]$1[[:space:]]\"", "sh", pkgName
            });

            // All output lines are joined with no separator, so parseOomStr sees one string and
            // uses only its first "(size unit)" group.
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String reply = "";
            while ((reply = reader.readLine()) != null) {
                result.append(reply);
            }
            reader.close();

            // The output is read to the end before waitFor so the child process is not left
            // blocked on a full pipe. The finally block destroys the process on every path.
            int status = process.waitFor();
            if (255 == status) {
                originResult = "";
            } else {
                originResult = result.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != process) {
                process.destroy();
            }
        }

        DebugLogUtil.d(LOG_TAG, "get result = " + originResult);
        if (!"".equals(originResult)) {
            return parseOomStr(originResult);
        }
        return -1;
    }

    /**
     * Starts with a fallback: the larger of the width and the height without virtual keys, plus
     * the navigation bar height. For 1080x2160 with a 126px bar that is 2286. If the reflective
     * getRealSize call works, the fallback is replaced by the longer real side, for example 2340,
     * so the result is the long edge in either orientation.
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        int height = getScreenWidth(context);
        height = Math.max(height, getScreenHeightExcludeVirtualKeyHeight(context));
        height += getNavigationBarHeight(context);
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // Looked up by reflection; any failure keeps the fallback height computed above.
            Method getRealMetricsGB = Display.class.getMethod("getRealSize", new Class[]{Point.class});
            getRealMetricsGB.invoke(display, point);
            height = Math.max(point.x, point.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(LOG_TAG, "screen real height : " + height);
        return height;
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

    public static String getSimSerialNumber(Context context) {
        String simSerialNumber = "";
        try {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simSerialNumber = manager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerialNumber;
    }

    /**
     * Reads the framework's status_bar_height dimen from the system resources, so no context is
     * needed.
     */
    public static int getStatusBarHeight() {
        int statusHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height",
                "dimen", "android"));
        DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + statusHeight);
        return statusHeight;
    }

    /**
     * Asks the window manager service, reached through WindowManagerGlobal by reflection, whether
     * a navigation bar exists. Any reflection failure returns false.
     */
    @SuppressLint("NewApi")
    private static boolean hasNavigationBar() {
        boolean flag = false;
        try {
            Class<?> WMGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWMService = WMGlobal.getMethod("getWindowManagerService");
            Object WMInstance = getWMService.invoke(null);
            Method hasNavigationBar = WMInstance.getClass().getMethod("hasNavigationBar");
            flag = (Boolean) hasNavigationBar.invoke(WMInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + flag);
        return flag;
    }

    /**
     * Returns true when UsbManager lists at least one attached device.
     */
    @SuppressLint("NewApi")
    public static boolean hasUsb(Context context) {
        UsbManager mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mManager.getDeviceList();
        if (deviceList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registering a null receiver returns the sticky battery broadcast without subscribing. Both
     * the charging and the full status count as charging, and a missing extra (-1) counts as not
     * charging.
     */
    public static boolean isChargeStatus(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }

    /**
     * Checks for either log directory directly under the SD card path. The path is concatenated as
     * is, so it must already end with a separator.
     */
    public static boolean isDeveloper(Context context) {
        String sdCardPath = DataCache.getSDCardPath();
        boolean isExists = false;
        if (FileUtils.exists(sdCardPath + "mtklog")) {
            isExists = true;
        } else if (FileUtils.exists(sdCardPath + "GNLogs")) {
            isExists = true;
        }
        return isExists;
    }

    /**
     * Below API 23 it calls the no-arg hidden method; from 23 on it passes the current user id.
     * Any reflection failure yields false.
     */
    public static boolean isLockScreenDisabled(LockPatternUtils lockPatternUtils) {
        boolean disabled = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Method method = lockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled");
                Object value = method.invoke(lockPatternUtils);
                disabled = (Boolean) value;
            } else { // Android >= 23
                int userId = ActivityManagerNative.getDefault().getCurrentUser().id;
                DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled userId=" + userId);
                Method method = lockPatternUtils.getClass().getDeclaredMethod("isLockScreenDisabled", int.class);
                Object value = method.invoke(lockPatternUtils, userId);
                disabled = (Boolean) value;
            }
            DebugLogUtil.d(LOG_TAG, "isLockScreenDisabled " + disabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return disabled;
    }

    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * Takes the first "(number unit)" group, strips the thousands commas and scales by the unit.
     * For example, "(12,345 kB)" gives 12345 * 1024 = 12641280. It returns -1 when nothing matches
     * or the number overflows a long.
     */
    private static long parseOomStr(String result) {
        String pattern = "\\(\\s*([0-9,]+)\\s*(\\w*)\\)";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(result);
        if (m.find()) {
            try {
                DebugLogUtil.d(LOG_TAG, " get match count=" + m.groupCount() + " str=" + m.group(1));
                String mem = m.group(1).replace(",", "");
                long oom = Long.parseLong(mem);
                String unit = "b";
                // The pattern has two groups, so this branch always runs; a missing unit yields
                // "", which falls to the default case, and the number is then treated as bytes.
                if (m.groupCount() > 1) {
                    unit = m.group(2);
                }

                // The match is case-sensitive: "kB" and "K" scale, but "KB" or "kb" are left
                // unscaled.
                switch (unit) {
                    case "G":
                    case "gB":
                        oom *= 1024 * 1024 * 1024;
                        break;
                    case "M":
                    case "mB":
                        oom *= 1024 * 1024;
                        break;
                    case "K":
                    case "kB":
                        oom *= 1024;
                        break;
                    case "B":
                    default:
                        break;
                }

                DebugLogUtil.d(LOG_TAG, "get oom = " + oom + " unit = " + unit);

                return oom;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Plain timed vibration through the shared cached Vibrator, which is also the fallback path
     * for amigoVibrate.
     */
    public static void vibator(Context context, long milliseconds) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        mVibrator.vibrate(milliseconds);
    }

    /**
     * Maps the snapped dpi to a density suffix: 240 gives "h", 320 "xh", 480 "xxh" and 640 "xxxh".
     * For example, 160 snaps to 240 and gives "h".
     */
    public static String getDensityDpiSize(int densityDpi) {
        // densityDpi参数由calculateDensityDpiSize保证取值
        String size = "xxh";
        switch (calculateDensityDpiSize(densityDpi)) {
            case DisplayMetrics.DENSITY_HIGH:
                size = "h";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                size = "xh";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                size = "xxh";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                size = "xxxh";
                break;
            default:
                break;
        }
        return size;
    }
}
