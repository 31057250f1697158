/*
 * Null-tolerant helpers for closing streams, probing whether a class can be loaded, bounds-checked
 * list access and detaching a view from its parent. The helpers turn a missing or invalid input
 * into a neutral result (no-op, false, null or 0) instead of throwing.
 */
package com.smart.system.webview.common.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.system.webview.debug.DebugLogUtil;

import java.io.Closeable;
import java.util.List;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Exceptions from close are logged under a tag ending in suffix. Errors are swallowed without
     * logging, so neither reaches the caller.
     */
    public static void close(Closeable c, String suffix) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG + "_" + suffix, "close error: " + e.getMessage());
        } catch (Error error) {
        }

    }

    /**
     * Returns true only when Class.forName resolves the name, and that call also initializes the
     * class. A ClassNotFoundException is logged and gives false; other failures, such as linkage
     * errors, are not caught here.
     */
    public static boolean findClass(String name) {
        Class<?> cls = null;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + name);
        }
        if (cls != null) {
            return true;
        }
        return false;
    }

    /**
     * Example: for a list of size 3, index 3 or -1 returns null. A null return can also mean that
     * the stored element is itself null.
     */
    @Nullable
    public static <T> T getListIndex(List<T> list, int index) {
        if (isEmpty(list) || (list.size() <= index) || index < 0) {
            return null;
        }
        return list.get(index);
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Check if the given list is null or empty.
     *
     * @param list
     * @return
     */
    public static boolean isEmpty(List list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Only a ViewGroup parent is asked to remove the view. A null view, or a parent of another
     * kind, leaves things unchanged.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

}
