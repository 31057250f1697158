/*
 * Static helpers for the feed code, mostly null-tolerant wrappers. They cover list access that
 * returns a default instead of throwing, string-to-number parsing with fallbacks, URL encoding and
 * query-parameter stripping, and JSON conversion through the shared GSON held by PrireRaStream or
 * through org.json arrays. There are also View, Handler, clipboard and Intent helpers. The class
 * keeps no state besides its log tag, and a few methods delegate to others, such as the two close
 * overloads and toJSONArray using isEmpty. Most failures are logged through DebugLogUtil or turned
 * into null, false or a supplied default, though some methods, such as checkNull and startBrowser,
 * let exceptions through.
 */
package tibl.sdk.core.base.lib.feed.infostream.common.util;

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
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonSyntaxException;

import java.io.Closeable;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;

public class CommonUtils {
    /**
     * Log tag for DebugLogUtil; close(closeable, place) joins its place argument to it with an
     * underscore.
     */
    private final static String TAG = "CommonUtils";


    /**
     * True only for a non-null activity that is destroyed or finishing, so a null activity gives
     * false; transformActivityCtx is the check to use when a live activity is needed.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        return activity != null && (activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * Appends src to dest in order; if either list is null nothing happens and nothing is thrown.
     */
    public static void addAll(List dest, List src) {
        if (dest != null && src != null) {
            dest.addAll(src);
        }
    }

    /**
     * Create new ArrayList, exclude null element in args.
     */
    public static <T> List<T> asListExcludeNull(T... args) {
        // A null varargs array, as from passing a single null cast to T[], yields an empty list
        // rather than null; the non-null arguments keep their order.
        List<T> list = new ArrayList<>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                T t = args[i];
                if (t != null) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /**
     * Throws IllegalArgumentException carrying msg when obj is null and returns silently
     * otherwise.
     */
    public static void checkNull(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Clear glide targets
     */
    public static void clearGlideTarget(Context context, View... targets) {
        // The RequestManager is created lazily on the first non-null target, so Glide.with is
        // never called when every target is null; null entries are skipped.
        RequestManager g = null;
        for (View target : targets) {
            if (target != null) {
                if (g == null) {
                    g = Glide.with(context);
                }
                g.clear(target);
            }
        }
    }

    /**
     * Delegates with an empty place, so a failure is logged under TAG followed by a bare
     * underscore.
     */
    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close are logged under TAG_place, and Errors are swallowed silently, so
     * nothing thrown by close reaches the caller.
     */
    public static void close(Closeable closeable, String place) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + place, "close error: " + e.getMessage());
            } catch (Error ee) {
                //do nothing.
            }
        }
    }

    /**
     * A null list or a null element gives false, so a null entry stored inside the list is never
     * reported as present.
     */
    public static boolean contains(List list, Object t) {
        if (list != null && t != null) {
            return list.contains(t);
        }
        return false;
    }

    /**
     * Puts str on the clipboard as plain text under the label "Label"; any exception, including
     * one from a null clipboard service, gives false.
     */
    public static boolean copyStr(Context context, String str) {
        try {
            ClipboardManager prireRaStream = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData newPlainText = ClipData.newPlainText("Label", str);
            prireRaStream.setPrimaryClip(newPlainText);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes as UTF-8, turning "+" into a space; any exception, such as one from a malformed
     * percent escape or a null url, gives null.
     */
    @Nullable
    public static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * URL编码。
     *
     * @param url url
     * @return encodeUrl
     */
    public static String encodeUrl(String url) {
        // Only UnsupportedEncodingException is caught, which UTF-8 does not raise, so other
        // exceptions still propagate; spaces become "+", following URLEncoder.
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Class.forName also initializes the class it finds; only ClassNotFoundException is caught,
     * logged, and turned into false.
     */
    public static boolean findClass(String className) {
        Class<?> curClass = null;
        try {
            curClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return curClass != null;
    }

    /**
     * Starts from the first element, so the array must hold at least one value; for {3, 9, 4} the
     * result is 9.
     */
    public static int findMax(int[] bytes) {
        int max = bytes[0];
        for (int num : bytes) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    /**
     * Rounds time to the nearest multiple of 10 to the power digit. For 12345 with digit 2, the
     * multiple is 100 and 123.45 rounds to 123, giving 12300; halves round up, so 12350 gives
     * 12400.
     */
    public static long format0(long time, int digit) {
        double mutiple = Math.pow(10, digit);
        return (long) (mutiple * Math.round(time / mutiple));
    }

    /**
     * 使用全局的gson解析json
     *
     * @param json  json
     * @param clazz clazz
     * @return t
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        // Null or empty json returns null without calling Gson; malformed json throws
        // JsonSyntaxException from Gson.
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, clazz);
        }
        return null;
    }

    /**
     * 使用全局的gson解析json
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        // Same as the Class overload, but takes a Type so generic targets such as a parameterized
        // list can be read.
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    /**
     * Reads the APP_ID_FOR_SMART_LIBS meta-data string. An exception, such as from absent
     * meta-data, is logged and falls back to the package name; a bundle that lacks the key returns
     * null instead.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG,"getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    /**
     * The empty starting value is what a failed lookup returns; a meta-data bundle without the key
     * gives null.
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        String channel = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG,"getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Resources rounds the dimension to whole pixels, giving at least 1 for any non-zero
     * dimension.
     */
    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Returns "" when the lookup throws, but null when meta-data exists without the key.
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG,"getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to defaultValue for a null intent or a missing string extra; an empty string
     * extra is returned as is.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            return value != null ? value : defaultValue;
        } else {
            return defaultValue;
        }
    }

    /**
     * Unboxes with a fallback, so a null wrapper never causes a NullPointerException; getInt does
     * the same for Integer.
     */
    public static float getFloat(@Nullable Float value, float defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static int getInt(@Nullable Integer i, int defaultValue) {
        return i != null ? i : defaultValue;
    }

    /**
     * Returns null both for an out-of-range index and for a null element at a valid index. For
     * size 3, indices 0 to 2 are read, while -1 and 3 give null.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        // 防止不能检测到数组越界
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    /**
     * A null list counts as size 0.
     */
    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Reads key from the query of the intent's data Uri, which Uri.getQueryParameter decodes; a
     * null intent, no data or no such parameter gives defaultValue.
     */
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        if (intent != null && intent.getData() != null) {
            String value = intent.getData().getQueryParameter(key);
            return value != null ? value : defaultValue;
        } else {
            return defaultValue;
        }
    }

    /**
     * Null and empty text both give 0.
     */
    public static int getTextLength(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    /**
     * Greatest common divisor by Euclid's recursion, after swapping so that m >= n. For example,
     * gcd(12, 18) swaps to (18, 12), then 18 % 12 = 6 leads to gcd(12, 6), and 12 % 6 = 0 returns 6.
     * A zero n throws ArithmeticException from the modulo.
     */
    public static int gcd(int m, int n) {
        if (m < n) {
            int temp = m;
            m = n;
            n = temp;
        }
        if (n == 0) {
            return m;
        }
        int gys = 0;
        if ((m % n) == 0) {
            gys = n;
        } else {
            gys = gcd(n, m % n);
        }
        return gys;
    }

    /**
     * Layout flags let content draw under the bars while the hide flags remove them;
     * IMMERSIVE_STICKY lets the bars reappear only transiently on a swipe. A null activity is
     * ignored.
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                // hide nav bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                // hide status bar
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Null or size zero counts as empty; toJSONArray relies on this.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Inclusive at both ends: Math.random() lies in [0, 1), so multiplying by max - min + 1 and
     * truncating gives 0 to max - min. For min 3 and max 5, the results are 3, 4 or 5.
     */
    public static int random(int min, int max) {
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    /**
     * Draws with nextInt(max), which needs a positive max and yields 0 to max - 1, and keeps only
     * values at or above min. It loops until n distinct values in [min, max) are gathered.
     */
    public static Set<Integer> random(int min, int max, int n) {
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < n) {
            // 生成随机数
            int num = random.nextInt(max);
            if (num >= min) {
                set.add(num);
            }
        }
        return set;
    }

    /**
     * A null value skips parsing, and unparsable text is logged and gives defaultValue;
     * Float.parseFloat trims surrounding whitespace, so " 1.5 " parses.
     */
    public static float parseFloat(@Nullable String value, float defaultValue) {
        if (value != null) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG,"parseFloat NumberFormatException value:" + value);
            }
        }
        return defaultValue;
    }

    /**
     * Integer.parseInt accepts neither surrounding whitespace nor a decimal point, so " 7" and
     * "7.0" both give defaultValue.
     */
    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG,"parseInt NumberFormatException value:" + value);
            }
        }
        return defaultValue;
    }

    /**
     * Returns null for empty text, unparsable JSON or an empty array. Otherwise it keeps each
     * element optInt can read, skipping any that come back as -1; for [1,"2",-1,"x"] the result is
     * [1, 2].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(msg);
        } catch (JSONException e) {
        }
        // A JSONException leaves jsonArray null, which falls through to the null result.
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    int value = jsonArray.optInt(i, -1);
                    if (value != -1) {
                        list.add(value);
                    }
                }
                return list;
            }
        }
        return null;
    }

    /**
     * No null check is needed because Long.parseLong(null) throws NumberFormatException, which is
     * caught, so null also gives defaultValue.
     */
    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG,"parseInt NumberFormatException value:" + value);
        }
        return defaultValue;
    }

    /**
     * Posts through the view's own queue; a null view or runnable is ignored.
     */
    public static void postDelayed(View view, Runnable r, long time) {
        if (r == null || view == null) {
            return;
        }
        view.postDelayed(r, time);
    }

    /**
     * Logs the view and recurses depth-first into every child only while logcat output is enabled.
     * Each child appends _index to its parent's level, so the second child under level "0" logs as
     * "0_1".
     */
    public static void printAllChildViews(String pLogTag, View view, String level) {
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -100 marks params that are not MarginLayoutParams and is kept apart from
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2).
            int absoluteWidth = -100;
            int absoluteHeight = -100;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                absoluteWidth = marginLayoutParams.width;
                absoluteHeight = marginLayoutParams.height;
            }
            DebugLogUtil.d(TAG,pLogTag + "--> " + level + " :" + view + ", lp:" + layoutParams
                    + ", w:" + absoluteWidth + ", h:" + absoluteHeight);
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    printAllChildViews(pLogTag, parent.getChildAt(i), level + "_" + i);
                }
            }
        }
    }

    /**
     * Removes from dest every element equal to one in src; a null list on either side makes this a
     * no-op.
     */
    public static void removeAll(List dest, List src) {
        if (dest != null && src != null) {
            dest.removeAll(src);
        }
    }

    /**
     * 避免重复apply。
     */
    public static void removeAndPostDelayed(Handler handler, Runnable r, long delayed) {
        // Pending posts of r are dropped before the new one is queued, so three quick calls from
        // one thread run r once, delayed from the last call.
        if (r == null || handler == null) {
            return;
        }
        handler.removeCallbacks(r);
        handler.postDelayed(r, delayed);
    }

    /**
     * Drops every pending post of r on this handler; null arguments are ignored.
     */
    public static void removeCallbacks(Handler handler, Runnable r) {
        if (r == null || handler == null) {
            return;
        }
        handler.removeCallbacks(r);
    }

    public static void removeCallbacks(View view, Runnable r) {
        if (r == null || view == null) {
            return;
        }
        view.removeCallbacks(r);
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null or unattached view is left
     * alone.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 防止不能检测到数组越界
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        // Same bounds rule as getListIndex; the removed element is returned, and later elements
        // shift down by one.
        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    /**
     * View counterpart of the Handler overload: pending posts of r on the view are dropped before
     * r is queued again.
     */
    public static void removeAndPostDelayed(View view, Runnable r, long delayed) {
        if (r == null || view == null) {
            return;
        }
        view.removeCallbacks(r);
        view.postDelayed(r, delayed);
    }

    /**
     * 根据键值对的key移除参数。
     */
    public static String removeParams(String url, String... removedKeyParams) {
        // Each key is removed in turn, with one pass feeding the next, and no keys return url
        // unchanged. For "a?x=1&y=2&z=3" with key y, "&y=2" is removed, giving "a?x=1&z=3".
        String sub = url;
        for (String paramKey : removedKeyParams) {
            // The regex removes an optional leading '&', the key, '=' and everything up to the
            // next '&'. The key is used as a regex, so metacharacters in it are interpreted. A
            // match on the first parameter after '?' leaves its following '&' in place.
            String regex = "&?(?<![^?&])" + paramKey + "=[^&]*";
            sub = sub.replaceAll(regex, "");
        }
        return sub;
    }

    /**
     * dest is cleared even when src is null, so a null src empties it; a null dest does nothing.
     */
    public static <E> void replaceAll(Collection<E> dest, Collection<? extends E> src) {
        if (dest != null) {
            dest.clear();
        }
        if (dest != null && src != null) {
            dest.addAll(src);
        }
    }

    /**
     * 圆角裁剪view。
     */
    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, int cornerRadius) {
        if (view == null) {
            return;
        }
        // The rectangle is built from the view's width and height when the outline is requested,
        // not at this call, so the view need not be laid out yet; the API 21 mark leaves any
        // version check to callers.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The unit goes to TextView.setTextSize, which reads it as a TypedValue complex unit.
     */
    public static void setTextSize(TextView textView, TextSize textSize) {
        if (textView == null || textSize == null || textSize.size == null) {
            return;
        }
        textView.setTextSize(textSize.unit, textSize.size);
    }

    /**
     * 仅在粗体状态不同时切换字体
     */
    public static void setTypefaceBold(TextView textView, boolean isBold) {
        if (textView == null) {
            return;
        }
        // Switching replaces the whole typeface with the default bold or regular one, so any
        // custom font family is dropped; a null typeface counts as not bold.
        if (isBold) {
            Typeface typeface = textView.getTypeface();
            if (typeface == null || !typeface.isBold()) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            Typeface typeface = textView.getTypeface();
            if (typeface != null && typeface.isBold()) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Intent.parseUri with flags 0 accepts intent: URIs and turns plain URIs into ACTION_VIEW
     * intents. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. A parse
     * error or a missing handler is logged and gives false, and a null url also gives false.
     */
    public static boolean startApp(Context context, String url) {
        if (url != null) {
            try {
                Intent intent = Intent.parseUri(url, 0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG,"startApp Exception e:" + e);
            }
        }
        return false;
    }

    /**
     * 用浏览器打开URL
     */
    public static void startBrowser(Context context, String url) {
        // Unlike startApp, nothing is caught and no NEW_TASK flag is added, so the context should
        // be an Activity and a missing handler throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void startPackageInstaller(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from the split result
     * throws, while the null case returns a growable ArrayList. split drops trailing empty
     * strings: "a,b,," with "," gives [a, b].
     */
    @NonNull
    public static List<String> stringToList(@Nullable String strWithSpace, String splitRegex) {
        if (strWithSpace != null) {
            return Arrays.asList(strWithSpace.split(splitRegex));
        } else {
            return new ArrayList<>();
        }
    }

    public static String substring(String longStr, int length) {
        if (longStr != null && longStr.length() > length) {
            // A string no longer than length is returned unchanged, null included.
            int endIndex = length;
            // For "abcdef" with length 3, the result is "abc".
            return longStr.substring(0, endIndex);
        }
        return longStr;
    }

    /**
     * Never returns null: a null or empty list gives an empty array, and elements are put in list
     * order.
     */
    public static JSONArray toJSONArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (!isEmpty(list)) {
            for (int k = 0; k < list.size(); k++) {
                jsonArray.put(list.get(k));
            }
        }
        return jsonArray;
    }

    /**
     * optString yields each element's string form, so numbers such as 5 become "5"; a null array
     * gives an empty list.
     */
    public static List<String> toStringList(JSONArray arrays) {
        List<String> list = new ArrayList<>();
        if (arrays != null) {
            for (int k = 0; k < arrays.length(); k++) {
                list.add(arrays.optString(k));
            }
        }
        return list;
    }

    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity) {
            Activity pContextCompat = (Activity) context;
            // Returns the activity only when it is neither destroyed nor finishing, and null for a
            // dead one or for a non-Activity context.
            return (pContextCompat.isDestroyed() || pContextCompat.isFinishing()) ? null : pContextCompat;
        } else {
            return null;
        }
    }

    /**
     * 判断某个数,是不是2的幂，
     * 2的幂都是1后面跟了一些0组成的，你能否只通过一次判断就看出来呢？
     */
    public static boolean isPowerOf2(int n) {
        // n - 1 binds tighter than &, so this is n & (n - 1), which clears the lowest set bit and
        // is 0 exactly when at most one bit is set. For 8, 1000 & 0111 = 0 gives true; for 6, 110
        // & 101 = 100 gives false.
        return (n & n - 1) == 0;
    }
}
