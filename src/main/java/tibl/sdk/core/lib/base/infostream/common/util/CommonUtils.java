/*
 * Static helpers shared by the infostream code. The only shared state is the log tag and the GSON
 * instance read from PrireRaStream. Many helpers skip a null list, view, handler or intent instead
 * of throwing, and failed parses fall back to a caller default, null or false, logging through
 * DebugLogUtil. The rest wrap Android calls for the clipboard, Glide, system UI flags, view
 * outlines, typefaces and starting activities, plus small number, JSON and URL routines.
 */
package tibl.sdk.core.lib.base.infostream.common.util;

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

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.TextSize;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

	/**
	 * True only for a non-null activity that is destroyed or finishing; a null activity yields
	 * false, so a caller that treats null as gone must check for it separately.
	 */
	public static boolean activityIsDestroyed(Activity activity) {
        if(activity != null && (activity.isDestroyed() || activity.isFinishing())){
            return true;
        }
        return false;
    }

    public static void addAll(List list, List addList) {
        if(list!=null && addList!=null){
            list.addAll(addList);
        }
    }

    /**
     * Builds a new mutable list of the non-null arguments in their original order, so (a, null, b)
     * gives [a, b]; a null varargs array gives an empty list.
     */
    public static <T> List<T> asListExcludeNull(T... args) {
        List<T> ts = new ArrayList<>();
        if(args!=null){
            for(int i=0 ; i<args.length ; i++){
                if(args[i]!=null){
                    ts.add(args[i]);
                }
            }
        }
        return ts;
    }

    public static void checkNull(Object obj, String message) {
        if(obj == null){
            throw new IllegalArgumentException(message);
        }
    }

	/**
	 * The Glide RequestManager is created lazily, only once a non-null view is found, and then
	 * reused to cancel each view's pending load and release its image; null views are skipped.
	 */
	public static void clearGlideTarget(Context context, View... views){
        RequestManager glideRequest = null;
        for(View view : views){
            if(view!=null){
                if(glideRequest == null){
                    glideRequest = Glide.with(context);
                }
                glideRequest.clear(view);
            }
        }
    }

    /**
     * Delegates with an empty tag, so close failures are logged under the class tag followed by a
     * bare underscore.
     */
    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    public static boolean contains(List list, Object object) {

        if(list!=null && object !=null){
            return list.contains(object);
        }

        return false;
    }

    /**
     * Puts str on the system clipboard as plain text under a fixed label; any exception, including
     * a null clipboard service, makes it return false.
     */
    public static boolean copyStr(Context context, String str) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", str);
            cmb.setPrimaryClip(mClipData);
            return true;
        }catch(Exception e){
            return false;
        }
    }

    /**
     * Decodes as UTF-8, turning '+' into a space; any exception, such as a malformed percent
     * sequence or a null param, leaves the result null.
     */
    @Nullable
    public static String decodeUrl(String param) {

        String result = null;
        try {
            //防止是没有加密的数据，解码时候会产生异常，
            result = URLDecoder.decode(param, "utf-8");

        } catch (Exception ignored) {}

        return result;
    }

    /**
     * Form-encodes as UTF-8, so a space becomes '+'; the UnsupportedEncodingException branch would
     * return null, but UTF-8 is always available on Java platforms.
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
     * When the class is found, Class.forName also runs its static initialisation; only
     * ClassNotFoundException is caught, so an error raised while initialising the class reaches
     * the caller.
     */
    public static boolean findClass(String className) {
        Class classz = null;
        try {
            classz= Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:"+className);
        }
        return classz!=null;
    }

	/**
	 * Assumes a non-empty array, because element 0 seeds the maximum; an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int findMax(int[] array) {

        int max = array[0];

        for (int a : array) {
            if (a > max) {
                max = a;
            }
        }

        return max;
    }

    /**
     * Rounds to the nearest multiple of 10^number: percent 1234 with number 2 gives level 100.0,
     * and 1234 / 100.0 = 12.34 rounds to 12, which times 100 is 1200; halves round up, so 1250
     * gives 1300.
     */
    public static long format0(long percent, int number) {

        double level = Math.pow(10, number);

        long result = (long) (Math.round(percent / level) * level);

        return result;
    }

    /**
     * Null or empty input returns null without calling GSON; malformed JSON throws
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String jsonString, Class<T> clazz) throws JsonSyntaxException {
        return !TextUtils.isEmpty(jsonString) ? PrireRaStream.GSON.fromJson(jsonString, clazz) : null;
    }

    /**
     * A missing APP_ID_FOR_SMART_LIBS key gives null. Any failure, such as the manifest having no
     * meta-data bundle at all, falls back to the package name. The channel and domain readers fall
     * back to an empty string instead.
     */
    @Deprecated
	public static String getAppIdFromManifest(Context context){
    	try{
	    	String packageName = context.getPackageName();
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
	        return ai.metaData.getString("APP_ID_FOR_SMART_LIBS");
	    } catch (Exception e) {
	    	DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
	        e.printStackTrace();
	        return context.getPackageName();
	    }
    }

    @Deprecated
    public static String getChannelFromManifest(Context context){
        try{
            String packageName = context.getPackageName();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return ai.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return "";
        }
    }


    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }


    @Deprecated
    public static String getDomainFromManifest(Context context){
        try{
            String packageName = context.getPackageName();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return ai.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns defValue both for a null intent and for a missing extra; an extra stored under key
     * with a non-String type also reads as null and so yields defValue.
     */
    public static String getExtraString(Intent intent, String key, String defValue){
        if(intent !=null){
            String value = intent.getStringExtra(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    public static float getFloat(@Nullable Float val, float defaultValue) {

        if (val == null) {
            return defaultValue;
        }

        return val;
    }

    public static int getInt(@Nullable Integer val, int defaultValue) {

        if (val == null) {
            return defaultValue;
        }

        return val;
    }

    /**
     * Bounds-checked get: a null list, a negative index or an index at or past the size returns
     * null. Callers cannot tell that null apart from a stored null element.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {

        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }

        return null;
    }

    public static int getListSize(List list) {

        if (list != null) {
            return list.size();
        }

        return 0;
    }

    /**
     * A null intent, a missing data Uri or a missing parameter yields defValue.
     */
    public static String getQueryParameter(Intent intent, String key, String defValue) {

        if(intent !=null && intent.getData()!=null){
            String value = intent.getData().getQueryParameter(key);
            return value != null ? value : defValue;
        }

        return defValue;
    }

    public static int getTextLength(String text) {

        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    /**
     * 求最大公约数
     */
    public static int gcd(int m, int n) {
        // Euclid's algorithm, with the larger value swapped into m first. For gcd(12, 18), the
        // arguments swap to (18, 12), and 18 % 12 = 6 leads to gcd(12, 6). Then 12 % 6 = 0 returns
        // 6, and gcd(m, 0) returns m.
        if (m < n) {
            int temp = m;
            m = n;
            n = temp;
        }
        if (n == 0) {
            return m;
        }
        if (m % n == 0) {
            return n;
        } else {
            return gcd(n, m % n);
        }
    }

    /**
     * Switches the decor view to sticky immersive full screen, hiding the status and navigation
     * bars and laying content out behind them; a null activity is ignored.
     */
    public static void hideSystemUI(Activity activity) {
        if(activity == null){
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static boolean isEmpty(List list){

        return list == null || list.size() <=0;
    }

    /**
     * A null value returns the default without logging; only a value that fails to parse is logged
     * before the default is returned.
     */
    public static float parseFloat(@Nullable String value, float defaluteValue) {
        float result = defaluteValue;

        if (value != null) {
            try {
                result = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:"+value);
            }
        }

        return result;
    }

    public static int parseInt(@Nullable String value, int defaluteValue) {
        int result = defaluteValue;

        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:"+value);
            }
        }

        return result;
    }


    /**
     * Returns null, not an empty list, for empty text, invalid JSON or an empty array. Each
     * element goes through optInt with -1 as the fallback, so numbers and numeric strings are
     * kept, doubles are truncated, and other values and a literal -1 are dropped: [3, "4", "x",
     * -1, 2.7] gives [3, 4, 2].
     */
    @Nullable
    public static List<Integer> parseJSONArray(String data){

        List<Integer> result = null;

        if(!TextUtils.isEmpty(data)){
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(data);
            } catch (JSONException ignored) {}

            if(jsonArray!=null){

                int length = jsonArray.length();
                if(length > 0){
                    result = new ArrayList<>();
                    for (int i=0;i<length;i++){
                        int jsonInt = jsonArray.optInt(i,-1);
                        if(jsonInt!=-1){
                            result.add(jsonInt);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Has no null check, unlike parseInt and parseFloat; Long.parseLong(null) throws
     * NumberFormatException, which is caught, so a null value still returns the default.
     */
    public static long parseLong(String value, long defaluteValue) {
        long result = defaluteValue;

        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:"+value);
        }

        return result;
    }

    public static void postDelayed(View view, Runnable runnable, long delayMillis) {

        if(runnable!=null && view!=null){
            view.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Logs the view tree depth-first, and only while logcat output is enabled. Each child's
     * position extends its parent's with an underscore and its index, so the third child of the
     * root's first child is logged at position + "_0_2". Width and height show -100 unless the
     * layout params are margin params.
     */
    public static void printAllChildViews(String pre, View view, String position) {

        if(!DebugLogUtil.isLogcatEnable()){
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = -100;
        int h = -100;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
            w = marginLp.width;
            h = marginLp.height;
        }

        DebugLogUtil.d(TAG, pre + "--> " + position + " :" + view + ", lp:" + lp + ", w:" + w + ", h:" + h);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = vg.getChildAt(i);
                printAllChildViews(pre, v, position + "_" + i);
            }
        }
    }

    /**
     * 生成随机数
     */
    public static Set<Integer> random(int fromNumber, int toNumber, int count) {

        // Collects count distinct values from nextInt(toNumber), keeping only those at or above
        // fromNumber. The range is therefore fromNumber inclusive to toNumber exclusive, so (2, 5,
        // 3) always yields {2, 3, 4}. The loop ends only when count is at most toNumber -
        // fromNumber, and toNumber must be positive or nextInt throws.
        Random rand = new Random();

        Set<Integer> s = new HashSet<Integer>();
        while(s.size() < count){
            int tmp = rand.nextInt(toNumber);
            if(tmp >= fromNumber){
                s.add(tmp);
            }
        }

        return s;
    }

    /**
     * 生成随机数
     */
    public static int random(int fromNumber, int toNumber) {

        // Both ends are inclusive: random(3, 5) scales Math.random() over 5 + 1 - 3 = 3 slots and
        // truncates, giving 3, 4 or 5.
        return fromNumber + (int) (Math.random() * (toNumber+1 - fromNumber));
    }

    public static void removeAll(List list, List removeList) {
        if (list != null && removeList != null) {
            list.removeAll(removeList);
        }
    }

    /**
     * Removing before posting leaves at most one pending run of this runnable, so repeated calls
     * restart the delay instead of queuing extra runs.
     */
    public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayMillis) {

        if(runnable!=null && handler!=null){
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,delayMillis);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {

        if(runnable!=null && handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    public static void removeCallbacks(View view, Runnable runnable) {

        if(runnable!=null && view!=null){
            view.removeCallbacks(runnable);
        }
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a view with no parent or with a
     * non-ViewGroup parent is left attached.
     */
    public static void removeFromParent(View view) {

        if(view == null){
            return;
        }

        if(view.getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    /**
     * Uses the same bounds rule as getListIndex and removes by position through List.remove(int).
     */
    @Nullable
    public static <T> T removeIndex(List<T> list, int index) {

        if (list != null && list.size() > index && index >= 0) {
            return list.remove(index);
        }

        return null;
    }

    /**
     * Strips each name=value pair. The lookbehind requires the name to follow '?', '&' or the
     * start of the string, so "xy" does not match inside "axy=1". In "a?x=1&y=2", removing y gives
     * "a?x=1" and removing x gives "a?&y=2", because an '&' is consumed only when it comes before
     * the name.
     */
    public static String removeParams(String url, String... params) {
        for (String param : params) {
            url = url.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
        }
        return url;
    }

    /**
     * Clears list first and then copies elements in; a null elements leaves list empty, and a null
     * list makes the call do nothing.
     */
    public static <E> void replaceAll(Collection<E> list, Collection<? extends E> elements) {

        if (list != null) {
            list.clear();
        }

        if (list != null && elements != null) {
            list.addAll(elements);
        }
    }

    /**
     * The outline provider reads the view's current width and height each time the outline is
     * requested, so the rounded clip follows later size changes. TargetApi only marks the API 21
     * calls for lint and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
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
     * Returns without changes when the TextSize or its size is null; unit is passed through as
     * TextView's unit argument.
     */
    public static void setTextSize(TextView textView, TextSize textSize) {

        if(textView == null || textSize == null || textSize.size==null){
            return;
        }

        textView.setTextSize(textSize.unit, textSize.size);
    }

    /**
     * Swaps between the platform default and default bold typefaces only when the current boldness
     * differs from isBold. A custom typeface that already matches is kept, but one that doesn't is
     * replaced, which loses its font family.
     */
    public static void setTypefaceBold(TextView textView, boolean isBold) {

        if(textView == null){
            return;
        }

        Typeface typeface = textView.getTypeface();
        if(isBold){
            //设置粗体
            if(typeface==null || !typeface.isBold()){
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }else{
            //取消粗体
            if(typeface!=null && typeface.isBold()){
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Parses openParams as an intent URI with flags 0. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. Any failure, including bad URI syntax or no
     * matching activity, is logged and returns false.
     */
    public static boolean startApp(Context context, String openParams) {
        if(openParams!=null){
            try {
                Intent intent = Intent.parseUri(openParams, 0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:"+e);
            }
        }
        return false;
    }

    /**
     * Nothing is caught here, so a URL that no activity can handle throws
     * ActivityNotFoundException to the caller.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * On Android 7.0 and later, the APK is exposed through a FileProvider whose authority is the
     * package name plus ".prirera.fileprovider". That provider must be declared and must cover
     * filePath, or getUriForFile throws. The read grant lets the installer open the content Uri;
     * older versions get a plain file Uri.
     */
    public static void startPackageInstaller(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileProviderUri = FileProvider.getUriForFile(context, context.getPackageName() + ".prirera.fileprovider", file);
            intent.setDataAndType(fileProviderUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

    }

    /**
     * A null data gives an empty mutable list. Otherwise pattern is a regular expression, and the
     * list from Arrays.asList is fixed-size, so adding or removing throws. split drops trailing
     * empty pieces, so "a,b,," with "," gives [a, b].
     */
    @NonNull
    public static List<String> stringToList(@Nullable String data, String pattern) {
        List<String> resultList;
        if(data!=null){

            String[] strings = data.split(pattern);

            resultList = Arrays.asList(strings);

        }else {
            resultList = new ArrayList<>();
        }

        return resultList;
    }

    /**
     * Cuts value to its first length chars; null and strings that are already short enough are
     * returned unchanged.
     */
    public static String substring(String value, int length) {
        if(value!=null && value.length() > length){
            return value.substring(0, length);
        }
        return value;
    }


    public static JSONArray toJSONArray(List<String> list){
        JSONArray jsonArray = new JSONArray();
        if(!isEmpty(list)){
            for (int i=0;i<list.size();i++){
                jsonArray.put(list.get(i));
            }
        }
        return jsonArray;
    }

    /**
     * A null array gives an empty list; each element goes through optString, so non-string values
     * come back as their text form.
     */
    public static List<String> toStringList(JSONArray nodeJSONArray) {
        List<String> strings = new ArrayList<>();
        if(nodeJSONArray!=null){
            for (int i=0; i<nodeJSONArray.length(); i++){
                strings.add(nodeJSONArray.optString(i));
            }
        }
        return strings;
    }

    /**
     * Same as the Class overload, but takes a reflective Type so that generic targets such as a
     * parameterised List can be built; the result is cast to T unchecked.
     */
    public static <T> T fromJson(String jsonString, Type type) throws JsonSyntaxException {
        return !TextUtils.isEmpty(jsonString) ? PrireRaStream.GSON.fromJson(jsonString, type) : null;
    }

    /**
     * Exceptions from close are logged under TAG plus "_" plus logTag, and Errors are caught and
     * dropped, so nothing thrown by close reaches the caller.
     */
    public static void close(Closeable closeable, String logTag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + logTag, "close error: " + e.getMessage());
            } catch (Error error) {
                //ignore Error
            }
        }
    }

    /**
     * View-queue counterpart of the Handler overload, with the same restart-the-delay behaviour.
     */
    public static void removeAndPostDelayed(View view, Runnable runnable, long delayMillis) {

        if(runnable!=null && view!=null){
            view.removeCallbacks(runnable);
            view.postDelayed(runnable,delayMillis);
        }
    }

    /**
     * Returns the context as an Activity only while it is alive. Any other context type, including
     * a wrapper around an activity, and any finishing or destroyed activity give null.
     */
    public static Activity transformActivityCtx(Context context) {
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(!activity.isDestroyed() && !activity.isFinishing()){
                return activity;
            }
        }
        return null;
    }

    /**
     * Clears the lowest set bit and tests for zero: 8 & 7 = 0 passes and 6 & 5 = 4 fails. 0 also
     * passes because 0 & -1 = 0, as does Integer.MIN_VALUE.
     */
    public static boolean isPowerOf2(int value) {
        return (value&(value-1))==0;
    }
}
