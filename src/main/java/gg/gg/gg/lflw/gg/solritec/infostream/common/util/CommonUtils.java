/*
 * Static helpers used across the app: null-tolerant wrappers for lists, number and JSON parsing
 * and Intent extras, View and Handler utilities, manifest metadata lookups, and launchers for
 * other activities, the browser and the package installer. The class holds no state apart from its
 * log tag, and the methods are mostly independent: toJSONArray relies on isEmpty, and the
 * one-argument close delegates to the two-argument one. Most helpers check their arguments for
 * null and fall back to a default or do nothing instead of throwing. Many parsing failures are
 * logged through DebugLogUtil and then swallowed. JSON object mapping goes through the GSON field
 * of PrireRaStream, while array conversion uses org.json.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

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

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;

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

    /**
     * Closes a resource that may be null without throwing. Any Exception is logged under
     * "CommonUtils_" plus logTag, and an Error is swallowed without any log.
     */
    public static void close(Closeable closeable, String logTag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e("CommonUtils_" + logTag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }



    /**
     * 从AndroidManifest.xml里面获取渠道
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        // If the app has no meta-data bundle, metaData is null and the resulting
        // NullPointerException is caught, so the method returns "". A bundle that lacks the key
        // makes getString return null instead.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从AndroidManifest.xml里面获取AppID
     * 读取失败时用packageName
     */
    @Deprecated
    public static String getAppIdFromManifest(Context context) {

        // The package name is returned only when the lookup throws, for example when there is no
        // meta-data bundle. A bundle that lacks the key makes getString return null.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            return info.metaData.getString("APP_ID_FOR_SMART_LIBS");

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return context.getPackageName();
    }

    /**
     * 从AndroidManifest.xml里面获取domain
     */
    @Deprecated
    public static String getDomainFromManifest(Context context) {

        // Same lookup for the domain key: a thrown lookup gives "", and a bundle without the key
        // gives null.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            return info.metaData.getString("DOMAIN_FOR_SMART_LIBS");

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Rounds value to the nearest multiple of 10^count0. For format0(1234, 2), 1234 / 100.0 is
     * 12.34, which rounds to 12, giving 1200; 1250 gives 12.5, which rounds to 13, giving 1300. A
     * count0 of 0 leaves the value as it is.
     */
    public static long format0(long value, final int count0) {
        final double f = Math.pow(10, count0);
        return (long) (Math.round(value / f) * f);
    }


    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(List ls) {

        if (ls == null || ls.size() <= 0) {
            return true;
        }

        return false;
    }

    public static int getListSize(List ls) {

        if (ls != null) {
            return ls.size();
        } else {
            return 0;
        }
    }

    public static int getInt(@Nullable Integer integer, int def) {

        return integer != null ? integer : def;
    }

    public static float getFloat(@Nullable Float v, float def) {

        return v != null ? v : def;
    }

    /**
     * Both null and "" give 0.
     */
    public static int getTextLength(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return 0;
        } else {
            return txt.length();
        }
    }

    public static void setTextSize(TextView textView, TextSize textSize) {

        // size is a boxed value, so a TextSize without a size leaves the view unchanged; unit is
        // passed through as the TypedValue unit.
        if (textView != null && textSize != null && textSize.size != null) {

            textView.setTextSize(textSize.unit, textSize.size);
        }
    }


    /**
     * 圆角View
     */
    @TargetApi(21)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            // The outline is built from the view's current width and height each time it is
            // requested, so the rounded clip follows later size changes.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without this call the outline only shapes shadows and does not clip the drawn
            // content.
            view.setClipToOutline(true);
        }
    }


    /**
     * Returns delValue for null or non-numeric input, and only the non-numeric case is logged:
     * parseInt("12a", 5) gives 5.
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

    /**
     * Same contract as parseInt, for floats.
     */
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

    /**
     * Decodes UTF-8 percent escapes and turns "+" into a space. Any failure, such as a null value
     * or a malformed escape, gives null.
     */
    @Nullable
    public static String decodeUrl(String value) {
        try {
            return URLDecoder.decode(value, "utf-8");
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Parses JSON array text into integers, using -1 as the optInt fallback. Entries that are not
     * numbers and real -1 values are therefore both dropped: "[1,\"a\",-1,3]" gives [1, 3]. Empty
     * text, invalid JSON or an empty array give null, while an array with no kept entries gives an
     * empty list.
     */
    @Nullable
    public static List<Integer> parseJSONArray(String intArr) {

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

                        //noinspection ConstantConditions
                        int v = jsonArray.optInt(i, -1);
                        if (v != -1) {
                            //noinspection ConstantConditions
                            result.add(v);
                        }
                    }

                    return result;
                }
            }
        }

        return null;
    }



    /**
     * Splits on a regex through String.split, so trailing empty pieces are dropped: "a,b,," gives
     * [a, b]. The returned list is fixed-size and backed by the array; null input gives a new
     * empty mutable list.
     */
    @NonNull
    public static List<String> stringToList(@Nullable String s, String regex) {

        if (s != null) {

            String[] arr = s.split(regex);

            return Arrays.asList(arr);

        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Unlike parseInt there is no null check, but Long.parseLong rejects null with a
     * NumberFormatException, which is caught, so delValue is still returned.
     */
    public static long parseLong(String value, long delValue) {

        long ret = delValue;

        try {
            ret = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }

        return ret;
    }


    /**
     * ls1 is cleared even when ls2 is null, which leaves it empty.
     */
    public static <E> void replaceAll(Collection<E> ls1, Collection<? extends E> ls2) {

        if (ls1 != null) {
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

    /**
     * A null element is reported as absent without asking the list.
     */
    @SuppressWarnings("unchecked")
    public static boolean contains(List ls1, Object ls2) {

        if (ls1 != null && ls2 != null) {
            return ls1.contains(ls2);
        }

        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    public static void removeAll(List ls1, List ls2) {

        if (ls1 != null && ls2 != null) {

            ls1.removeAll(ls2);
        }
    }


    /**
     * A null array gives an empty list; otherwise each element is taken in order through
     * optString.
     */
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
     * Returns null instead of throwing when the list is null or the index is outside 0 to size-1.
     * A null result can also be a stored null element.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {

        T result = null;
        if (list != null && list.size() > index && index >= 0) {

            result = list.get(index);
        }

        return result;
    }

    /**
     * Uses the same bounds rule as getListIndex but removes the element, which shifts later
     * elements down by one.
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {

        T result = null;
        if (list != null && list.size() > index && index >= 0) {

            result = list.remove(index);
        }

        return result;
    }

    public static void checkNull(Object obj, String msg) {
        if(obj == null)
             throw new IllegalArgumentException(msg);
    }

    /**
     * Falls back to defValue when the intent is null or has no string extra under key.
     */
    public static String getExtraString(Intent i, String key, String defValue) {
        String r = defValue;
        if (i != null) {
            r = i.getStringExtra(key);
        }

        return r != null ? r : defValue;
    }

    public static String getQueryParameter(Intent i, String key, String defValue) {

        String r = defValue;

        if (i != null && i.getData() != null) {
            r = i.getData().getQueryParameter(key);
        }

        return r != null ? r : defValue;
    }

    /**
     * Class.forName also initializes the class it finds, running its static initializers. Only
     * ClassNotFoundException is handled here.
     */
    public static boolean findClass(String className) {

        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }

        return cls != null;
    }

    /**
     * Returns the context only when it is itself an Activity that is neither finishing nor
     * destroyed; any other context gives null.
     */
    public static Activity transformActivityCtx(Context activityCtx) {


        if (activityCtx instanceof Activity) {

            Activity activity = (Activity) activityCtx;

            if (!activity.isDestroyed() && !activity.isFinishing()) {

                return activity;
            }
        }

        return null;
    }

    /**
     * 启动安装包安装
     */
    public static void startPackageInstaller(Context ctx, String apkPath) {

        File apkFile = new File(apkPath);

        // FLAG_ACTIVITY_NEW_TASK lets ctx be any context, not only an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must exactly match the provider declared in the manifest under
            // "<package>.prirera.fileprovider". Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".prirera.fileprovider", apkFile);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is passed to the installer.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        ctx.startActivity(intent);
    }

    /**
     * Logs the view and all its descendants depth-first, but only while logcat logging is on. The
     * path gains "_index" at each level, so the third child of the root's first child logs as path
     * + "_0_2". w and h stay -100 when the layout params are not margin params.
     */
    public static void printAllChildViews(String tag, View view, String path) {

        if (DebugLogUtil.isLogcatEnable()) {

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

                    printAllChildViews(tag, viewChild, path + "_" + i);
                }
            }
        }
    }

    // 最大公约数
    public static int gcd(int m, int n) {
        if (m < n) {
            int k = m;
            m = n;
            n = k;
        }

        // Euclid's algorithm: after the swap m >= n. For example, gcd(12, 18) becomes gcd(18, 12),
        // then gcd(12, 6), and returns 6. A zero n gives m.
        if (n == 0) {
            return m;
        }
        return m % n == 0 ? n : gcd(n, m % n);
    }

    /**
     * 判断一个数是不是2的n次幂
     *
     * @param num 待判断的数
     * @return true：是；false：不是
     */
    public static boolean isPowerOf2(int num) {
        // Clears the lowest set bit and checks that nothing remains: 8 & 7 is 0, so 8 gives true;
        // 6 & 5 is 4, so 6 gives false.
        return (num & num - 1) == 0;
    }

    /**
     * Draws from nextInt(end), which yields 0 to end-1, discards values below start, and keeps
     * drawing until the set holds num distinct values. Results therefore lie in start to end-1,
     * and end must be positive.
     */
    public static Set<Integer> random(int start, int end, int num) {
        Random r = new Random();

        Set<Integer> s = new HashSet<Integer>();

        int i = 0;
        while (s.size() < num) {
            int value = r.nextInt(end);
            if (value >= start) {
                s.add(value);
            }
            i++;
        }

        return s;
    }

    /**
     * Both bounds are inclusive. For start 3 and end 5 the factor is 3, the cast yields 0 to 2,
     * and v is 3, 4 or 5.
     */
    public static int random(int start, int end) {

        // Math.random 0 ~ 1
        int v = start + (int) (Math.random() * (end + 1 - start));
        return v;
    }


    /**
     * Parses uri as an intent URI and returns true once startActivity returns. A null uri gives
     * false, and so does any exception, such as a parse error or no matching activity.
     */
    public static boolean startApp(Context ctx, String uri) {

        if (uri != null) {
            try {
                Intent intent = Intent.parseUri(uri, 0);
                // Requiring BROWSABLE and clearing the component and selector make the system
                // choose the target from action, data and categories, limited to activities that
                // declare BROWSABLE. Removing the grant flags stops the parsed intent from
                // carrying URI permission grants.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

                // Starting an activity from a non-Activity context needs a new task.
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                ctx.startActivity(intent);

                return true;
            } catch (Exception e) {

                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
            }
        }

        return false;
    }

    /**
     * Precondition: the array must be non-empty, since its first element is read unconditionally.
     */
    public static int findMax(int[] lastPositions) {

        int max = lastPositions[0];

        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Null or empty text gives null without calling the parser; malformed JSON surfaces as
     * JsonSyntaxException.
     */
    public static <T> T fromJson(String s, Class<T> classOfT) throws JsonSyntaxException {
        T response = null;
        if(!TextUtils.isEmpty(s)){
            response = PrireRaStream.GSON.fromJson(s, classOfT);
        }
        return response;
    }

    /**
     * Overload taking a Type, for generic targets that a Class cannot express; it has the same
     * empty-input and error behavior.
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        T response = null;
        if(!TextUtils.isEmpty(json)){
            response = PrireRaStream.GSON.fromJson(json, typeOfT);
        }
        return response;
    }

    /**
     * Any failure, such as a missing clipboard service, gives false.
     */
    public static boolean copyStr(Context context, String copyStr) {

        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context
                    .CLIPBOARD_SERVICE);

            ClipData mClipData = ClipData.newPlainText("Label", copyStr);

            cm.setPrimaryClip(mClipData);

            return true;
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * Detaches only when the parent is a ViewGroup; otherwise nothing happens.
     */
    public static void removeFromParent(View view) {

        if (view != null && view.getParent() instanceof ViewGroup) {

            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    // 编码
    public static String encodeUrl(String url) {

        // Form-encodes with UTF-8, so a space becomes "+" and "/" becomes "%2F"; an encoding
        // failure gives null.
        try {
            return URLEncoder.encode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return null;
    }


    public static void removeCallbacks(Handler handler, Runnable runnable) {

        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Removing first means these calls leave at most one pending post of this runnable, and each
     * call restarts its delay.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayMillis) {

        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeCallbacks(View handler, Runnable runnable) {

        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Same as the Handler overload, but uses the view's message queue.
     */
    public static void removeAndPostDelayed(View handler, Runnable runnable, long delayMillis) {

        if (runnable != null && handler != null) {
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

        // Set the IMMERSIVE_STICKY flag.
        // Set the content to appear under the system bars.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // The flags are set on the decor view so that they apply to the whole window.
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(uiOptions);

    }



    /**
     * A null activity counts as not destroyed, whereas transformActivityCtx returns null for it.
     */
    public static boolean activityIsDestroyed(Activity activity) {

        if (activity != null && (activity.isDestroyed()
                || activity.isFinishing())) {
            return true;
        }

        return false;
    }

    /**
     * A null array gives an empty list; non-null elements keep their order.
     */
    public static <T> List<T> asListExcludeNull(T... a) {

        ArrayList<T> ls = new ArrayList<>();

        if (a != null) {
            for (int i = 0; i < a.length; i++) {

                if (a[i] != null) {
                    ls.add(a[i]);
                }
            }
        }

        return ls;
    }

    /**
     * Precondition: len >= 0. Null and strings no longer than len are returned unchanged.
     */
    public static String substring(String str, int len) {

        if (str != null && str.length() > len) {
            return str.substring(0, len);
        }

        return str;
    }


    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }


    /**
     * Glide.with is called only once a non-null view is found, so nothing is requested when every
     * target is null. Each non-null view has its pending load cancelled.
     */
    public static void clearGlideTarget(Context context, View... targets) {

        RequestManager glide = null;
        for (View v : targets) {

            if (v != null) {
                if (glide == null) {
                    glide = Glide.with(context);
                }
                glide.clear(v);
            }
        }
    }


    /**
     * Removes each named query parameter together with its value. The lookbehind requires the name
     * to follow "?", "&" or the start of the string, so removing "x" does not touch "ax=1". An
     * optional leading "&" is removed along with the match: removing "y" from "a?x=1&y=2" gives
     * "a?x=1". Each name is inserted into the regex as given.
     */
    public static String removeParams(String url, String... names) {

        for (String name : names) {
            url = url.replaceAll("&?(?<![^?&])" + name + "=[^&]*", "");
        }
        return url;
    }

    /**
     * Opens url with a plain ACTION_VIEW intent and no extra flags; startActivity throws if no
     * activity handles the intent.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Swaps the typeface only when the bold state differs. The replacement is a default typeface,
     * so any custom font family is replaced.
     */
    public static void setTypefaceBold(TextView tv, boolean bold) {

        if (tv != null) {
            // 设置粗体样式
            Typeface tf = tv.getTypeface();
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
