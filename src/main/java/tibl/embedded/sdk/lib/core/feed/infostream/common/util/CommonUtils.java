/*
 * Collects stateless static helpers for the feed code: null-tolerant list and collection wrappers,
 * string parsing that falls back to a default instead of throwing, JSON conversion through
 * org.json and a shared Gson instance, view and window adjustments, Runnable scheduling on
 * Handlers and Views, and Intent launching for deep links, browsers and package installs. Each
 * helper stands alone; the class holds no mutable state, and no call order is required. Many null
 * inputs are absorbed by returning a default or null, or by doing nothing, but some methods, such
 * as findMax, startBrowser and removeParams, use their arguments directly.
 */
package tibl.embedded.sdk.lib.core.feed.infostream.common.util;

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

import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.entity.TextSize;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * A null activity counts as not destroyed and gives false, while a finishing activity counts
     * the same as a destroyed one.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when either list is null, so callers need no guard of their own.
     */
    public static void addAll(List list, List other) {
        if (list != null && other != null) {
            list.addAll(other);
        }
    }

    /**
     * Copies only the non-null elements into a new mutable list, keeping their order, e.g. (a,
     * null, b) gives [a, b]; a null array gives an empty list.
     */
    public static <T> List<T> asListExcludeNull(T... array) {
        List<T> list = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] != null) {
                    list.add(array[i]);
                }
            }
        }

        return list;
    }

    /**
     * Fails fast with IllegalArgumentException and the caller's message, rather than letting a
     * later NullPointerException surface.
     */
    public static void checkNull(Object object, String errorMsg) {
        if (object == null) {
            throw new IllegalArgumentException(errorMsg);
        }
    }

    /**
     * The Glide RequestManager is fetched lazily on the first non-null view and then reused, so an
     * empty or all-null views argument never calls Glide.with.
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

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close are logged under the tag joined with the label, e.g.
     * CommonUtils_reader; Errors are swallowed without logging, and a null closeable is skipped.
     */
    public static void close(Closeable closeable, String label) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG + "_" + label, "close error: " + e.getMessage());
        } catch (Error e) {
            //OK
        }
    }

    /**
     * Returns false for a null list or a null object without searching, so a null element stored
     * in the list is never reported as present.
     */
    public static boolean contains(List list, Object object) {
        if (list != null && object != null) {
            return list.contains(object);
        }
        return false;
    }

    /**
     * Any failure, including a null context or a missing clipboard service, returns false instead
     * of throwing.
     */
    public static boolean copyStr(Context ctx, String value) {
        ClipboardManager clipboardManager;
        try {
            clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every exception, such as one from a malformed percent escape or a null input, becomes null
     * instead of propagating.
     */
    @Nullable
    public static String decodeUrl(String value) {
        try {
            return URLDecoder.decode(value, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes for a query component, so spaces become plus signs; only
     * UnsupportedEncodingException is caught and mapped to null.
     */
    public static String encodeUrl(String url) {
        String encodeUrl = null;
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return encodeUrl;
    }

    /**
     * Class.forName also initializes a class it finds, so its static initializers run; a missing
     * class is logged and reported as false.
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
     * Starts from element 0, so the array must be non-null and non-empty.
     */
    public static int findMax(int[] array) {
        int max = array[0];
        for (int i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Rounds to the nearest multiple of 10 to the power bit. For format0(1234, 2), d is 100, 1234
     * / 100.0 is 12.34, which rounds to 12, so the result is 1200. Dividing by the double d avoids
     * integer truncation, and halves round up, so 1250 gives 1300.
     */
    public static long format0(long value, int bit) {
        double d = Math.pow(10, bit);
        long round = Math.round(value / d);
        return (long) (d * round);
    }

    /**
     * Null or empty json returns null without calling Gson; malformed input throws
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return TextUtils.isEmpty(json) ? null : (T) PrireRaStream.GSON.fromJson(json, classOfT);
    }

    /**
     * Works like the Class overload but takes a reflective Type, so generic targets keep their
     * type arguments.
     */
    @Nullable
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return TextUtils.isEmpty(json) ? null : (T) PrireRaStream.GSON.fromJson(json, typeOfT);
    }

    /**
     * When the metadata bundle is missing, the resulting exception makes this fall back to the
     * package name; a present bundle without the key returns null instead.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context ctx) {
        try {
            ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return ctx.getPackageName();
        }
    }

    /**
     * Unlike the app id lookup, a failure falls back to an empty string; a bundle without the key
     * still returns null.
     */
    @Deprecated
    public static String getChannelFromManifest(Context ctx) {
        try {
            ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return "";
        }
    }

    public static int getDimensionPixelSize(Context ctx, @DimenRes int dimenRes) {
        return ctx.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Uses the same fallbacks as the channel lookup: an empty string on failure, null when only
     * the key is absent.
     */
    @Deprecated
    public static String getDomainFromManifest(Context ctx) {
        try {
            ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * defValue is used only when the intent or the extra is absent; an extra that is present but
     * empty is returned as is.
     */
    @Nullable
    public static String getExtraString(Intent intent, String key, String defValue) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    /**
     * Unboxes with a fallback, which avoids the NullPointerException that auto-unboxing a null
     * would throw.
     */
    public static float getFloat(@Nullable Float value, float defValue) {
        return value != null ? value : defValue;
    }

    public static int getInt(@Nullable Integer value, int defValue) {
        return value != null ? value : defValue;
    }

    /**
     * Bounds-checked get that gives null for a null list or an index outside 0 to size-1; callers
     * cannot tell that null apart from a stored null.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    public static int getListSize(List l) {
        return l != null ? l.size() : 0;
    }

    /**
     * Reads the parameter from the intent's data URI; the default applies when the intent, its
     * data or the parameter is absent, while an empty value is returned unchanged.
     */
    @Nullable
    public static String getQueryParameter(Intent intent, String key, String defValue) {
        if (intent != null && intent.getData() != null) {
            String value = intent.getData().getQueryParameter(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    public static int getTextLength(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    /**
     * 取两个整数的最大公约数
     *
     * @param a 整数1
     * @param b 整数2
     * @return 返回较大的公约数
     */
    public static int gcd(int a, int b) {
        // Euclid's algorithm with the larger value first. For example gcd(12, 18) swaps to (18,
        // 12), 18 % 12 = 6, then gcd(12, 6) returns 6. A zero argument gives the other.
        if (a < b) {
            int temp = a;
            a = b;
            b = temp;
        }

        if (b == 0) {
            return a;
        }
        if (a % b != 0) {
            return gcd(b, a % b);
        } else {
            return b;
        }
    }

    public static void hideSystemUI(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // setSystemUiVisibility replaces all earlier flags rather than adding to them.
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the
        // LAYOUT flags lay content out as if the bars were gone, so it does not jump when they
        // toggle.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // without shift content layout
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation

        decorView.setSystemUiVisibility(uiOptions);
    }

    public static boolean isEmpty(List l) {
        return l == null || l.size() <= 0;
    }

    /**
     * A null value returns defValue without logging, and unparsable text is logged before falling
     * back, e.g. "1.5" gives 1.5f while "abc" gives defValue.
     */
    public static float parseFloat(@Nullable String value, float defValue) {
        float parseValue = defValue;
        try {
            if (value != null) {
                parseValue = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
        }

        return parseValue;
    }

    /**
     * Integer.parseInt rejects decimals and surrounding spaces, so "3.0" or " 3" fall back to
     * defValue.
     */
    public static int parseInt(@Nullable String value, int defValue) {
        int parseValue = defValue;
        try {
            if (value != null) {
                parseValue = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }

        return parseValue;
    }

    /**
     * Returns null for empty input, unparsable JSON or a zero-length array. optInt with fallback
     * -1 drops every entry that is -1 or cannot become an int, e.g. [1,"x",-1,3] gives [1,3], so
     * an array holding only such entries gives an empty list rather than null.
     */
    @Nullable
    public static List<Integer> parseJSONArray(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {

        }
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    int optInt = jsonArray.optInt(i, -1);
                    if (optInt != -1) {
                        list.add(optInt);
                    }
                }
                return list;
            }
        }

        return null;
    }

    /**
     * There is no null check here, but Long.parseLong throws NumberFormatException for null as
     * well, so null also falls back to defValue.
     */
    public static long parseLong(String value, long defValue) {
        long parseValue = defValue;
        try {
            parseValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }

        return parseValue;
    }

    public static void postDelayed(View view, Runnable task, long delay) {
        if (task != null && view != null)
            view.postDelayed(task, delay);
    }

    /**
     * Walks the view tree depth first, and only while logcat output is enabled. Each child's level
     * appends its index, e.g. root "0" has children "0_0" and "0_1", and a grandchild "0_1_2".
     * Width and height stay -100 when the layout params are not MarginLayoutParams, including when
     * they are null. The root view must be non-null.
     */
    public static void printAllChildViews(String tag, View view, String level) {
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int w = -100;
            int h = -100;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParmas = (ViewGroup.MarginLayoutParams) layoutParams;
                w = marginLayoutParmas.width;
                h = marginLayoutParmas.height;
            }
            DebugLogUtil.d(TAG, tag + "--> " + level + " :" + view + ", lp:" + layoutParams + ", w:" + w + ", h:" + h);

            if (view instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) view;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    CommonUtils.printAllChildViews(tag, vp.getChildAt(i), level + "_" + i);
                }
            }

        }
    }

    /**
     * Inclusive on both ends: Math.random lies in [0, 1), so for random(3, 5) the span of 3 gives
     * offsets 0 to 2 and results 3 to 5.
     */
    public static int random(int min, int max) {
        return min + (int) (Math.random() * (max + 1 - min));
    }

    /**
     * Draws from nextInt(max), which gives 0 to max-1, and rejects values below min, so results
     * lie in [min, max) with max excluded, unlike the two-argument overload. The loop runs until
     * the set holds n distinct values, and the set absorbs duplicates.
     */
    public static Set<Integer> random(int min, int max, int n) {
        Random rd = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < n) {
            int x = rd.nextInt(max);
            if (x >= min) {
                set.add(x);
            }
        }
        return set;
    }

    public static void removeAll(List list, List otherList) {
        if (list != null && otherList != null) {
            list.removeAll(otherList);
        }
    }

    /**
     * Removing the pending task before posting keeps at most one copy of it queued on this
     * handler, so repeated calls restart the delay instead of scheduling several runs.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable task, long delay) {
        if (task != null && handler != null) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delay);
        }
    }

    /**
     * Follows the same restart-the-delay pattern as the Handler overload, using the view's queue.
     */
    public static void removeAndPostDelayed(View view, Runnable task, long delay) {
        if (task != null && view != null) {
            view.removeCallbacks(task);
            view.postDelayed(task, delay);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable task) {
        if (task != null && handler != null)
            handler.removeCallbacks(task);
    }

    public static void removeCallbacks(View view, Runnable task) {
        if (task != null && view != null)
            view.removeCallbacks(task);
    }

    /**
     * Detaches only when the parent is a ViewGroup; a view without a parent, or with any other
     * parent, is left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Follows the same bounds rule as getListIndex; the list must support removal, and a null
     * result cannot be told apart from a removed null.
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    /**
     * Each key is placed into a regular expression. The lookbehind requires the key to begin at
     * the string start or right after ? or &, so "ay=1" is untouched when removing y. For
     * "p?x=1&y=2" with key y, the optional & is consumed, y=2 matches up to the next &, and
     * removing "&y=2" leaves "p?x=1".
     */
    public static String removeParams(String url, String... keys) {
        for (String key : keys) {
            url = url.replaceAll("&?(?<![^?&])" + key + "=[^&]*", "");
        }
        return url;
    }

    /**
     * The target is cleared whenever it is non-null, even when srcCollection is null, which leaves
     * it empty in that case.
     */
    public static <E> void replaceAll(Collection<E> collection, Collection<? extends E> srcCollection) {
        if (collection != null) {
            collection.clear();
        }
        if (collection != null && srcCollection != null) {
            collection.addAll(srcCollection);
        }
    }

    /**
     * Needs API 21 for outlines. The outline is built from the view's width and height at the
     * moment the framework requests it, and setClipToOutline clips the view's drawing to that
     * rounded rectangle.
     */
    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * A TextSize without a size leaves the view's current text size; the unit field is passed
     * straight through as a TypedValue unit.
     */
    public static void setTextSize(TextView tv, TextSize textSize) {
        if (tv != null && textSize != null && textSize.size != null) {
            tv.setTextSize(textSize.unit, textSize.size);
        }
    }

    /**
     * Changes the typeface only when the bold state differs, and then swaps in the default bold or
     * regular typeface, so any custom font family on the view is replaced.
     */
    public static void setTypefaceBold(TextView textView, boolean bold) {
        if (textView == null) {
            return;
        }
        Typeface typeface = textView.getTypeface();
        if (bold) {
            if (typeface == null || !typeface.isBold()) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            if (typeface != null && typeface.isBold()) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Parses an intent URI, then clears its explicit component and selector and strips every URI
     * grant flag, so the launch resolves only through action, data and categories and carries no
     * URI permission grants. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which
     * Android needs to start an activity from outside one. Parse errors and a missing target
     * activity both give false.
     */
    public static boolean startApp(Context ctx, String deepLink) {
        boolean isOk = false;

        if (deepLink == null) return false;

        Intent intent;
        try {
            intent = Intent.parseUri(deepLink, 0);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            isOk = false;
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            ctx.startActivity(intent);
            isOk = true;
        } catch (Exception e1) {
            isOk = false;
            DebugLogUtil.d(TAG, "startApp Exception e:" + e1);
        }

        return isOk;
    }

    /**
     * Nothing is caught here, so ActivityNotFoundException reaches the caller when no app can view
     * the URL.
     */
    public static void startBrowser(Context ctx, String url) {
        //调用系统浏览器浏览网页
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        viewIntent.setData(contentUrl);
        ctx.startActivity(viewIntent);
    }

    /**
     * From Android N, putting a file URI in an intent throws FileUriExposedException, so a
     * FileProvider content URI with a read grant is used instead. Its authority, the package name
     * plus ".prirera.fileprovider", must match a provider declared in the manifest.
     */
    public static void startPackageInstaller(Context ctx, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(android.net.Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        ctx.startActivity(intent);
    }

    /**
     * A non-null string gives the fixed-size list from Arrays.asList, which rejects add and
     * remove, and an empty string gives one empty element; only null yields a mutable empty
     * ArrayList. regex is a regular expression, so a separator such as "|" must be escaped.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String str, String regex) {
        if (str != null) {
            return Arrays.asList(str.split(regex));
        }
        return new ArrayList<>();
    }

    /**
     * Truncates to the first maxLen chars, e.g. substring("abcdef", 3) is "abc"; null and shorter
     * strings are returned unchanged.
     */
    public static String substring(String value, int maxLen) {
        return value != null && value.length() > maxLen ? value.substring(0, maxLen) : value;
    }

    /**
     * A null or empty list gives an empty array, never null.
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
     * Each element goes through optString, so values that are not strings come back in their
     * string form; a null array gives an empty list.
     */
    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * Returns the context only when it is a live Activity; application or service contexts and
     * destroyed or finishing activities give null, so callers must check for null before showing
     * UI.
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

    // a value is a power of two when it has at most one bit set
    public static boolean isPowerOf2(int value) {
        // Subtraction binds tighter than &, so this computes value & (value - 1): 8 & 7 is 0,
        // giving true, while 6 & 5 is 4, giving false.
        return (value & value - 1) == 0;
    }

}
