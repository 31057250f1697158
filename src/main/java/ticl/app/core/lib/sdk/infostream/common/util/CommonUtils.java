/*
 * Stateless static helpers shared across the info stream SDK: null-tolerant list, string and
 * number handling that returns defaults instead of throwing, URL and JSON conversion, and Android
 * shortcuts for views, the clipboard, activity launches and callback scheduling on views or
 * handlers. No method keeps state between calls; each works only on its arguments and, where one
 * applies, a caller-supplied fallback. JSON objects are parsed through the shared Gson instance on
 * PrireRaStream. Several failure paths are logged through DebugLogUtil and swallowed, so the
 * caller sees a default, null or false rather than an exception.
 */
package ticl.app.core.lib.sdk.infostream.common.util;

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

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.TextSize;

/**
 * 通用函数方法集合
 *
 */
public class CommonUtils {
    /**
     * Log tag prefix; close() appends the caller's extra text to it after an underscore.
     */
    private static final String TAG = "CommonUtils";

    /**
     * 最大值
     */
    public static int findMax(int[] va) {
        // Seeds with the first element, so va must hold at least one value; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int max = va[0];
        for (int v : va) {
            if (v > max) {
                max = v;
            }
        }
        return max;
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 最大公约数
     */
    public static int gcd(int a, int b) {
        // Swapping so that a >= b keeps the modulo step meaningful, e.g. gcd(12, 18) becomes gcd(18,
        // 12), then 18 % 12 = 6 and 12 % 6 = 0, giving 6. A zero b gives a.
        if (a < b) {
            int t = a;
            a = b;
            b = t;
        }

        if (b == 0) {
            return a;
        }
        int c = a % b;
        // Recursion follows Euclid's rule, each call passing the smaller value and the remainder,
        // e.g. gcd(48, 18): 48 % 18 = 12, then gcd(18, 12): 18 % 12 = 6, then 12 % 6 = 0 so 6 is
        // returned.
        return c != 0 ? gcd(b, c) : b;
    }

    // 按 10 的 decimal 次方取整
    public static long format0(long d , int decimal) {
        // Divides by 10^decimal, rounds half up to a whole number and scales back, e.g. d = 1250,
        // decimal = 2: 1250 / 100.0 = 12.5, Math.round gives 13, times 100 gives 1300. A decimal
        // of 0 divides by 1 and returns d unchanged.
        double result = Math.pow(10, decimal);
        return (long) (Math.round(d / result ) * result);
    }

    /**
     * Collects count distinct values in [start, bounds) by drawing from [0, bounds) and discarding
     * draws below start; the loop ends only once the set reaches count, so count must not exceed
     * bounds - start, and nextInt needs a positive bounds.
     */
    public static Set<Integer> random(int start,int bounds, int count) {
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size()< count) {
            int num = random.nextInt(bounds);

            if (num >= start) {
                set.add(num);
            }
        }
        return set;
    }

    public static int random(int start,int bounds) {
        // Inclusive on both ends: start 3, bounds 5 scales Math.random() by 3, which truncates to
        // 0, 1 or 2, so the result is 3, 4 or 5.
        return start + (int) (Math.random() * (bounds + 1 - start));
    }

    /**
     * 判断是否使用 2的次方
     **/
    public static boolean isPowerOf2(int v) {
        // Clearing the lowest set bit leaves zero only when at most one bit is set, e.g. 8 & 7 = 0
        // gives true and 6 & 5 = 4 gives false; 0 also gives true because 0 & -1 is 0.
        return (v & (v - 1)) == 0;
    }

    public static void removeFromParent(View itemView) {
        // Detaches only when the parent is a ViewGroup, so a null view or a view with no parent is
        // left as is.
        if (itemView != null && itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
    }

    public static boolean activityIsDestroyed(Activity activity) {
        // True when the activity is destroyed or already finishing; a null activity yields false.
        return null != activity && (activity.isDestroyed() || activity.isFinishing());
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle makes getString throw, which the catch turns into an
            // empty string, while a present bundle without the key returns null.
            return applicationInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        // On a failed lookup the app id falls back to the package name, unlike the empty string
        // the domain and channel lookups return.
        return context.getPackageName();
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }


    public static int getListSize(List link) {
        return link != null ? link.size() : 0;
    }

    public static boolean isEmpty(List link) {
        return link == null || link.size() <= 0;
    }

    /**
     * This and the next two helpers silently do nothing, or return false, when either argument is
     * null, so callers need no null checks.
     */
    public static void addAll(List list, List list2) {
        if(null!= list && null!= list2) {
            list.addAll(list2);
        }
    }

    public static void removeAll(List list, List list2) {
        if(null!= list&& null!= list2) {
            list.removeAll(list2);
        }
    }

    public static boolean contains(List list, Object check) {
        if(null!= list&& null!= check) {
            return list.contains(check);
        }
        return false;
    }
    /**
     * Copies the varargs into a new mutable ArrayList, dropping null elements, e.g. (a, null, b)
     * gives [a, b]; a null array yields an empty list.
     */
    public static <T> List<T> asListExcludeNull(T... list) {
        List<T> result= new ArrayList<>();
        if(list != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i] != null)
                    result.add(list[i]);
            }
        }
        return result;
    }

    /**
     * Throws IllegalArgumentException with the given message when obj is null, for argument checks
     * at method entry.
     */
    public static void checkNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Closes a possibly null resource and never throws: exceptions are logged under the tag plus
     * extra, and Errors are swallowed without logging.
     */
    public static void close(Closeable closeable, String extra) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG + "_" + extra, "close error: " + e.getMessage());
        } catch (Error e) {

        }
    }


    @Nullable
    public static String decodeUrl(String url) {
        try {
            // Decoding turns '+' into a space and %XX sequences into UTF-8 bytes, e.g. a+b%26c
            // becomes a b&c; any failure, such as a malformed escape, returns null, so callers
            // must handle null.
            return URLDecoder.decode(url, "utf-8");
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String encodeUrl(String url) {
        try {
            // Form encoding: spaces become '+' and reserved characters percent escapes, e.g. a b&c
            // becomes a+b%26c. UTF-8 is a required charset on every Java platform, so the catch
            // only satisfies the checked exception.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        return null;
    }

    public static boolean findClass(String className) {
        Class<?> clazz = null;
        try {
            // Class.forName also runs the class's static initializers when it is found; only
            // ClassNotFoundException is caught, so other linkage errors propagate.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return clazz != null;
    }

    public static void printAllChildViews(String prefix, View view, String viewPath) {
        // The whole walk is skipped unless logcat output is enabled, so it costs nothing when
        // logging is off.
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The -100 values mark layout params that are not margin params; otherwise the two
            // variables carry the params' width and height, logged as w and h.
            int leftMargin = -100;
            int rightMargin = -100;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams viewGroupLp = ((ViewGroup.MarginLayoutParams) lp);
                leftMargin = viewGroupLp.width;
                rightMargin = viewGroupLp.height;
            }
            DebugLogUtil.d(TAG, prefix + "--> " + viewPath + " :" + view + ", lp:" + lp + ", w:" + leftMargin + ", h:" + rightMargin);
            if (view instanceof ViewGroup) {
                ViewGroup group = ((ViewGroup) view);
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Recurses depth first, extending the path with each child index, e.g. a path
                    // root becomes root_0 for the first child and root_0_2 for that child's third
                    // child.
                    printAllChildViews(prefix, group.getChildAt(i), viewPath + "_" + i);
                }
            }
        }
    }


    public static long parseLong(String lng, long defValue) {
        long value = defValue;
        try {
            // Long.parseLong throws NumberFormatException for null as well as malformed text, so
            // both return defValue, e.g. ("12x", 5) gives 5.
            value = Long.parseLong(lng);
        } catch (NumberFormatException ex) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + lng);
        }
        return value;
    }

    public static int parseInt(@Nullable String integer, int defValue) {
        int value = defValue;
        // Null is checked explicitly; any text Integer.parseInt rejects, including values beyond
        // int range such as 3000000000, returns defValue.
        if (null != integer) {
            try {
                value = Integer.parseInt(integer);
            } catch (NumberFormatException ex) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + integer);
            }
        }
        return value;
    }

    public static float parseFloat(@Nullable String flt, float defValue) {
        float value = defValue;
        if (null != flt) {
            try {
                // Float.parseFloat accepts surrounding whitespace and exponent forms such as 1e3;
                // other text leaves defValue.
                value = Float.parseFloat(flt);
            } catch (NumberFormatException ex) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + flt);
            }
        }
        return value;
    }

    /**
     * Each scheduling helper here ignores calls with a null view, handler or runnable; posting
     * through a view runs the runnable on the UI thread.
     */
    public static void postDelayed(View v, Runnable runnable, long delay) {
        if (runnable != null && v != null) {
            v.postDelayed(runnable, delay);
        }
    }

    public static void removeCallbacks(View v, Runnable runnable) {
        if (runnable != null && v != null) {
            v.removeCallbacks(runnable);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeAndPostDelayed(View v, Runnable runnable, long delay) {
        if (runnable != null && v != null) {
            // Removing first cancels any pending run of the same runnable, so the delay restarts
            // and exactly one run stays queued, e.g. two calls 100 ms apart with a 500 ms delay
            // run it once, 600 ms after the first call.
            v.removeCallbacks(runnable);
            v.postDelayed(runnable, delay);
        }
    }

    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * 复制文本内容到粘贴板
     */
    public static boolean copyStr(Context context, String content) {
        // Any failure, such as a missing clipboard service, returns false instead of throwing; the
        // clip label is fixed.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开浏览器
     */
    public static void startBrowser(Context context, String url) {
        // Fires a VIEW intent for whatever app handles the URL; no flags are added and exceptions
        // such as ActivityNotFoundException reach the caller.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only a live Activity passes; other contexts, including wrappers around an activity,
            // and finishing or destroyed activities give null.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Strips each name=value query parameter by regex; the lookbehind requires the name to follow
     * '?', '&' or the string start, so ab=1 is kept for name b. Each name is inserted into the
     * pattern as is, so regex characters in it take effect. Example: p?a=1&b=2&c=3 with b gives
     * p?a=1&c=3, and with a gives p?&b=2&c=3 because the '?' stays.
     */
    public static String removeParams(String title, String... names) {
        String link = title;
        for (String name : names) {
            link = link.replaceAll("&?(?<![^?&])" + name + "=[^&]*", "");
        }
        return link;
    }

    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is computed from the view's current size whenever the system
                    // asks, so the rounded clip follows later resizes.
                    int width = view.getWidth();
                    int height = view.getHeight();
                    outline.setRoundRect(0, 0, width, height, radius);
                }
            });
            // Without clipping enabled the outline shapes only shadows; this makes drawing follow
            // the rounded rectangle.
            view.setClipToOutline(true);
        }
    }

    public static void startPackageInstaller(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @NonNull
    public static List<String> stringToList(@Nullable String str, String splitBy) {
        if (str != null) {
            // split takes a regex, so a separator such as '.' or '|' must be escaped, and trailing
            // empty pieces are dropped, e.g. a,b,, split by ',' gives [a, b]. The result is a
            // fixed-size list backed by the array, so adding or removing throws, whereas null
            // input gives a mutable empty ArrayList.
            String[] array = str.split(splitBy);
            return Arrays.asList(array);
        }
        return new ArrayList<>();
    }

    /**
     * 启动程序
     */
    public static boolean startApp(Context context, String intentUrl) {
        if (intentUrl != null) {
            try {
                // Flag 0 parses the string as an intent: URI or a plain data URI; malformed text,
                // a missing target activity or other launch failures are logged and return false.
                Intent intent = Intent.parseUri(intentUrl, 0);
                // Starting an activity from a non-Activity context requires NEW_TASK.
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

    public static String getExtraString(Intent intent, String key, String defValue) {
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : defValue;
    }

    public static int getInt(@Nullable Integer value, int defValue) {
        return value != null ? value : defValue;
    }

    public static float getFloat(@Nullable Float value, float defValue) {
        return value != null ? value : defValue;
    }

    public static String substring(String str, int length) {
        // Cuts to the first length characters only when the string is longer, e.g. ("hello", 3)
        // gives "hel"; shorter or null strings come back unchanged.
        return str != null && str.length() > length ? str.substring(0, length) : str;
    }

    public static void setTextSize(TextView textView, TextSize textSize) {
        // TextSize.size is boxed and may be null, in which case the view keeps its current size;
        // unit is passed straight through as the TypedValue unit.
        if (null != textView && null != textSize && null != textSize.size) {
            textView.setTextSize(textSize.unit, textSize.size);
        }
    }

    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        // A null list, a negative index or one past the end all give null, which cannot be told
        // apart from a stored null element.
        if (null != list && list.size() > index && index >= 0) {
           return list.get(index);
        }
        return null;
    }

    public static <T> void replaceAll(Collection<T> list, Collection<? extends T> list2) {
        // The target is cleared even when list2 is null, leaving it empty in that case.
        if (null != list) {
            list.clear();
        }

        if (null != list && null != list2) {
            list.addAll(list2);
        }
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        // Same bounds rule as getListIndex; on success the element is removed and returned and
        // later elements shift down by one.
        if (null != list && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    public static int getTextLength(String text) {
        return !TextUtils.isEmpty(text) ? text.length() : 0;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        // Null or empty text returns null without calling the shared PrireRaStream.GSON instance;
        // malformed JSON throws JsonSyntaxException to the caller.
        return !TextUtils.isEmpty(json) ?  PrireRaStream.GSON.fromJson(json, classOfT) : null;
    }

    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        // The Type overload serves generic targets such as a list type from a TypeToken, with the
        // same empty-input and error rules.
        return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, type) : null;
    }

    /**
     * 将list的String值转化为JSONArray
     */
    public static JSONArray toJSONArray(List<String> list){
        JSONArray array = new JSONArray();
        // Items keep list order; a null or empty list yields an empty array rather than null.
        if(!isEmpty(list)){
            for(int index = 0 ; index < list.size();index++){
                String item = list.get(index);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * 将JSONArray转化为list
     */
    public static List<String> toStringList(JSONArray array){
        List<String> list = new ArrayList<>();
        if(array != null){
            for(int index = 0 ; index < array.length();index++){
                // optString turns non-string entries into text, e.g. 5 becomes "5", so each index
                // adds one item.
                String item = array.optString(index);
                list.add(item);
            }
        }
        return list;
    }

    @Nullable
    public static List<Integer> parseJSONArray(String json) {
        // Returns null for empty text, unparsable JSON or an empty array, otherwise a list of the
        // integer entries.
        List<Integer> list = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray array = null;
            try {
                array = new JSONArray(json);
            } catch (JSONException ignored) {
            }
            int length = 0;
            if(array != null && (length = array.length()) > 0) {
                list = new ArrayList<>();
                for(int i = 0 ; i < length ; i ++) {
                    // -1 marks entries optInt cannot convert, so a literal -1 is dropped too, and
                    // decimals are truncated; e.g. [1, "x", -1, 2.9] gives [1, 2].
                    int content = array.optInt(i, -1);
                    if(content != -1) {
                        list.add(content);
                    }
                }
            }
        }
        return list;
    }

    public static void setTypefaceBold(TextView textView, boolean bold) {
        if(textView != null) {
            Typeface typeface = textView.getTypeface();
            // The typeface is swapped only when the bold state differs, skipping a redundant
            // setTypeface; the replacement is the platform default family, so a custom font is
            // replaced when the state changes.
            if(bold) {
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

    /**
     * 更彻底地隐藏、全屏（系统状态栏和导航栏）
     */
    public static void hideSystemUI(Activity activity) {
        if(activity == null) {
            return;
        }
        // 隐藏虚拟按键，并且全屏
        View decorView = activity.getWindow().getDecorView();
        // The LAYOUT_ flags let content draw under the bars so it does not shift when they hide;
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    public static void clearGlideTarget(Context context,View... views) {
        RequestManager requestManager = null;
        for (View view : views) {
            if(view!= null) {

                // The RequestManager is created lazily, so Glide.with runs only when at least one
                // view is non-null, and then once for all views; clearing cancels that view's
                // pending load and releases its image.
                if(null== requestManager) {
                    requestManager = Glide.with(context);
                }
                requestManager.clear(view);
            }
        }
    }

    public static String getQueryParameter(Intent intent, String key, String defValue) {
        // Reads a query parameter from the intent's data URI; a null intent, no data or a missing
        // parameter all give defValue.
        String value = null != intent && intent.getData() != null ? intent.getData().getQueryParameter(key) : null;
        return value != null ? value : defValue;
    }
}
