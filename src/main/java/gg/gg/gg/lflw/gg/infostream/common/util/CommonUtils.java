/*
 * Collects stateless static helpers that the stream code calls directly: null-tolerant list,
 * number and string handling, JSON and Gson conversion, intent launching, view and text styling,
 * Handler and View callback scheduling, and manifest metadata lookup. No method keeps state
 * between calls; the one shared object is the Gson instance held by PrireRaStream, which both
 * fromJson overloads use. Most helpers turn null or malformed input into a caller-supplied
 * default, a null or a no-op instead of throwing, and several log the failure through
 * DebugLogUtil. The exceptions to that pattern, such as checkNull, findMax, substring and
 * startBrowser, are noted where they occur.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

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
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonSyntaxException;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.TextSize;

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

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Delegates with an empty tag, so failures are logged under the tag "CommonUtils_".
     */
    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    public static void close(Closeable closeable, String logTag) {
        if (closeable != null) {
            try {
                // Exceptions from close are logged under TAG plus the caller's tag, while Errors
                // are swallowed without logging, so this method never throws for a non-null
                // argument.
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + logTag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing metadata bundle throws NullPointerException and falls through to the
            // empty-string return, but a bundle without this key makes getString return null
            // rather than "".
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
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        // Unlike the channel and domain lookups, a failure here falls back to the package name
        // rather than an empty string.
        return context.getPackageName();
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return "";
    }

    /*
     * 将long变量按10的count0次方取整
     */
    public static long format0(long value, int count0) {

        // Divides by 10 to the power count0, rounds half up to a whole number and scales back:
        // format0(1234, 2) gives 12.34 → 12 → 1200, and format0(1250, 2) gives 12.5 → 13 → 1300.
        double f = Math.pow(10, count0);
        return (long) (Math.round(value / f) * f);
    }

    public static boolean isEmpty(List ls) {
        // True for null as well as for an empty list.
        return !(ls != null && ls.size() > 0);
    }

    public static int getListSize(List ls) {
        if (ls != null) {
            return ls.size();
        } else {
            return 0;
        }
    }

    public static int getInt(@Nullable Integer integer, int def) {
        if (integer != null) {
            return integer;
        }
        return def;
    }

    public static float getFloat(@Nullable Float v, float def) {
        if (v != null) {
            return v;
        }
        return def;
    }

    public static int getTextLength(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return 0;
        } else {
            return txt.length();
        }
    }

    public static void setTextSize(TextView textView, TextSize textSize) {
        // Does nothing unless the view, the TextSize and its size are all non-null; the unit is
        // passed through unchanged as the TypedValue unit that TextView.setTextSize expects.
        if (textView != null && textSize != null && textSize.size != null) {
            textView.setTextSize(textSize.unit, textSize.size.floatValue());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            // The outline is rebuilt from the view's current width and height each time it is
            // requested, so the rounded clip follows later size changes; radius is in pixels, and
            // the outline calls need API 21 or later.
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
     * A null value skips parsing; text such as "12a" or "" is logged and leaves delValue, so
     * parseInt("12a", 5) returns 5.
     */
    public static int parseInt(@Nullable String value, int delValue) {
        int ret = delValue;
        if (value != null) {
            try {
                ret = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
            }
        }
        return ret;
    }

    public static float parseFloat(@Nullable String value, float delValue) {
        float ret = delValue;
        if (value != null) {
            try {
                ret = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
            }
        }
        return ret;
    }

    @Nullable
    public static String decodeUrl(String str) {
        // Any failure, including a null argument or a malformed escape such as a lone "%", leaves
        // result null instead of throwing; "+" decodes to a space.
        String result = null;
        try {
            result = URLDecoder.decode(str, "utf-8");
        } catch (Exception e) {
        }
        return result;
    }


    @Nullable
    public static List<Integer> parseJSONArray(String intArr) {
        // Empty text, invalid JSON or an empty array returns null, while a non-empty array with no
        // usable entries returns an empty list.
        if (!TextUtils.isEmpty(intArr)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(intArr);
            } catch (JSONException e) {
            }

            if (jsonArray != null) {
                int len = jsonArray.length();
                if (len > 0) {
                    ArrayList<Integer> result = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        // Entries that are not numbers map to the fallback -1 and are dropped
                        // along with any real -1, so "[3,-1,\"a\",5]" yields [3, 5].
                        int v = jsonArray.optInt(i, -1);
                        if (v != -1) {
                            result.add(v);
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    @NonNull
    public static List<String> stringToList(@Nullable String s, String regex) {
        if (s != null) {
            // split drops trailing empty strings, so "a,b,," with "," gives [a, b]; the list is a
            // fixed-size view of the array, so add and remove throw UnsupportedOperationException,
            // and only the null branch returns a growable list.
            String[] arr = s.split(regex);
            return Arrays.asList(arr);
        } else {
            return new ArrayList<>();
        }
    }

    public static long parseLong(String value, long delValue) {
        long ret = delValue;
        try {
            // Long.parseLong treats null like malformed text, so a null value also returns
            // delValue.
            ret = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return ret;
    }

    public static <E> void replaceAll(Collection<E> ls1, Collection<? extends E> ls2) {
        if (ls1 != null) {
            // ls1 is cleared even when ls2 is null, which leaves it empty.
            ls1.clear();
        }
        if (ls1 != null && ls2 != null) {
            ls1.addAll(ls2);
        }
    }

    public static void addAll(List ls1, List ls2) {
        if (ls1 != null && ls2 != null) {
            ls1.addAll(ls2);
        }
    }

    public static boolean contains(List ls1, Object ls2) {
        if (ls1 != null && ls2 != null) {
            return ls1.contains(ls2);
        }
        return false;
    }

    public static void removeAll(List ls1, List ls2) {
        if (ls1 != null && ls2 != null) {
            ls1.removeAll(ls2);
        }
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> result = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String v = jsonArray.optString(i);
                result.add(v);
            }
        }
        return result;
    }

    public static JSONArray toJSONArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (!isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i));
            }
        }
        return jsonArray;
    }

    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        // Negative or too-large indexes return null, the same value as a stored null element, so
        // callers cannot tell the two apart.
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

    public static void checkNull(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static String getExtraString(Intent i, String key, String defValue) {
        if (i != null) {
            String value = i.getStringExtra(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    public static String getQueryParameter(Intent i, String key, String defValue) {
        // Only the data URI's query is read; Uri.getQueryParameter throws
        // UnsupportedOperationException for an opaque (non-hierarchical) URI, and that is not
        // caught here.
        if (i != null && i.getData() != null) {
            String value = i.getData().getQueryParameter(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    public static boolean findClass(String className) {
        Class<?> cls = null;
        try {
            // Class.forName also initializes the class, so its static initializers run; only
            // ClassNotFoundException is caught, so a class that fails to initialize throws to the
            // caller.
            cls = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return cls != null;
    }

    public static Activity transformActivityCtx(Context activityCtx) {
        // Returns null for a non-Activity context such as the application context and for an
        // Activity that is finishing or destroyed, so callers get either a usable Activity or
        // null.
        if (activityCtx != null && activityCtx instanceof Activity) {
            Activity activity = (Activity) activityCtx;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return null;
            }

            return activity;
        }
        return null;
    }


    public static void startPackageInstaller(Context ctx, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(ctx,
                    ctx.getPackageName() + ".prirera.fileprovider",
                    apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        ctx.startActivity(intent);
    }

    public static void printAllChildViews(String tag, View view, String path) {
        if (DebugLogUtil.isLogcatEnable()) {
            // -100 marks a view whose layout params are missing or are not margin params, which
            // keeps it apart from MATCH_PARENT (-1) and WRAP_CONTENT (-2).
            int w = -100;
            int h = -100;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m_lp = (ViewGroup.MarginLayoutParams) lp;
                w = m_lp.width;
                h = m_lp.height;
            }
            DebugLogUtil.d(TAG, tag + "--> " + path + " :" + view + ", lp:" + lp + ", w:" + w + ", h:" + h);
            if (view instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) view;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View viewChild = vp.getChildAt(i);
                    // Depth-first recursion extends the path with each child's index, so with a
                    // starting path of "root" the label "root_0_2" is the third child of the first
                    // child.
                    printAllChildViews(tag, viewChild, path + "_" + i);
                }
            }
        }
    }

    /**
     * Euclid's algorithm on the larger and smaller value: gcd(12, 18) → gcd(18, 12) → gcd(12, 6) → 6.
     * The smaller argument must be nonzero, because m % 0 throws ArithmeticException.
     */
    public static int gcd(int m, int n) {
        int k;
        if (m < n) {//保证m>n,若m<n，则进行数据交换
            k = m;
            m = n;
            n = k;
        }
        // After the swap n holds the smaller value, so a zero argument ends here: gcd(0, 7) swaps
        // to m = 7, n = 0 and returns 7 before any modulo.
        if (n == 0) {
            return m;
        }
        if (m % n == 0)//若余数为0，返回最大公约数
            return n;
        else//否则，进行递归，辗转相除法
            return gcd(n, m % n);
    }

    public static boolean isPowerOf2(int num) {
        // Subtracting 1 flips the lowest set bit and every zero below it, so the AND is zero only
        // when at most one bit is set: 8 & 7 = 0 is true, 6 & 5 = 4 is false, and 0 and
        // Integer.MIN_VALUE also give true.
        return 0 == (num & (num - 1));
    }

    public static Set<Integer> random(int start, int end, int num) {
        int a;
        int i = 0;
        Random r = new Random();
        //创建set空集合
        Set<Integer> s = new HashSet<Integer>();
        //循环插入值
        while (s.size() < num) {
            // nextInt(end) yields 0 to end - 1 and values below start are discarded, so results
            // lie in [start, end); the loop stops only once num distinct values are collected, so
            // num must be at most end - start, and end must be positive or nextInt throws.
            a = r.nextInt(end);
            if (a >= start) {
                s.add(a);
            }
            i++;
        }
        return s;
    }

    public static int random(int start, int end) {
        // Both bounds are inclusive: Math.random() is in [0, 1), so random(3, 5) scales to [0, 3),
        // truncates to 0, 1 or 2 and returns 3, 4 or 5.
        return start + (int) (Math.random() * (end + 1 - start));
    }

    public static boolean startApp(Context ctx, String uri) {
        if (uri != null) {
            try {
                // parseUri with flags 0 accepts intent: URIs as well as plain ones; any failure,
                // including no app to handle the intent, returns false instead of throwing.
                Intent intent = Intent.parseUri(uri, 0);
                if (!(ctx instanceof Activity)) {
                    // A non-Activity context has no task to launch into, so without NEW_TASK
                    // startActivity would throw.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 获取int数组中的最大值
     */
    public static int findMax(int[] lastPositions) {
        // lastPositions must hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static <T> T fromJson(String s, Class<T> classOfT) throws JsonSyntaxException {
        T response = null;
        // Null or empty text returns null without calling Gson; malformed JSON throws
        // JsonSyntaxException to the caller.
        if (!TextUtils.isEmpty(s)) {
            response = PrireRaStream.GSON.fromJson(s, classOfT);
        }
        return response;
    }

    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        T response = null;
        // The Type overload can carry generic arguments, such as a list of a model type, that a
        // Class object cannot.
        if (!TextUtils.isEmpty(json)) {
            response = PrireRaStream.GSON.fromJson(json, typeOfT);
        }
        return response;
    }

    public static boolean copyStr(Context context, String copyStr) {
        try {
            // Any failure, such as a null context, returns false; the clip label is fixed and only
            // the text matters.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void removeFromParent(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static String encodeUrl(String url) {
        try {
            // Encodes for form data, so a space becomes "+": "a b&c" gives "a+b%26c".
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (runnable != null && handler != null) {
            // Removing first leaves at most one pending run of this runnable, so repeated calls
            // restart the delay instead of queuing duplicates.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeCallbacks(View handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeAndPostDelayed(View handler, Runnable runnable, long delayMillis) {
        if (runnable != null && handler != null) {
            // Same restart behaviour as the Handler overload, with the runnable posted through the
            // view.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void postDelayed(View handler, Runnable runnable, long delayMillis) {
        if (runnable != null && handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        Window window = activity.getWindow();
        // The flags go on the decor view, so they cover the whole window; the sticky immersive
        // flag lets a swipe reveal the bars briefly without clearing the flags.
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    public static boolean activityIsDestroyed(Activity activity) {
        if (activity != null) {
            // A null activity counts as not destroyed, whereas transformActivityCtx returns null
            // for it.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }


    public static <T> List<T> asListExcludeNull(T... a) {
        ArrayList<T> ls = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                // Null elements are skipped and a null array gives an empty list; the result is
                // always a new growable ArrayList.
                if (a[i] != null) {
                    ls.add(a[i]);
                }
            }
        }
        return ls;
    }

    public static String substring(String str, int len) {
        // A null str is returned as is; len must be zero or more, because a negative len passes
        // this length check and substring then throws.
        if (str != null && str.length() > len) {
            return str.substring(0, len);
        }
        return str;
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static void clearGlideTarget(Context context, View... targets) {
        RequestManager glide = null;
        for (View v : targets) {
            if (v != null) {
                // The RequestManager is fetched only once a non-null view turns up, so an array of
                // nulls never touches Glide.
                if (glide == null) {
                    glide = Glide.with(context);
                }
                glide.clear(v);
            }
        }
    }

    public static String removeParams(String url, String... names) {
        for (String name : names) {
            // name is inserted into the regex as is, so metacharacters in it keep their regex
            // meaning; the lookbehind requires the name to start the string or follow "?" or "&",
            // so removeParams("p?ab=1&b=2", "b") removes only "&b=2" and gives "p?ab=1".
            url = url.replaceAll("&?(?<![^?&])" + name + "=[^&]*", "");
        }
        return url;
    }

    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        // Nothing is caught, so a URL that no installed app can open throws
        // ActivityNotFoundException to the caller; since no NEW_TASK flag is set, the context
        // should be an Activity.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }


    public static void setTypefaceBold(TextView tv, boolean bold) {
        if (tv != null) {
            Typeface tf = tv.getTypeface();
            // The typeface is switched only when its current weight differs, so an already bold or
            // regular custom typeface is kept, while a switch replaces the family with the default
            // one.
            if (bold) {
                if (tf == null || !tf.isBold()) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                if (tf != null && tf.isBold()) {
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }
}
