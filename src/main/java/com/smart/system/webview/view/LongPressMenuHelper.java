/*
 * Replaces a web view's text-selection action menu with caller-supplied titles and reports which
 * title was tapped, together with the selected text. setLongPressMenu stores the titles and
 * listener and registers a JavaScript interface named "LongPressMenuHelper". resolveActionMode
 * then fills each action mode with those titles. Tapping an item runs a page script that reads the
 * selection and calls clickMenu, which forwards title and text to the listener. resolveActionMode
 * leaves the mode unchanged until a non-empty list has been set.
 */
package com.smart.system.webview.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.smart.system.webview.common.util.CommonUtils;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

public class LongPressMenuHelper {
    static final String TAG = "LongPressMenuHelper";

    /**
     * Items appear in the menu in list order.
     */
    private List<String> mMenuList = new ArrayList<>();
    private AdWebView.OnLongPressMenuListener mLongPressMenuListener;
    /**
     * Kept so that releaseAction can finish the mode after a menu tap.
     */
    private ActionMode mActionMode;
    private final IWebView mWebView;

    public LongPressMenuHelper(IWebView webView) {
        mWebView = webView;
    }

    // Escapes a value so it can be embedded safely inside a double-quoted JS string literal
    private static String escapeJsString(String value) {
        // The result is placed inside quotes, so a null title reaches the script as the text
        // "null". A title a"b becomes a\"b, which keeps the literal closed.
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @SuppressLint("ObsoleteSdkInt")
    private void getSelectedText(String title) {
        // The script tries three selection APIs in turn. If none exists, txt stays undefined. The
        // name LongPressMenuHelper must match the one registered in setLongPressMenu.
        String selectedTextJs = "(function getSelectedText() {" +
                "var txt;" +
                "var title = \"" + escapeJsString(title) + "\";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "LongPressMenuHelper.clickMenu(txt,title);" +
                "})()";

        // evaluateJavascript exists from KitKat on. Older versions load a javascript: URL instead.
        // No result callback is needed because the text comes back through clickMenu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:" + selectedTextJs, null);
        } else {
            mWebView.loadUrl("javascript:" + selectedTextJs);
        }
    }

    private void releaseAction() {
        // The null check makes repeated calls do nothing.
        if(mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    public ActionMode resolveActionMode(ActionMode mode) {
        DebugLogUtil.d(TAG, "resolveActionMode %s mMenuList:%s", mode, mMenuList);
        if (mode != null && !mMenuList.isEmpty()) {
            Menu menu = mode.getMenu();
            mActionMode = mode;
            // Removes whatever items the mode already had, so only the custom titles show.
            menu.clear();
            for (int i = 0; i < mMenuList.size(); i++) {
                menu.add(mMenuList.get(i));
            }

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        DebugLogUtil.d(TAG, "onMenuItemClick %s", menuItem);
                        // Each item's own title is embedded in the script, so clickMenu reports
                        // which item was tapped.
                        getSelectedText((String) menuItem.getTitle());
                        releaseAction();
                        return true;
                    }
                });
            }
        }
        // The mode is returned unchanged if it is null or the list is empty.
        return mode;
    }

    /**
     * 设置长按出现的菜单
     * @param longPressEnable 是否启用长按；为 false 时拦截长按事件
     */
    public void setLongPressMenu(boolean longPressEnable, List<String> list, AdWebView.OnLongPressMenuListener listener) {
        DebugLogUtil.d(TAG, "setLongPressMenu longPressEnable[%s], list:%s", longPressEnable, list);
        if (longPressEnable) {
            // Removes a blocking listener left by an earlier disabled call.
            mWebView.getWebView().setOnLongClickListener(null);
            // An empty or null list keeps the previous titles and listener and registers nothing.
            if (!CommonUtils.isEmpty(list)) {
                mMenuList.clear();
                mMenuList.addAll(list);
                mLongPressMenuListener = listener;

                mWebView.addJavascriptInterface(new LongPressMenuInterface(), "LongPressMenuHelper");
            }
        } else {
            // Returning true consumes every long click, so the web view's own long-press handling
            // doesn't run.
            mWebView.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    @Keep
    private class LongPressMenuInterface {

        @JavascriptInterface
        public void clickMenu(String selectedText, String title) {
            DebugLogUtil.d(TAG, "callback menu[%s] selectedText:[%s]", title, selectedText);
            // With no listener set, the tap is logged and dropped.
            if(mLongPressMenuListener != null) {
                mLongPressMenuListener.onClick(title, selectedText);
            }
        }
    }
}
