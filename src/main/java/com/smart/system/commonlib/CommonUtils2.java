/*
 * Static helpers for an Android app, most of them tolerant of null or failing input: they return a
 * default, null, false or an empty container instead of throwing. They cover list, map and
 * collection access, intent parsing and activity launching, process-name detection, URL and query
 * handling, random numbers, and text descriptions of intents for logging. URI launches pass
 * through startUri, then startUriWithFlags, then startUriForPackage, which parses the intent and
 * applies flags and package before calling startIntent and startActivity. startActivity adds
 * FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and turns exceptions into false. Shared static
 * state is limited to caches filled on first use: the process name, the process suffix derived
 * from it, and the disk-free percentage with its timestamp.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * All members are static; the static fields act as per-process caches or fixed tables that live as
 * long as the class is loaded.
 */
public class CommonUtils2 {

    /**
     * Cache for getProcessName, filled by the first lookup that yields a non-empty name and
     * returned afterwards without asking the system again.
     */
    private static String processName;
    /**
     * Built through listOf, so a null entry would be dropped; the final field still refers to a
     * modifiable ArrayList.
     */
    private static final List<int[]> holidays = listOf(
        new int[]{ 2024, 9, 16 },
        new int[]{ 2024, 9, 17 },
        new int[]{ 2024, 10, 1 },
        new int[]{ 2024, 10, 2 },
        new int[]{ 2024, 10, 3 },
        new int[]{ 2024, 10, 4 },
        new int[]{ 2025, 1, 1 }
    );

    private static final List<int[]> workdays = listOf(
        new int[]{ 2024, 9, 14 },
        new int[]{ 2024, 9, 29 },
        new int[]{ 2024, 10, 12 }
    );

    /**
     * Null-tolerant size: a null list gives 0, otherwise list.size().
     */
    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Element mapping used by convertList; convert runs once per source element in order, and a
     * null result is stored as is.
     */
    public interface Converter<K, R> {

        R convert(K k);
    }

    /**
     * Key function taken by toKeyList and toKeyMap; CallBack and KeyResolver adapt other method
     * names to it.
     */
    public interface KeyExtractor<K, V> {

        K getKey(V src);
    }

    /** A KeyExtractor written with the value type first (older form). */
    public interface CallBack<V, K> extends KeyExtractor<K, V> {
        /**
         * Implementers supply getKye, and the default getKey below forwards to it, so a CallBack
         * can be passed wherever a KeyExtractor is expected.
         */
        K getKye(V src);

        @Override
        default K getKey(V src) {
            return getKye(src);
        }
    }

    /** A KeyExtractor whose method is called resolve (older form). */
    public interface KeyResolver<K, V> extends KeyExtractor<K, V> {
        /**
         * Implementers supply resolve, and getKey forwards to it, so a KeyResolver works with
         * toKeyList and toKeyMap.
         */
        K resolve(V src);

        @Override
        default K getKey(V src) {
            return resolve(src);
        }
    }

    @NonNull
    /** Same as getProcessSuffix (used to keep per-process preference keys apart). */
    public static String getKeySuffix(Context context) {
        return getProcessSuffix(context);
    }

    /**
     * Computed once and cached in processSuffix, including the empty result, so later calls never
     * re-read the process name. The suffix is the second piece after splitting on ':'. For example
     * "com.app:push" gives "push" and "a:b:c" gives "b". A null name or one without ':' gives "".
     */
    public static String getProcessSuffix(Context context) {
        if (processSuffix == null) {
            String processName = getProcessName(context);
            if (processName != null && processName.contains(":")) {
                String[] names = processName.split(":");
                processSuffix = names[1];
            } else {
                processSuffix = "";
            }
        }
        return processSuffix;
    }

    /**
     * Cache for getProcessSuffix: null means not computed yet, and "" means the process name has
     * no suffix.
     */
    private static String processSuffix;

    public static String getStringExtraOrDefault(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            // defaultValue is used when the intent is null or the extra is missing.
            String value = intent.getStringExtra(key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    /**
     * 使用 Kotlin 的 ?: 替代
     * <pre>
     *     float result = a ?:b 
     * </pre>
     */
    @Deprecated
    public static float getFloatOrDefault(@Nullable Float src, float defaultValue) {
        // Unboxing happens only in the non-null branch, so a null src never throws.
        return src != null ? src : defaultValue;
    }

    /**
     * URLEncoder applies form encoding, so a space becomes "+" and characters such as '/' and '&'
     * become percent escapes. The null return is reached only if UTF-8 were unsupported, and every
     * Java platform must provide UTF-8.
     */
    public static String encodeUrl(String url) {
        try {
            //将url的特殊字符转对应编码
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * 使用 Kotlin 的 ?: 替代
     * <pre>
     *     int result = a ?:b
     * </pre>
     */
    @Deprecated
    public static int getIntOrDefault(@Nullable Integer src, int defaultValue) {
        return src != null ? src : defaultValue;
    }

    /**
     * getLaunchIntentForPackage returns null when the package declares no launcher activity, so
     * callers must check the result.
     */
    public static Intent getLaunchIntent(Context context) {
        PackageManager pmg = context.getPackageManager();
        return pmg.getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * 获取指定index处的item内容
     */
    @Nullable
    public static <T> T getListItem(List<T> list, int index) {
        // The three checks keep index within 0..size-1. For a list of 3, both index 3 and index -1
        // give null instead of IndexOutOfBoundsException.
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    @Nullable
    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        // A null key gives null even for maps such as HashMap that accept null keys.
        if(key != null && map != null) {
            return map.get(key);
        }
        return null;
    }

    /**
     * Gives the activity's meta-data bundle, or null when the component is not found or declares
     * no meta-data.
     */
    public static Bundle getActivityMetaData(Context context, ComponentName componentName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Without GET_META_DATA, ActivityInfo.metaData stays null.
            ActivityInfo ai = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    @Nullable
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        // Flags 0 requests only the basic package record. Any exception, including
        // NameNotFoundException, leaves the result null.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo;
    }

    /**
     * The process command line is NUL-separated, so the first line holds the name plus NUL
     * padding. trim removes that padding because it strips characters at or below a space. Any
     * read failure gives null, and the reader is closed in finally on every path.
     */
    private static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Do nothing.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable throwable) {
                    // Do nothing.
                }
            }
        }
        return null;
    }

    public static String getQueryParameterOrDefault(Intent intent, String key, String defaultValue) {
        if (intent != null && intent.getData() != null) {
            // defaultValue is used when the intent or its data URI is null, or the parameter is
            // missing.
            String value = intent.getData().getQueryParameter(key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    /**
     * Component kinds are checked in a fixed order (activity, then service, then provider), and
     * the first one set wins. The result is null when resolveInfo is null or none of the three is
     * set.
     */
    public static String getResolvedPackageName(ResolveInfo resolveInfo) {
        if (resolveInfo != null) {
            if (resolveInfo.activityInfo != null) {
                return resolveInfo.activityInfo.packageName;
            } else if (resolveInfo.serviceInfo != null) {
                return resolveInfo.serviceInfo.packageName;
            } else if (resolveInfo.providerInfo != null) {
                return resolveInfo.providerInfo.packageName;
            }
        }
        return null;
    }

    /**
     * Only an actual String passes, and other types are not converted with toString, so an Integer
     * 5 yields defaultValue.
     */
    public static String asStringOrDefault(Object value, String defaultValue) {
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    /**
     * 获取字符串长度，不考虑中英文
     */
    public static int safeLength(String str) {
        // Length in UTF-16 char units; null and "" both give 0.
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings details screen identifies the app through a "package:" scheme URI carrying
        // this app's package name.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Euclid's algorithm. After the swap a >= b, and each step replaces (a, b) with (b, a % b)
     * until the remainder is 0. Example: gcd(12, 18) swaps to (18, 12); 18 % 12 = 6 gives gcd(12,
     * 6); 12 % 6 = 0 returns 6. A zero argument reaches a % 0 and throws ArithmeticException.
     */
    public static int gcd(int a, int b) {//(greatest common divisor)：最大公约数
        if (a < b) {//使a,b数值中大的那个数赋值给变量a
            int temp = a;
            a = b;
            b = temp;
        }
        int c = a % b;//1.a与b相除取余
        if (c != 0) {
            return gcd(b, c);//递归
        } else {
            return b;
        }
    }

    /**
     * The launch helpers use this to decide whether FLAG_ACTIVITY_NEW_TASK must be added.
     */
    public static boolean isActivityContext(Context context) {
        return context instanceof Activity;
    }

    public static boolean isPackageInstalled(Context context, @Nullable String pkgName) {
        // getPackageInfo returns null on any failure, including a package hidden by
        // package-visibility rules on Android 11 and later. Such packages read as not installed.
        return pkgName != null && CommonUtils2.getPackageInfo(context, pkgName) != null;
    }

    /**
     * 使用 Kotlin 的集合扩展函数替代
     * <pre>
     *     if(list.isEmpty()) {
     *
     *     }
     * </pre>
     */
    @Deprecated
    public static boolean isEmptyList(List list) {
        return isEmpty(list);
    }

    /**
     * A null collection counts as empty; isEmptyList and the list helpers below rely on this.
     */
    public static <E> boolean isEmpty(Collection<E> list) {
        return list == null || list.size() <= 0;
    }
    
    /**
     * True only when the full process name equals the application's package name. A secondary
     * process named "pkg:suffix" gives false, and so does a process name that could not be found.
     */
    public static boolean isMainProcess(Context context) {
        String processName = CommonUtils2.getProcessName(context);
        String packageName = context.getApplicationContext().getPackageName();
        return processName != null && !TextUtils.isEmpty(processName)
            && !TextUtils.isEmpty(packageName) && processName.equals(packageName);
    }

    @NonNull
    public static <K, V> List<K> toKeyList(List<V> list, KeyExtractor<K, V> keyExtractor) {
        // Always returns a new list, empty for a null or empty source. Keys appear in source order
        // and may be null or repeated.
        List<K> keyList = new ArrayList<>();
        if (!isEmptyList(list)) {
            for (int i = 0; i < list.size(); ++i) {
                keyList.add(keyExtractor.getKey(list.get(i)));
            }
        }
        return keyList;
    }

    @Nullable
    public static <K, V> HashMap<K, V> toKeyMap(List<V> list, KeyExtractor<K, V> keyExtractor) {
        // Returns null rather than an empty map for a null or empty list. On duplicate keys the
        // later element replaces the earlier one: items A and B that both have key 1 leave {1=B}.
        HashMap<K, V> keyMap = null;
        if (!isEmptyList(list)) {
            keyMap = new HashMap<>();
            for (int i = 0; i < list.size(); ++i) {
                V model = list.get(i);
                K key = keyExtractor.getKey(model);
                keyMap.put(key, model);
            }
        }
        return keyMap;
    }

    private static Intent buildMarketIntent(String packageName, String marketPkgName) {
        // The market details URI names packageName's store page. setPackage limits resolution to
        // that one store app, so hasActivityFor can tell whether that store can handle it.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(marketPkgName);
        return intent;
    }

    /**
     * 如果解析报错，返回 defaultVal;
     */
    public static int parseIntOrDefault(@Nullable String intStr, int defaultVal) {
        // Null, "", "12a", " 12" (parseInt does not trim) and values outside int range all leave
        // defaultVal.
        int retVal = defaultVal;
        if (intStr != null) {
            try {
                retVal = Integer.parseInt(intStr);
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        return retVal;
    }

    /**
     * 判断context是否存活，进入onDestroy后会返回false
     *
     * @param context context
     * @return 进入onDestroy后返回false
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Non-Activity contexts such as an Application or Service have no destroyed state to
        // check, and they count as alive.
        boolean isAlive = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isFinishing is checked too, so an activity that has called finish() but not yet
            // reached onDestroy already counts as dead.
            isAlive = !activity.isDestroyed() && !activity.isFinishing();
        }
        return isAlive;
    }

    @Nullable
    public static Intent parseIntent(String uri) { //防止 url 为 null 时崩溃
        Intent intent = null;
        try {
            // parseUri accepts "intent:" URIs carrying component and extras, as well as plain
            // URIs. A syntax error or any other exception gives null.
            intent = Intent.parseUri(uri, 0);
        } catch (Exception ignore) {
            //ignore
        }
        return intent;
    }

    public static <T> T addAt(List<T> list, T item, int index) {
        // index must be within 0..size, or List.add throws IndexOutOfBoundsException. A null item
        // or list leaves the list unchanged, and item is returned in every case.
        if (item != null && list != null) {
            list.add(index, item);
        }
        return item;
    }

    @Nullable
    public static Uri parseUri(String uriStr) {
        try {
            // Uri.parse does not validate its input and throws on a null string; the catch turns
            // that and any other exception into null.
            return Uri.parse(uriStr);
        } catch (Exception ignore) {
            //ignore
        }
        return null;
    }

    /**
     * 旧 API，可以使用 Kotlin 的集合扩充函数替代
     * Kotlin 实现:
     * <pre>
     *     listA + listB
     * </pre>
     */
    @Deprecated
    public static void addAllIfNotNull(List listA, List listB) {
        if (listA != null && listB != null) {
            listA.addAll(listB);
        }
    }

    public static boolean hasActivityFor(Context context, Intent intent) {
        // The result is false both when the query throws and when no activity matches, because
        // queryActivities returns null or an empty list in those cases.
        List<ResolveInfo> list = queryActivities(context, intent);
        return !isEmptyList(list);
    }

    public static <T> T addIfAbsent(List<T> list, T item) {
        // contains compares with equals, so an equal element already present blocks the add; the
        // check is a linear scan.
        if (item != null && list != null && !list.contains(item)) {
            list.add(item);
        }
        return item;
    }

    @Nullable
    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = null;

        try {
            // GET_INTENT_FILTERS asks for the matching filter in each ResolveInfo. An exception
            // gives null rather than an empty list.
            list = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        } catch (Exception ignore) {

        }
        return list;
    }

    public static <T> List<T> listOf(T... items) {
        // Unlike asList, null elements are dropped: listOf(a, null, b) gives [a, b], and a null
        // varargs array gives an empty list.
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                T obj = items[i];
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    /**
     * 返回从min~max之间的随机数
     */
    public static int randomInt(int min, int max) {
        // Both ends are inclusive. With min 3 and max 5, Math.random() * 3 falls in [0, 3) and
        // truncates to 0, 1 or 2, so the result is 3, 4 or 5.
        return min + (int) (Math.random() * (max + 1 - min));
    }

    /**
     * 获取音频焦点的名称
     */
    public static String audioFocusName(int audioFocus) {
        switch (audioFocus) {
            case AudioManager.AUDIOFOCUS_NONE:
                return "AUDIOFOCUS_NONE";
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                return "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                return "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            default:
                // Unlisted values keep their number, so 7 gives "AUDIO_FOCUS_UNKNOWN(7)".
                return "AUDIO_FOCUS_UNKNOWN(" + audioFocus + ")";

        }
    }

    public static Set<Integer> randomDistinctSet(int min, int max, int size) {
        // Draws come from nextInt(max), that is 0..max-1, and draws below min are discarded, so
        // results lie in [min, max). The loop ends only after size distinct values are collected,
        // so size must not exceed the count of values in that range. Example: min 2, max 5, size 3
        // can only give {2, 3, 4}.
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < size) {
            int index = random.nextInt(max);
            if (index >= min) {
                set.add(index);
            }
        }
        return set;
    }

    public static void closeQuietly(Closeable closeable) {
        closeQuietly(closeable, "");
    }

    /**
     * 返回从min~max之间的随机数
     */
    public static long randomLong(long min, long max) {
        // Same inclusive range as randomInt: min 10 and max 12 give 10, 11 or 12.
        return min + (long) (Math.random() * (max + 1 - min));
    }

    public static void closeQuietly(Closeable closeable, String tag) {
        if (closeable != null) {
            try {
                // Both Exception and Error from close are swallowed, so a caller in a finally
                // block never sees a second failure.
                closeable.close();
            } catch (Exception | Error ignore) {
                //ignore
            }
        }
    }

    public static void postDelayedReplace(Handler handler, Runnable command, long delay) {
        if (command != null && handler != null) {
            // Removing first leaves at most one pending run of this Runnable, so repeated calls
            // restart the delay instead of queueing several runs.
            handler.removeCallbacks(command);
            handler.postDelayed(command, delay);
        }
    }

    public static boolean containsItem(List list, Object item) {
        if (list != null && item != null) {
            // A null item always gives false, even when the list holds nulls.
            return list.contains(item);
        }
        return false;
    }

    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK together with CLEAR_TASK clears every activity in the existing task before the
        // launcher activity starts, giving a fresh back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonUtils2.startActivity(context, intent);
    }

    /**
     * 将一个List<K>转换为 List<R>
     *
     * @param src List<K>
     * @param c   转换器
     */
    @Nullable
    public static <R, K> List<R> convertList(List<K> src, Converter<K, R> c) {
        // A null src gives null, not an empty list. Otherwise the result has the same size and
        // order as src, with null conversions kept.
        if (src != null) {
            List<R> dest = new ArrayList<>();
            for (int i = 0; i < src.size(); ++i) {
                dest.add(c.convert(src.get(i)));
            }
            return dest;
        }
        return null;
    }

    public static void removeCallbacksOf(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 将一个 List<K> 映射为 List<R>
     */
    public static <R, K> List<R> mapList(List<K> src, Transformer<K, R> transformer) {
        // With skipNull false, null results are kept, so the output size equals the input size.
        return mapListSkipNull(src, false, transformer);
    }

    public static <T> T removeItem(Collection<T> list, T item) {
        if (list != null) {
            // Collection.remove drops only the first equal element; item is returned whether or
            // not it was found.
            list.remove(item);
        }
        return item;
    }

    /**
     * 将一个 List<K> 映射为 List<R>
     *
     * @param skipNull 是否跳过 null 的转换结果，如果是,则转换结果为 null 时会跳过
     */
    public static <R, K> List<R> mapListSkipNull(List<K> src, boolean skipNull,
                                                 Transformer<K, R> cb) {
        if (src != null) {
            List<R> dest = new ArrayList<>();
            for (int i = 0; i < src.size(); ++i) {

                // Example: for src [1, 2, 3] and a cb that returns null for 2, the result is [r1,
                // r3] with skipNull true and [r1, null, r3] with skipNull false.
                R newItem = cb.apply(src.get(i));
                if (newItem == null) {
                    if (skipNull) {
                        continue;
                    }
                }

                dest.add(newItem);
            }
            return dest;
        }
        return null;
    }

    public static void removeFromParent(View view) {
        if (view != null) {

            // A detached view has a null parent and is ignored, as is a view whose parent is not a
            // ViewGroup.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);
            }
        }
    }

    @NonNull
    public static ArrayMap<String, String> getQueryParameters(Uri uri) { //防止 url 为 null 时崩溃
        // Never returns null: a null uri gives an empty map.
        ArrayMap<String, String> queryParams = new ArrayMap<>();

        if (uri == null) {
            return queryParams;
        }
        try {
            // getQueryParameterNames throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x", so those end in the catch with an empty map.
            Set<String> names = uri.getQueryParameterNames();
            if (names != null) {
                for (String name : names) {
                    // getQueryParameter returns the first value, decoded, so "?a=1&a=2" stores
                    // a=1.
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        queryParams.put(name, value);
                    }
                }
            }
        } catch (Exception ignore) {
            //ignore 解析异常的时候直接返回已解析的 map
        }
        return queryParams;
    }

    /**
     * 旧 API, 可以使用 Kotlin 的集合扩充替代
     * Kotlin 写法:
     * <pre>
     *  listA = listOf(1, 2, 3)
     *  listB = listOf(3, 4, 5)
     *  listA.clear()
     *  listA.addAll(listB)
     * </pre>
     */
    public static <E> void replaceAll(Collection<E> target, Collection<E> source) {
        if (target != null) {
            // target is cleared even when source is null, which leaves it empty.
            target.clear();
        }
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    @NonNull
    public static ArrayMap<String, String> getQueryParameters(String url) {
        // A string parseUri cannot handle gives null, which the Uri overload turns into an empty
        // map.
        Uri uri = parseUri(url);
        return getQueryParameters(uri);
    }

    public static ResolveInfo resolveActivity(Context context, Intent intent) {
        ResolveInfo ri = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 returns the single best match, or a resolver entry when several apps match
            // with no default set. Null means nothing matched or the call threw.
            ri = packageManager.resolveActivity(intent, 0);
        } catch (Exception ignore) {
            //ignore
        }
        return ri;
    }

    /**
     * 对url解码
     */
    @Nullable
    public static String decodeUrl(String url) {
        String paramsDecode = null;
        // Null and "" both give null. URLDecoder turns "+" into a space and throws
        // IllegalArgumentException on a malformed escape such as "%zz", which also gives null.
        if (!TextUtils.isEmpty(url)) {
            try {
                //将url中的编码还原为对应字符
                paramsDecode = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                //ignore：返回null
            }
        }
        return paramsDecode;
    }

    public static void setTextOrHide(TextView view, String text) {
        if (view != null) {
            // Empty text sets the view to GONE and clears its old text, so stale content is not
            // shown if the view is made visible later.
            if (!TextUtils.isEmpty(text)) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
                view.setText(null);
            }
        }
    }

    public static boolean startIntent(Context context, @Nullable Intent intent) {
        return CommonUtils2.startActivity(context, intent);
    }

    public static boolean classExists(String className) {
        Class<?> clazz = null;
        try {
            // Class.forName also initializes the class it finds, which runs its static
            // initializers; only ClassNotFoundException is caught here.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            //ignore
        }
        return clazz != null;
    }

    public static boolean startUri(Context context, String uri) {
        // Null flags and options launch the intent as parsed, with no package restriction.
        return startUriWithFlags(context, uri, null, null);
    }

    @SuppressWarnings("ConstantConditions")
    public static <T> T getTypedMapValue(Map<String, Object> extra, String key,
                                         Class<T> clazz, T defaultValue) {
        if (extra != null && clazz != null) {
            Object obj = extra.get(key);
            // isInstance rejects other types before the cast, so they fall through to
            // defaultValue, as do a missing key and a null value.
            if (obj != null && clazz.isInstance(obj)) {
                try {
                    return clazz.cast(obj);
                } catch (ClassCastException ignored) {
                    //ignore
                }
            }
        }
        return defaultValue;
    }

    public static boolean startUriForPackage(Context context, String uri, String packageName,
                                             int[] flags, @Nullable android.os.Bundle options) {
        Intent intent;
        // An empty uri, or one that parseIntent cannot read, returns false without any launch
        // attempt.
        if (!TextUtils.isEmpty(uri) && (intent = CommonUtils2.parseIntent(uri)) != null) {
            if (flags != null) {
                for (int flag : flags) {
                    intent.addFlags(flag);
                }
            }

            if (options != null) {
                // The options Bundle is merged into the intent's extras, not passed as activity
                // launch options.
                intent.putExtras(options);
            }

            if (!TextUtils.isEmpty(packageName)) {
                // Resolution is limited to packageName. If that package has no matching activity,
                // the launch throws inside startActivity and false is returned.
                intent.setPackage(packageName);
            }

            return CommonUtils2.startIntent(context, intent);
        } else {
            return false;
        }
    }

    public static int maxOf(int[] datas) {
        // datas must hold at least one element, because datas[0] seeds the running maximum: {3, 9,
        // 4} gives 9.
        int result = datas[0];
        for (int a : datas) {
            if (a > result) {
                result = a;
            }
        }
        return result;
    }

    public static boolean startUriWithFlags(Context context, String uri, int[] flags,
                                            @Nullable Bundle options) {
        return startUriForPackage(context, uri, null, flags, options);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivity(context, intent, null);
    }

    public static boolean startActivityForResult(Context context, Intent intent, int requestCode) {
        return startActivityForResult(context, intent, requestCode, null);
    }

    public static int minOf(int[] datas) {
        // datas must hold at least one element, because datas[0] seeds the running minimum: {3, 9,
        // 4} gives 3.
        int result = datas[0];
        for (int a : datas) {
            if (a < result) {
                result = a;
            }
        }
        return result;
    }

    /**
     * 根据启动market
     *
     * @return 成功启动的marketPkgName；如果全部没有成功启动，则返回null
     */
    public static String startFirstAvailableMarket(Context context, String packageName, List<String> marketPkgNameList) {
        // Stores are tried in list order. Empty names are skipped, and a store is started only
        // when hasActivityFor finds it can handle the intent. Example: ["", "storeA", "storeB"]
        // with only storeB present returns "storeB"; a failed launch moves on to the next name.
        if (!TextUtils.isEmpty(packageName) && !isEmptyList(marketPkgNameList)) {
            for (int i = 0; i < marketPkgNameList.size(); ++i) {
                String marketPkgName = marketPkgNameList.get(i);
                if (TextUtils.isEmpty(marketPkgName)) {
                    continue;
                }
                Intent marketIntent = buildMarketIntent(packageName, marketPkgName);
                if (CommonUtils2.hasActivityFor(context, marketIntent)) {
                    // NEW_TASK is added regardless of context type; startActivity adds the same
                    // flag again for non-Activity contexts, which changes nothing.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    boolean success = CommonUtils2.startActivity(context, marketIntent);
                    if (success) {
                        return marketPkgName;
                    }
                }
            }
        }
        return null;
    }

    public static void clearFragmentState(Bundle outState) {
        if (outState != null) {
            // Nulling both fragment entries, for the plain and the support-library key, stops a
            // recreated activity from restoring fragments out of this saved state.
            outState.putParcelable("android:support:fragments", null);
            outState.putParcelable("android:fragments", null);
            // The same fragment key is also removed from the nested saved-state registry bundle
            // when one is present.
            Bundle registryState = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registryState != null) {
                registryState.remove("android:support:fragments");
            }
        }
    }

    public static void restartLaunchActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            try {
                // The component that getLaunchIntentForPackage set still selects the launcher
                // activity after the package is cleared.
                intent.setPackage(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Unlike restartApp, CLEAR_TASK is not set, so activities already in the task are
                // not cleared. Failures are logged rather than thrown.
                context.startActivity(intent);
            } catch (Exception ex) {
                LogUtils.logMessage("CommonUtils", "startLaunchActivity err " + ex);
            }
        }
    }

    public static String getActivityParam(Activity activity, String key) {
        // activity must be non-null. The string extra is checked first, then the data URI's query
        // parameter; an empty value at either step falls through, and null is returned when
        // neither has a non-empty value.
        Intent intent = activity.getIntent();
        if (intent != null) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
            Uri data = intent.getData();
            if (data != null) {
                value = data.getQueryParameter(key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * 描述 {@link Intent#getFlags()} 设置的flags
     */
    public static String describeFlags(Intent intent) {
        if (intent == null) {
            return null;
        }
        int curFlags = intent.getFlags();
        // Each flag check uses (flags & F) == F and appends the name plus ", ", so a non-empty
        // result ends in ", " and an intent with no listed flags gives "". Example: CLEAR_TOP |
        // NO_ANIMATION gives "FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_NO_ANIMATION, ".
        StringBuffer result = new StringBuffer();

        // intent FLAGS
        if ((curFlags & Intent.FLAG_FROM_BACKGROUND) == Intent.FLAG_FROM_BACKGROUND) {
            result.append("FLAG_FROM_BACKGROUND");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_DEBUG_LOG_RESOLUTION) == Intent.FLAG_DEBUG_LOG_RESOLUTION) {
            result.append("FLAG_DEBUG_LOG_RESOLUTION");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) == Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) {
            result.append("FLAG_EXCLUDE_STOPPED_PACKAGES");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) == Intent.FLAG_INCLUDE_STOPPED_PACKAGES) {
            result.append("FLAG_INCLUDE_STOPPED_PACKAGES");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_MATCH_EXTERNAL) == Intent.FLAG_ACTIVITY_MATCH_EXTERNAL) {
            result.append("FLAG_ACTIVITY_MATCH_EXTERNAL");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_NO_HISTORY) == Intent.FLAG_ACTIVITY_NO_HISTORY) {
            result.append("FLAG_ACTIVITY_NO_HISTORY");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == Intent.FLAG_ACTIVITY_SINGLE_TOP) {
            result.append("FLAG_ACTIVITY_SINGLE_TOP");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            result.append("FLAG_ACTIVITY_NEW_TASK");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) == Intent.FLAG_ACTIVITY_MULTIPLE_TASK) {
            result.append("FLAG_ACTIVITY_MULTIPLE_TASK");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            result.append("FLAG_ACTIVITY_CLEAR_TOP");
            result.append(", ");
        }
        if ((curFlags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) == Intent.FLAG_ACTIVITY_FORWARD_RESULT) {

            result.append("FLAG_ACTIVITY_FORWARD_RESULT");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) == Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) {
            result.append("FLAG_ACTIVITY_PREVIOUS_IS_TOP");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) {
            result.append("FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            result.append("FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) == Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) {
            result.append("FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            result.append("FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) == Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) {
            result.append("FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) == Intent.FLAG_ACTIVITY_NEW_DOCUMENT) {
            result.append("FLAG_ACTIVITY_NEW_DOCUMENT");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) == Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) {
            result.append("FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_NO_USER_ACTION) == Intent.FLAG_ACTIVITY_NO_USER_ACTION) {
            result.append("FLAG_ACTIVITY_NO_USER_ACTION");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) {
            result.append("FLAG_ACTIVITY_REORDER_TO_FRONT");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_NO_ANIMATION) == Intent.FLAG_ACTIVITY_NO_ANIMATION) {
            result.append("FLAG_ACTIVITY_NO_ANIMATION");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_CLEAR_TASK) {
            result.append("FLAG_ACTIVITY_CLEAR_TASK");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_TASK_ON_HOME) == Intent.FLAG_ACTIVITY_TASK_ON_HOME) {
            result.append("FLAG_ACTIVITY_TASK_ON_HOME");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) == Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) {
            result.append("FLAG_ACTIVITY_RETAIN_IN_RECENTS");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) == Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) {
            result.append("FLAG_ACTIVITY_LAUNCH_ADJACENT");
            result.append(", ");
        }


        // intent FLAGS 结束


        // receiver FLAGS

        if ((curFlags & Intent.FLAG_RECEIVER_REGISTERED_ONLY) == Intent.FLAG_RECEIVER_REGISTERED_ONLY) {
            result.append("FLAG_RECEIVER_REGISTERED_ONLY");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_RECEIVER_REPLACE_PENDING) == Intent.FLAG_RECEIVER_REPLACE_PENDING) {
            result.append("FLAG_RECEIVER_REPLACE_PENDING");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_RECEIVER_FOREGROUND) == Intent.FLAG_RECEIVER_FOREGROUND) {
            result.append("FLAG_RECEIVER_FOREGROUND");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_RECEIVER_NO_ABORT) == Intent.FLAG_RECEIVER_NO_ABORT) {
            result.append("FLAG_RECEIVER_NO_ABORT");
            result.append(", ");
        }

        if ((curFlags & Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) == Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) {
            result.append("FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS");
            result.append(", ");
        }
        return result.toString();
    }

    // 缓存磁盘空间检查
    private static int diskFreePercent = -1;
    /**
     * Time of the last successful check, in SystemClock.elapsedRealtime milliseconds.
     */
    private static long diskCheckTime = -1;

    /**
     * 获取磁盘空间剩余百分比
     *
     * @return 百分比，如 75 表示75%
     */
    public static int getDiskFreePercent() {
        long now = SystemClock.elapsedRealtime();
        // 1000 * 60 * 60 is 3,600,000 ms, one hour. elapsedRealtime counts from boot, including
        // deep sleep, so wall-clock changes do not move the window.
        if(Math.abs(now - diskCheckTime) <= 1000 * 60 * 60 && diskFreePercent != -1) {
            return diskFreePercent; // 缓存时间范围内直接使用缓存值
        }

        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            // The float division keeps the fraction before scaling: 30 GB available of 120 GB
            // gives 0.25 * 100 = 25, and Math.min then caps the result at 100.
            diskFreePercent = (int) ((float) fs.getAvailableBytes() / fs.getTotalBytes() * 100);
            diskFreePercent = Math.min(100, diskFreePercent);
            diskCheckTime = now;
        } catch (Exception ignore) {}
        // After a failure the previous value and time stay unchanged, so -1 comes back if no check
        // has ever succeeded, and an expired cache is retried on the next call.
        return diskFreePercent;
    }

    public static String describeIntent(Intent intent) {
        if (intent != null) {
            StringBuilder result = new StringBuilder();
            result.append(intent.toString());
            result.append(" Flags:");
            // describeFlags output keeps its trailing ", ", so the extras section follows it
            // directly.
            result.append(describeFlags(intent));

            Bundle extras = intent.getExtras();
            if (extras != null) {
                result.append(" Extras:");
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    // Values are appended through String.valueOf, so arrays print as type and hash
                    // code rather than contents.
                    Object value = extras.get(key);
                    result.append(key);
                    result.append("=");
                    result.append(value);
                    result.append(",");
                }
            }

            return result.toString();
        } else {
            return "null";
        }
    }

    /**
     * 获取 Boolean 值，如果为空，返回指定的默认值<br>
     * 使用 Kotlin 的 ?: 等价替换
     * <pre>
     *     val result = a ?: b
     * </pre>
     */
    @Deprecated
    public static boolean booleanOrDefault(@Nullable Boolean src, boolean defaultValue) {
        return src != null ? src : defaultValue;
    }

    /**
     * 得到集合中元素个数
     * <pre class="prettyprint">
     *     nullableList?.size() ?: 0 // 使用Kotlin语言特性替代
     * </pre>
     */
    public static <E> int sizeOf(Collection<E> c) {
        if (c != null) {
            return c.size();
        }
        return 0;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // A cached non-empty name is returned at once. Otherwise three sources are tried in order:
        // Application.getProcessName on API 28 and later, then /proc/<pid>/cmdline, then the
        // ActivityManager process list matched by pid. The first name found is stored in
        // processName.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String name = Application.getProcessName();
                if (!TextUtils.isEmpty(name)) {
                    processName = name;
                    return processName;
                }
            }

            int PID = android.os.Process.myPid();

            String name = readProcessCmdline(PID);
            if (!TextUtils.isEmpty(name)) {
                processName = name;
                return name;
            }

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
                if (runningAppProcessInfos == null || runningAppProcessInfos.size() <= 0) {
                    // A null or empty process list returns null without caching, so a later call
                    // tries all sources again.
                    return null;
                }

                for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
                    if (appProcessInfo.pid == PID) {
                        processName = appProcessInfo.processName;
                        return processName;
                    }
                }
            }
        } catch (Throwable throwable) {
            //Do nothing
        }

        // Reached after a thrown error or a pid missing from the list; the null result is not
        // cached either.
        return null;
    }

    /**
     * 使用context启动一个activity, 如果context不是一个 Activity，那么调用 FLAG_ACTIVITY_NEW_TASK
     */
    public static boolean startActivity(Context context, Intent intent, @Nullable Bundle options) {
        if (intent == null || context == null) {
            return false;
        }

        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // flag is added to the caller's own intent, so it stays set after the call.
            if(!isActivityContext(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Here options are real activity launch options, unlike startUriForPackage, which
            // merges its Bundle into extras.
            context.startActivity(intent, options);
            // true means startActivity returned without throwing; it does not confirm that the
            // target activity is shown.
            return true;
        } catch (Exception ex) {
            LogUtils.logException("CommonUtils", "startActivity ", ex);
        }
        return false;
    }

    /**
     * 使用 context 启动一个 activity，如果 context 不是一个 Activity,那么调用 FLAG_ACTIVITY_NEW_TASK
     */
    public static boolean startActivityForResult(Context context, Intent intent, int requestCode, @Nullable Bundle options) {
        if (intent == null || context == null) {
            return false;
        }

        try {
            // A non-Activity context cannot receive a result, so the intent is started as a plain
            // new-task launch and both requestCode and options are dropped.
            if (!isActivityContext(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode, options);
            }
            return true;
        } catch (Exception ex) {
            LogUtils.logException("CommonUtils", "startActivityForResult ", ex);
            return false;
        }
    }

    // ---- Other names callers use for the list helpers above ----

    /** Same as getListItem: the item at index, or null when out of range. */
    public static <T> T getItem(List<T> list, int index) {
        return getListItem(list, index);
    }

    /** Same as getListItem. */
    public static <T> T getSafely(List<T> list, int index) {
        return getListItem(list, index);
    }

    /** Same as getListSize: 0 for null. */
    public static int size(List list) {
        return getListSize(list);
    }

    /** Adds item when list is not null. */
    public static <T> void add(List<T> list, T item) {
        if (list != null) {
            // Unlike addIfAbsent, duplicates and null items are added.
            list.add(item);
        }
    }

    /** Same as addIfAbsent. */
    public static <T> T addToList(List<T> list, T item) {
        return addIfAbsent(list, item);
    }

    /** A modifiable list of the items (empty for null). */
    public static <T> List<T> asList(T[] items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            // Null elements are kept, and the list is a separate ArrayList not backed by the
            // array, unlike listOf, which drops nulls.
            java.util.Collections.addAll(list, items);
        }
        return list;
    }

    /** Same as asList. */
    public static <T> List<T> toList(T[] items) {
        return asList(items);
    }

    public static boolean isCollectionEmpty(java.util.Collection c) {
        // Same result as isEmpty(Collection): null or no elements.
        return c == null || c.isEmpty();
    }

    public static boolean isListEmpty(List l) {
        return l == null || l.isEmpty();
    }

    /** Same as mapList. */
    public static <R, K> List<R> map(List<K> src, Transformer<K, R> transformer) {
        return mapList(src, transformer);
    }
}
