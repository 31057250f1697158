/*
 * Collects stateless static helpers for the stream code: null-tolerant wrappers for lists, JSON
 * arrays and number parsing, Intent and URL handling, and view, window and Handler utilities. Most
 * methods check inputs for null and return a caller-given default, null or an empty list instead
 * of throwing, while findMax, startBrowser and removeParams assume valid input. The only shared
 * state is the TAG used for logging, and JSON deserialization goes through the PrireRaStream.GSON
 * instance. Some helpers build on each other, e.g. toJSONArray uses isEmpty and close(Closeable)
 * delegates to its tagged overload.
 */
package tibl.f.f.f.f.infostream.common.util;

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

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Returns the context as an Activity only if it is one and is neither destroyed nor finishing,
     * so application contexts and dying activities both yield null and callers must null-check
     * before touching UI.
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
     * Keeps the first length characters, e.g. ("abcdef", 3) gives "abc"; null and strings no
     * longer than length come back unchanged, while a negative length makes substring throw.
     */
    public static String substring(String origin, int length) {
        if (origin != null && origin.length() > length) {
            String result = origin.substring(0, length);
            return result;
        } else {
            return origin;
        }
    }

    //将List列表转换成String类型的JSONArray
    public static JSONArray toJSONArray(List<String> list) {
        // A null or empty list yields an empty array rather than null, and elements keep their
        // order.
        JSONArray array = new JSONArray();
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i));
            }
        }
        return array;
    }

    /**
     * 将JSONArray转换为String类型的List
     */
    public static List<String> toStringList(JSONArray arr) {
        List<String> itemList = new ArrayList<>();

        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // optString converts non-string entries to text, so the list has one entry per
                // array element, in order.
                itemList.add(arr.optString(i));
            }
        }

        return itemList;
    }

    @NonNull
    public static List<String> stringToList(@Nullable String origin, String regex) {
        List<String> list = new ArrayList<>();

        if (origin != null) {

            // Arrays.asList wraps the split result in a fixed-size list, so a non-null input gives
            // a list callers can't add to or remove from, while null gives a mutable empty
            // ArrayList. split treats regex as a regular expression and drops trailing empty
            // strings, e.g. ("a,b,,", ",") gives [a, b].
            list = Arrays.asList(origin.split(regex));

        }

        return list;

    }

    //全屏沉浸模式，隐藏状态栏和导航栏
    public static void hideSystemUI(Activity activity) {
        if(activity == null){
            return;
        }
        // The LAYOUT flags let content draw behind the status and navigation bars, and the HIDE
        // and FULLSCREEN flags hide both; IMMERSIVE_STICKY lets a swipe show the bars only briefly
        // before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                                 View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if(view == null){
            return;
        }
        // The outline is rebuilt from the view's current width and height whenever it is
        // requested, so the rounded clip follows later layout changes; radius is in pixels.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });

        view.setClipToOutline(true);

    }

    /**
     * 校验对像是否不为空
     */
    public static void checkNull(Object object, String errorMsg) {
        // Only null fails; empty strings or collections pass.
        if (object == null) {
            throw new IllegalArgumentException(errorMsg);
        }
    }

    /**
     * Class.forName also initializes the class, and only ClassNotFoundException is caught, so
     * other loading or initializer errors still propagate.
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
     * A null on either side makes this a no-op; otherwise every element of dest equal to any
     * element of src is removed.
     */
    public static void removeAll(List dest, List src) {
        if (dest != null && src != null) {
            dest.removeAll(src);
        }
    }

    public static void addAll(List dest, List src) {
        if (dest != null && src != null) {
            dest.addAll(src);
        }
    }

    public static <T> void replaceAll(Collection<T> dest, Collection<? extends T> src) {
        // dest is cleared whenever it is non-null, even if src is null, so replaceAll(dest, null)
        // empties dest.
        if (dest != null) {
            dest.clear();
        }

        if (dest != null && src != null) {
            dest.addAll(src);
        }
    }

    /**
     * Copies into a new ArrayList and skips null elements, e.g. (a, null, b) gives [a, b]; a null
     * array yields an empty list.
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

    public static boolean contains(List list, Object data) {
        // A null list or null data both give false, so null elements can never be found through
        // this helper.
        return list != null && data != null && list.contains(data);
    }

    public static String encodeUrl(String url) {

        try {
            // Produces form encoding, so a space becomes + and / becomes %2F; UTF-8 is always
            // supported on the JVM, so the catch only satisfies the checked exception.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

    }

    @Nullable
    public static String decodeUrl(String url) {
        try {
            // Every exception is caught, so a malformed escape such as a lone % and a null url
            // both produce null; + decodes to a space.
            return URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }


    public static int getTextLength(String title) {
        return TextUtils.isEmpty(title) ? 0 : title.length();
    }

    public static boolean startApp(Context ctx, String postBackUrl) {
        try {
            if (postBackUrl != null) {

                // The URI, typically an intent: scheme, is parsed into an Intent; adding
                // CATEGORY_BROWSABLE and clearing component and selector make it resolve through
                // intent filters rather than naming a component directly.
                Intent intent = Intent.parseUri(postBackUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // A non-Activity context has no task for the new activity to join, so NEW_TASK is
                // added for it.
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);

                return true;

            }

        } catch (Exception e) {
            // Any failure, such as a malformed URI or no matching activity, is logged and reported
            // as false, as is a null postBackUrl.
            DebugLogUtil.d(TAG, "startApp Exception e:" + e);
        }

        return false;
    }

    public static void startPackageInstaller(Context context, String destPath) {
        File file = new File(destPath);
        // destPath should name an APK file; the intent asks the system package viewer to open it
        // by its MIME type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //在android Nougat 设备上必须通过ContentProvider获取URI
                // The installer can only read the content URI returned by the FileProvider because
                // of this temporary read grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for that provider authority.
                intent.setDataAndType(/*名字要和模块内的清单文件一致*/  FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static float getFloat(@Nullable Float f, float defaultValue) {
        if (f != null) {
            return f.floatValue();
        }

        return defaultValue;
    }

    public static int getInt(@Nullable Integer i, int defaultValue) {
        if (i != null) {
            return i;
        }

        return defaultValue;
    }

    /**
     * Null and unparsable strings both fall back to defaultValue; Float.parseFloat trims
     * whitespace and also accepts forms such as "1e3" or "NaN".
     */
    public static float parseFloat(@Nullable String value, float defaultValue) {
        if (value != null) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
            }
        }

        return defaultValue;
    }

    /**
     * Integer.parseInt does not trim, so " 12" falls back to defaultValue.
     */
    public static int parseInt(@Nullable String value, int defaultValue) {
        int result = defaultValue;
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
            }
        }
        return result;
    }

    /**
     * There is no explicit null check here, but Long.parseLong(null) throws NumberFormatException,
     * which is caught, so null still yields defaultValue.
     */
    public static long parseLong(String value, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return result;
    }

    @Nullable
    public static List<Integer> parseJSONArray(String value) {
        List<Integer> result = null;

        if (!TextUtils.isEmpty(value)) {
            JSONArray array = null;
            try {
                array = new JSONArray(value);
            } catch (JSONException e) {
            }
            if (array != null) {
                int len = array.length();
                if (len > 0) {
                    // result is created only when len > 0, and the loop below runs only in that
                    // case, so add never sees a null list.
                    result = new ArrayList<>();
                }
                for (int i = 0; i < len; i++) {
                    int val = array.optInt(i, -1);
                    if (val != -1) {
                        result.add(val);
                    }
                }
            }
        }

        return result;
    }

    public static boolean copyStr(Context ctx, String id) {
        try {
            // Any failure, such as a null context or missing clipboard service, is turned into a
            // false return.
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(ctx.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", id);

            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    public static int findMax(int[] array) {
        // The first element seeds the maximum, so the array must be non-null and non-empty or this
        // throws.
        int max = array[0];
        for (int num : array) {
            if (num > max)
                max = num;
        }
        return max;
    }

    public static long format0(long num, int end) {
        // Rounds num to the nearest multiple of 10^end, e.g. format0(12345, 2): 12345 / 100 =
        // 123.45 rounds to 123, times 100 gives 12300; halves round up, so 12350 gives 12400.
        double d = Math.pow(10, end);
        return (long) (Math.round(num / d) * d);
    }

    public static void startBrowser(Context ctx, String url) {
        // Unlike startApp, nothing is caught and NEW_TASK is not added, so a missing handler or
        // unusable context throws to the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ctx.startActivity(intent);
    }

    /**
     * 在[start, step)范围内随机挑选range个不重复的数
     *
     * @param start 最小值 包括
     * @param step  上限 不包括
     * @param range 需要的个数
     */
    public static Set<Integer> random(int start, int step, int range) {
        // Draws from [0, step) and discards values below start, so step is the exclusive upper
        // bound rather than a width, e.g. (3, 10, 4) draws until four distinct values from 3..9
        // are held. The loop can only finish when range is at most step - start, and step must be
        // positive for nextInt.
        Random r = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < range) {
            int random = r.nextInt(step);
            if (random >= start) {
                set.add(random);
            }
        }
        return set;
    }

    public static void close(Closeable stream) {
        close(stream, "");
    }

    /**
     * Exceptions from close are logged with the tag and Errors are swallowed, so a failing close
     * never propagates to the caller.
     */
    public static void close(Closeable stream, String tag) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                DebugLogUtil.e("CommonUtils_" + tag, "close error: " + e.getMessage());
            } catch (Error ignore) {
            }
        }
    }

    public static boolean activityIsDestroyed(Activity activity) {
        // A null activity counts as not destroyed and returns false.
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            return true;
        }

        return false;
    }

    /**
     * Glide.with is looked up once, lazily, only if at least one view is non-null; clear then
     * cancels whatever load Glide has tied to each view.
     */
    public static void clearGlideTarget(Context ctx, View... views) {
        RequestManager glide = null;
        for (View view : views) {
            if (view != null) {
                if (glide == null) {
                    glide = Glide.with(ctx);
                }
                glide.clear(view);
            }
        }
    }

    /**
     * Null or empty json returns null without calling Gson, while malformed json still throws
     * JsonSyntaxException. This Type overload serves generic targets such as List<Foo>, which a
     * Class object can't describe.
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    public static int getListSize(List list) {

        return list != null ? list.size() : 0;

    }

    public static boolean isEmpty(List list) {

        // True for a null list as well as an empty one.
        return !(list != null && list.size() > 0);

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

    public static void removeFromParent(View view) {
        // A detached view, or one whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void postDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.postDelayed(runnable, delay);
        }
    }

    /**
     * Removing first leaves at most one pending copy of runnable, so repeated calls restart the
     * delay instead of stacking runs.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Same restart-the-delay behavior as the Handler overload, on the view's message queue.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delay) {
        if (runnable != null && view != null) {
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, delay);
        }
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and the NullPointerException is
            // caught, giving an empty string; a missing key just returns null.
            return info.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same lookup as getDomainFromManifest, but any failure falls back to the package
            // name.
            return info.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        // Returns null for a null list or an index outside 0..size-1 instead of throwing; null can
        // also mean the stored element itself was null.
        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }
        return null;
    }

    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    public static String removeParams(String url, String... params) {
        for (String param : params) {
            // For each name, this removes name=value up to the next &, together with an optional
            // preceding &. The lookbehind requires the name to follow ?, & or the string start, so
            // removing "b" leaves "xb=1" alone; e.g. removing b from "u?a=1&b=2&c=3" gives
            // "u?a=1&c=3". Names are inserted as regex, so special characters act as pattern
            // syntax.
            url = url.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
        }
        return url;
    }

    public static String getQueryParameter(Intent intent, String name, String defValue) {
        if (intent != null && intent.getData() != null) {
            // Missing intent, missing data URI and absent parameter all give defValue;
            // Uri.getQueryParameter returns the decoded value and throws for opaque URIs such as
            // mailto:.
            String value = intent.getData().getQueryParameter(name);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    public static String getExtraString(Intent intent, String name, String defValue) {
        if (intent != null) {
            String value = intent.getStringExtra(name);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    /**
     * GCD 求 最大公约数,递归调用
     * @return a,b的最大公约数。
     */
    public static int gcd(int a, int b) {
        // Euclid's algorithm: after swapping so a >= b, it recurses on (b, a % b) until the
        // remainder is 0, e.g. gcd(12, 18) swaps to (18, 12), r = 6, then gcd(12, 6) has r = 0 and
        // returns 6; gcd(a, 0) returns a.
        if (a < b) {
            int x = a;
            a = b;
            b = x;
        }
        if (b == 0) {
            return a;
        }
        int r = a % b;
        return (r != 0) ? gcd(b, r) : b;
    }

    public static void setTypefaceBold(TextView textView,boolean isBold)
    {
        if(textView == null)
            return;
        // The typeface changes only when the bold state differs, and then it is replaced with the
        // default family, so a custom font is dropped on toggling; a null typeface counts as not
        // bold.
        Typeface tf = textView.getTypeface();
        if(isBold)
        {
            if(tf==null || !tf.isBold()){
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        else
        {
            if( tf!=null && tf.isBold()) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public static void setTextSize(TextView textView,TextSize textSize)
    {
        // Nothing is set when TextSize or its size is null.
        if(textView == null || textSize == null ||  textSize.size == null ){
            return;
        }

        textView.setTextSize(textSize.unit,textSize.size) ;
    }
    public static boolean isPowerOf2(int color) {
        // x & (x - 1) clears the lowest set bit, so the result is 0 only when at most one bit is
        // set, e.g. 8 & 7 = 0 but 6 & 5 = 4; 0 and Integer.MIN_VALUE also return true.
        return (color & (color -1)) == 0;
    }
    /**
     * 随机生成[m，n]之间的随机数
     */
    public static int random(int m, int n) {
        // Math.random() is in [0, 1), so scaling by n + 1 - m and truncating gives 0..n-m, and
        // adding m gives m..n inclusive, e.g. (5, 7) has three slots giving 5, 6 or 7.
        return  new Double(Math.random()*(n+1-m)).intValue()+ m;
    }
    public static void printAllChildViews(String space,View view,String index)
    {
        // Recursively logs each view with its LayoutParams and size only when logcat output is
        // enabled. index encodes the path, e.g. children of "0" become "0_0" and "0_1", while
        // space is passed unchanged, so depth shows only in the index.
        if(!DebugLogUtil.isLogcatEnable())
            return ;

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // -100 marks params that are not MarginLayoutParams, distinct from MATCH_PARENT (-1)
            // and WRAP_CONTENT (-2).
            int w = -100;
            int h = -100;

            if(lp instanceof ViewGroup.MarginLayoutParams){
                w = ((ViewGroup.MarginLayoutParams) lp).width;
                h = ((ViewGroup.MarginLayoutParams) lp).height;
            }

        DebugLogUtil.d(TAG, space + "--> "+ index+" :" + view+", lp:"+lp+", w:"+w+", h:"+h);
        if(view instanceof  ViewGroup)
        {
            ViewGroup parent = (ViewGroup)view;
            for(int i =0;i<parent.getChildCount();i++)
            {
                View child = parent.getChildAt(i);
                printAllChildViews(space,child,index+"_"+i);
            }
        }
    }
}
