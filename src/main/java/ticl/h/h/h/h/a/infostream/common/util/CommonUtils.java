/*
 * Stateless static helpers shared across the feed code, so calls can happen in any order and the
 * only shared state is the log tag. Most methods accept null or out-of-range input and return a
 * default, false, null or an empty result instead of throwing. The exceptions are findMax,
 * startBrowser and startPackageInstaller, which let exceptions reach the caller. The helpers fall
 * into a few groups: collection and JSON conversion, number and string parsing with fallbacks,
 * view and Handler callback scheduling, text styling, and building Intents to open URLs, apps or
 * the package installer. Failures are logged through DebugLogUtil rather than rethrown.
 */
package ticl.h.h.h.h.a.infostream.common.util;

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

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * A null activity returns false, so it counts as alive here, unlike transformActivityCtx,
     * which returns null for it. Both the destroyed state and the finishing state count as
     * destroyed.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    public static void addAll(List list, List addList) {
        if (list == null || addList == null) {
            return;
        }
        list.addAll(addList);
    }

    /**
     * A null varargs array gives an empty list. The result is a new ArrayList, so callers may add
     * to it or remove from it.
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

    public static void checkNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The RequestManager is created on the first non-null view and then reused, so Glide.with is
     * never called when every view is null. The views array itself must not be null.
     */
    public static void clearGlideTarget(Context context, View... views) {
        RequestManager glide = null;
        for (View view : views) {
            if (view != null) {
                if (glide == null) {
                    glide = Glide.with(context);
                }
                glide.clear(view);
            }
        }
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions are logged under the tag "CommonUtils_" plus the given tag. Errors are swallowed
     * without logging, so this method never throws.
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

    public static boolean contains(List list, Object target) {
        if (list == null || target == null) {
            return false;
        }
        return list.contains(target);
    }

    /**
     * Returns false when looking up the clipboard service or setting the clip throws. The clip
     * label is always "Label".
     */
    public static boolean copyStr(Context context, String str) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Decodes as UTF-8 and turns '+' into a space. A null input or a malformed percent sequence
     * throws, and that is caught and returned as null.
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
     * Uses form encoding: a space becomes '+' and reserved characters are percent-encoded. For
     * example, "a b&c" becomes "a+b%26c".
     */
    public static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Only ClassNotFoundException is caught. Class.forName also initializes the class when it is
     * found.
     */
    public static boolean findClass(String className) {
        Class c = null;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return (c != null) ? true : false;
    }

    /**
     * arr must hold at least one element, because the maximum starts at arr[0]. An empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int findMax(int[] arr) {
        int max = arr[0];
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    /**
     * Rounds to the nearest multiple of 10^count using double division. For example, format0(1250,
     * 2) computes 12.5, Math.round gives 13, and the result is 1300.
     */
    public static long format0(long a, int count) {
        double div = Math.pow(10, count);
        return (long) (Math.round(a / div) * div);
    }

    /**
     * A null or empty json string returns null without calling Gson. Malformed text throws
     * JsonSyntaxException to the caller. Parsing goes through the shared PrireRaStream.GSON
     * instance.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return (!TextUtils.isEmpty(json)) ? PrireRaStream.GSON.fromJson(json, clazz) : null;
    }

    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return (!TextUtils.isEmpty(json)) ? PrireRaStream.GSON.fromJson(json, type) : null;
    }

    /**
     * If the application has no meta-data bundle, the resulting exception is caught and the
     * package name is returned. If the bundle exists but lacks the key, getString returns null and
     * the method returns null.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String appId = info.metaData.getString("APP_ID_FOR_SMART_LIBS");
            return appId;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    /**
     * Uses the same lookup as getAppIdFromManifest, but the fallback when the lookup throws is an
     * empty string.
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String channel = info.metaData.getString("CHANNEL_FOR_SMART_LIBS");
            return channel;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Uses the same meta-data lookup pattern, with an empty-string fallback when the lookup
     * throws.
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String domain = info.metaData.getString("DOMAIN_FOR_SMART_LIBS");
            return domain;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The default is used both for a null intent and for an absent key.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : defaultValue;
    }

    public static float getFloat(@Nullable Float value, float defaultValue) {
        return (value != null) ? value : defaultValue;
    }

    public static int getInt(@Nullable Integer value, int defaultValue) {
        return (value != null) ? value : defaultValue;
    }

    /**
     * Returns null both for an out-of-range index and for a stored null element, so callers cannot
     * tell the two cases apart.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        return (list != null && list.size() > index && index >= 0) ? list.get(index) : null;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Reads the query string of the intent's data URI. A null intent, null data or an absent key
     * all give the default.
     */
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        String value = (intent != null && intent.getData() != null)
                ? intent.getData().getQueryParameter(key) : null;
        return value != null ? value : defaultValue;
    }

    public static int getTextLength(String str) {
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    /**
     * 求最大公约数
     *         1、a%b
     * 计算两个数的最大公约数：
     * 2、if a<b swap(a,b)
     *
     * @param a
     * @param b
     * @return greatest common divisor
     */
    public static int gcd(int a, int b) {
        // Swapping makes a >= b before the remainder step. Example: gcd(12, 18) swaps to (18, 12),
        // r=6, then gcd(12, 6) has r=0 and returns 6. b of 0 gives a.
        if (a < b) {
            int temp = b;
            b = a;
            a = temp;
        }
        if (b == 0) {
            return a;
        }
        int r = a % b;
        if (r != 0) {
            a = b;
            b = r;
            return gcd(a, b);
        } else {
            return b;
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, where a swipe shows them
     * briefly. The layout flags let content extend behind the hidden bars.
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static boolean isEmpty(List list) {
        return (list == null || list.size() <= 0);
    }

    /**
     * 生成随机数【min, max】
     */
    public static int random(int min, int max) {
        // Both ends are inclusive. For example, with min=3 and max=5, Math.random()*3 lies in
        // [0,3), the cast gives 0 to 2, and adding min gives 3 to 5.
        return min + (int) (Math.random() * (max + 1 - min));
    }

    /**
     * A null or unparsable value leaves defaultValue unchanged, which is then returned. A failed
     * parse is logged.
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
     * Returns null, not an empty list, for a null or empty string, invalid JSON, or an empty
     * array. Entries that optInt cannot convert become -1 and are dropped, and so is a literal -1.
     * For example, [1,"x",-1,"3"] gives [1, 3].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String jsonStr) {
        List<Integer> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonStr);
            } catch (JSONException e) {
            }
            if (jsonArray != null) {
                int len = jsonArray.length();
                if (len > 0) {
                    result = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        int value = jsonArray.optInt(i, -1);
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
     * There is no null check here. Long.parseLong(null) throws NumberFormatException, which is
     * caught, so null also yields defaultValue.
     */
    public static long parseLong(String value, long defaultValue) {
        try {
            defaultValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return defaultValue;
    }

    public static void postDelayed(View view, Runnable runnable, long delayMillis) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 判断是否为2的次方
     */
    public static boolean isPowerOf2(int i) {
        // i & (i - 1) clears the lowest set bit. For example, 8 & 7 = 0 gives true, while 6 & 5 =
        // 4 gives false.
        return (i & (i - 1)) == 0;
    }

    /**
     * Walks the tree depth-first and appends the child index to desc. For example, the children of
     * root "r" are logged as "r_0", "r_1", and their children as "r_0_0". Width and height stay
     * -100 when the layout params are not MarginLayoutParams. The whole walk is skipped when
     * logcat is disabled.
     */
    public static void printAllChildViews(String mark, View v, String desc) {
        if (DebugLogUtil.isLogcatEnable()) {
            int w = -100;
            int h = -100;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                w = ((ViewGroup.MarginLayoutParams) lp).width;
                h = ((ViewGroup.MarginLayoutParams) lp).height;
            }
            DebugLogUtil.d(TAG, mark + "-->" + " " + desc + " :" + v + ", lp:" + lp + ", w:" + w + ", h:" + h);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    printAllChildViews(mark, child, desc + "_" + i);
                }
            }
        }
    }

    /**
     * Draws from [0, max) and discards values below min, so the set holds distinct values in [min,
     * max). The loop runs until size distinct values have been collected. max must be positive, or
     * nextInt throws IllegalArgumentException.
     */
    public static Set<Integer> random(int min, int max, int size) {
        Random random = new Random();
        int maxSize = size;
        Set<Integer> set = new HashSet<>();
        while (set.size() < maxSize) {
            int r = random.nextInt(max);
            if (r >= min) {
                set.add(r);
            }
        }
        return set;
    }

    public static void removeAll(List removeFrom, List removeList) {
        if (removeFrom == null || removeList == null) {
            return;
        }

        removeFrom.removeAll(removeList);
    }

    /**
     * Removing before posting keeps at most one pending copy, and each call restarts the delay.
     * For example, calls at 0 ms and 100 ms with a 300 ms delay make the runnable run once, at 400
     * ms.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Gives the same single-pending, restart-on-call behavior as the Handler overload, using the
     * view's message queue.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delayMillis) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, delayMillis);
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
     * Does nothing when the view has no parent or the parent is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        return (list != null && list.size() > index && index >= 0) ? list.remove(index) : null;
    }

    /**
     * Each key's "key=value" pair is removed only where it follows '?', '&' or the start of the
     * string, together with a leading '&' if one is present. For example, removing y from
     * "a?x=1&y=2" gives "a?x=1". The key is inserted as regex text.
     */
    public static String removeParams(String url, String... keys) {
        for (String key : keys) {
            url = url.replaceAll("&?(?<![^?&])" + key + "=[^&]*", "");
        }
        return url;
    }

    /**
     * source is cleared even when dst is null, so it is left empty in that case.
     */
    public static <E> void replaceAll(Collection<E> source, Collection<? extends E> dst) {
        if (source != null) {
            source.clear();
        }
        if (source != null && dst != null) {
            source.addAll(dst);
        }
    }

    /**
     * The outline is computed from the view's size each time it is queried, so the rounding
     * follows resizes. setClipToOutline makes the drawing clip to the rounded rectangle.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(final View view, final int radius) {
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
     * TextSize.unit is passed as the unit argument of TextView.setTextSize(int, float), and
     * nothing happens when size is null.
     */
    public static void setTextSize(TextView textView, TextSize textSize) {
        if (textView != null && textSize != null && textSize.size != null) {
            textView.setTextSize(textSize.unit, textSize.size);
        }
    }

    /**
     * The typeface is replaced only when its boldness differs from isBold. A change replaces any
     * custom typeface with DEFAULT_BOLD or DEFAULT.
     */
    public static void setTypefaceBold(TextView tv, boolean isBold) {
        if (tv != null) {
            Typeface typeface = tv.getTypeface();
            if (isBold) {
                if (typeface == null || !typeface.isBold()) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                if (typeface != null && typeface.isBold()) {
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * Parses the URL as an intent URI and adds the BROWSABLE category. It clears the component and
     * selector, so any explicit target in the URI is ignored and resolution goes by the remaining
     * fields. It strips the URI grant flags, so the launched activity receives no URI permissions
     * from this app. Any exception, including no matching activity, returns false.
     */
    public static boolean startApp(Context context, String url)
    {
        if (url != null)
        {
            try {
                Intent intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
     * No exception is caught here, so a null url or a missing handler throws to the caller.
     */
    public static void startBrowser(Context context, String url) {
    	Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void startPackageInstaller(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera" + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * For a non-null source, this returns the list from Arrays.asList, which is fixed-size, so add
     * or remove throws UnsupportedOperationException. String.split drops trailing empty strings.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String source, String regex) {
        List<String> list = new ArrayList<>();
        if (source != null) {
            String[] array = source.split(regex);
            return Arrays.asList(array);
        }
        return list;
    }

    /**
     * Null is returned as is. For example, "abcdef" with max 3 gives "abc".
     */
    public static String substring(String str, int max) {
        return (str != null && str.length() > max) ? str.substring(0, max) : str;
    }

    /**
     * A null or empty list gives an empty JSONArray.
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
     * A null array gives an empty list, and each element is read with optString.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> strList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                strList.add(jsonArray.optString(i));
            }
        }
        return strList;
    }

    /**
     * Returns the activity only while it is neither destroyed nor finishing. Any other context,
     * such as an application context, gives null.
     */
    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
