/*
 * Static helpers for the feed module: list and collection operations that tolerate null input,
 * lenient parsing that falls back to a caller default, JSON and URL conversion, view and text
 * styling, scheduling runnables on views and handlers, and intents that open apps, browsers or the
 * package installer. No method keeps state between calls. Many of them return a default, null or
 * false instead of throwing when input is null or malformed. Mapping JSON to objects goes through
 * the shared Gson instance on PrireRaStream, and failures worth noting are logged through
 * DebugLogUtil.
 */
package tibl.smart.libs.sdk.module.core.infostream.common.util;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.smart.libs.sdk.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;

public class CommonUtils {
    /**
     * Logging tag; close(Closeable, String) appends an underscore and the caller's tag to it.
     */
    private static final String TAG = "CommonUtils";

    /**
     * Checks whether a activity is destroyed.
     *
     * @return true for destroyed.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        // A null activity gives false, and an activity that is finishing but not yet destroyed
        // already counts as destroyed.
        return activity != null && (activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * Does nothing when either list is null; otherwise appends sender's elements in order,
     * duplicates included.
     */
    public static void addAll(List receiver, List sender) {
        if (receiver == null || sender == null) {
            return;
        }
        receiver.addAll(sender);
    }

    /**
     * Copies the varargs in order and drops null elements; a null array or no arguments gives an
     * empty mutable list.
     */
    public static <T> List<T> asListExcludeNull(T... args) {
        List<T> list = new ArrayList<>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    list.add(args[i]);
                }
            }
        }
        return list;
    }

    /**
     * Throws IllegalArgumentException carrying message when target is null, and returns silently
     * otherwise.
     */
    @SuppressWarnings("all")
    public static void checkNull(Object target, String message) {
        if (target == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Creates the RequestManager lazily on the first non-null view and reuses it for the rest, so
     * Glide.with runs at most once, and not at all when every view is null.
     */
    public static void clearGlideTarget(Context context, View... views) {
        RequestManager requestManager = null;
        for (View view : views) {
            if (view != null) {
                if (requestManager == null) {
                    requestManager = Glide.with(context);
                }
                requestManager.clear(view);
            }
        }
    }

    /**
     * Delegates with an empty tag, so failures are logged under the tag CommonUtils_.
     */
    public static void close(Closeable c) {
        close(c, "");
    }

    /**
     * Closes c if it is non-null; an Exception is logged under TAG_logTag and swallowed, and an
     * Error is swallowed without logging, so callers never see a failure from closing.
     */
    public static void close(Closeable c, String logTag) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + logTag, "close error: " + e.getMessage());
            } catch (Error e) {
                // Errors thrown while closing are ignored.
            }
        }
    }

    /**
     * A null list or a null element gives false instead of delegating, so a list holding null is
     * never reported as containing it.
     */
    public static boolean contains(List list, Object o) {
        if (list == null || o == null) {
            return false;
        }
        return list.contains(o);
    }

    /**
     * Places str on the system clipboard as plain text under the label Label; returns true only if
     * setPrimaryClip returned without throwing, and any exception gives false.
     */
    public static boolean copyStr(Context context, String str) {
        boolean ret = false;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            cm.setPrimaryClip(clipData);
            ret = true;
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Decodes percent escapes and plus signs as UTF-8; any exception, including a malformed escape
     * or a null url, yields null, so callers must check the result.
     */
    @Nullable
    public static String decodeUrl(String url) {
        String ret = null;
        try {
            ret = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes + and a slash becomes %2F; only
     * UnsupportedEncodingException is caught, which gives null.
     */
    public static String encodeUrl(String url) {
        String ret = null;
        try {
            ret = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return ret;
    }

    /**
     * 查找类
     *
     * @param className eg:com.mopub.mobileads.GooglePlayServicesBanner
     * @return 如果找到类，返回true，否则false
     */
    public static boolean findClass(String className) {
        // Class.forName also initializes the class, so its static initializer runs; only
        // ClassNotFoundException is caught, and any other failure reaches the caller.
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return clazz != null;
    }

    public static int findMax(int[] nums) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException
        // and a null array throws NullPointerException.
        int max = nums[0];
        for (int num : nums) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    /**
     * Rounds number to the nearest multiple of 10 to the power decimal: format0(1234, 2) divides
     * to 12.34, rounds to 12 and multiplies back to 1200, while 1250 rounds half up to 1300;
     * decimal 0 returns number unchanged.
     */
    public static long format0(long number, int decimal) {
        double base = Math.pow(10, decimal);
        return (long) (Math.round(number / base) * base);
    }

    /**
     * A null or empty string returns null without calling Gson; non-empty malformed text throws
     * JsonSyntaxException from the shared PrireRaStream.GSON.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, classOfT);
        } else {
            return null;
        }
    }

    /**
     * Same as the Class overload, for generic types such as the result of a Gson TypeToken's
     * getType().
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, typeOfT);
        } else {
            return null;
        }
    }

    /**
     * Gets appId from the manifest meta-data.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context ctx) {
        // On any exception, including a missing meta-data bundle, falls back to the package name;
        // a bundle that exists but lacks the key returns null instead.
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return ctx.getPackageName();
        }
    }

    @Deprecated
    public static String getChannelFromManifest(Context ctx) {
        // Unlike getAppIdFromManifest, a failure returns an empty string; a bundle without the key
        // still returns null.
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resid) {
        // Converts the dimension resource to whole pixels for the current display density.
        return context.getResources().getDimensionPixelSize(resid);
    }

    /**
     * Gets domain from the manifest meta-data.
     */
    @Deprecated
    public static String getDomainFromManifest(Context ctx) {
        try {
            // Same failure rules as getChannelFromManifest: an empty string on exception, null for
            // a missing key.
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * defaultValue is used for a null intent and for a missing extra.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    public static float getFloat(@Nullable Float value, float defaultValue) {
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public static int getInt(@Nullable Integer value, int defaultValue) {
        // Unboxes value, or returns defaultValue when it is null.
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the element only for 0 <= index < size; a null list or an out-of-range index gives
     * null, which cannot be told apart from a stored null.
     */
    @Nullable
    public static <T> T getListIndex(List<T> src, int index) {
        if (src != null) {
            if (src.size() > index && index >= 0) {
                return src.get(index);
            }
        }

        return null;
    }

    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Same rule as getExtraString: a non-null data Uri without the key yields defaultValue.
     */
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        String value = defaultValue;
        if (intent != null && intent.getData() != null) {
            value = intent.getData().getQueryParameter(key);
        }
        return value != null ? value : defaultValue;
    }

    /**
     * Null and empty both give 0; otherwise the UTF-16 char count, so a character outside the
     * Basic Multilingual Plane counts as 2.
     */
    public static int getTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return text.length();
    }

    /**
     * Euclid's algorithm on the larger and smaller argument, e.g. gcd(12, 18) swaps to (18, 12),
     * then 18 % 12 = 6, 12 % 6 = 0, giving 6. q must not be 0, or the modulo throws.
     */
    public static int gcd(int p, int q) {
        if (p < q) {
            int temp = q;
            q = p;
            p = temp;
        }
        // Reached when the smaller value is 0, e.g. gcd(0, 5) swaps to (5, 0) and returns 5.
        if (q == 0) {
            return p;
        }
        int r = p % q;
        return r != 0 ? gcd(q, r) : q;
    }

    /**
     * A null activity is ignored. The flags hide both the status and navigation bars and lay
     * content out behind them, and IMMERSIVE_STICKY lets a swipe show the bars briefly before they
     * hide again.
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        //隐藏虚拟按键，并且全屏,虚拟按键正常出现正常是隐藏状态
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static boolean isEmpty(List list) {
        // Null or size 0 counts as empty; toJSONArray relies on this to skip null input.
        return list == null || list.size() <= 0;
    }

    /**
     * A null value skips parsing, and an unparseable one is logged; in both cases the caller's
     * default comes back, because the parameter doubles as the result holder.
     */
    public static float parseFloat(@Nullable String value, float defaultValue) {
        if (value != null) {
            try {
                defaultValue = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
            }
        }

        return defaultValue;
    }

    /**
     * Same contract as parseFloat: "12" gives 12, while "12.5" or "" is logged and returns
     * defaultValue.
     */
    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value != null) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
            }
        }

        return defaultValue;
    }

    /**
     * Returns null, not an empty list, for null or empty text, for text that is not a JSON array,
     * and for an empty array; a non-empty array whose entries all fail still returns an empty
     * list.
     */
    @Nullable
    public static List<Integer> parseJSONArray(String json) {
        List<Integer> result = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
            }
            if (jsonArray != null) {
                int length = jsonArray.length();
                if (length > 0) {
                    result = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // optInt yields -1 for an entry it cannot read as an int, so such entries
                        // are skipped, and so is a real -1: [3,"x",-1] gives [3].
                        int opt = jsonArray.optInt(i, -1);
                        if (opt != -1) {
                            result.add(opt);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * There is no null check here, but Long.parseLong(null) throws NumberFormatException, which is
     * caught, so null also returns defaultValue.
     */
    public static long parseLong(String value, long defaultValue) {
        try {
            defaultValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return defaultValue;
    }

    /**
     * Posts to the view's queue only when both arguments are non-null; the runnable then runs on
     * the UI thread after millis.
     */
    public static void postDelayed(View view, Runnable runnable, long millis) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, millis);
        }
    }

    /**
     * Runs only while logcat output is enabled. It logs parent, its layout params, and their width
     * and height, with -100 when the params are not MarginLayoutParams, then recurses into every
     * child of a ViewGroup.
     */
    public static void printAllChildViews(String indent, View parent, String location) {
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            int width = -100;
            int height = -100;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                width = ((ViewGroup.MarginLayoutParams) lp).width;
                height = ((ViewGroup.MarginLayoutParams) lp).height;
            }
            DebugLogUtil.d(TAG, indent + "--> " + location + " :" + parent + ", lp:" + lp + ", w:" + width + ", h:" + height);
            if (parent instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) parent;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View child = vp.getChildAt(i);
                    // indent is passed on unchanged, so depth shows in location instead, which
                    // gains the child index at each level: root_0_2 is the third child of the
                    // first child.
                    printAllChildViews(indent, child, location + "_" + i);
                }
            }
        }
    }

    /**
     * Draws from nextInt(max), that is 0 to max - 1, and discards values below min, so the set
     * ends with count distinct values in [min, max).
     */
    public static Set<Integer> random(int min, int max, int count) {
        Random rand = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < count) {
            int randInt = rand.nextInt(max);
            if (randInt < min) {
                continue;
            }
            set.add(randInt);
        }
        return set;
    }

    /**
     * Does nothing when either list is null; otherwise removes from receiver every element equal
     * to one in sender, all occurrences included.
     */
    public static void removeAll(List receiver, List sender) {
        if (receiver == null || sender == null) {
            return;
        }
        receiver.removeAll(sender);
    }

    /**
     * Cancels pending posts of the same runnable before posting, so calling this again restarts
     * the delay instead of queueing a second run.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long millis) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, millis);
        }
    }

    /**
     * View counterpart of the Handler overload, with the same restart-the-delay behaviour.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long millis) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, millis);
        }
    }

    /**
     * Ignored when either argument is null; the View overload below follows the same rule.
     */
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

    /**
     * Detaches view only when its parent is a ViewGroup; a null view or one with no parent is left
     * alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Removes and returns the element at index when 0 <= index < size; otherwise the list is
     * unchanged and null is returned.
     */
    @Nullable
    public static <T> T removeIndex(List<T> src, int index) {
        if (src == null) {
            return null;
        }

        T result = null;
        if (src.size() > index && index >= 0) {
            result = src.remove(index);
        }

        return result;
    }

    /**
     * Strips each name=value pair from a query string. The lookbehind requires the name to follow
     * ?, & or the start of the string, so removing y from a?x=1&y=2 drops &y=2 and leaves a?x=1,
     * but never touches a key such as xy. Each name goes into the regex unquoted, so regex
     * characters in it act as syntax.
     */
    public static String removeParams(String str, String... params) {
        String ret = str;
        for (String s : params) {
            ret = ret.replaceAll("&?(?<![^?&])" + s + "=[^&]*", "");
        }

        return ret;
    }

    /**
     * dest is cleared first even when source is null, so a null source leaves dest empty;
     * otherwise dest ends up holding exactly source's elements.
     */
    public static <E> void replaceAll(Collection<E> dest, Collection<? extends E> source) {
        if (dest != null) {
            dest.clear();
        }

        if (dest == null || source == null) {
            return;
        }

        dest.addAll(source);
    }

    /**
     * Clips the view to a rounded rectangle with a radius of radius pixels over its full bounds;
     * the provider reads width and height when the outline is requested, and the outline APIs need
     * API 21.
     */
    @TargetApi(21)
    public
    static void setClipViewCornerRadius(View view, final int radius) {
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
     * Skips a null view, a null TextSize, or a TextSize whose size is null; otherwise it applies
     * size in textSize.unit, which setTextSize reads as a TypedValue unit.
     */
    public static void setTextSize(TextView textView, TextSize textSize) {
        if (textView == null || textSize == null) {
            return;
        }
        if (textSize.size != null) {
            textView.setTextSize(textSize.unit, textSize.size);
        }
    }

    /**
     * Changes the typeface only when its boldness differs from bold; a null typeface counts as not
     * bold. Switching sets the platform default family, so any custom font on the view is
     * replaced.
     */
    public static void setTypefaceBold(TextView title, boolean bold) {
        if (title == null) {
            return;
        }
        Typeface typeface = title.getTypeface();
        if (bold) {
            if (typeface == null || !typeface.isBold()) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            if (typeface != null && typeface.isBold()) {
                title.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * intent is an intent URI string, parsed by Intent.parseUri with no flags. A context that is
     * not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added. Parse errors
     * and launch failures are logged and return false.
     */
    public static boolean startApp(Context context, String intent) {
        if (intent == null) {
            return false;
        }

        try {
            Intent launchIntent = Intent.parseUri(intent, 0);
            if (!(context instanceof Activity)) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "startApp Exception e:" + e);

            return false;
        }
    }

    /**
     * Opens url with ACTION_VIEW and no chooser; nothing is caught, so exceptions from
     * startActivity, such as no app handling the url, reach the caller.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Opens the system installer for the APK at apkPath in a new task. From Android N a file Uri
     * may not be shared, so the file goes through FileProvider under the authority
     * packageName.prirera.fileprovider, which must be declared with a path that covers the file,
     * and the installer gets read permission on it.
     */
    public static void startPackageInstaller(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * separator is a regular expression, so "." or "|" must be escaped. split drops trailing empty
     * strings, so "a,b,," split on "," gives [a, b]. The result is a fixed-size Arrays.asList view
     * whose add and remove throw; null data gives a mutable empty ArrayList instead.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String data, String separator) {
        if (data != null) {
            return Arrays.asList(data.split(separator));
        }

        return new ArrayList<>();
    }

    /**
     * Truncates to the first length chars; null and strings no longer than length are returned as
     * they are.
     */
    public static String substring(String str, int length) {
        if (str != null && str.length() > length) {
            return str.substring(0, length);
        } else {
            return str;
        }
    }

    /**
     * Copies entries in order; null or empty input gives an empty array, never null.
     */
    public static JSONArray toJSONArray(List<String> data) {
        JSONArray result = new JSONArray();
        if (!isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                result.put(data.get(i));
            }
        }
        return result;
    }

    /**
     * optString turns each entry into text, so numbers become strings; a null array gives an empty
     * list.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> result = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.optString(i));
            }
        }
        return result;
    }

    /**
     * Returns the activity only when it is neither destroyed nor finishing, and null otherwise.
     */
    public static Activity transformActivityCtx(Context context) {
        // Only a direct Activity qualifies; an Application context, or a ContextWrapper around an
        // Activity, gives null.
        Activity activity = null;
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                activity = (Activity) context;
            }
        }

        return activity;
    }

    /**
     * Returns a integer randomly produced between minNum and maxNum.
     *
     * @param minNum the minimum of random number
     * @param maxNum the maximum of random number
     */
    public static int random(int minNum, int maxNum) {
        // Both bounds are inclusive: random(3, 5) scales Math.random() by 3, truncates to 0, 1 or
        // 2 and adds 3, giving 3, 4 or 5.
        return minNum + (int) (Math.random() * (maxNum + 1 - minNum));
    }

    public static boolean isPowerOf2(int in){
        // Subtracting one clears the lowest set bit, so the AND is zero only when a single bit was
        // set: 8 & 7 = 0 gives true, while 6 & 5 = 4 gives false.
        return (in&(in -1)) == 0;
    }
}
