/*
 * Collects stateless static helpers: null-tolerant wrappers for lists, strings, numbers and URLs,
 * plus helpers for launching intents, checking activities, scheduling View and Handler callbacks,
 * styling text and outlines, and converting JSON. No state is shared between calls except the log
 * tag. JSON text goes through the shared PrireRaStream.GSON instance or through org.json. Many
 * failures fall back to a default, null or false rather than throwing. Some helpers still throw on
 * bad input, for example startBrowser, findMax and the Gson-based fromJson overloads.
 */
package tibl.sdk.lib.core.base.app.infostream.common.util;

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
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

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
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Returns a new mutable ArrayList that skips null elements, so (a, null, b) gives [a, b]; a
     * null varargs array gives an empty list rather than null.
     */
    public static <T> List<T> asListExcludeNull(T... arr) {
        List<T> list = new ArrayList<>();
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] != null) {
                    list.add(arr[i]);
                }
            }
        }
        return list;
    }

    public static int getInt(@Nullable Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static float getFloat(@Nullable Float value, float defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Uses form encoding, so a space becomes '+'; null is returned only if the UTF-8 charset is
     * reported unsupported.
     */
    public static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String removeParams(String url, String... paramName) {
        String ret = url;
        for (String aParamName : paramName) {
            // The regex removes name=value up to the next '&', together with a leading '&' if
            // present. The negative lookbehind requires the name to follow '?', '&' or the string
            // start, so removing "x" does not touch "xx=1". For example, from "p?x=1&y=2",
            // removing y gives "p?x=1" and removing x gives "p?&y=2". The name is inserted
            // unescaped, so regex metacharacters in it act as pattern syntax.
            ret = ret.replaceAll("&?(?<![^?&])" + aParamName + "=[^&]*", "");
        }
        return ret;
    }

    @Nullable
    public static String decodeUrl(String s) {
        try {
            // '+' decodes to a space; any exception, including a malformed %-escape, yields null.
            return URLDecoder.decode(s, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Throws IllegalArgumentException carrying hint, for use as a precondition check.
     */
    public static void checkNull(Object obj, String hint) {
        if (obj == null) {
            throw new IllegalArgumentException(hint);
        }
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close() are logged under a tag made from TAG plus '_' plus tag; Errors are
     * caught and dropped without logging.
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
     * Does nothing when either argument is null, so callers can pass a view that may already be
     * gone.
     */
    public static void postDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, delay);
        }
    }

    public static void removeCallbacks(View view, Runnable runnable) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Removing before posting keeps at most one pending copy of this runnable, so repeated calls
     * restart the delay rather than stacking runs.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, delay);
        }
    }

    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * 在列表里取第 index 位的元素，若 list = null，或是不包含第 index 位的元素 (如空列表)，
     * 则返回 null，否则返回第 index 位的元素
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        // index must fall in [0, size); for a 3-element list, index 3 or -1 returns null. A null
        // result is also returned when the stored element itself is null.
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        // Uses the same bounds rule as getListIndex but mutates the list, shifting later elements
        // down by one.
        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    public static boolean copyStr(Context context, String text) {
        // Any exception, including a missing clipboard service or a null context, makes the method
        // return false instead of propagating.
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static int getDimensionPixelSize(Context context,@DimenRes int id){
        return context.getResources().getDimensionPixelSize(id);
    }

    public static boolean startApp(Context context,String url){
        Intent intent;
        if (url != null) {
            try {
                // Parses a URI that may carry intent extras and flags. Adding CATEGORY_BROWSABLE
                // and clearing the component and selector makes the system resolve the intent
                // through matching intent filters, not through a class named in the URI.
                intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // A failed parse or a missing handler activity is caught here, and the method
                // returns false, the same as for a null url.
                DebugLogUtil.d(TAG,"startApp Exception e:"+e);
            }
        }
        return false;
    }

    /**
     * 启动浏览器打开url
     * @param url 1.外部https协议 2.外部http协议 3.外部特殊协议
     */
    public static void startBrowser(Context context, String url) {
        // Unlike startApp, no exception is caught here and no task flag is added, so a missing
        // handler or a context that cannot start activities surfaces to the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri openUri = Uri.parse(url);
        intent.setData(openUri);
        context.startActivity(intent);
    }

    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        String value = defaultValue;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // defaultValue is used when the intent or its data is null, or when the key is
                // absent.
                value = uri.getQueryParameter(key);
            }
        }
        return value != null ? value : defaultValue;
    }

    public static String getExtraString(Intent intent, String key, String defaultValue) {
        String value = defaultValue;
        if (intent != null) {
            // The default is also used when the extra is absent.
            value = intent.getStringExtra(key);
        }
        return value != null ? value : defaultValue;
    }

    public static boolean findClass(String className) {
        Class cls;
        try {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught, so
            // other linkage errors propagate.
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
            cls = null;
        }
        return cls != null;
    }

    /**
     * 求字符串长度, str 为 null, 算0长度
     */
    public static int getTextLength(String str) {
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    /**
     * 若传入text为null或长度不大于length，则直接返回，否则截取前 length 个字符
     */
    public static String substring(String text, int length) {
        // A non-null text with a negative length reaches substring and throws
        // StringIndexOutOfBoundsException, so length must be non-negative.
        if (text != null && text.length() > length) {
            return text.substring(0, length);
        } else {
            return text;
        }
    }

    /**
     * 调起系统安装器安装指定路径的apk
     */
    public static void startPackageInstaller(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * @return true: 表示activity已经在销毁，或已经销毁，false：表示activity为null或尚活着
     */
    public static boolean activityIsDestroyed(Activity activity) {
        return activity != null && (activity.isDestroyed() || activity.isFinishing());
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Nullable
    public static Activity transformActivityCtx(Context context) {
        // Only a direct Activity instance is returned, and only while it is neither finishing nor
        // destroyed. Any other Context yields null, including a wrapper around an Activity.
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (!act.isDestroyed() && !act.isFinishing()) {
                return act;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the app has no meta-data, metaData is null and the resulting exception returns
            // "". If the key alone is missing, getString returns null and that null is returned
            // instead.
            return appInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Falls back to the package name rather than "" when meta-data cannot be read; a
            // missing key still returns null.
            return appInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    public static void printAllChildViews(String viewTag, View view, String padding) {
        // Logs nothing unless logcat output is enabled. In that case it walks the view tree
        // depth-first and appends "_index" per level; with padding "", the third child of the
        // first child logs as "_0_2". A width and height of -100 mark layout params that are not
        // MarginLayoutParams, including null.
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams originLp = view.getLayoutParams();
            int width = -100;
            int height = -100;
            if (originLp instanceof ViewGroup.MarginLayoutParams) {
                width = ((ViewGroup.MarginLayoutParams) originLp).width;
                height = ((ViewGroup.MarginLayoutParams) originLp).height;
            }
            DebugLogUtil.d(TAG, viewTag + "--> " + padding + " :" + view
                    + ", lp:" + originLp + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup target = ((ViewGroup) view);
                for (int index = 0; index < target.getChildCount(); index++) {
                    printAllChildViews(viewTag, target.getChildAt(index), padding + "_" + index);
                }
            }
        }
    }

    public static boolean contains(List list, Object obj) {
        // A null obj always returns false, so null elements are never reported as contained.
        return list != null && obj != null && list.contains(obj);
    }

    public static void removeAll(List list, List items) {
        if (list != null && items != null) {
            list.removeAll(items);
        }
    }

    public static void addAll(List list, List items) {
        if (list != null && items != null) {
            list.addAll(items);
        }
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static <E> void replaceAll(Collection<E> collection, Collection<? extends E> items) {
        if (collection != null) {
            // The clear runs even when items is null, which leaves the collection empty. Passing
            // the same instance as both arguments also ends with it empty, because it is cleared
            // before addAll.
            collection.clear();
        }

        if (collection != null && items != null) {
            collection.addAll(items);
        }
    }

    public static void setTextSize(TextView tv, TextSize textSize) {
        // A null boxed size leaves the current text size unchanged.
        if (tv != null && textSize != null && textSize.size != null) {
            tv.setTextSize(textSize.unit, textSize.size);
        }
    }

    @NonNull
    public static List<String> stringToList(@Nullable String arrayStr, String split) {
        // split takes a regex and drops trailing empty strings, so "1,2,," with "," gives ["1",
        // "2"]. Non-null input returns a fixed-size Arrays.asList view, while null returns a
        // mutable empty ArrayList.
        List<String> strings = arrayStr != null ? Arrays.asList(arrayStr.split(split)) : new ArrayList<>();
        return strings;
    }

    public static void setTypefaceBold(TextView textView, boolean typefaceBold) {
        if (textView != null) {
            Typeface typeface = textView.getTypeface();
            if (typefaceBold) {
                // The current typeface is checked first to skip redundant setTypeface calls.
                // Switching replaces any custom family with the default family.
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

    public static int random(int min, int max) {
        // Both ends are inclusive: for min 3 and max 5, Math.random() * 3 truncates to 0, 1 or 2,
        // giving 3, 4 or 5.
        return min + (int) (Math.random() * (max + 1 - min));
    }

    /**
     * 从 [minNum, maxNum) 中获取count个不重复的值。
     */
    public static Set<Integer> random(int minNum, int maxNum, int count) {
        Random random = new Random();
        Set<Integer> ret = new HashSet<>();
        while (ret.size() < count) {
            // Draws from [0, maxNum) and rejects values below minNum. count must not exceed maxNum
            // - minNum, or the set can never fill and the loop does not end. For (2, 5, 3) the
            // result is exactly {2, 3, 4}. nextInt throws when maxNum is not positive.
            int num = random.nextInt(maxNum);
            if (num >= minNum) {
                ret.add(num);
            }
        }
        return ret;
    }

    public static boolean isPowerOf2(int value) {
        // value - 1 flips the lowest set bit and the bits below it, so the AND is zero only for a
        // single set bit: 8 & 7 = 0, but 6 & 5 = 4. Zero and Integer.MIN_VALUE also return true.
        return (value & (value - 1)) == 0;
    }

    /**
     * 求a、b的最大公约数
     */
    public static int gcd(int a, int b) {
        // Uses Euclid's algorithm after swapping so that a >= b. gcd(12, 0) returns 12, and
        // gcd(12, 18) swaps to (18, 12), gets remainder 6, then recurses to (12, 6) with remainder
        // 0, returning 6.
        if (a < b) {
            int temp = a;
            a = b;
            b = temp;
        }
        if (b == 0) {
            return a;
        }
        int c = a % b;
        return (c != 0) ? gcd(b, c) : b;
    }

    /**
     * 保留几个0. exponent表示10的指数
     */
    public static long format0(long num, int exponent) {
        double temp = Math.pow(10, exponent);
        // Rounds to the nearest multiple of 10^exponent using half-up rounding: (12345, 2) gives
        // 123.45, which rounds to 123 and returns 12300, while 12350 gives 123.5, which rounds to
        // 124 and returns 12400.
        double ret = Math.round(num / temp);
        return (long) (ret * temp);
    }

    /**
     * 基于视图的圆角剪裁。
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Width and height are read inside getOutline, so the rounded rect uses the
                    // view's size when the outline is computed, not its size at the time of this
                    // call.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * 全屏显示。
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();

        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        window.getDecorView().setSystemUiVisibility(
                // Hide the nav bar and status bar
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 求列表中最大值。
     */
    public static int findMax(int[] arr) {
        // arr must be non-empty: an empty array throws ArrayIndexOutOfBoundsException here, and
        // null throws NullPointerException.
        int max = arr[0];
        for (int value : arr) {
            if (value > max)
                max = value;
        }
        return max;
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        // Null or empty json returns null without calling Gson; malformed non-empty JSON throws
        // JsonSyntaxException.
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    /**
     * This overload takes a reflected Type, which allows generic targets such as a parameterized
     * List; it handles null, empty and malformed input the same way as the Class version.
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    public static void clearGlideTarget(Context context, View... views) {
        RequestManager requestManager = null;
        for (View view : views) {
            if (view != null) {
                // Glide.with is called lazily, only once a non-null view is found, so an all-null
                // views array never touches Glide.
                if (requestManager == null) {
                    requestManager = Glide.with(context);
                }
                requestManager.clear(view);
            }
        }
    }

    @Nullable
    public static List<Integer> parseJSONArray(String exposureShowTabIds) {
        // Returns null for empty input, invalid JSON or an empty array. A non-empty array whose
        // entries are all unusable returns an empty list.
        List<Integer> showTabIdList = null;
        if (!TextUtils.isEmpty(exposureShowTabIds)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(exposureShowTabIds);
            } catch (JSONException e) {
            }
            if (jsonArray != null) {
                int len = jsonArray.length();
                if (len > 0) {
                    showTabIdList = new ArrayList<>();
                    for (int index = 0; index < len; index++) {
                        // -1 marks entries optInt cannot read as a number, and those are skipped.
                        // A literal -1 in the array is dropped as well, so "[1,\"x\",-1,3]" yields
                        // [1, 3].
                        int id = jsonArray.optInt(index, -1);
                        if (id != -1) {
                            showTabIdList.add(id);
                        }
                    }
                }
            }
        }
        return showTabIdList;
    }

    public static JSONArray toJSONArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list yields an empty JSONArray rather than null.
        if (!isEmpty(list)) {
            for (int index = 0; index < list.size(); index++) {
                jsonArray.put(list.get(index));
            }
        }
        return jsonArray;
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> strList = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                // optString converts non-string entries to their string form, so numbers are kept
                // as text.
                strList.add(jsonArray.optString(index));
            }
        }
        return strList;
    }

    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value != null) {
            try {
                // The parameter is reused as the result, so a malformed string such as " 5" with
                // its leading space leaves defaultValue in place.
                defaultValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
            }
        }
        return defaultValue;
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            // No null check is needed because Long.parseLong(null) throws NumberFormatException,
            // which also returns defaultValue.
            defaultValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return defaultValue;
    }

    public static float parseFloat(@Nullable String value, float defaultValue) {
        // The null check is required because Float.parseFloat(null) throws NullPointerException,
        // which the catch would not handle. Surrounding whitespace and a trailing f or d are
        // accepted, so " 1.5f" parses to 1.5.
        if (value != null) {
            try {
                defaultValue = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
            }
        }
        return defaultValue;
    }
}
