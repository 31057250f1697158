/*
 * Static helpers with no mutable state, each a thin guard around an Android, JSON or collection
 * call. Most of them check their arguments for null and fall back to a default, an empty result or
 * no action instead of throwing. They cover parsing strings and JSON, scheduling Runnables on a
 * Handler or View, starting other activities, styling TextViews and Views, and reading manifest
 * meta-data. Only gcd and printAllChildViews call themselves, and a few methods delegate to
 * others, such as toJSONArray to isEmpty and transformActivityCtx to activityIsDestroyed.
 */
package ticl.h.h.h.h.infostream.common.util;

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
     * The separator is a regular expression passed to String.split, so trailing empty pieces are
     * dropped. A non-null input gives a fixed-size Arrays.asList view that rejects add and remove,
     * while null gives a growable empty ArrayList.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String strText, String separatorChars) {
        if (strText != null) {
            return Arrays.asList(strText.split(separatorChars));
        }
        return new ArrayList<>();
    }

    /**
     * A null or empty string returns null without reaching the shared GSON instance on
     * PrireRaStream. Malformed JSON still throws JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, classOfT);
        }
        return null;
    }

    public static <T> T fromJson(String json, Type typeT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, typeT);
        }
        return null;
    }

    /**
     * Removing before posting leaves at most one pending copy of this runnable, so repeated calls
     * restart the delay rather than stacking runs. With delay 300 and calls at 0 ms and 200 ms,
     * the runnable runs once, at 500 ms.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) (view.getParent())).removeView(view);
        }
    }

    /**
     * Falls back to defVal when the intent, its data URI or the parameter itself is missing.
     */
    public static String getQueryParameter(Intent intent, String key, String defVal) {
        if (intent != null && intent.getData() != null) {
            String value = intent.getData().getQueryParameter(key);
            return value != null ? value : defVal;
        }
        return defVal;
    }

    public static String getExtraString(Intent intent, String key, String defVal) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            return value != null ? value : defVal;
        }
        return defVal;
    }

    /**
     * Does the same as the Handler overload but queues on the view's message queue, so the removal
     * matches only runnables posted through this view.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, delay);
        }
    }

    public static void removeCallbacks(View view, Runnable runnable) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
        }
    }

    public static void postDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, delay);
        }
    }

    /**
     * Resources.getDimensionPixelSize rounds the dimension to whole pixels and gives at least 1
     * for any non-zero size.
     */
    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getTextLength(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        View mDecorView = activity.getWindow().getDecorView();
        mDecorView.setSystemUiVisibility(0x1606);
    }

    /**
     * Any failure, such as a null context or a missing clipboard service, is reported as false
     * rather than thrown.
     */
    public static boolean copyStr(Context context, String str) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", str);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike startApp, adds no task flag and catches nothing, so a bad URL or a missing handler
     * activity throws to the caller.
     */
    public static void startBrowser(Context context, String url) {
        Intent webActivity = new Intent();
        webActivity.setAction("android.intent.action.VIEW");
        webActivity.setData(Uri.parse(url));
        context.startActivity(webActivity);
    }

    /**
     * The argument is parsed as an intent URI, not looked up as a package. FLAG_ACTIVITY_NEW_TASK
     * is needed when starting from a context that is not an Activity. Parse or launch failures are
     * logged and give false.
     */
    public static boolean startApp(Context context, String packageName) {
        if (packageName != null) {
            try {
                Intent intent = Intent.parseUri(packageName, 0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
            }
        }
        return false;
    }

    public static void setTextSize(TextView textView, TextSize textSize) {
        if (textView == null || textSize == null) {
            return;
        }
        // A TextSize without a size leaves the view's current size unchanged; otherwise size is
        // applied in the unit stored alongside it.
        Float sizeNum = textSize.size;
        if (sizeNum == null) {
            return;
        }

        textView.setTextSize(textSize.unit, sizeNum);
    }

    /**
     * The base is cleared even when entities is null, which leaves it empty rather than unchanged.
     */
    public static <E> void replaceAll(Collection<E> base, Collection<? extends E> entities) {
        if (base != null) {
            base.clear();
        }
        if (base != null && entities != null) {
            base.addAll(entities);
        }
    }

    public static void addAll(List base, List entities) {
        if (base != null && entities != null) {
            base.addAll(entities);
        }
    }

    public static void removeAll(List base, List entities) {
        if (base != null && entities != null) {
            base.removeAll(entities);
        }
    }

    /**
     * A null object gives false without searching, even if the list holds a null element.
     */
    public static boolean contains(List base, Object object) {
        if (base != null && object != null) {
            return base.contains(object);
        }
        return false;
    }

    public static boolean isEmpty(List strings) {
        return strings == null || strings.size() <= 0;
    }

    /**
     * An unparseable string is logged and the default is returned; null skips parsing entirely.
     */
    public static float parseFloat(@Nullable String strFloatValue, float defaultValue) {
        if (strFloatValue != null) {
            try {
                defaultValue = Float.parseFloat(strFloatValue);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + strFloatValue);
            }
        }
        return defaultValue;
    }

    public static int parseInt(@Nullable String strIntValue, int defaultValue) {
        if (strIntValue != null) {
            try {
                defaultValue = Integer.parseInt(strIntValue);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + strIntValue);
            }
        }
        return defaultValue;
    }

    public static int getInt(@Nullable Integer intValue, int defaultValue) {
        if (intValue != null) {
            defaultValue = intValue;
        }
        return defaultValue;
    }

    public static float getFloat(@Nullable Float floatValue, float defaultValue) {
        if (floatValue != null) {
            defaultValue = floatValue;
        }
        return defaultValue;
    }

    /**
     * There is no null check because Long.parseLong(null) throws NumberFormatException, which is
     * caught here, so null also yields the default.
     */
    public static long parseLong(String strLongValue, long defaultValue) {
        try {
            defaultValue = Long.parseLong(strLongValue);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + strLongValue);
        }
        return defaultValue;
    }

    public static void checkNull(Object object, String tips) {
        if (object == null) {
            throw new IllegalArgumentException(tips);
        }
    }

    /**
     * Clearing the lowest set bit leaves zero only when one bit was set. For 8, 8 & 7 = 0 gives
     * true; for 6, 6 & 5 = 4 gives false.
     */
    public static boolean isPowerOf2(int a) {
        return (a & (a - 1)) == 0;
    }

    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * An index outside 0 to size-1 returns null instead of throwing, so a null result can also
     * mean the element itself was null.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    /**
     * The first element seeds the maximum, so the array must hold at least one value.
     */
    public static int findMax(int[] nums) {
        int max = nums[0];
        for (int num : nums) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    /**
     * Values are drawn from 0 to max-1 and any below min is discarded, so results lie in [min,
     * max). The set keeps the loop going until n distinct values are collected: with min=2 and
     * max=5, only 2, 3 and 4 can be kept, so n can be at most 3.
     */
    public static Set<Integer> random(int min, int max, int n) {
        Random rd = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < n) {
            int rdValue = rd.nextInt(max);
            if (rdValue < min) {
                continue;
            }
            set.add(rdValue);
        }
        return set;
    }

    /**
     * Both ends are inclusive: Math.random() lies in [0, 1), so the scaled span max+1-min
     * truncates to 0 through max-min. With min=1 and max=6, results are 1 through 6.
     */
    public static int random(int min, int max) {
        int index = min + (int) (Math.random() * (max + 1 - min));
        return index;
    }

    /**
     * Rounds to the nearest multiple of 10^index, using double division before Math.round. For
     * example, format0(1234, 2) gives 1234 / 100 = 12.34, rounded to 12, times 100 = 1200.
     */
    public static long format0(long astrictSecond, int index) {
        double v = Math.pow(10, index);
        return (long) (v * Math.round(astrictSecond / v));
    }

    public static void startPackageInstaller(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static JSONArray toJSONArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (!isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i));
            }
        }
        return array;
    }

    /**
     * Applies form encoding, so spaces become '+'. The result stays null only if UTF-8 were
     * unsupported.
     */
    public static String encodeUrl(String url) {
        String result = null;
        try {
            result = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * 对Url中的字符进行解码
     */
    @Nullable
    public static String decodeUrl(String url) {
        // Any failure, such as a malformed % escape or a null url, gives null; '+' is decoded to a
        // space.
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * A missing meta-data bundle throws inside the try and gives "", while a missing key gives
     * Bundle.getString's null.
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Class.forName also initializes the class it finds. Only ClassNotFoundException is caught, so
     * linkage errors still propagate.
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

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        // Unlike the other manifest readers, a failed lookup falls back to the package name
        // instead of "".
        return context.getPackageName();
    }

    /**
     * The typeface is replaced only when the current boldness differs, and it is replaced with a
     * default family, so any custom font is lost on a switch.
     */
    public static void setTypefaceBold(TextView textView, boolean isBold) {
        if (textView != null) {
            Typeface tf = textView.getTypeface();
            if (isBold) {
                boolean isBlod = (tf != null && tf.isBold());
                if (!isBlod) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                boolean isBlod = (tf != null && tf.isBold());
                if (isBlod) {
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * Returns an Activity only if it is neither destroyed nor finishing; any other context,
     * including one that wraps an Activity, gives null.
     */
    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activityIsDestroyed(activity) ? null : activity;
        }
        return null;
    }

    public static boolean activityIsDestroyed(Activity activity) {
        return activity != null && (activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * Returns null for empty input, invalid JSON or an empty array. Otherwise entries that optInt
     * cannot read as integers, and entries equal to -1, are dropped. For example, [1,"x",-1,3]
     * gives [1, 3], and an array of only such entries gives an empty list rather than null.
     */
    @Nullable
    public static List<Integer> parseJSONArray(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONArray array = null;
            try {
                array = new JSONArray(jsonStr);
            } catch (JSONException ignore) {
            }
            if (array != null) {
                int length = array.length();
                if (length > 0) {
                    List<Integer> result = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        int value = array.optInt(i, -1);
                        if (value != -1) {
                            result.add(value);
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * The lookbehind lets a name match only right after '?', '&' or the start, so "ay=" is not
     * taken for "y=", and the optional '&' before it is removed with it. For example, removing "y"
     * from "a?x=1&y=2" gives "a?x=1". Each name is spliced into the pattern unescaped.
     */
    public static String removeParams(String link, String... params) {
        for (String param : params) {
            link = link.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
        }
        return link;
    }

    // greatest common divisor (Euclid)
    public static int gcd(int a, int b) {
        // A zero argument gives the other one. For example, gcd(12, 18): 18 % 12 = 6, then
        // 12 % 6 = 0, giving 6.
        int big = a;
        int small = b;
        if (a < b) {
            big = b;
            small = a;
        }
        if (small == 0) {
            return big;
        }
        // The remainder is smaller than small, so each recursive call shrinks the pair until it
        // divides evenly.
        int yu = big % small;
        if (yu == 0) {
            return small;
        } else {
            return gcd(small, yu);
        }
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.optString(i));
            }
        }
        return strings;
    }

    /**
     * Walks the view tree depth-first, logging each view with a path label built from child
     * indexes, such as "root_0_2". -100 marks a width and height that were not read because the
     * params are not MarginLayoutParams. Nothing is traversed when logcat output is disabled.
     */
    public static void printAllChildViews(String tag, View view, String tab) {
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = -100;
            int height = -100;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                width = mp.width;
                height = mp.height;
            }
            DebugLogUtil.d(TAG, tag + "--> " + tab + " :" + view + ", lp:" + lp + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    printAllChildViews(tag, viewGroup.getChildAt(i), tab + "_" + i);
                }
            }
        }
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close are logged under a tag suffixed with str, and Errors are swallowed
     * silently, so the caller never sees a failure.
     */
    public static void close(Closeable closeable, String str) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
                DebugLogUtil.e(TAG + "_" + str, "close error: " + ignore.getMessage());
            } catch (Error ignore) {
            }
        }
    }

    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, int radius) {
        if (view != null) {
            // The outline reads the view's current size each time it is recomputed, so the rounded
            // clip follows later resizes; the radius is in pixels.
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
     * Null input and strings no longer than len are returned as they are; otherwise the first len
     * characters are kept.
     */
    public static String substring(String textDesc, int len) {
        return textDesc != null && textDesc.length() > len ? textDesc.substring(0, len) : textDesc;
    }

    public static void clearGlideTarget(Context context, View... targets) {
        RequestManager requestManager = null;
        for (View target : targets) {
            if (target == null) {
                continue;
            }

            // The RequestManager is created only once a non-null target is found, and it is then
            // shared by all remaining targets.
            if (requestManager == null) {
                requestManager = Glide.with(context);
            }
            requestManager.clear(target);
        }
    }

    /**
     * Always returns a growable ArrayList in argument order, which is empty when args is null.
     */
    public static <T> List<T> asListExcludeNull(T... args) {
        List<T> result = new ArrayList<>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    result.add(args[i]);
                }
            }
        }
        return result;
    }
}
