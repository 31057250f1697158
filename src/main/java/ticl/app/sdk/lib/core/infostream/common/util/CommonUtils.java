/*
 * Groups stateless static helpers: null-tolerant list access and mutation, number and JSON parsing
 * with fallbacks, URL encoding and query-parameter removal, Android view, clipboard and intent
 * shortcuts, and Glide request clearing. No method keeps state between calls. Each takes
 * everything it needs as arguments, and many turn null or malformed input into a default, a null
 * or a no-op instead of an exception. JSON text is decoded through the shared Gson instance on
 * PrireRaStream, and failures are reported through DebugLogUtil under TAG.
 */
package ticl.app.sdk.lib.core.infostream.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * A null activity counts as not destroyed, so this returns false for it, while an activity
     * that is only finishing already counts as destroyed.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            return true;
        }
        return false;
    }

    /**
     * Either list being null makes this a no-op instead of throwing.
     */
    public static void addAll(List list, List subList) {
        if (list != null && subList != null) {
            list.addAll(subList);
        }
    }

    /**
     * Skips null elements and returns a new mutable list, and a null varargs array gives an empty
     * list.
     */
    public static <T> List<T> asListExcludeNull(T... ts) {
        List<T> list = new ArrayList<>();
        if (ts != null) {
            for (int i = 0; i < ts.length; i++) {
                T item = ts[i];
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public static void checkNull(Object object, String msg) {
        if (object == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * The RequestManager is created lazily on the first non-null target and reused for the rest,
     * so Glide.with is never called when every target is null.
     */
    public static void clearGlideTarget(Context ctx, View... targets) {
        RequestManager requestManager = null;
        for (View target : targets) {
            if (target != null) {
                if (requestManager == null) {
                    requestManager = Glide.with(ctx);
                }
                requestManager.clear(target);
            }
        }
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close are logged under TAG joined to logTag with an underscore, so the
     * one-argument overload logs under CommonUtils_. Errors are swallowed without logging.
     */
    public static void close(Closeable closeable, String logTag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + logTag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

    /**
     * Returns false for a null item even when the list holds a null element.
     */
    public static boolean contains(List list, Object item) {
        if (list != null && item != null) {
            return list.contains(item);
        } else {
            return false;
        }
    }

    /**
     * Any failure, such as a missing clipboard service, is caught and reported as false. True
     * means setPrimaryClip returned without throwing.
     */
    public static boolean copyStr(Context ctx, String str) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes as UTF-8. A null url or a malformed escape sequence throws inside the try, is
     * caught, and gives null.
     */
    @Nullable
    public static String decodeUrl(String url) {
        String decode = null;
        try {
            decode = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
        }
        return decode;
    }

    public static String encodeUrl(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Null or empty json gives null without calling Gson, but malformed json still throws
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws
            JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, classOfT);
        } else {
            return null;
        }
    }

    /**
     * Class.forName also initializes the class it loads. Only ClassNotFoundException is caught, so
     * linkage or initializer errors propagate.
     */
    public static boolean findClass(String className) {
        Class<?> delegate = null;
        try {
            delegate = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return delegate != null;
    }

    /**
     * Starts from data[0], so data must hold at least one element, then a linear scan keeps the
     * largest value.
     */
    public static int findMax(int[] data) {
        int maxVal = data[0];
        for (int val : data) {
            if (val > maxVal) {
                maxVal = val;
            }
        }
        return maxVal;
    }

    /**
     * Rounds num to the nearest multiple of 10^digit through double arithmetic. Example:
     * format0(1250, 2) gives 1250 / 100 = 12.5, which Math.round makes 13, and 13 * 100 = 1300.
     */
    public static long format0(long num, int digit) {
        double multiple = Math.pow(10.0d, digit);
        return ((long) (((double) Math.round(((double) num) / multiple)) * multiple));
    }

    /**
     * Reads the APP_ID_FOR_SMART_LIBS meta-data entry. Any failure, including an application with
     * no meta-data bundle, falls back to the package name, while a missing key yields null.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        String rst = "";
        try {
            rst = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager
                    .GET_META_DATA).metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            rst = context.getPackageName();
        }
        return rst;
    }

    /**
     * Unlike getAppIdFromManifest, a failure here leaves the empty string as the result, and a
     * missing key still yields null.
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        String rst = "";
        try {
            rst = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager
                    .GET_META_DATA).metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return rst;
    }

    public static int getDimensionPixelSize(Context ctx, @DimenRes int dimenRes) {
        return ctx.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Same lookup as getChannelFromManifest with the DOMAIN_FOR_SMART_LIBS key, giving the empty
     * string on failure.
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {
        String rst = "";
        try {
            rst = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * A present String extra always wins, even an empty one. defaultValue covers a null intent and
     * an absent or non-String extra.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    public static float getFloat(@Nullable Float val, float defaultValue) {
        return val != null ? val : defaultValue;
    }

    public static int getInt(@Nullable Integer val, int defaultValue) {
        return val != null ? val : defaultValue;
    }

    /**
     * Null comes back both for an index outside 0..size-1 and for a stored null element, so these
     * two cases look the same to the caller.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        if (list == null || list.size() <= index || index < 0) {
            return null;
        }
        return list.get(index);
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * defaultValue is returned when the intent or its data Uri is missing, or the parameter is
     * absent.
     */
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        if (intent == null || intent.getData() == null) {
            return defaultValue;
        }
        // Uri.getQueryParameter returns the decoded value of the first occurrence of key.
        String value = intent.getData().getQueryParameter(key);
        return value != null ? value : defaultValue;
    }

    public static int getTextLength(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    // greatest common divisor (Euclid)
    public static int gcd(int m, int n) {
        // The larger argument becomes max, and recursion continues on (min, max % min). Example:
        // gcd(12, 18) computes 18 % 12 = 6, then gcd(12, 6) has remainder 0 and returns 6.
        int max;
        int min;
        if (m < n) {
            max = n;
            min = m;
        } else {
            max = m;
            min = n;
        }
        if (min == 0) {
            return max;
        }
        int mod = max % min;
        if (mod == 0) {
            return min;
        }
        return gcd(min, mod);
    }

    /**
     * The flags hide the status and navigation bars while the layout extends under them.
     * IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags.
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * num & (num - 1) clears the lowest set bit, so the result is zero when at most one bit is
     * set. Example: 8 & 7 == 0 gives true, and 6 & 5 == 4 gives false.
     */
    public static boolean isPowerOf2(int num) {
        return (num & (num - 1)) == 0;
    }

    /**
     * A null val skips parsing and a malformed one is logged, and both give defaultValue.
     */
    public static float parseFloat(@Nullable String val, float defaultValue) {
        float rst = defaultValue;
        try {
            if (val != null) {
                rst = Float.parseFloat(val);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + val);
        }
        return rst;
    }

    /**
     * Same fallback rules as parseFloat.
     */
    public static int parseInt(@Nullable String val, int defaultValue) {
        int rst = defaultValue;
        try {
            if (val != null) {
                rst = Integer.parseInt(val);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + val);
        }
        return rst;
    }

    /**
     * Returns null, not an empty list, for empty text, invalid JSON or a zero-length array.
     * Entries that are not numbers, and any entry equal to -1, are dropped because -1 is the
     * optInt fallback. Example: [3, "x", -1, 5] gives [3, 5].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String strJsonArray) {
        if (TextUtils.isEmpty(strJsonArray)) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(strJsonArray);
        } catch (JSONException e) {
        }
        if (jsonArray == null) {
            return null;
        }
        int len = jsonArray.length();
        if (len <= 0) {
            return null;
        }
        List<Integer> rst = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            int tmp = jsonArray.optInt(i, -1);
            if (tmp != -1) {
                rst.add(tmp);
            }
        }
        return rst;
    }

    /**
     * There is no null check here, but Long.parseLong(null) throws NumberFormatException, which is
     * caught, so null still yields defaultValue.
     */
    public static long parseLong(String value, long defaultValue) {
        long rst = defaultValue;
        try {
            rst = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return rst;
    }

    public static void postDelayed(View view, Runnable r, long delayMillis) {
        if (r != null && view != null) {
            view.postDelayed(r, delayMillis);
        }
    }

    /**
     * Walks the view tree depth-first, and only while logcat logging is enabled. w and h stay -100
     * unless the params are MarginLayoutParams. Child tags append the child index, so root tag r
     * yields r_0 and r_1, and the first child of r_1 gets r_1_0.
     */
    public static void printAllChildViews(String tagPre, View view, String viewTag) {
        if (DebugLogUtil.isLogcatEnable()) {
            int w = -100;
            int h = -100;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                w = ((ViewGroup.MarginLayoutParams) lp).width;
                h = ((ViewGroup.MarginLayoutParams) lp).height;
            }
            DebugLogUtil.d(TAG, tagPre + "--> " + viewTag + " :" + view + ", lp:" + lp + ", w:" + w + ", h:" + h);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    printAllChildViews(tagPre, vg.getChildAt(i), viewTag + "_" + i);
                }
            }
        }
    }

    /**
     * Both ends are inclusive because Math.random() * (end + 1 - start) truncates to 0..end-start.
     * Example: random(3, 5) scales by 3 and gives 0, 1 or 2, so the result is 3, 4 or 5.
     */
    public static int random(int start, int end) {
        return start + ((int) (Math.random() * ((double) ((end + 1) - start))));
    }

    /**
     * Draws from nextInt(max), which is 0..max-1, and keeps draws at or above min until size
     * distinct values are collected, so results lie in min..max-1. The loop ends only once that
     * many distinct values exist, so size must not exceed max - min, and max must be positive for
     * nextInt.
     */
    public static Set<Integer> random(int min, int max, int size) {
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (true) {
            if (set.size() >= size) {
                break;
            }
            int tmp = random.nextInt(max);
            if (tmp >= min) {
                set.add(tmp);
            }
        }
        return set;
    }

    public static void removeAll(List list, List subList) {
        if (list != null && subList != null) {
            list.removeAll(subList);
        }
    }

    /**
     * Removing r first drops every pending copy of it. Repeated calls therefore restart the delay
     * and leave at most one queued run of r.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable r, long delay) {
        if (r != null && handler != null) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, delay);
        }
    }

    /**
     * Same restart behavior as the Handler overload, using the view's message queue.
     */
    public static void removeAndPostDelayed(View view, Runnable r, long delayMillis) {
        if (r != null && view != null) {
            view.removeCallbacks(r);
            view.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable r) {
        if (r != null && handler != null) {
            handler.removeCallbacks(r);
        }
    }

    public static void removeCallbacks(View view, Runnable r) {
        if (r != null && view != null) {
            view.removeCallbacks(r);
        }
    }

    /**
     * Only detaches from a ViewGroup parent. A view with no parent, or with a parent that is not a
     * ViewGroup such as the view root, is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Bounds rules match getListIndex, and an out-of-range index gives null and leaves the list
     * unchanged.
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        if (list == null || list.size() <= index || index < 0) {
            return null;
        }
        return list.remove(index);
    }

    /**
     * Each param is inserted into the regex as given. The lookbehind requires the name to start
     * the string or follow ? or &, and an optional leading & is removed with it. Example: removing
     * y from a?x=1&y=2 deletes &y=2 and gives a?x=1, while removing x deletes x=1 and leaves
     * a?&y=2.
     */
    public static String removeParams(String url, String... params) {
        String result = url;
        for (String param : params) {
            result = result.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
        }
        return result;
    }

    /**
     * oldList is cleared even when newList is null, which leaves it empty.
     */
    public static <E> void replaceAll(Collection<E> oldList, Collection<? extends E> newList) {
        if (oldList != null) {
            oldList.clear();
        }
        if (oldList != null && newList != null) {
            oldList.addAll(newList);
        }
    }

    /**
     * The provider reads the view's current width and height each time the outline is queried, so
     * the rounded clip follows later resizes. Outline providers need API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * size.unit is passed as the unit for TextView.setTextSize, and the call is skipped while
     * size.size is null.
     */
    public static void setTextSize(TextView textView, TextSize size) {
        if (textView != null && size != null && size.size != null) {
            textView.setTextSize(size.unit, size.size);
        }
    }

    /**
     * Switches the typeface only when the bold state differs, and then uses the platform default
     * family, so any custom family on the view is replaced. A null typeface counts as not bold.
     */
    public static void setTypefaceBold(TextView textView, boolean bold) {
        if (textView != null) {
            Typeface typeface = textView.getTypeface();
            if (bold) {
                if (typeface == null || !typeface.isBold()) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else if (typeface != null && typeface.isBold()) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Parses intentStr with Intent.parseUri. FLAG_ACTIVITY_NEW_TASK is added when ctx is not an
     * Activity, because starting an activity from another context needs a new task. Parse errors
     * and a missing target are logged and give false.
     */
    public static boolean startApp(Context ctx, String intentStr) {
        if (intentStr != null) {
            try {
                Intent intent = Intent.parseUri(intentStr, 0);
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
            }
        }
        return false;
    }

    /**
     * Unlike startApp, no flag is added here, and exceptions from startActivity reach the caller.
     */
    public static void startBrowser(Context ctx, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ctx.startActivity(intent);
    }

    public static void startPackageInstaller(Context context, String absolutionPath) {
        File file = new File(absolutionPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is set on every call, so any Context, not only an Activity, can launch the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 file Uris cannot be handed to another app, so a FileProvider content Uri
        // with a read grant is used instead. The authority is the package name plus
        // ".prirera.fileprovider" and must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera" +
                    ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * String.split treats reg as a regular expression and drops trailing empty strings. The list
     * from Arrays.asList is fixed-size, so add or remove on it throws, while a null source gives a
     * mutable empty list.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String source, String reg) {
        if (source != null) {
            return Arrays.asList(source.split(reg));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps the first len chars, and null or shorter text comes back unchanged.
     */
    public static String substring(String src, int len) {
        if (src != null && src.length() > len) {
            return src.substring(0, len);
        }
        return src;
    }

    /**
     * Null or empty lists give an empty array, never null.
     */
    public static JSONArray toJSONArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (!isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i));
            }
        }
        return jsonArray;
    }

    /**
     * optString converts entries that are not strings to text, and a null array yields an empty
     * list.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> strings = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.optString(i));
            }
        }
        return strings;
    }

    /**
     * Returns the Activity only while it is neither destroyed nor finishing. Any other Context
     * type, including a wrapper around an Activity, gives null.
     */
    public static Activity transformActivityCtx(Context ctx) {
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Type overload for generic targets such as a parameterized List. It follows the same null and
     * error rules as the Class overload.
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, typeOfT);
        }
        return null;
    }
}
