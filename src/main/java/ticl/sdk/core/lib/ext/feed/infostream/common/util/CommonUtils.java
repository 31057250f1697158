/*
 * Static helpers for the feed code: list and collection wrappers that accept null,
 * string-to-number and JSON conversions with fallbacks, Glide and View housekeeping, clipboard and
 * URL handling, intent launching, and manifest meta-data lookups. The methods are independent and
 * keep no state beyond the log tag. Many accept null inputs and return a default or null, or do
 * nothing, instead of throwing. JSON goes through the shared Gson instance held by PrireRaStream,
 * and logging goes through DebugLogUtil.
 */
package ticl.sdk.core.lib.ext.feed.infostream.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG        = "CommonUtils";

    public CommonUtils() {
    }

    /**
     * A null activity gives false, so a missing activity is not reported as destroyed; an activity
     * that is only finishing also counts as destroyed.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        return activity != null && (activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * Does nothing when either list is null; the raw types mean no element type is checked at
     * compile time.
     */
    public static void addAll(List target, List source) {
        if (target != null && source != null) {
            target.addAll(source);
        }

    }

    /**
     * Returns a new mutable list, empty for a null array; for (a, null, b) it gives [a, b].
     */
    public static <T> List<T> asListExcludeNull(T... items) {
        ArrayList<T> list = new ArrayList<>();
        if (items != null) {
            for(int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    list.add(items[i]);
                }
            }
        }

        return list;
    }

    /**
     * Precondition check that throws IllegalArgumentException with the given message when the
     * value is null and otherwise returns normally.
     */
    public static void checkNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Glide is looked up only when the first non-null view is met, and that RequestManager is
     * reused for the rest, so passing only nulls never touches Glide.
     */
    public static void clearGlideTarget(Context context, View... views) {
        RequestManager manager = null;
        View[] targets = views;
        int count = views.length;

        for(int i = 0; i < count; ++i) {
            View view = targets[i];
            if (view != null) {
                if (manager == null) {
                    manager = Glide.with(context);
                }

                manager.clear(view);
            }
        }

    }

    /**
     * Delegates with an empty tag, so failures are logged under the class tag followed by a bare
     * underscore.
     */
    public static void close(Closeable c) {
        close(c, "");
    }

    /**
     * Returns false without searching when the list or the item is null.
     */
    public static boolean contains(List list, Object item) {
        return list != null && item != null ? list.contains(item) : false;
    }

    /**
     * Any failure, such as a null context or a missing clipboard service, is caught and reported
     * as false instead of thrown.
     */
    public static boolean copyStr(Context context, String text) {
        try {
            ((ClipboardManager)context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Catches every exception, including the IllegalArgumentException that URLDecoder throws for a
     * malformed percent sequence, and returns null; a '+' decodes to a space.
     */
    @Nullable
    public static String decodeUrl(String url) {
        try {
            String decoded = URLDecoder.decode(url, "utf-8");
            return decoded;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the checked encoding exception is caught. Spaces become '+', so "a b&c" encodes to
     * "a+b%26c".
     */
    public static String encodeUrl(String url) {
        try {
            String encoded = URLEncoder.encode(url, "UTF-8");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Class.forName also initializes the class, so its static initializers run when it is found;
     * only ClassNotFoundException is caught and logged before false is returned.
     */
    public static boolean findClass(String className) {
        Class found = null;

        try {
            Class loaded = Class.forName(className);
            found = loaded;
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }

        return found != null;
    }

    /**
     * Starts from the first element, so the array must hold at least one value; index 0 is
     * compared again harmlessly, and {3, 9, 4} gives 9.
     */
    public static int findMax(int[] values) {
        int max = values[0];
        int[] items = values;
        int length = values.length;

        for(int i = 0; i < length; ++i) {
            int value = items[i];
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    /**
     * Rounds to the nearest multiple of 10^digits: for 1234 and digits 2 the factor is 100, 12.34
     * rounds to 12, and the result is 1200; halves round up through Math.round, so 1250 gives
     * 1300.
     */
    public static long format0(long value, int digits) {
        double factor = Math.pow(10.0D, (double)digits);
        return (long)((double)Math.round((double)value / factor) * factor);
    }

    /**
     * Null or empty text yields null without touching Gson; malformed JSON throws
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, clazz) : null;
    }

    /**
     * Reads the APP_ID_FOR_SMART_LIBS meta-data entry. A bundle that lacks the key yields null,
     * while any exception, including the one raised when the meta-data bundle itself is absent,
     * falls back to the package name.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        String appId;
        try {
            appId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("APP_ID_FOR_SMART_LIBS");

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();

            appId = context.getPackageName();
        }

        return appId;

    }

    /**
     * Same lookup for CHANNEL_FOR_SMART_LIBS, except that failures fall back to an empty string
     * rather than the package name; a missing key still yields null.
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        String channel;
        try {
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("CHANNEL_FOR_SMART_LIBS");

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            channel = "";
        }

        return channel;
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Same pattern for DOMAIN_FOR_SMART_LIBS, with an empty-string fallback on failure.
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {
        String domain;
        try {
            domain = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("DOMAIN_FOR_SMART_LIBS");

        } catch (Exception e) {

            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");

            e.printStackTrace();

            domain = "";
        }

        return domain;
    }

    /**
     * The default is used when the intent is null or lacks the key.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : defaultValue;
    }

    public static float getFloat(@Nullable Float value, float defaultValue) {
        return value != null ? value.floatValue() : defaultValue;
    }

    public static int getInt(@Nullable Integer value, int defaultValue) {
        return value != null ? value.intValue() : defaultValue;
    }

    /**
     * Bounds-checked get: a null list or a negative or out-of-range index gives null, which
     * callers cannot tell apart from a stored null element.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        return list != null && list.size() > index && index >= 0 ? list.get(index) : null;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * As with getExtraString, the default covers a null intent, null data or an absent parameter.
     */
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        String value = intent != null && intent.getData() != null ? intent.getData().getQueryParameter(key) : null;
        return value != null ? value : defaultValue;
    }

    public static int getTextLength(String text) {
        return !TextUtils.isEmpty(text) ? text.length() : 0;
    }

    // Greatest common divisor (Euclid)
    public static int gcd(int a, int b) {
        int larger = a;
        int smaller = b;
        if (a < b) {
            smaller = a;
            larger = b;
        }

        // Zero acts as the identity, so gcd(0, 7) swaps the values, sees smaller 0 and returns 7.
        if (smaller == 0) {
            return larger;
        }

        // Recurses on the smaller value and the remainder: gcd(12, 18) has larger 18 and remainder
        // 6, then gcd(12, 6) has remainder 0 and returns 6.
        int remainder = larger % smaller;
        return remainder != 0 ? gcd(smaller, remainder) : smaller;
    }

    /**
     * A null activity is ignored; otherwise the decor view's system UI visibility flags are
     * replaced as a whole, not merged with those already set.
     */
    public static void hideSystemUI(Activity activity) {

        if (activity == null) {
            return;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(5638);

    }

    /**
     * True for a null list as well as for one with no elements.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * The default parameter doubles as the result, so a null or invalid value leaves it unchanged
     * and the bad text is logged; "1.5" gives 1.5f.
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
     * Same fallback scheme as parseFloat; text with surrounding spaces such as " 12" fails
     * Integer.parseInt and returns the default.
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
     * Returns null for null or empty text, text that is not a JSON array, or an empty array.
     * Because -1 is the optInt fallback, unreadable elements and genuine -1 values are both
     * dropped: [1,"x",-1,3] gives [1, 3].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String json) {
        List<Integer> result = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray array = null;

            // A parse failure leaves array null, and the check below turns that into a null
            // result.
            try {
                array = new JSONArray(json);
            } catch (JSONException e) {
            }

            if (array != null) {
                int length = array.length();
                if (length > 0) {
                    result = new ArrayList<>();

                    for(int i = 0; i < length; ++i) {
                        int value = array.optInt(i, -1);
                        if (value != -1) {
                            result.add(value);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * There is no null guard, but Long.parseLong throws NumberFormatException for null, so null
     * also returns the default.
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
     * Ignored when either argument is null; the runnable runs on the view's UI thread after the
     * delay in milliseconds.
     */
    public static void postDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, delay);
        }

    }

    /**
     * Debug aid that logs a view and then each descendant recursively, and only when logcat output
     * is enabled. Each child extends the path with its index, so the third child of the first
     * child of "root" is logged as root_0_2; width and height stay -100 when the layout params are
     * not margin params.
     */
    public static void printAllChildViews(String prefix, View view, String path) {
        if (DebugLogUtil.isLogcatEnable()) {
            int width = -100;
            int height = -100;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
                width = marginParams.width;
                height = marginParams.height;
            }

            DebugLogUtil.d(TAG, prefix + "--> " + path + " :" + view + ", lp:" + layoutParams + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;

                for(int i = 0; i < group.getChildCount(); ++i) {
                    printAllChildViews(prefix, group.getChildAt(i), path + "_" + i);
                }
            }
        }

    }

    /**
     * Draws values in [0, bound) and keeps those of at least min until count distinct values are
     * collected, so every result lies in [min, bound). count must not exceed bound - min or the
     * loop cannot finish, and bound must be positive for Random.nextInt.
     */
    public static Set<Integer> random(int min, int bound, int count) {
        Random random = new Random();
        HashSet<Integer> result = new HashSet<>();

        while(result.size() < count) {
            int value = random.nextInt(bound);
            if (value >= min) {
                result.add(value);
            }
        }

        return result;
    }

    public static void removeAll(List target, List toRemove) {
        if (target != null && toRemove != null) {
            target.removeAll(toRemove);
        }

    }

    /**
     * Removing first clears any pending posts of the same runnable, so repeated calls restart the
     * delay and leave only one run queued.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }

    }

    /**
     * View variant of the same reschedule; nothing happens unless both the view and the runnable
     * are non-null.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, delay);
        }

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

    /**
     * Detaches only when the parent is a ViewGroup; a view with no parent is left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup)view.getParent();
            parent.removeView(view);
        }

    }

    /**
     * Same bounds check as getListIndex, but removes and returns the element, shifting later
     * elements down.
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        return list != null && list.size() > index && index >= 0 ? list.remove(index) : null;
    }

    /**
     * Strips each name=value pair from the URL. The lookbehind requires the name to start right
     * after '?' or '&' or at the string start, so a name that is only the tail of a longer
     * parameter name is not matched, and a leading '&' goes with the pair: removing y from
     * "a?x=1&y=2" gives "a?x=1".
     */
    public static String removeParams(String url, String... names) {
        int length = names.length;

        for(int i = 0; i < length; ++i) {
            url = url.replaceAll("&?(?<![^?&])" + names[i] + "=[^&]*", "");
        }

        return url;
    }

    /**
     * Clears the target even when the source is null, so a null source empties it; a null target
     * is left alone.
     */
    public static <E> void replaceAll(Collection<E> target, Collection<? extends E> source) {
        if (target != null) {
            target.clear();
        }

        if (target != null && source != null) {
            target.addAll(source);
        }

    }

    /**
     * The outline is recomputed from the view's current width and height each time it is
     * requested, so the rounded clip follows size changes; setClipToOutline makes the outline clip
     * the drawing, not only cast shadow.
     */
    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View outlineView, Outline outline) {
                    outline.setRoundRect(0, 0, outlineView.getWidth(), outlineView.getHeight(), (float)radius);
                }
            });
            view.setClipToOutline(true);
        }

    }

    /**
     * Skips when the view, the TextSize or its size is null; unit is passed through as the
     * TypedValue unit for setTextSize.
     */
    public static void setTextSize(TextView view, TextSize textSize) {
        if (view != null && textSize != null && textSize.size != null) {
            view.setTextSize(textSize.unit, textSize.size.floatValue());
        }

    }

    /**
     * Swaps the typeface only when its bold state differs from the request and then uses the
     * platform default or default-bold face, so a custom font family is replaced; a null typeface
     * counts as not bold.
     */
    public static void setTypefaceBold(TextView view, boolean bold) {
        if (view != null) {
            Typeface typeface = view.getTypeface();
            if (bold) {
                if (typeface == null || !typeface.isBold()) {
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else if (typeface != null && typeface.isBold()) {
                view.setTypeface(Typeface.DEFAULT);
            }
        }

    }

    /**
     * Parses an intent URI string and starts it. A null uri or any failure, such as an unparsable
     * URI or no matching activity, returns false; the extra flag is added only when the context is
     * not an Activity.
     */
    public static boolean startApp(Context context, String uri) {
        if (uri != null) {
            try {
                Intent intent = Intent.parseUri(uri, 0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }

                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
                return false;
            }
        }

        return false;
    }

    /**
     * Opens the URL with a VIEW intent; nothing is caught, so a missing handler throws
     * ActivityNotFoundException to the caller.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * From API 24 the file is exposed through FileProvider under the authority made of the package
     * name plus ".prirera.fileprovider", which must match a provider declared for the app or
     * getUriForFile throws; earlier versions use a plain file URI.
     */
    public static void startPackageInstaller(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * Null text gives a new empty ArrayList; otherwise the result is the fixed-size list from
     * Arrays.asList, which rejects add and remove. The separator is a regular expression, and
     * trailing empty strings are dropped, so "a,b,," gives [a, b].
     */
    @NonNull
    public static List<String> stringToList(@Nullable String text, String separator) {
        return (List<String>) (text != null ? Arrays.asList(text.split(separator)) : new ArrayList());
    }

    /**
     * Truncates to at most length characters; null text and shorter text come back unchanged.
     */
    public static String substring(String text, int length) {
        if (text != null && text.length() > length) {
            text = text.substring(0, length);
        }

        return text;
    }

    /**
     * Both ends are inclusive: with min 3 and max 5, Math.random() is scaled by 3, so the result
     * is 3, 4 or 5.
     */
    public static int random(int min, int max) {
        return min + (int)(Math.random() * (double)(max + 1 - min));
    }

    /**
     * A null or empty list gives an empty array.
     */
    public static JSONArray toJSONArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (!isEmpty(list)) {
            for(int i = 0; i < list.size(); ++i) {
                array.put(list.get(i));
            }
        }

        return array;
    }

    /**
     * A null array gives an empty list; each element is converted with optString.
     */
    public static List<String> toStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                list.add(array.optString(i));
            }
        }

        return list;
    }
    /**
     * 如果是destroy或者finishing状态，返回null，否则返回。
     * @param context
     */
    public static Activity transformActivityCtx(Context context) {
        // Only an Activity instance can pass, so the application context or a ContextWrapper
        // around an activity also gives null.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }

        return null;
    }


    /**
     * Type overload for generic targets such as a parameterized list, for example one built with
     * Gson's TypeToken; empty input still yields null.
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return(T) (!TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, typeOfT) : null);
    }


    /**
     * i & (i - 1) clears the lowest set bit: 8 & 7 is 0, giving true, while 6 & 5 is 4, giving
     * false.
     */
    public static boolean isPowerOf2(int i){
        return (i&(i-1))==0;
    }
    /**
     * Catches both exceptions and Errors so that a failing close does not propagate; exceptions
     * are logged under the class tag joined to the caller's tag with '_', and Errors are swallowed
     * silently.
     */
    public static void close(Closeable c, String tag) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + tag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

}
