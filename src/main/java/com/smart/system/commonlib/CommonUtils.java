/*
 * Static Android helpers for launching activities from URIs or intents, probing installed packages
 * and intent resolution, null-tolerant list and collection handling, and looking up the current
 * process name. The URI launchers chain launchUri to launchUriWithFlagsAndExtras to
 * launchUriWithOptions to launchIntent, and these, along with the market and restart launchers,
 * end in startActivity. startActivity adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and
 * turns any exception into a false result. The only shared state is cachedProcessName, filled by
 * the first successful getProcessName lookup and reused afterwards. Several methods near the end
 * are other names for helpers defined earlier.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 通用的工具类
 */
public class CommonUtils {

    /**
     * Opens the system details page for this app, addressed by a package: URI built from the
     * context's package name; unlike startActivity it adds no NEW_TASK flag and does not catch
     * exceptions.
     */
    public static void openAppSettings(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
        intent.setData(uri);
        ctx.startActivity(intent);
    }

    public static boolean isActivity(Context ctx) {
        return ctx instanceof Activity;
    }

    /**
     * Returns false for a null package without querying; otherwise true only when
     * getPackageInfoOrNull finds info, so any lookup failure counts as not installed.
     */
    public static boolean isPackageInstalled(Context ctx, @Nullable String pkg) {
        return pkg != null && getPackageInfoOrNull(ctx, pkg) != null;
    }

    /**
     * 是否是空集合
     */
    @Deprecated
    public static boolean isListEmpty(List l) {
        return isCollectionEmpty(l);
    }

    /**
     * True for a null collection or one whose size is 0; isListEmpty delegates here, so every list
     * helper that guards with isListEmpty follows this rule.
     */
    public static <E> boolean isCollectionEmpty(Collection<E> list) {
        if (list != null && list.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the current process name with the application package name, which Android uses as
     * the main process's default name; a secondary process such as "pkg:remote" gives false, as
     * does a null or empty name on either side.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcessName = getProcessName(context);

        String mainProcessName = context.getApplicationContext().getPackageName();

        return currentProcessName != null
                && !TextUtils.isEmpty(currentProcessName)
                && !TextUtils.isEmpty(mainProcessName)
                && currentProcessName.equals(mainProcessName);
    }

    /**
     * Builds a new list with one key per element, in element order, using the GetKey callback;
     * null keys are kept, and a null or empty input gives an empty list rather than null.
     */
    @NonNull
    public static <K, V> List<K> mapKeys(List<V> mappedList, GetKey<K, V> v) {
        List<K> result = new ArrayList<>();
        if (!isListEmpty(mappedList)) {
            for (int i = 0; i < mappedList.size(); i++) {
                K key = v.getKey(mappedList.get(i));

                result.add(key);
            }

        }
        return result;
    }

    private static Intent buildMarketIntent(String pkgName, final String marketPackage) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(marketPackage);
        return intent;
    }

    /** Same as parseIntOrDefault. */
    public static int parseInt(@Nullable String numberString, int defaultValue) {
        return parseIntOrDefault(numberString, defaultValue);
    }

    /**
     * Starts from the default and overwrites it only if parsing succeeds, so null, "", "12a" or an
     * out-of-range value like "3000000000" all return defaultValue, while "42" returns 42.
     */
    public static int parseIntOrDefault(@Nullable String numberString, int defaultValue) {
        int value = defaultValue;
        try {
            if (numberString != null) {
                value = Integer.parseInt(numberString);
            }
        } catch (NumberFormatException e) {
        }
        return value;
    }

    @Nullable
    public static Intent parseIntentUri(String uri) {
        try {
            return Intent.parseUri(uri, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when at least one activity matches; a failed query returns null from queryActivities,
     * which also counts as not resolvable.
     */
    public static boolean isIntentResolvable(Context ctx, Intent intent) {
        return !isListEmpty(queryActivities(ctx, intent));
    }

    @Nullable
    public static List<ResolveInfo> queryActivities(Context ctx, Intent intent) {
        PackageManager pm = ctx.getPackageManager();
        try {
            return pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        } catch (Exception e) {
            // ignore exception
        }
        return null;
    }

    /**
     * Removes any pending copy of the same Runnable first, so repeated calls restart the delay
     * instead of queueing duplicates: 500 ms requested at t=0 and again at t=300 runs it once, at
     * about t=800. A null handler or runnable does nothing.
     */
    public static void postDelayedSafely(Handler handler, Runnable r, long delayMillis) {
        if (r != null && handler != null) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, delayMillis);
        }
    }

    /**
     * Relaunches this app's launcher activity in a cleared task; the final start goes through
     * startActivity, which reports failures as false instead of throwing.
     */
    public static void restartApp(Context ctx) {
        Intent startActivity = ctx.getPackageManager().getLaunchIntentForPackage(
                ctx.getPackageName());
        // CLEAR_TASK only has an effect together with NEW_TASK, so both are set.
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ctx, startActivity);
    }

    public static void removeCallbacksSafely(Handler anyHandler, Runnable r) {
        if (r != null && anyHandler != null) {
            anyHandler.removeCallbacks(r);
        }
    }

    /**
     * Removes at most one element equal to t and returns the argument itself, not the removal
     * result, so calls can be chained.
     */
    public static <T> T removeAndReturn(Collection<T> list, T t) {
        if (list != null) {
            list.remove(t);
        }
        return t;
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null view, a view with no parent or
     * a non-ViewGroup parent is left as is.
     */
    public static void removeFromParent(View contentView) {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    /**
     * Null or empty text hides the view with GONE and also clears its text, so stale content can't
     * reappear when it is shown again; otherwise the view is made VISIBLE and then given the text.
     */
    public static void setTextOrHide(TextView anyTextView, String text) {
        if (anyTextView != null) {
            if (!TextUtils.isEmpty(text)) {
                anyTextView.setVisibility(View.VISIBLE);
                anyTextView.setText(text);
            } else {
                anyTextView.setVisibility(View.GONE);
                anyTextView.setText(null);
            }
        }
    }

    public static boolean launchIntent(Context ctx, @Nullable Intent intent) {
        return startActivity(ctx, intent);
    }

    /**
     * Launches with no extra flags or extras; returns false for an empty or unparsable URI or a
     * failed launch.
     */
    public static boolean launchUri(Context ctx, String uri) {
        return launchUriWithFlagsAndExtras(ctx, uri, null, null);
    }

    /**
     * Parses the intent URI, then ORs in each given flag on top of any flags the URI already
     * encoded, merges the extras, and pins the target package when pkg is non-empty, before
     * delegating to launchIntent. Returns false without launching if uri is empty or cannot be
     * parsed.
     */
    public static boolean launchUriWithOptions(Context ctx, String uri, String pkg,
                                               int[] intentFlags, @Nullable Bundle extras) {
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = CommonUtils.parseIntentUri(uri);
            if (intent != null) {
                if (intentFlags != null) {
                    for (int explicitIntentF : intentFlags) {
                        intent.addFlags(explicitIntentF);
                    }
                }

                if (extras != null) {
                    intent.putExtras(extras);
                }

                if (!TextUtils.isEmpty(pkg)) {
                    intent.setPackage(pkg);
                }
                return launchIntent(ctx, intent);
            }
        }

        return false;
    }

    public static boolean launchUriWithFlags(Context ctx, String uri, int[] intentFlags) {
        return launchUriWithFlagsAndExtras(ctx, uri, intentFlags, null);
    }

    public static boolean launchUriWithFlagsAndExtras(Context ctx, String uri, int[] intentFlags,
                                                      @Nullable Bundle extras) {
        return launchUriWithOptions(ctx, uri, null, intentFlags, extras);
    }

    /**
     * Tries each non-empty store package in list order and stops at the first whose market intent
     * resolves and starts, returning that store's package name. E.g. with markets [A, B], where A
     * has no matching activity, A is skipped, B launches and "B" is returned. Returns null if
     * pkgName or the list is empty, or if no store works.
     */
    public static String launchMarketInAnyStore(Context ctx, String pkgName, List<String> markets) {
        if (!TextUtils.isEmpty(pkgName) && !isListEmpty(markets)) {
            for (int i = 0; i < markets.size(); i++) {
                String marketPackage = markets.get(i);
                if (!TextUtils.isEmpty(marketPackage)) {
                    Intent intent = buildMarketIntent(pkgName, marketPackage);
                    if (isIntentResolvable(ctx, intent)) {
                        // Set explicitly so the store opens with NEW_TASK even when ctx is an
                        // Activity, where startActivity would not add it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (startActivity(ctx, intent)) {
                            return marketPackage;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Central launcher: a null intent or context gives false. Non-Activity contexts get
     * FLAG_ACTIVITY_NEW_TASK, since starting an activity from outside an Activity requires a new
     * task. Any exception, such as ActivityNotFoundException, is passed to Logger.logError and
     * reported as false. The caller's intent object is modified by the added flag.
     */
    public static boolean startActivity(Context ctx, Intent activityIntent) {
        if (activityIntent == null || ctx == null) {
            return false;
        }
        try {
            if (!isActivity(ctx)) {
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(activityIntent);
            return true;
        } catch (Exception e) {
            com.smart.system.commonlib.util.Logger.logError("CommonUtils", "startActivity ", e);
        }
        return false;
    }

    /**
     * With an Activity context the result comes back to that Activity's onActivityResult under
     * requestCode; any other context falls back to a plain NEW_TASK start, so no result can
     * arrive. Returns true once the start call returns without throwing.
     */
    public static boolean startActivityForResult(Context ctx, Intent intent, int requestCode) {
        if (intent == null || ctx == null) {
            return false;
        }
        try {
            if (!isActivity(ctx)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (Exception e) {
            com.smart.system.commonlib.util.Logger.logError("CommonUtils", "startActivityForResult ", e);
        }
        return false;
    }

    /**
     * Starts this app's launcher activity if the package declares one; the package restriction is
     * cleared and NEW_TASK added before starting, and a failure is only logged, with nothing
     * returned to the caller.
     */
    public static void launchMainActivity(Context ctx) {
        String pacakgeName = ctx.getPackageName();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(pacakgeName);
        if (intent != null) {
            try {
                intent.setPackage(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (Exception err) {
                com.smart.system.commonlib.util.Logger.log("CommonUtils", "startLaunchActivity err "+err);
            }
        }

    }

    /**
     * Lists the names of known flag bits set on the intent, each followed by ", ", so a non-empty
     * result ends with a trailing separator. NEW_TASK|CLEAR_TOP gives "FLAG_ACTIVITY_NEW_TASK,
     * FLAG_ACTIVITY_CLEAR_TOP, ", no flags give "", and a null intent gives null. Activity and
     * receiver flags are tested against the same int, so where a receiver flag reuses an activity
     * flag's bit, both names appear.
     */
    public static String describeIntentFlags(Intent in) {
        if (in == null) {
            return null;
        }
        final int intentFlags = in.getFlags();
        StringBuffer sb = new StringBuffer();

        if ((intentFlags & Intent.FLAG_FROM_BACKGROUND) == Intent.FLAG_FROM_BACKGROUND) {
            sb.append("FLAG_FROM_BACKGROUND");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_DEBUG_LOG_RESOLUTION)
                == Intent.FLAG_DEBUG_LOG_RESOLUTION) {
            sb.append("FLAG_DEBUG_LOG_RESOLUTION");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_EXCLUDE_STOPPED_PACKAGES)
                == Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) {
            sb.append("FLAG_EXCLUDE_STOPPED_PACKAGES");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                == Intent.FLAG_INCLUDE_STOPPED_PACKAGES) {
            sb.append("FLAG_INCLUDE_STOPPED_PACKAGES");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_MATCH_EXTERNAL)
                == Intent.FLAG_ACTIVITY_MATCH_EXTERNAL) {
            sb.append("FLAG_ACTIVITY_MATCH_EXTERNAL");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_NO_HISTORY)
                == Intent.FLAG_ACTIVITY_NO_HISTORY) {
            sb.append("FLAG_ACTIVITY_NO_HISTORY");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_SINGLE_TOP)
                == Intent.FLAG_ACTIVITY_SINGLE_TOP) {
            sb.append("FLAG_ACTIVITY_SINGLE_TOP");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            sb.append("FLAG_ACTIVITY_NEW_TASK");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                == Intent.FLAG_ACTIVITY_MULTIPLE_TASK) {
            sb.append("FLAG_ACTIVITY_MULTIPLE_TASK");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_CLEAR_TOP)
                == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            sb.append("FLAG_ACTIVITY_CLEAR_TOP");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                == Intent.FLAG_ACTIVITY_FORWARD_RESULT) {
            sb.append("FLAG_ACTIVITY_FORWARD_RESULT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                == Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) {
            sb.append("FLAG_ACTIVITY_PREVIOUS_IS_TOP");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) {
            sb.append("FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            sb.append("FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                == Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) {
            sb.append("FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            sb.append("FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                == Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) {
            sb.append("FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                == Intent.FLAG_ACTIVITY_NEW_DOCUMENT) {
            sb.append("FLAG_ACTIVITY_NEW_DOCUMENT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                == Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) {
            sb.append("FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                == Intent.FLAG_ACTIVITY_NO_USER_ACTION) {
            sb.append("FLAG_ACTIVITY_NO_USER_ACTION");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                == Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) {
            sb.append("FLAG_ACTIVITY_REORDER_TO_FRONT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_NO_ANIMATION)
                == Intent.FLAG_ACTIVITY_NO_ANIMATION) {
            sb.append("FLAG_ACTIVITY_NO_ANIMATION");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_CLEAR_TASK) {
            sb.append("FLAG_ACTIVITY_CLEAR_TASK");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_TASK_ON_HOME) ==
                Intent.FLAG_ACTIVITY_TASK_ON_HOME) {
            sb.append("FLAG_ACTIVITY_TASK_ON_HOME");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) ==
                Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) {
            sb.append("FLAG_ACTIVITY_RETAIN_IN_RECENTS");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) ==
                Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) {
            sb.append("FLAG_ACTIVITY_LAUNCH_ADJACENT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_RECEIVER_REGISTERED_ONLY) ==
                Intent.FLAG_RECEIVER_REGISTERED_ONLY) {
            sb.append("FLAG_RECEIVER_REGISTERED_ONLY");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_RECEIVER_REPLACE_PENDING) ==
                Intent.FLAG_RECEIVER_REPLACE_PENDING) {
            sb.append("FLAG_RECEIVER_REPLACE_PENDING");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_RECEIVER_FOREGROUND) ==
                Intent.FLAG_RECEIVER_FOREGROUND) {
            sb.append("FLAG_RECEIVER_FOREGROUND");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_RECEIVER_NO_ABORT) ==
                Intent.FLAG_RECEIVER_NO_ABORT) {
            sb.append("FLAG_RECEIVER_NO_ABORT");
            sb.append(", ");
        }

        if ((intentFlags & Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) ==
                Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) {
            sb.append("FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS");
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * A null context counts as dead, and an Activity as alive only while it is neither finishing
     * nor destroyed; any other context, such as an Application or Service, is treated as alive.
     */
    public static boolean isContextAlive(Context ctx) {
        if (ctx == null) {
            return false;
        } else {
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                return !activity.isDestroyed() && !activity.isFinishing();
            } else {

                return true;
            }
        }
    }

    /**
     * Inserts only a non-null item into a non-null list and returns the item; index goes straight
     * to List.add, so it must lie in 0..size or an IndexOutOfBoundsException escapes.
     */
    public static <T> T addAtIndex(List<T> list, T t, int index) {
        if (t != null && list != null) {
            list.add(index, t);
        }
        return t;
    }

    @Deprecated
    public static void addAllSafely(List all, List items) {
        if (all != null && items != null) {
            all.addAll(items);
        }
    }

    /**
     * Appends t only when no equal element is present, found by a linear scan, so the list stays
     * free of duplicates as long as every add goes through here; a null item or list is ignored.
     */
    public static <T> T addIfAbsent(List<T> listToScan, T t) {
        if (t != null && listToScan != null) {
            if (!listToScan.contains(t)) {
                listToScan.add(t);
            }
        }
        return t;

    }

    /**
     * Copies the varargs into a new ArrayList, skipping nulls, so (a, null, b) gives [a, b]; a
     * null array gives an empty list.
     */
    public static <T> List<T> listOfNonNull(T... array) {
        List<T> list = new ArrayList<T>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] != null) {
                    list.add(array[i]);
                }
            }
        }
        return list;
    }

    /**
     * Turns AudioManager focus-change codes into their constant names for logging; an unlisted
     * code shows its raw value, e.g. AUDIO_FOCUS_UNKNOWN(99).
     */
    public static String audioFocusName(int focus) {
        switch (focus) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_NONE:
                return "AUDIOFOCUS_NONE";
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                return "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                return "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
            default:
                return "AUDIO_FOCUS_UNKNOWN(" + focus + ")";
        }

    }

    public static void closeQuietly(java.io.Closeable object) {
        closeSilently(object, "");
    }

    /**
     * Closes a possibly null resource and discards any Exception or Error thrown by close(), so it
     * can run in finally blocks without masking the original failure.
     */
    public static void closeSilently(java.io.Closeable object, String closeInfo) {
        if (object != null) {
            try {
                object.close();
            } catch (Error e) {

            }catch (Exception e){

            }
        }
    }

    /**
     * False for a null list or a null value, so a null element is never reported as contained.
     */
    public static boolean containsSafely(List l, Object v) {
        return l != null && v != null && l.contains(v);
    }

    /**
     * Looks the class up by fully qualified name with Class.forName, which also initializes it;
     * only ClassNotFoundException is caught, so linkage errors such as NoClassDefFoundError
     * propagate.
     */
    public static boolean isClassAvailable(String clazz) {
        Class classRef = null;
        try {
            classRef = Class.forName(clazz);
        } catch (ClassNotFoundException classNotFind) {

        }
        return classRef != null ? true : false;
    }

    /**
     * Applies function to each item in order. With filterNullItem true, null results are dropped,
     * so [1,2,3] mapped by (odd ? x : null) gives [1,3]; with false it gives [1,null,3]. A null
     * input list returns null, unlike map, which returns an empty list.
     */
    public static <K, R> List<R> mapList(List<K> list, boolean filterNullItem, Function<K, R> function) {
        if (list != null) {
            List<R> result = new ArrayList<R>();
            for (int index = 0; index < list.size(); ++index) {
                K item = list.get(index);

                R e = function.apply(item);

                if (null != e) {
                    result.add(e);
                } else {
                    if (!filterNullItem) {
                        result.add(e);
                    }
                }
            }
            return result;
        } else {
            return null;
        }

    }

    @Nullable
    public static String urlDecode(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return URLDecoder.decode(data, "UTF-8");
            } catch (Exception err) {

            }
        }
        return null;
    }

    public interface Converter<K, R> {
    }

    /**
     * Encodes as UTF-8 form data, so spaces become '+' and reserved characters become %XX escapes;
     * only UnsupportedEncodingException is caught here.
     */
    public static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException var2) {
            return null;
        }
    }

    /**
     * Returns the first item, scanning in list order, for which function answers true, or null if
     * none does or the list is empty; the predicate must not return null, because its Boolean is
     * unboxed.
     */
    public static <T> T findFirst(List<T> list, Function<T, Boolean> function) {
        if(!isListEmpty(list)){
            for(int index=0;index<list.size();++index){
                T item=list.get(index);
                Boolean result=function.apply(item);
                if(result){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored value only when its runtime class equals clz exactly; a null map, a
     * missing key, a null value or any other class, including a subclass such as an Integer read
     * with Number.class, gives defaultValue.
     */
    public static <T> T getTypedValue(Map<String, Object> params, String key, Class<T> clz, T defaultValue) {
        T value = defaultValue;
        if (null != params) {
            Object temp = params.get(key);
            if (null != temp) {
                if (temp.getClass().equals(clz)) {
                    value = (T) temp;
                }
            }
        }
        return value;
    }

    /**
     * values must hold at least one element, since the scan is seeded with values[0] and an empty
     * array throws ArrayIndexOutOfBoundsException; {3, 9, -1} gives 9.
     */
    public static int maxOf(int[] values) {
        int max=values[0];
        for(int val : values){
            if(val>max){
                max=val;
            }
        }
        return max;
    }

    /**
     * Same seeding rule as maxOf, so the array must be non-empty; {3, 9, -1} gives -1.
     */
    public static int minOf(int[] values){
        int min=values[0];
        for(int data :values){
            if(data<min){
                min=data;
            }
        }
        return min;
    }


    /**
     * Callback used by mapKeys to derive one key from each element.
     */
    public interface GetKey<K,V>{
        K getKey(V v);
    }

    public static boolean booleanOrDefault(@Nullable Boolean aBoolean, boolean defaultValue) {
        return (aBoolean != null) ? aBoolean : defaultValue;
    }

    /**
     * Holds the process name for the rest of the process's life once any lookup succeeds; it stays
     * unset while lookups fail, so later calls retry.
     */
    private static String cachedProcessName;

    /**
     * Tries three sources in order and returns and caches the first hit:
     * Application.getProcessName, then /proc/<pid>/cmdline, then the ActivityManager list of
     * running processes matched by pid. No match, or any Throwable along the way, returns null.
     */
    public static String getProcessName(Context ctx) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        try {
            // Application.getProcessName exists only from API 28, hence the version guard before
            // calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String currentProcessName = Application.getProcessName();
                if (!TextUtils.isEmpty(currentProcessName)) {
                    cachedProcessName = currentProcessName;
                    return cachedProcessName;
                }
            }
            int pId = android.os.Process.myPid();
            String currentProcessName = readProcessCmdline(pId);
            if (!TextUtils.isEmpty(currentProcessName)) {
                cachedProcessName = currentProcessName;
                return cachedProcessName;
            }

            // Last resort: scan the running app processes for this process's own pid.
            ActivityManager am = (ActivityManager) (ctx.getSystemService(Context.ACTIVITY_SERVICE));
            List l = (null == am ? null : am.getRunningAppProcesses());

            if (l != null && l.size() > 0) {

                ActivityManager.RunningAppProcessInfo info;
                for (int pi = 0; pi < l.size(); ++pi) {
                    info = (ActivityManager.RunningAppProcessInfo) l.get(pi);
                    if (info.pid == android.os.Process.myPid()) {
                        cachedProcessName = info.processName;
                        return cachedProcessName;
                    }
                }
            }


            return null;
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Reads the first line of the cmdline file and trims it; the file separates arguments with NUL
     * bytes, and trim() strips any trailing NULs because they are below ' '. Returns null if the
     * file cannot be read.
     */
    private static String readProcessCmdline(int pid) {
        String currentProcessName=null;
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            currentProcessName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(currentProcessName)) {
                currentProcessName = currentProcessName.trim();
            }

        } catch (Throwable e) {

        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Throwable e) {

                }
            }
        }

        return currentProcessName;
    }

    /**
     * Null and "" both give 0.
     */
    public static int safeLength(String s) {
        return TextUtils.isEmpty(s) ? 0 : s.length();
    }

    /**
     * Returns null if the package declares no launcher activity.
     */
    public static Intent getLaunchIntent(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        return pm.getLaunchIntentForPackage(ctx.getPackageName());
    }

    @Nullable
    public static <T> T getOrNull(List<T> l, int index) {
        // Bounds-checked get: a null list or an index outside 0..size-1 gives null, so a stored
        // null and a missing index look the same.
        if (l != null && l.size() > index && index>=0) {
            return l.get(index);
        } else {
            return null;
        }
    }

    public static int sizeOf(List l) {
        return l != null ? l.size() : 0;
    }

    /**
     * Returns the activity's <meta-data> bundle, or null when the component isn't found or
     * declares no meta-data.
     */
    public static Bundle getActivityMetaData(Context c, ComponentName cn) {
        final PackageManager pm = c.getPackageManager();
        try{
            ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
            return ai.metaData;
        }catch (PackageManager.NameNotFoundException ex){

        }
        return null;
    }

    @Nullable
    public static PackageInfo getPackageInfoOrNull(Context ctx, String pkg) {
        try {
            return ctx != null ? ctx.getPackageManager().getPackageInfo(pkg, 0) : null;
        } catch (Exception e) {

        }
        return null;
    }

    // ---- Other names callers use for the helpers above ----

    /** Same as getTypedValue. */
    public static <T> T getValue(java.util.Map<String, Object> params, String key, Class<T> clz, T defaultValue) {
        return getTypedValue(params, key, clz, defaultValue);
    }

    /** Same as getOrNull. */
    public static <T> T getElement(List<T> list, int index) {
        return getOrNull(list, index);
    }

    /** Same as getOrNull. */
    public static <T> T getListItem(List<T> list, int index) {
        return getOrNull(list, index);
    }

    /** Same as sizeOf. */
    public static int size(List list) {
        return sizeOf(list);
    }

    /**
     * Null-safe emptiness check that uses isEmpty() instead of the size() test in
     * isCollectionEmpty.
     */
    public static boolean isEmpty(java.util.Collection c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmptyList(List l) {
        return l == null || l.isEmpty();
    }

    /** A modifiable list of the items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Keeps null items, unlike listOfNonNull; a null array gives an empty list.
        List<T> list = new ArrayList<>();
        if (items != null) {
            java.util.Collections.addAll(list, items);
        }
        return list;
    }

    /** Maps each item (null items are kept as the transformer returns them). */
    public static <R, K> List<R> map(List<K> src, Transformer<K, R> transformer) {
        // Always returns a new list, empty for a null src; every result is added, nulls included,
        // so output size equals input size.
        List<R> out = new ArrayList<>();
        if (src != null) {
            for (K k : src) {
                out.add(transformer.apply(k));
            }
        }
        return out;
    }
}
