package com.smart.app.zhangzhong.todayInfoBiggerCharacter.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.RestartService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;

/**
 * App helpers: collections, JSON, handler posts, installed packages, settings pages and the
 * restart used after a font-scale change.
 */
public class AppUtils {

    public static <E> boolean isEmpty(@Nullable Collection<E> c) {
        return c == null || c.isEmpty();
    }

    public static <E> int size(@Nullable Collection<E> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * Adds item unless the list already holds it; a null list or item is ignored.
     */
    public static <T> void addIfAbsent(@Nullable List<T> list, @Nullable T item) {
        if (list != null && item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * Adds every item of src to dst; either one null does nothing.
     */
    public static <T> void addAll(@Nullable List<T> dst, @Nullable Collection<? extends T> src) {
        if (dst != null && src != null) {
            dst.addAll(src);
        }
    }

    /**
     * Throws on malformed JSON; an empty string gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return JsonHolder.GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return JsonHolder.GSON.fromJson(json, type);
    }

    /**
     * Like fromJson, but null for an empty or malformed string instead of throwing.
     */
    @Nullable
    public static <T> T parseJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonHolder.GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static void postDelayed(@Nullable Handler handler, @Nullable Runnable r, long delayMillis) {
        if (handler != null && r != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(@Nullable Handler handler, @Nullable Runnable r) {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
    }

    public static boolean isInstalled(Context context, @Nullable String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * The installed version code of packageName, or -1 when it is not installed.
     */
    public static long getVersionCode(Context context, @Nullable String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return info.getLongVersionCode();
        }
        return info.versionCode;
    }

    @Nullable
    private static PackageInfo getPackageInfo(Context context, @Nullable String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens this app's notification settings page, or its app details page where that page is
     * missing.
     */
    public static void goToNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hands the restart to RestartService, which kills process pid and starts RestartActivity.
     */
    public static void restartApp(Activity activity, int pid) {
        Intent intent = new Intent(activity, RestartService.class);
        intent.putExtra("pid", pid);
        activity.startService(intent);
    }
}
