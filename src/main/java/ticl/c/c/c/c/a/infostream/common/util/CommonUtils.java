/*
 * Static helpers used across the feature, holding no state beyond a log tag. They cover
 * null-tolerant list access and copying, Runnable scheduling on views and handlers, and number
 * parsing that falls back to a caller default. They also launch Intents for a browser, the package
 * installer and URI-described targets. Other helpers read manifest meta-data, style and detach
 * views, and convert between JSON text, the shared Gson instance in PrireRaStream and org.json
 * arrays. Failures are mostly logged through DebugLogUtil and turned into null, false or a default
 * rather than thrown.
 */
package ticl.c.c.c.c.a.infostream.common.util;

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

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";
    /**
     * Seeds the maximum with arr[0], so arr must hold at least one element; e.g. {3, 9, 4} gives
     * 9.
     */
    public static int findMax(int[] arr) {
        int maxValue = arr[0];
        for(int value:arr){
            if(value > maxValue){
                maxValue = value;
            }
        }
        return maxValue;
    }
    /**
     * A null list or null item gives false, so a null element is never reported as present.
     */
    public static boolean contains(List list, Object item) {
        if(list != null && item != null && list.contains(item)) {
            return true;
        }
        return false;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static void addAll(List list, List srcList) {
        if (list != null && srcList != null) list.addAll(srcList);
    }

    public static void removeAll(List list, List srcList) {
        if (list != null && srcList != null) list.removeAll(srcList);
    }

    /**
     * The target is cleared even when srcList is null, so a null source leaves it empty rather
     * than unchanged.
     */
    public static <E> void replaceAll(Collection<E> list, Collection<? extends E> srcList) {
        if(list != null) list.clear();
        if(list != null && srcList != null){
            list.addAll(srcList);
        }
    }

    /**
     * Outline APIs need API 21. The provider reads the view's width and height each time the
     * outline is built instead of capturing them now. setClipToOutline makes drawing honour the
     * rounded rectangle; without it the outline would only shape the shadow.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if(view == null) return;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
                public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close() are logged under "CommonUtils_" plus the tag, and Errors are
     * swallowed silently, so callers never see a failure from here.
     */
    public static void close(Closeable closeable, String tag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + tag, "close error: " + e.getMessage());
            } catch (Error error) {}
        }
    }

    /**
     * Returns the activity only when it is neither destroyed nor finishing; a dead activity or a
     * non-Activity context gives null.
     */
    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity){
            Activity activity = ((Activity) context);
            if(!activity.isDestroyed() && !activity.isFinishing()) return activity;
        }
        return null;
    }

    /**
     * The LAYOUT flags lay content out as if the bars were already gone, so it does not jump when
     * they hide. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. A
     * null activity is ignored.
     */
    public static void hideSystemUI(Activity activity){
        if(activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void postDelayed(View view, Runnable delay, long time){
        if(delay == null || view == null) {
            return;
        }
        view.postDelayed(delay, time);
    }

    /**
     * Removing the runnable first leaves at most one pending copy on this handler, so calling
     * again restarts the delay instead of queuing a second run.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable delay, long time) {
        if(delay == null || handler == null) {
            return;
        }
        handler.removeCallbacks(delay);
        handler.postDelayed(delay, time);
    }

    /**
     * Same restart-the-delay rule as the Handler overload, using the view's own message queue.
     */
    public static void removeAndPostDelayed(View view, Runnable delay, long time) {
        if(delay == null || view == null) {
            return;
        }
        view.removeCallbacks(delay);
        view.postDelayed(delay, time);
    }

    public static void removeCallbacks(View view, Runnable delay) {
        if(delay == null || view == null) {
            return;
        }
        view.removeCallbacks(delay);
    }

    public static void removeCallbacks(Handler handler, Runnable delay) {
        if(delay == null || handler == null) {
            return;
        }
        handler.removeCallbacks(delay);
    }

    /**
     * Draws from [0, max) and keeps only values at or above min, so every result lies in [min,
     * max). max must be positive for nextInt. The loop ends only once n distinct values have been
     * collected; e.g. min 2, max 5, n 2 gives two of {2, 3, 4}.
     */
    public static Set<Integer> random(int min, int max ,int n){
        Random rdm = new Random();
        Set<Integer> set = new HashSet<>();

        while (set.size() < n) {
            int tmp = rdm.nextInt(max);
            if (tmp >= min) {
                set.add(tmp);
            }
        }

        return set;
    }

    public static boolean isPowerOf2(int x) {
        return (x & (x - 1)) == 0;
    }


    /**
     * 找到最大公约数。
     */
    public static int gcd(int a, int b) {
        // Euclid's algorithm after swapping so a >= b; e.g. gcd(12, 18) -> gcd(18, 12) -> gcd(12, 6)
        // -> 6. b == 0 gives a.
        if (a < b) {
            int c = a;
            a = b;
            b = c;
        }
        if (b == 0) {
            return a;
        }
        int remainder;
        remainder = a % b;
        if (remainder != 0)
            return gcd(b, remainder);
        else
            return b;
    }

    /**
     * Rounds num to the nearest multiple of 10^size in double arithmetic. For example, num 1234
     * with size 2 gives 1234 / 100.0 = 12.34, which rounds to 12, and 12 times 100 gives 1200.
     */
    public static long format0(long num, int size) {
        double a = Math.pow(10, size);
        return (long) (Math.round(num / a)* a);
    }

    /**
     * Longer strings keep maxCount characters, e.g. "abcdef" with maxCount 4 gives "abcd";
     * strings of maxCount or fewer characters, and null, come back unchanged.
     */
    public static String substring(String s, int maxCount) {
        if (s != null && s.length() > maxCount)
            return s.substring(0, maxCount);
        return s;
    }

    /**
     * A missing intent, data or parameter yields defaultValue.
     */
    public static String getQueryParameter(Intent intent, String name, String defaultValue) {
        String value = defaultValue;
        if (intent != null && intent.getData() != null) value = intent.getData().getQueryParameter(name);
        return value != null ? value : defaultValue;
    }

    /**
     * Reads the DOMAIN_FOR_SMART_LIBS meta-data entry. A failed lookup, including absent
     * meta-data, is logged and yields "", while a missing key alone yields null.
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {
        String domain="";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            domain = appInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return domain;
    }

    /**
     * Each key's "key=value" pair is cut where the key follows '?', '&' or the string start,
     * together with one leading '&'; e.g. removing "b" from "p?a=1&b=2" gives "p?a=1".
     */
    public static String removeParams(String url, String... params) {
        for (String key : params) {
            url = url.replaceAll("&?(?<![^?&])" + key + "=[^&]*", "");
        }
        return url;
    }

    public static int getInt(@Nullable Integer value, int def) {
        return value != null ? value.intValue() : def;
    }

    public static float getFloat(@Nullable Float value, float def) {
        return value != null ? value.floatValue() : def;
    }

    public static int parseInt(@Nullable String value, int def) {
        try {
            if (value != null) def = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return def;
    }

    /**
     * Unlike parseInt there is no null check here. Long.parseLong throws NumberFormatException for
     * null, and the catch turns that into def.
     */
    public static long parseLong(String value, long def) {
        try {
            def = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return def;
    }

    public static float parseFloat(@Nullable String value, float def) {
        try {
            if (value != null) def = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
        }
        return def;
    }

    /**
     * ActivityNotFoundException from startActivity is not caught here and reaches the caller.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);//开启系统默认的浏览器去打开一个网页
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Any failure, including a missing clipboard service, returns false instead of throwing.
     */
    public static boolean copyStr(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Produces form encoding, so a space becomes "+". Null is returned only when UTF-8 is reported
     * as unsupported.
     */
    public static String encodeUrl(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Reverses encodeUrl, so "+" becomes a space. Malformed percent escapes raise
     * IllegalArgumentException, which the broad catch maps to null.
     */
    @Nullable
    public static String decodeUrl(String text) {
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing intent or extra yields defaultValue.
     */
    public static String getExtraString(Intent intent, String key, String defaultValue) {
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : defaultValue;
    }

    public static void startPackageInstaller(Context context, String path) {
        File file = new File(path);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // 为这个新apk开启一个新的activity栈
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {// 临时授予目标应用读取该Uri的权限
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName()+".prirera.fileprovider", file);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * packageName is parsed as an Intent URI string, not looked up as an installed package. Null
     * input, a bad URI or a missing target all return false, with exceptions logged first.
     */
    public static boolean startApp(Context context, String packageName) {
        try {
            if (packageName != null) {
                Intent intent = Intent.parseUri(packageName, 0);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "startApp Exception e:" + e);
        }
        return false;
    }

    /**
     * Unlike the sibling meta-data readers, a failed lookup falls back to the package name, though
     * a missing key alone still yields null.
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        String appId="";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = appInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            appId = context.getPackageName();
        }
        return appId;
    }

    @Deprecated
    public static String getChannelFromManifest(Context context) {
        String clientChannel="";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            clientChannel = appInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return clientChannel;
    }

    /**
     * Class.forName also initializes the class when found. Only ClassNotFoundException is caught,
     * so other loading errors propagate.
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

    public static int getTextLength(String in) {
        return TextUtils.isEmpty(in) ? 0 : in.length();
    }

    /**
     * Returns false for null, so a null activity counts as alive here.
     */
    public static boolean activityIsDestroyed(Activity activity) {
        if(activity != null) {
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    /**
     * The size is applied in its own unit; a TextSize whose size is null leaves the view
     * untouched.
     */
    public static void setTextSize(TextView textView, TextSize size) {
        if (textView != null && size != null) {
            if (size.size != null) textView.setTextSize(size.unit, size.size);
        }
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId){
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The Glide RequestManager is fetched lazily, so Glide.with is never called when every target
     * is null.
     */
    public static void clearGlideTarget(Context context, View... targets){
        RequestManager reqManger = null;
        for(View target : targets) {
            if(target != null) {
                if(reqManger == null) {
                    reqManger = Glide.with(context);
                }
                reqManger.clear(target);
            }
        }
    }

    /**
     * clzName becomes the exception message.
     */
    public static void checkNull(Object object, String clzName) {
        if (object == null) {
            throw new IllegalArgumentException(clzName);
        }
    }

    public static void removeFromParent(View view) {
        if(view != null) {
            if(view.getParent() instanceof ViewGroup) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        }
    }

    /**
     * The checks skip redundant setTypeface calls. Any change swaps in DEFAULT_BOLD or DEFAULT,
     * which drops a custom font family.
     */
    public static void setTypefaceBold(TextView view, boolean isBold) {
        if (view != null) {
            Typeface typeface = view.getTypeface();
            if (isBold) {
                if (typeface == null || !typeface.isBold()) view.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                if (typeface != null && typeface.isBold()) view.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Walks the hierarchy depth-first only while logcat output is enabled, appending each child's
     * index to the path. For example, root "r" has children "r_0" and "r_1", and the first child
     * of "r_1" is "r_1_0". Width and height stay -100 when the layout params are not
     * MarginLayoutParams.
     */
    public static void printAllChildViews(String precursor, View view, String path) {
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = -100;
            int height = -100;
            if(lp instanceof ViewGroup.MarginLayoutParams) {
                width = ((ViewGroup.MarginLayoutParams)lp).width;
                height = ((ViewGroup.MarginLayoutParams)lp).height;
            }
            DebugLogUtil.d(TAG, precursor + "--> " + path + " :" + view + ", lp:" + lp + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    CommonUtils.printAllChildViews(precursor, viewGroup.getChildAt(i), path + "_" + i);
                }
            }
        }
    }

    /**
     * Both ends are inclusive. With min 1 and max 6, Math.random()*6 lies in [0, 6) and truncates
     * to 0..5, so the result is 1..6.
     */
    public static int random(int min, int max) {
        return min + (int) (Math.random() * (max + 1 - min));
    }

    /**
     * An out-of-range index or a null list yields null, which cannot be told apart from a stored
     * null element.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        return list != null && list.size() > index && index >= 0 ? list.get(index) : null;
    }

    /**
     * Same bounds rule as getListIndex, but the element is removed and later elements shift down.
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {
        return list != null && list.size() > index && index >= 0 ? list.remove(index) : null;
    }

    /**
     * Returns a new mutable ArrayList; a null array gives an empty list.
     */
    public static <T> List<T> asListExcludeNull(T... argv) {
        List<T> list = new ArrayList<>();
        if (argv != null) {
            for (int i = 0; i < argv.length; i++) {
                if (null != argv[i]) list.add(argv[i]);
            }
        }
        return list;
    }

    /**
     * Null or empty json returns null without calling Gson; malformed text still throws
     * JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, classOfT) : null;
    }

    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, type) : null;
    }

    /**
     * Returns null, not an empty list, for empty input, unparseable text or an empty array. optInt
     * maps non-numeric entries to -1, and every -1 is dropped, including a real one. For example,
     * "[3,\"x\",-1,5]" gives [3, 5].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String jArray) {
        List numsList = null;
        if (!TextUtils.isEmpty(jArray)) {
            JSONArray array;
            try {
                array = new JSONArray(jArray);
            } catch (JSONException e) {
                array = null;
            }
            if (array != null) {
                int size = array.length();
                if (size > 0) {
                    numsList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        final int cate = array.optInt(i, -1);
                        if (cate != -1) numsList.add(cate);
                    }
                }
            }
        }
        return numsList;
    }

    /**
     * split treats splitter as a regular expression and drops trailing empty strings. The
     * Arrays.asList result is fixed-size, so add or remove throws on it, while null content gives
     * a mutable empty ArrayList.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String content, String splitter) {
        List<String> list;
        if (content != null) {
            list = Arrays.asList(content.split(splitter));
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * A null or empty list gives an empty array.
     */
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
     * optString is used, so no JSONException arises here; a null array gives an empty list.
     */
    public static List<String> toStringList(JSONArray array) {
        List<String> stringList = new ArrayList<>();
        if (array != null) {
            for (int i=0; i< array.length(); i++) {
                String each = array.optString(i);
                stringList.add(each);
            }
        }
        return stringList;
    }
}
