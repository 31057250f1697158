/*
 * Static helpers shared by this package's code, with no state beyond a log tag, so they can be
 * called in any order. JSON text is parsed through the Gson instance held in PrireRaStream.GSON.
 * Many list, string and number wrappers return a default or null instead of throwing. The rest
 * launch Intents, read manifest meta-data and adjust Views, Handlers and TextViews. A few methods,
 * such as startBrowser, startPackageInstaller, findMax and getDimensionPixelSize, let their
 * exceptions reach the caller. Logging goes through DebugLogUtil, and the view-tree dump only runs
 * when logcat output is enabled.
 */
package tibl.app.sdk.core.lib.infostream.common.util;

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

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.entity.TextSize;

/**
 * 通用类
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * 解析json
     *
     * @param json  待解析json串
     * @param clazz 解析后的model对象
     *
     * @return 解析过后的新的model对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        // Null and empty strings both short-circuit to null, so callers must null-check; malformed
        // JSON still throws JsonSyntaxException from Gson.
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, clazz);
        }
        return null;
    }

    /**
     * 解析json
     *
     * @param json 待解析json串
     * @param type 解析的类Type
     *
     * @return 解析过后的新的model对象
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        // Taking a Type rather than a Class lets callers parse generic targets such as typed
        // lists; empty input gives null as in the other overload.
        if (!TextUtils.isEmpty(json)) {
            return PrireRaStream.GSON.fromJson(json, type);
        }
        return null;
    }

    public static int random(int min, int max) {
        // Both ends are inclusive: Math.random() is in [0,1), so scaling by (max + 1 - min) and
        // truncating gives 0..max-min. Example: min 3, max 5 gives 3 + (int)(r * 3), so 3, 4 or 5.
        return min + (int) (Math.random() * ((max + 1) - min));
    }

    /**
     * Collects size distinct values by rejection sampling: nextInt(max) yields 0..max-1, so max
     * itself is never returned and draws below min are discarded. max must be positive, and size
     * must not exceed max - min, or the loop cannot finish.
     */
    public static Set<Integer> random(int min, int max, int size) {
        Random rand = new Random();
        Set<Integer> set = new HashSet<Integer>();
        while (set.size() < size) {
            int tmp = rand.nextInt(max);
            if (tmp < min) {
                continue;
            }
            set.add(tmp);
        }
        return set;
    }

    /**
     * 判断是否为2的次幂
     */
    public static boolean isPowerOf2(int size) {
        // Clearing the lowest set bit leaves zero only when at most one bit was set: 8 & 7 = 0
        // gives true, 12 & 11 = 8 gives false, and 0 & -1 = 0 also gives true.
        return (size & (size - 1)) == 0;
    }

    /**
     * 最大公约数
     */
    public static int gcd(int w, int h) {
        // Orders the pair so that w >= h before the Euclidean step.
        if (w < h) {
            int tmp = w;
            w = h;
            h = tmp;
        }
        // gcd(w, 0) is w, and returning here also keeps the modulo below from dividing by zero.
        if (h == 0) {
            return w;
        }
        int rest = w % h;
        // Euclid's recursion, traced for gcd(12, 18): the swap gives (18, 12), 18 % 12 = 6, then
        // gcd(12, 6) has rest 0 and returns 6.
        return rest != 0 ? gcd(h, rest) : h;
    }

    public static long format0(long source, int defIndex) {
        // Rounds source to the nearest multiple of 10^defIndex. With source 1234 and defIndex 2,
        // 1234 / 100 = 12.34 rounds to 12, and 12 * 100 gives 1200; halves round up, so 1250
        // becomes 1300.
        double defNum = Math.pow(10, defIndex);
        return (long) (Math.round(source / defNum) * defNum);
    }

    @Deprecated
    public static String getAppIdFromManifest(Context ctx) {
        String appId = "";
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // If the package lookup fails or the app has no meta-data bundle, the exception path
            // returns the package name instead; a present bundle without this key yields null.
            appId = info.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            appId = ctx.getPackageName();
        }
        return appId;
    }

    @Deprecated
    public static String getDomainFromManifest(Context ctx) {
        String domain = "";
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Unlike getAppIdFromManifest there is no package-name fallback: a failed lookup
            // returns the empty string and a missing key returns null.
            domain = info.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return domain;
    }

    @Deprecated
    public static String getChannelFromManifest(Context ctx) {
        String channel = "";
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return channel;
    }

    public static boolean startApp(Context ctx, String uri) {
        if (uri == null) {
            return false;
        }
        try {
            // The string is parsed as an Intent URI with no flags; a parse error, or no activity
            // to handle the Intent, is caught and reported as false.
            Intent intent = Intent.parseUri(uri, 0);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the system throws.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "startApp Exception e:" + e);
        }
        return false;
    }

    public static void startBrowser(Context ctx, String url) {
        // Nothing is guarded here, so a null url or an Intent no app can handle throws to the
        // caller.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        ctx.startActivity(intent);
    }

    // 安装apk
    public static void startPackageInstaller(Context context, String filePath) {
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//>=24
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isEmpty(List list) {
        // Null and zero-size lists both count as empty.
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    public static void addAll(List toList, List fromList) {
        if (toList != null && fromList != null) {
            toList.addAll(fromList);
        }
    }

    public static boolean contains(List list, Object object) {
        if (list == null || object == null) {
            return false;
        }
        return list.contains(object);
    }

    public static void removeAll(List toList, List fromList) {
        if (toList != null && fromList != null) {
            toList.removeAll(fromList);
        }
    }

    public static <E> void replaceAll(Collection<E> toList, Collection<? extends E> fromList) {
        if (toList != null) {
            // The destination is cleared even when fromList is null, leaving it empty in that
            // case.
            toList.clear();
        }
        if (toList != null && fromList != null) {
            toList.addAll(fromList);
        }
    }

    public static void close(Closeable body) {
        close(body, "");
    }

    public static void close(Closeable body, String tag) {
        // Null is ignored; exceptions are logged under "CommonUtils_" plus the tag and Errors are
        // swallowed, so closing never throws from here.
        if (body != null) {
            try {
                body.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + tag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

    public static void clearGlideTarget(Context appContext, View... views) {
        RequestManager glideRequestManager = null;
        for (View view : views) {
            if (view != null) {
                // The RequestManager is fetched lazily and only once, so an empty or all-null
                // views argument never touches Glide.
                if (glideRequestManager == null) {
                    glideRequestManager = Glide.with(appContext);
                }
                glideRequestManager.clear(view);
            }
        }
    }

    public static String encodeUrl(String param) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch does not fire in
            // practice; a null param still throws.
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return null;
    }

    @Nullable
    public static String decodeUrl(String param) {
        try {
            // Any failure, including malformed percent escapes, returns null instead of throwing.
            return URLDecoder.decode(param, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(@Nullable Integer value, int def) {
        return value != null ? value : def;
    }

    public static float getFloat(@Nullable Float value, float def) {
        return value != null ? value : def;
    }

    public static void setTextSize(TextView textView, TextSize textSize) {
        // The size field is nullable, so an unset size leaves the TextView unchanged.
        if (textView != null && textSize != null && textSize.size != null) {
            textView.setTextSize(textSize.unit, textSize.size);
        }
    }

    public static void setTypefaceBold(TextView tv, boolean isBold) {
        if (tv != null) {
            Typeface typeface = tv.getTypeface();
            // setTypeface is only called when the bold state has to change, and the replacement is
            // always the default family, so any custom font on the view is replaced.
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

    public static float parseFloat(@Nullable String value, float def) {
        try {
            // Null skips parsing and returns def; malformed text is logged and also yields def.
            if (value != null) {
                return Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
        }
        return def;
    }

    public static int parseInt(@Nullable String value, int def) {
        try {
            if (value != null) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return def;
    }

    public static long parseLong(String value, long def) {
        long ret = def;
        try {
            // Unlike parseInt there is no null check here, but Long.parseLong(null) throws
            // NumberFormatException, which is caught, so def comes back either way.
            ret = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return ret;
    }

    public static boolean findClass(String className) {
        Class<?> clz = null;
        try {
            // Class.forName also initializes the class when it is found, and only
            // ClassNotFoundException is caught.
            clz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }
        return clz != null;
    }

    public static void checkNull(Object obj, String tips) {
        if (obj == null) {
            throw new IllegalArgumentException(tips);
        }
    }

    public static int findMax(int[] arr) {
        // Needs a non-empty array: arr[0] seeds the maximum and throws for a null or zero-length
        // array.
        int max = arr[0];
        for (int a : arr) {
            if (a > max) max = a;
        }
        return max;
    }

    public static String getQueryParameter(Intent intent, String paraName, String defaultValue) {
        if (intent != null && intent.getData() != null) {
            String value = intent.getData().getQueryParameter(paraName);
            return value != null ? value : defaultValue;
        } else {
            return defaultValue;
        }
    }

    public static String getExtraString(Intent intent, String paraName, String defaultValue) {
        if (intent != null) {
            String value = intent.getStringExtra(paraName);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    @Nullable
    public static <T> T getListIndex(List<T> dataList, int position) {
        // Out-of-range or negative positions return null, which callers cannot tell apart from a
        // stored null element.
        if (dataList != null && dataList.size() > position && position >= 0) {
            return dataList.get(position);
        }
        return null;
    }

    @Nullable
    public static <T> T removeIndex(List<T> dataList, int position) {
        if (dataList != null && dataList.size() > position && position >= 0) {
            return dataList.remove(position);
        }
        return null;
    }

    /**
     * 批量移除
     */
    public static String removeParams(String url, String... keys) {
        String newUrl = url;
        for (String key : keys) {
            // Each key is placed into the regex unescaped, so regex metacharacters in a key change
            // what matches. The lookbehind requires the key to follow ?, & or the string start,
            // and an optional preceding & is removed with the pair. Traced on a?x=1&y=2: key y
            // gives a?x=1, while key x gives a?&y=2.
            newUrl = newUrl.replaceAll("&?(?<![^?&])" + key + "=[^&]*", "");
        }
        return newUrl;
    }

    public static boolean copyStr(Context context, String str) {
        try {
            // Any failure, such as a missing clipboard service, is caught and reported as false.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            cm.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static int getTextLength(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    @Nullable
    public static List<Integer> parseJSONArray(String json) {
        List<Integer> list = null;
        // Empty input, invalid JSON and an empty array all give null; otherwise each entry is read
        // with optInt, so entries it cannot read as a number, and any real -1, are left out.
        if (!TextUtils.isEmpty(json)) {
            JSONArray array = null;
            try {
                array = new JSONArray(json);
            } catch (JSONException e) {
            }

            if (array != null) {
                int count = array.length();
                if (count > 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        int value = array.optInt(i, -1);
                        if (value != -1) {
                            list.add(value);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static Activity transformActivityCtx(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Returns the Activity only while it is alive; destroyed or finishing activities and
            // non-Activity contexts give null.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 隐藏手机底部虚拟按键
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        // Sticky immersive mode: the bars reappear briefly on a swipe and hide again, and the
        // LAYOUT_ flags let content draw in the space the bars would take.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static String substring(String value, int endIndex) {
        // Only strings longer than endIndex are cut to their first endIndex characters; shorter
        // and null strings come back unchanged, and a negative endIndex throws.
        if (value != null && value.length() > endIndex) {
            return value.substring(0, endIndex);
        }
        return value;
    }

    public static void printAllChildViews(String tag, View v, String path) {
        // The whole traversal is skipped unless logcat output is enabled. Width and height are
        // logged as -100 when the params are not MarginLayoutParams. Child paths append "_" and
        // the index, so "r_0_2" is the third child of the first child of "r".
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            int width = -100;
            int height = -100;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                width = marginLayoutParams.width;
                height = marginLayoutParams.height;
            }
            DebugLogUtil.d(TAG, tag + "--> " + path + " :" + v + ", lp:" + lp + ", w:" + width + ", h:" + height);
            if (v instanceof ViewGroup) {
                ViewGroup vgroup = (ViewGroup) v;
                for (int i = 0; i < vgroup.getChildCount(); ++i) {
                    CommonUtils.printAllChildViews(tag, vgroup.getChildAt(i), path + "_" + i);
                }
            }
        }
    }

    public static void postDelayed(View view, Runnable r, long ms) {
        if (r != null && view != null) {
            view.postDelayed(r, ms);
        }
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static void removeCallbacks(View view, Runnable r) {
        if (r != null && view != null) {
            view.removeCallbacks(r);
        }
    }

    public static void removeAndPostDelayed(View view, Runnable r, long ms) {
        if (r != null && view != null) {
            // Removing first means a fresh delay replaces any pending copy of r instead of
            // stacking another run; the Handler overload below works the same way.
            view.removeCallbacks(r);
            view.postDelayed(r, ms);
        }
    }

    public static void removeAndPostDelayed(Handler handler, Runnable r, long ms) {
        if (r != null && handler != null) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, ms);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable r) {
        if (r != null && handler != null) {
            handler.removeCallbacks(r);
        }
    }

    public static boolean activityIsDestroyed(Activity activity) {
        if (activity != null) {
            // Null is reported as not destroyed, while transformActivityCtx returns null for it.
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    /**
     * 从父布局中移除自己
     */
    public static void removeFromParent(View view) {
        // The instanceof check also rejects a null parent, so detached views are ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @NonNull
    public static List<String> stringToList(@Nullable String str, String regex) {
        if (str != null) {
            // Arrays.asList returns a fixed-size list, so add and remove throw on it, while the
            // null branch returns a mutable ArrayList; split also drops trailing empty strings.
            return Arrays.asList(str.split(regex));
        }
        return new ArrayList<>();
    }

    public static JSONArray toJSONArray(List<String> stringList) {
        final JSONArray jsonArray = new JSONArray();
        if (!isEmpty(stringList)) {
            final int size = stringList.size();
            for (int i = 0; i < size; ++i) {
                jsonArray.put(stringList.get(i));
            }
        }
        return jsonArray;
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        final ArrayList<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each entry goes through optString, so non-string values are added as text.
                list.add(jsonArray.optString(i));
            }
        }
        return list;
    }

    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            // The outline is rebuilt from the view's current width and height whenever the system
            // asks, so it follows later resizes, and clipToOutline clips drawing to that rounded
            // rectangle.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    public static <T> List<T> asListExcludeNull(T... elements) {
        List<T> list = new ArrayList<T>();
        // A null varargs array yields an empty mutable list, and null elements are skipped.
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    list.add(elements[i]);
                }
            }
        }
        return list;
    }
}
