package com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.cps.SmartCPS;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers used by the ball widget, minors mode and activation code: lists, parsing,
 * handler posts, views, intents and a simple message dialog.
 */
public class ListUtils {

    public interface Predicate<T> {
        boolean test(T t);
    }

    public static <E> boolean isEmpty(@Nullable Collection<E> c) {
        return c == null || c.isEmpty();
    }

    public static <E> int size(@Nullable Collection<E> c) {
        return c == null ? 0 : c.size();
    }

    public static <T> void addAll(@Nullable List<T> dst, @Nullable Collection<? extends T> src) {
        if (dst != null && src != null) {
            dst.addAll(src);
        }
    }

    /**
     * The first item matching predicate, or null.
     */
    @Nullable
    public static <T> T findFirst(@Nullable List<T> list, Predicate<T> predicate) {
        if (list != null) {
            for (T t : list) {
                if (predicate.test(t)) {
                    return t;
                }
            }
        }
        return null;
    }

    @Nullable
    public static <T> T find(@Nullable List<T> list, Predicate<T> predicate) {
        // Same as findFirst. predicate may be null only when list is null or empty.
        return findFirst(list, predicate);
    }

    /**
     * Null for a null string; otherwise String.split(regex).
     */
    @Nullable
    public static String[] split(@Nullable String s, String regex) {
        // regex is a regular expression, so "." or "|" need escaping. Trailing empty items are
        // dropped: "a,b,," gives two items.
        return s == null ? null : s.split(regex);
    }

    public static int parseInt(@Nullable String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. "4.2" or a value beyond the int
            // range gives defValue.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Null for an empty or malformed string.
     */
    @Nullable
    public static <T> T parseJson(@Nullable String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonHolder.GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static <T> T parseObject(@Nullable String json, Class<T> clazz) {
        return parseJson(json, clazz);
    }

    public static void postDelayed(@Nullable Handler handler, @Nullable Runnable r, long delayMillis) {
        // A null handler or runnable does nothing, as in removeCallbacks.
        if (handler != null && r != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(@Nullable Handler handler, @Nullable Runnable r) {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
    }

    public static void removeFromParent(@Nullable View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Null for an empty or unparsable intent URI (e.g. a deeplink).
     */
    @Nullable
    public static Intent parseIntent(@Nullable String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        return CommonUtils2.parseIntent(uri);
    }

    public static boolean canHandleIntent(Context context, @Nullable Intent intent) {
        // False for a null context or intent, so a null result from parseIntent can be passed
        // straight in.
        return context != null && intent != null && CommonUtils2.hasActivityFor(context, intent);
    }

    public static void openWxCustomerService(Activity activity, String openId, String corpId, String url) {
        SmartCPS.openWxCustomerService(activity, openId, corpId, url);
    }

    /**
     * A message dialog with buttonCount buttons: 1 gives only "知道了", 2 adds "取消". The listener
     * gets the button pressed (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE).
     */
    public static void showDialog(Activity activity, String message, int buttonCount,
                                  @Nullable DialogInterface.OnClickListener listener) {
        // A finishing activity gets no dialog, because showing one would leak its window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", listener);
        // Any count of 2 or more gives both buttons, and 0 or 1 gives only "知道了". Both buttons
        // share the listener, which tells them apart by its which argument.
        if (buttonCount >= 2) {
            builder.setNegativeButton("取消", listener);
        }
        builder.show();
    }
}
