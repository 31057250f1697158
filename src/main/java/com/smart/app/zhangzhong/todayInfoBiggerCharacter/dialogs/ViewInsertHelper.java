package com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Inserts a view into a parent once.
 */
public class ViewInsertHelper {
    /**
     * Adds child to parent at index unless parent already holds it; a child under another parent
     * is moved. Returns true only when the view was added by this call.
     */
    public static boolean insertView(ViewGroup parent, View child, int index) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent current = child.getParent();
        if (current == parent) {
            return false;
        }
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(child);
        }
        int at = Math.max(0, Math.min(index, parent.getChildCount()));
        parent.addView(child, at);
        return true;
    }
}
