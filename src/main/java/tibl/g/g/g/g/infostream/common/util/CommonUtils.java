/*
 * Static helpers for null-tolerant list access, number and JSON parsing with fallbacks, URL
 * encoding, view and Handler callback scheduling, text styling and launching intents. The class
 * holds no mutable state; TAG is its only field. So the methods are independent and can be called
 * in any order. Many treat a null argument as a no-op or return a caller-supplied default. Several
 * log a failure through DebugLogUtil and return a fallback rather than throw it.
 */
package tibl.g.g.g.g.infostream.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.TextSize;

public class CommonUtils {

	private static final String TAG = "CommonUtils";

	/**
	 * A null activity gives false, so callers treat null as still alive. Use transformActivityCtx
	 * when a usable Activity is needed.
	 */
	public static boolean activityIsDestroyed(Activity activity) {
		//activity已经被销毁
		return activity != null && (activity.isDestroyed() || activity.isFinishing());
	}

	public static void addAll(List list1, List list2) {
		if(list1 != null && list2 != null) {
			list1.addAll(list2);
		}
	}

	/**
	 * Null elements are skipped, and a null varargs array gives an empty list. The result is
	 * always a new mutable ArrayList.
	 */
	public static <T> List<T> asListExcludeNull(T... ts) {
		ArrayList<T> list = new ArrayList<>();
		if(ts != null) {
			for(int i=0; i<ts.length; i++) {
				if(ts[i] != null) {
					list.add(ts[i]);
				}
			}
		}
		return list;
	}

	public static void checkNull(Object obj, String msg) {
		if(obj == null) {
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * The RequestManager is obtained lazily, so Glide.with is called only if at least one view is
	 * non-null. It is then reused for every remaining view.
	 */
	public static void clearGlideTarget(Context context, View... views) {
		RequestManager requestManager = null;
		for(View view : views) {
			if(view != null) {
				if(requestManager == null) {
					requestManager = Glide.with(context);
				}
				requestManager.clear(view);
			}
		}
	}

	public static void close(Closeable cursor) {
		close(cursor, "");
	}

	/**
	 * Exceptions from close are logged under the tag "CommonUtils_" plus msg. The one-argument
	 * form passes "", so its tag is just "CommonUtils_". An Error is swallowed without logging.
	 */
	public static void close(Closeable cursor, String msg) {
		if(cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				DebugLogUtil.e("CommonUtils_" + msg, "close error: " + e.getMessage());
			} catch (Error e) {
			}
		}
	}

	public static boolean contains(List list, Object o) {
		if(list != null && o != null) {
			return list.contains(o);
		}
		return false;
	}

	/**
	 * Any exception while getting the clipboard service or setting the clip makes this return
	 * false instead of throwing.
	 */
	public static boolean copyStr(Context context, String content) {
		try {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Label", content);
			clipboard.setPrimaryClip(clip);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Any failure gives null, including a null url or a malformed % escape. A '+' decodes to a
	 * space.
	 */
	@Nullable
	public static String decodeUrl(String url){
		try {
			return URLDecoder.decode(url, "utf-8");
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * URLEncoder writes a space as '+', not "%20".
	 */
	public static String encodeUrl(String url) {
		try {
			return URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Class.forName also initialises the class it finds. Only ClassNotFoundException is caught, so
	 * errors raised while loading or initialising propagate.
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
	 * The first element seeds the maximum, so the array must hold at least one element. An empty
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public static int findMax(int[] arr) {
		int max=arr[0];
		for(int i: arr){
			if(i>max){
				max=i;
			}
		}
		return max;
	}


	/**
	 * Rounds to the nearest multiple of 10^pow with double division. For origin=1234 and pow=2:
	 * 1234/100.0 = 12.34, which rounds to 12, giving 1200. For origin=1250 the quotient 12.5
	 * rounds up to 13, giving 1300.
	 */
	public static long format0(long origin, int pow) {
		double power = Math.pow(10, pow);
		return (long)(Math.round(origin / power) * power);
	}

	/**
	 * Null or empty json returns null without calling Gson. Malformed JSON throws
	 * JsonSyntaxException to the caller. Parsing uses the shared PrireRaStream.GSON instance.
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
		return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, classOfT) : null;
	}

	/**
	 * If the app has no meta-data, the bundle is null and the resulting exception falls back to
	 * the package name. If the bundle exists but lacks the key, the method returns null rather
	 * than the package name.
	 */
	@Deprecated
	public static String  getAppIdFromManifest(Context context) {
		try {
			Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			String appId = bundle.getString("APP_ID_FOR_SMART_LIBS");
			return appId;
		} catch (Exception e) {
			DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
			e.printStackTrace();
		}
		return context.getPackageName();
	}

	/**
	 * Same lookup as getAppIdFromManifest, but a failed lookup falls back to "". A missing key
	 * still returns null.
	 */
	@Deprecated
	public static String getChannelFromManifest(Context mContext) {
		try {
			Bundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			String channel = bundle.getString("CHANNEL_FOR_SMART_LIBS");
			return channel;
		} catch (Exception e) {
			DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
			e.printStackTrace();
		}
		return "";
	}

	public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}

	/**
	 * Same lookup again with a different key. It falls back to "" when the meta-data cannot be
	 * read, and returns null for a missing key.
	 */
	@Deprecated
	public static String getDomainFromManifest(Context mContext) {
		try {
			Bundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			String channel = bundle.getString("DOMAIN_FOR_SMART_LIBS");
			return channel;
		} catch (Exception e) {
			DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
			e.printStackTrace();
		}
		return "";
	}

	public static String getExtraString(Intent intent, String name, String def) {
		if(intent != null) {
			String value = intent.getStringExtra(name);
			return value != null ? value : def;
		}
		return def;
	}

	public static float getFloat(@Nullable Float f, float def) {
		if(f != null) {
			return f;
		}
		return def;
	}

	public static int getInt(@Nullable Integer i, int def) {
		if(i != null) {
			return i;
		}
		return def;
	}

	/**
	 * The bounds are checked first, so index == size gives null rather than throwing. A null
	 * result cannot distinguish an out-of-range index from a stored null element.
	 */
	@Nullable
	public static <T> T getListIndex(List<T> list, int index) {
		if(list != null && list.size() > index && index >= 0) {
			return list.get(index);
		} else {
			return null;
		}
	}

	public static int getListSize(List list) {
		if(list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	/**
	 * Reads the key from the query string of the intent's data URI. def is returned when the
	 * intent, its data or the parameter is absent.
	 */
	public static String getQueryParameter(Intent intent, String key, String def) {
		if(intent != null && intent.getData() != null) {
			String value = intent.getData().getQueryParameter(key);
			return value != null ? value : def;
		}
		return def;
	}

	/**
	 * Null and "" both give 0.
	 */
	public static int getTextLength(String text) {
		return TextUtils.isEmpty(text) ? 0 : text.length();
	}

	public static int gcd(int a, int b) {
		if(a < b){ int t = a; a = b; b = t; }
		if(b == 0) {
			return a;
		}
		int r = a % b;
		// Euclid's algorithm on the larger and smaller of the two. Example: gcd(12, 18) swaps to
		// (18, 12), 18 % 12 = 6, then 12 % 6 = 0, so the result is 6.
		return r != 0 ? gcd(b, r) : b;
	}

	/**
	 * The flags replace the decor view's previous system UI visibility rather than being merged
	 * with it. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
	 */
	public static void hideSystemUI(Activity activity) {
		if(activity == null) {
			return;
		}

		View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(
				View.INVISIBLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						// Set the content to appear under the system bars so that the
						// content doesn't resize when the system bars hide and show.
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public static boolean isEmpty(List list) {
		return list == null || list.size() <= 0;
	}

	/**
	 * Null or unparsable input leaves def unchanged. Float.parseFloat trims surrounding
	 * whitespace, so " 1.5 " gives 1.5.
	 */
	public static float parseFloat(@Nullable String value, float def) {
		if(value != null) {
			try {
				def = Float.parseFloat(value);
			} catch (NumberFormatException e) {
				DebugLogUtil.d(TAG, "parseFloat NumberFormatException value:" + value);
			}
		}
		return def;
	}

	/**
	 * Integer.parseInt does not trim, so " 12" falls back to def. Values beyond int range, such as
	 * "3000000000", also fall back to def.
	 */
	public static int parseInt(@Nullable String value, int def) {
		if(value != null) {
			try {
				def = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
			}
		}
		return def;
	}

	/**
	 * Returns null for null or empty text, invalid JSON or an empty array. Otherwise it returns a
	 * list of the elements whose optInt is not -1, which drops both non-numeric entries and a
	 * literal -1. For example, [1,"x",-1,"5"] gives [1,5]. A non-empty array with nothing kept
	 * gives an empty list, not null.
	 */
	@Nullable
	public static List<Integer> parseJSONArray(String value) {
		if(!TextUtils.isEmpty(value)) {
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(value);
			} catch (JSONException e) {
				//ignore
			}
			if(jsonArray != null) {
				int len = jsonArray.length();
				if(len > 0) {
					List<Integer> list = new ArrayList<>();
					for(int i=0;i <len; i++) {
						int tmp = jsonArray.optInt(i, -1);
						if(tmp != -1) {
							list.add(tmp);
						}
					}
					return list;
				}
			}
		}
		return null;
	}

	/**
	 * There is no null check here: Long.parseLong(null) throws NumberFormatException, so null also
	 * returns def.
	 */
	public static long parseLong(String value, long def) {
		try {
			def = Long.parseLong(value);
		} catch (NumberFormatException e) {
			DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
		}
		return def;
	}

	public static void postDelayed(View view, Runnable runnable, long delayMillis) {
		if(runnable != null && view != null) {
			view.postDelayed(runnable, delayMillis);
		}
	}

	/**
	 * 输出view信息
	 */
	public static void printAllChildViews(String tag, View view, String log) {
		// Does nothing unless logcat logging is enabled, and then view must be non-null. It walks
		// the tree depth-first and appends the child index to the label at each level, so the
		// first child of the root's third child is logged as log + "_2_0". Width and height stay
		// -100 when the layout params are not MarginLayoutParams.
		if (DebugLogUtil.isLogcatEnable()) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			int w = -100;
			int h = -100;
			if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
				w = mp.width;
				h = mp.height;
			}
			DebugLogUtil.d(TAG, tag + "--> " + log + " :" + view + ", lp:" + layoutParams + ", w:" + w + ", h:" + h);
			if (view instanceof ViewGroup) {
				ViewGroup vp = (ViewGroup) view;
				for (int i = 0; i < vp.getChildCount(); i++) {
					View viewchild = vp.getChildAt(i);
					printAllChildViews(tag, viewchild, log + "_" + i);
				}
			}
		}
	}

	/**
	 * Each draw is uniform in [0, max), and only values >= min are kept. So the set fills with n
	 * distinct values from [min, max); for example, min=3, max=6, n=2 yields two of {3,4,5}. max
	 * must be positive for nextInt.
	 */
	public static Set<Integer> random(int min, int max, int n) {
		Set<Integer> set = new HashSet<>();
		Random rand = new Random();

		while (set.size() < n) {

			int randomNum = rand.nextInt(max);
			if(randomNum >= min) {
				set.add(randomNum);
			}

		}
		return set;
	}

	/**
	 * Both ends are inclusive. For start=1, end=3, Math.random()*3 lies in [0,3), which truncates
	 * to 0, 1 or 2 and becomes 1, 2 or 3.
	 */
	public static int random(int start,int end)
	{
		return start + (int)(Math.random() * (end + 1 - start));
	}

	public static void removeAll(List list1, List list2) {
		if(list1 != null && list2 != null) {
			list1.removeAll(list2);
		}
	}

	/**
	 * Removing before posting keeps at most one pending copy of this runnable. Repeated calls
	 * therefore push its run time back, and it runs once, delayMillis after the last call.
	 */
	public static void removeAndPostDelayed(Handler handler, Runnable runnable, long delayMillis) {
		if(runnable != null && handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, delayMillis);
		}
	}

	/**
	 * Same debounce as the Handler overload, but through the view's own message queue.
	 */
	public static void removeAndPostDelayed(View view, Runnable runnable, long delayMillis) {
		if(runnable != null && view != null) {
			view.removeCallbacks(runnable);
			view.postDelayed(runnable, delayMillis);
		}
	}

	public static void removeCallbacks(Handler handler, Runnable runnable) {
		if(runnable != null && handler != null) {
			handler.removeCallbacks(runnable);
		}
	}

	public static void removeCallbacks(View view, Runnable runnable) {
		if(runnable != null && view != null) {
			view.removeCallbacks(runnable);
		}
	}

	/**
	 * Detaches the view only when its parent is a ViewGroup; otherwise the call does nothing.
	 */
	public static void removeFromParent(View view) {
		if(view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup)view.getParent()).removeView(view);
		}
	}

	/**
	 * Uses the same bounds rule as getListIndex. An out-of-range index leaves the list untouched
	 * and returns null.
	 */
	@Nullable
	public static <T> T removeIndex(List<T> list, int index) {
		if(list != null && list.size() > index && index >= 0) {
			return list.remove(index);
		} else {
			return null;
		}
	}

	/**
	 * The lookbehind only matches a name that starts the string or follows '?' or '&'. So removing
	 * "y" from "a?xy=1&y=2" gives "a?xy=1", and the "xy" parameter is left intact.
	 */
	public static String removeParams(String url, String... params) {
		for(String param : params) {
			// The pattern is built from param without quoting, so regex characters in a name are
			// read as regex. When the first query parameter is removed, its leading '?' is kept.
			url = url.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
		}
		return url;
	}

	/**
	 * list1 is cleared even when list2 is null, so in that case it ends up empty.
	 */
	public static <E> void replaceAll(Collection<E> list1, Collection<? extends E> list2) {
		if(list1 != null) {
			list1.clear();
		}
		if(list1 != null && list2 != null) {
			list1.addAll(list2);
		}
	}

	/**
	 * 按圆角矩形裁剪view
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void setClipViewCornerRadius(View view, final int radius) {
		// The outline is computed from the view's current width and height each time it is
		// requested, so later size changes keep the rounded clip. radius is in pixels.
		if(view != null) {
			view.setOutlineProvider(new ViewOutlineProvider() {
				@Override
				public void getOutline(View view, Outline outline) {
					outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
				}
			});
			view.setClipToOutline(true);
		}
	}

	public static void setTextSize(TextView textView, TextSize textSize) {
		// The call is skipped when the TextSize or its size value is null, leaving the view's
		// current size.
		if(textView != null && textSize != null && textSize.size != null) {
			textView.setTextSize(textSize.unit, textSize.size);
		}
	}

	/**
	 * The typeface is set only when the bold state differs. The replacement is Typeface.DEFAULT or
	 * DEFAULT_BOLD, so a custom font family is lost when the state changes.
	 */
	public static void setTypefaceBold(TextView view, boolean bold) {
		if(view != null) {
			Typeface typeface = view.getTypeface();
			if(bold) {
				if(typeface == null || !typeface.isBold()) {
					view.setTypeface(Typeface.DEFAULT_BOLD);
				}
			} else {
				if(typeface != null && typeface.isBold()) {
					view.setTypeface(Typeface.DEFAULT);
				}
			}
		}
	}

	/**
	 * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Parse errors and
	 * launch failures, such as no matching activity, are logged and give false.
	 */
	public static boolean startApp(Context context, String intentUrl) {
		if(intentUrl != null) {
			try {
				Intent intent = Intent.parseUri(intentUrl, 0);
				if(!(context instanceof Activity)) {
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

	/**
	 * Nothing is caught and no task flag is added. The caller must pass an Activity context, and
	 * some app must handle the VIEW intent.
	 */
	public static void startBrowser(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		context.startActivity(intent);
	}

	/**
	 * 启动packageinstaller安装app
	 */
	public static void startPackageInstaller(Context context, String apkpath) {
		File apkfile = new File(apkpath);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri apkuri = FileProvider.getUriForFile(context, context.getPackageName() +".prirera.fileprovider",apkfile);
				i.setDataAndType(apkuri,"application/vnd.android.package-archive");
			}else {
				i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
			}
			context.startActivity(i);
	}

	/**
	 * pattern is a regex, and split drops trailing empty strings: "a,b,," with "," gives [a, b]. A
	 * non-null value yields a fixed-size list that rejects add and remove, while null yields an
	 * empty mutable ArrayList.
	 */
	@NonNull
	public static List<String> stringToList(@Nullable String value, String pattern) {
		if(value != null) {
			return Arrays.asList(value.split(pattern));
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * A null value returns null.
	 */
	public static String substring(String value, int end) {
		// When the string is longer than end, end characters are kept: "abcdef" with end=4
		// gives "abcd". A string of length end or less comes back unchanged.
		return value != null && value.length() > end ? value.substring(0, end) : value;
	}

	public static JSONArray toJSONArray(List<String> list) {
		JSONArray jsonArray = new JSONArray();
		if(!isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				jsonArray.put(list.get(i));
			}
		}
		return jsonArray;
	}

	/**
	 * Each element is taken with optString, so non-string entries are added in string form.
	 */
	public static List<String> toStringList(JSONArray array) {
		List<String> list = new ArrayList<>();
		if(array != null) {
			for(int i=0; i<array.length(); i++) {
				list.add(array.optString(i));
			}
		}
		return list;
	}

	public static Activity transformActivityCtx(Context context) {
		if(context instanceof Activity) {
			Activity activityCtx = (Activity) context;
			// Returns the activity only when it is neither destroyed nor finishing; a dead activity
			// or a non-Activity context gives null.
			if(!(activityCtx.isDestroyed() || activityCtx.isFinishing())) {
				return activityCtx;
			}
		}
		return null;
	}

	/**
	 * Use this overload for generic targets, such as a List type built with Gson's TypeToken. Null
	 * or empty json again returns null.
	 */
	public static <T> T fromJson(String json, Type typeofT) throws JsonSyntaxException {
		return !TextUtils.isEmpty(json) ? PrireRaStream.GSON.fromJson(json, typeofT) : null;
	}

	/**
	 * Clearing the lowest set bit leaves zero only for a single set bit. For example, 8 & 7 is 0,
	 * giving true, while 6 & 5 is 4, giving false.
	 */
	public static boolean isPowerOf2(int n) {
		return (n & (n - 1)) == 0;
	}
}
