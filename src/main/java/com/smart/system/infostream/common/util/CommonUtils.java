/*
 * Static helpers for the feed code: collection, number and JSON wrappers that return a default or
 * null on null, empty or unparsable input; Android intent launches; view and text styling; Handler
 * and View callback scheduling; and small math routines. The class holds no state other than its
 * log tag, so calls are independent and need no order. Some helpers still throw on bad input
 * (fromJson, startBrowser, startPackageInstaller, findMax), while others catch the failure and log
 * it through the debug logger. The grouping and mapping helpers take a GetKey or Converter
 * callback, which is called once per element in list order.
 */
package com.smart.system.infostream.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.RequestManager;
import com.google.gson.JsonSyntaxException;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.TextSize;

import java.io.Closeable;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通用工具类
 */
@SuppressWarnings("unused")
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Fails fast with an unchecked IllegalArgumentException carrying msg, so callers can validate
     * arguments in one line.
     */
    public static void checkNull(Object ob, String msg) {
        if (ob == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * A null or empty string skips Gson and returns null; malformed JSON still propagates
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String str, Class<T> clazz) throws JsonSyntaxException {
        Object result = null;
        if (!TextUtils.isEmpty(str)) {
            result = JsonUtils.GSON.fromJson(str, clazz);
        }
        return (T) result;
    }

    /**
     * Same as the Class overload but takes a reflective Type, which a generic target such as a
     * parameterized list needs; the unchecked cast means a wrong T only fails where the result is
     * used.
     */
    public static <T> T fromJson(String str, Type clazz) throws JsonSyntaxException {
        Object result = null;
        if (!TextUtils.isEmpty(str)) {
            result = JsonUtils.GSON.fromJson(str, clazz);
        }
        return (T) result;
    }

    public static void addAll(List target, List src) {
        if (target != null && src != null) {
            target.addAll(src);
        }
    }

    /**
     * Only a cast: the returned list is the same instance, so later changes through either
     * reference show in both.
     */
    public static <T> List<T> toList(List<? extends T> arrayList) {
        return (List<T>) arrayList;
    }

    /**
     * Builds a new list in argument order and drops every null element; a null varargs array gives
     * an empty list, never null.
     */
    public static <T> List<T> asListExcludeNull(T... objs) {
        List<T> list = new ArrayList<>();
        if (objs != null) {
            for (int i = 0; i < objs.length; i++) {
                if (objs[i] != null) {
                    list.add(objs[i]);
                }
            }
        }
        return list;
    }

    /**
     * The target is cleared even when c is null, so a null source leaves the target empty rather
     * than unchanged.
     */
    public static <E> void replaceAll(Collection<E> list, Collection<? extends E> c) {
        if (list != null) {
            list.clear();
        }
        if (list != null && c != null) {
            list.addAll(c);
        }
    }

    public static void removeAll(List list, List all) {
        if (list != null && all != null) {
            list.removeAll(all);
        }
    }

    /**
     * A null element returns false without asking the list, even if the list holds null entries.
     */
    public static boolean contains(List list, Object o) {
        boolean contains = false;
        if (list != null && o != null) {
            contains = list.contains(o);
        }
        return contains;
    }

    /**
     * Class.forName also loads and initializes the class when found; only ClassNotFoundException
     * is caught.
     */
    public static boolean findClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return clazz != null;
    }

    /**
     * The isInstance check runs first, so the cast below cannot fail for a non-null value; a
     * missing key, a null value or a value of another type all return defValue.
     */
    public static <T> T findMap(Map<String, Object> map, String key, Class<T> t, T defValue) {
        T value = defValue;
        if (map != null && t != null) {
            Object ob = map.get(key);
            if (ob != null && t.isInstance(ob)) {
                try {
                    value = t.cast(ob);
                } catch (ClassCastException e) {
                    value = defValue;
                }
            }
        }
        return value;
    }

    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Null and size zero both count as empty.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static float getFloat(@Nullable Float value, float defValue) {
        return value != null ? value : defValue;
    }

    public static int getInt(@Nullable Integer value, int defValue) {
        return value != null ? value : defValue;
    }

    public static int getTextLength(String str) {
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    /**
     * No null check is needed here because Long.parseLong(null) throws NumberFormatException,
     * which yields defValue.
     */
    public static long parseLong(String str, long defValue) {
        long value = defValue;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + str);
        }
        return value;
    }

    /**
     * Leading and trailing whitespace is accepted by Float.parseFloat, so " 1.5 " parses to 1.5;
     * other bad text returns defValue.
     */
    public static float parseFloat(@Nullable String str, float defValue) {
        float value = defValue;
        if (str != null) {
            try {
                value = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + str);
            }
        }
        return value;
    }

    /**
     * Integer.parseInt rejects surrounding whitespace and decimals, so "1.0" or " 1" returns
     * defValue.
     */
    public static int parseInt(@Nullable String str, int defValue) {
        int value = defValue;
        if (str != null) {
            try {
                value = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + str);
            }
        }
        return value;
    }

    /**
     * Any failure, such as a null context or a null clipboard service, is caught and reported as
     * false.
     */
    public static boolean copyStr(Context context, String text) {
        boolean ret = false;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clip);
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 跳转到系统浏览器，访问指定网页
     */
    public static void startBrowser(Context activity, String url) {
        // Throws ActivityNotFoundException if no installed app can handle the URI; url must be
        // non-null for Uri.parse.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * The string is parsed with Intent.parseUri, so it must be an intent URI string; a parse
     * failure or a missing target activity is caught and returns false.
     */
    public static boolean startApp(Context context, String packName) {
        boolean isStart = false;
        if (packName != null) {
            try {
                Intent intent = Intent.parseUri(packName, 0);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (!isActivity(context)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                isStart = true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
            }
        }
        return isStart;
    }

    public static boolean isActivity(Context context) {
        return context instanceof Activity;
    }

    /**
     * NEW_TASK is always set because the context may not be an Activity.
     */
    public static void startPackageInstaller(Context context, String apkFileName) {
        File file = new File(apkFileName);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".prirera.fileprovider", file);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * Strings no longer than maxLen, and null, are returned as the same reference; a longer string
     * keeps its first maxLen chars, e.g. ("abcdef", 3) gives "abc".
     */
    public static String substring(String str, int maxLen) {
        String result = str;
        if (str != null && str.length() > maxLen) {
            result = str.substring(0, maxLen);
        }
        return result;
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 对url进行UTF-8编码，失败时返回null
     */
    public static String encodeUrl(String url) {
        // URLEncoder uses form encoding, so a space becomes '+' and '/' becomes "%2F"; a null url
        // throws rather than returning null.
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Nullable
    public static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        T value = null;
        // The bounds check covers both ends, so a negative or too-large index returns null instead
        // of throwing; a null element also returns null.
        if (list != null && list.size() > index && index >= 0) {
            value = list.get(index);
        }
        return value;
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        T value = null;
        // Same bounds rule as getListIndex; when it passes, the element is removed and the list
        // shrinks by one.
        if (list != null && list.size() > index && index >= 0) {
            value = list.remove(index);
        }
        return value;
    }

    public static String getExtraString(Intent intent, String paramName, String defValue) {
        String value = defValue;
        // hasExtra is checked first so an absent key keeps defValue; a key present with a null
        // value still returns null.
        if (intent != null && intent.hasExtra(paramName)) {
            value = intent.getStringExtra(paramName);
        }
        return value;
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static String getQueryParameter(Intent intent, String paramName, String defValue) {
        String value = defValue;
        if (intent != null && intent.getData() != null) {
            // Reads the parameter from the intent's data URI; a null intent, no data or no such
            // parameter all return defValue.
            value = intent.getData().getQueryParameter(paramName);
        }
        return value != null ? value : defValue;
    }

    /**
     * 求两个数的最大公约数
     */
    public static int gcd(int num1, int num2) {
        // The larger value is moved into num1 so the remainder step below always divides by the
        // smaller one.
        if (num1 < num2) {
            int temp = num1;
            num1 = num2;
            num2 = temp;
        }
        // Euclid's algorithm, with the larger value placed first. Example: gcd(12, 18) swaps to
        // (18, 12), 18 % 12 = 6, then gcd(12, 6) has no remainder and returns 6. A zero argument
        // gives the other value.
        if (num2 == 0) {
            return num1;
        }
        int value = num1 % num2;
        if (value != 0) {
            return gcd(num2, value);
        }
        return num2;
    }

    /**
     * 判断一个整数是否是2的幂
     */
    public static boolean isPowerOf2(int n) {
        // Clearing the lowest set bit leaves zero only when one bit was set: 8 & 7 = 0 gives true,
        // 6 & 5 = 4 gives false; 0 gives 0 & -1 = 0, so it also yields true.
        return (n & (n - 1)) == 0;
    }

    public static void setTypefaceBold(TextView textView, boolean isBold) {
        if (textView != null) {
            // Only changes the typeface when the bold state differs, and it then switches to the
            // default family, so a custom font on the view is replaced.
            Typeface typeface = textView.getTypeface();
            if (isBold) {
                if (typeface == null || !typeface.isBold()) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                if (typeface != null && typeface.isBold()) {
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    public static void setTextSize(TextView textView, TextSize textSize) {
        // size is checked separately because it is boxed; unit is passed as the TypedValue unit
        // for setTextSize.
        if (textView != null && textSize != null && textSize.size != null) {
            textView.setTextSize(textSize.unit, textSize.size);
        }
    }

    /**
     * Walks the view tree depth-first and logs each node only when logcat logging is enabled;
     * child names get the index appended, so the third child of the second child of "root" logs as
     * "root_1_2".
     */
    public static void printAllChildViews(String splitFlag, View view, String viewName) {
        if (DebugLogUtil.isLogcatEnable()) {
            // These values stay -100 when the layout params are missing or not MarginLayoutParams.
            int width = -100;
            int height = -100;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                width = ((ViewGroup.MarginLayoutParams) layoutParams).width;
                height = ((ViewGroup.MarginLayoutParams) layoutParams).height;
            }
            DebugLogUtil.d(TAG, splitFlag + "--> " + viewName + " :" + view
                    + ", lp:" + layoutParams + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    printAllChildViews(splitFlag, viewGroup.getChildAt(i), viewName + "_" + i);
                }
            }
        }
    }

    public static int random(int min, int max) {
        // Math.random is in [0, 1), so scaling by the span (max + 1 - min) and truncating gives
        // min through max inclusive; for (3, 5) the span is 3 and results are 3, 4 or 5.
        return (int) (Math.random() * (max + 1 - min)) + min;
    }

    /**
     * Collects reduceNo distinct values in [minNo, maxNo), retrying draws below minNo; the loop
     * only ends when that range holds at least reduceNo values, and nextInt throws if maxNo is not
     * positive.
     */
    public static Set<Integer> random(int minNo, int maxNo, int reduceNo) {
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < reduceNo) {
            int r = random.nextInt(maxNo);
            if (r >= minNo) {
                set.add(r);
            }
        }
        return set;
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeCallbacks(View view, Runnable runnable) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
        }
    }

    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayed) {
        if (runnable != null && handler != null) {
            // Removing first keeps at most one pending copy of this runnable, so repeated calls
            // restart the delay instead of stacking runs.
            handler.removeCallbacks(runnable);//移除已有的
            handler.postDelayed(runnable, delayed);//发送一个延迟消息
        }
    }

    public static void removeAndPostDelayed(View view, Runnable runnable, long delayed) {
        if (runnable != null && view != null) {
            // Same restart behavior as the Handler overload, using the view's own message queue.
            view.removeCallbacks(runnable);//移除已有的
            view.postDelayed(runnable, delayed);//发送一个延迟消息
        }
    }

    public static void postDelayed(View view, Runnable runnable, long delayed) {
        if (runnable != null && view != null) {
            // No removal is done here, so calling this twice queues the runnable twice.
            view.postDelayed(runnable, delayed);//发送一个延迟消息
        }
    }

    public static JSONArray toJSONArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list gives an empty array, never null.
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i));
            }
        }
        return jsonArray;
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString does not throw for an entry that is not a string; it returns a string
                // form or a fallback, so the list has one entry per array index.
                list.add(jsonArray.optString(i));
            }
        }
        return list;
    }

    @Nullable
    public static List<Integer> parseJSONArray(String jsonValue) {
        List<Integer> list = null;
        if (!TextUtils.isEmpty(jsonValue)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonValue);
            } catch (JSONException e) {
            }
            if (jsonArray != null) {
                int length = jsonArray.length();
                if (length > 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // -1 is the fallback for entries that cannot be read as int, so those
                        // entries, and any literal -1, are skipped: "[1,\"2\",\"x\",-1]" gives [1,
                        // 2]. If every entry is skipped the result is an empty list, not null.
                        int result = jsonArray.optInt(i, -1);
                        if (result != -1) {
                            list.add(result);
                        }
                    }
                }
            }
        }
        return list;
    }

    @NonNull
    public static <K, V> List<K> listToAny(List<V> list, GetKey<K, V> getKey) {
        List<K> klist = new ArrayList<>();
        if (!isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                V value = list.get(i);
                klist.add(getKey.getKey(value));
            }
        }
        return klist;
    }

    @Nullable
    public static <K, V> HashMap<K, V> listToMap(List<V> list, GetKey<K, V> getKey) {
        HashMap<K, V> hashMap = null;
        if (!isEmpty(list)) {
            hashMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                V value = list.get(i);
                hashMap.put(getKey.getKey(value), value);
            }
        }
        return hashMap;
    }

    @Nullable
    public static <K, V> HashMap<K, List<V>> listToMapList(@Nullable HashMap<K, List<V>> hashMap,
                                                           List<V> list, GetKey<K, V> getKey) {
        if (!isEmpty(list)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            for (int i = 0; i < list.size(); i++) {
                V value = list.get(i);
                K key = getKey.getKey(value);
                List<V> mapList = hashMap.get(key);
                if (mapList == null) {
                    mapList = new ArrayList<>();
                    hashMap.put(key, mapList);
                }
                mapList.add(value);
            }
        }
        return hashMap;
    }

    /**
     * The request manager is fetched once, only when the first non-null view is seen, so all-null
     * targets skip the Glide lookup.
     */
    public static void clearGlideTarget(Context context, View... targets) {
        RequestManager requestManager = null;
        for (View view : targets) {
            if (view != null) {
                if (requestManager == null) {
                    requestManager = ImageLoadUtil.getRequestManager(context);
                }
                requestManager.clear(view);
            }
        }
    }

    /**
     * 全面屏下，隐藏虚拟按键
     */
    public static void hideSystemUI(Activity activity) {
        // Null is ignored; the flags take effect on the current decor view only.
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                //设置Activity尽量的大，宽高占满屏幕，后面设置的状态栏和底部导航栏会悬浮在Activity之上，不压缩Activity空间
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        //布局延伸到导航栏区域
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        //占满全屏，隐藏 状态栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        //占满全屏，隐藏 导航栏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        //在屏幕边缘滑动时临时弹出状态栏和导航栏，随后自动隐藏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Delegates with an empty tag, so the log tag becomes "CommonUtils_".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions are logged and Errors are caught without logging, so closing never propagates a
     * failure to the caller.
     */
    public static void close(Closeable closeable, String tag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + tag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

    /**
     * Returns the context as an Activity only when it is one and is neither destroyed nor
     * finishing; otherwise null.
     */
    public static Activity transformActivityCtx(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            Activity activityTemp = (Activity) context;
            if (!activityTemp.isDestroyed() && !activityTemp.isFinishing()) {
                activity = activityTemp;
            }
        }
        return activity;
    }

    /**
     * A null activity reports false, so callers must check null separately; finishing counts as
     * destroyed here.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        boolean isDestroyed = false;
        if (activity != null) {
            isDestroyed = activity.isDestroyed() || activity.isFinishing();
        }
        return isDestroyed;
    }

    /**
     * Only removes the view when its parent is a ViewGroup; a detached view is left alone.
     */
    public static void removeFromParent(View itemView) {
        if (itemView != null && itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
    }

    /**
     * textView must be non-null; empty or null content hides it and clears any old text.
     */
    public static void setTextVisibility(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(null); //置空
        }
    }

    public static String removeParams(String url, String... pNames) {
        // Each name is removed in turn, e.g. removeParams("a?x=1&y=2", "y") gives "a?x=1".
        for (String pName : pNames) {
            // Each name is placed inside a regular expression, so regex metacharacters in it take
            // effect. The pattern removes "name=value" together with one preceding '&'; the name
            // only matches at the start or after '?' or '&', not inside a longer name.
            url = url.replaceAll("&?(?<![^?&])" + pName + "=[^&]*", "");
        }
        return url;
    }

    @Nullable
    public static <R, K> List<R> convert(List<K> list, Converter<K, R> converter) {
        List<R> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                result.add(converter.convert(list.get(i)));
            }
        }
        return result;
    }

    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            // getOutline is called whenever the outline is rebuilt, so the rounded rect uses the
            // view's current size.
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            };
            view.setOutlineProvider(viewOutlineProvider);
            // Clipping to the outline is what makes children and content follow the rounded
            // corners, not just the shadow.
            view.setClipToOutline(true);
        }
    }

    /**
     * Maps an element to the key used by listToAny, listToMap and listToMapList.
     */
    public interface GetKey<K, V> {
        K getKey(V value);
    }

    /**
     * Maps one element of type K to R for convert.
     */
    public interface Converter<K, R> {
        R convert(K v);
    }

    /**
     * 求指定数字数组中最大值
     */
    public static int findMax(int[] arr) {
        // arr must hold at least one element; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        int max = arr[0];
        for (int num : arr) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    /**
     * 以10的num次方为单位，对指定数值进行四舍五入
     */
    public static long format0(long value, int num) {
        // Rounds to the nearest multiple of 10^num: (1234, 2) gives 12.34, rounded to 12, times
        // 100 = 1200; (1250, 2) gives 12.5, which Math.round takes to 13, so 1300.
        double spec = Math.pow(10d, num);
        double mid = value / spec;
        double end = Math.round(mid) * spec;
        return (long) end;
    }



    /**
     * Splits str at each separator into a list of its parts, trimmed, empty parts dropped; an empty
     * or null str gives an empty list.
     */
    public static List<String> stringToList(@Nullable String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" split as plain characters: "a,
        // b,,c" with "," gives [a, b, c].
        for (String part : str.split(java.util.regex.Pattern.quote(separator))) {
            String p = part.trim();
            if (!p.isEmpty()) {
                list.add(p);
            }
        }
        return list;
    }
}
