/*
 * Builds and shows alert dialogs anchored to the bottom of the screen from settings gathered
 * through chained setters, and tracks at most one live dialog per key in a shared static map.
 * alert() first closes any dialog already showing under the same key. It then takes the content
 * view from setView or the onCreateView hook and wires button, cancel and dismiss listeners that
 * call the subclass hooks and the stored Runnables. Last, it registers the new dialog and shows
 * it. The dismiss and cancel listeners remove the map entry, and the static dismiss methods let
 * callers close one key or every tracked dialog. Setters must run before alert(), because it reads
 * the fields only while building.
 */
package com.smart.system.webview.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.smart.system.webview.R;
import com.smart.system.webview.common.util.CommonUtils;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseDialog {

    private static final String TAG = "BaseDialog";

    /**
     * Matches the default of mScene, which stays 0 until setScene is called.
     */
    public static final int UNKNOWN_SCENE = 0;

    /**
     * Keys into sAliveDialogs: a dialog alerted under the same key replaces the previous one.
     */
    public static final String KEY_DOWNLOAD_SMART = "KEY_DOWNLOAD_SMART";
    public static final String KEY_OPEN_OTHER_APP = "KEY_OPEN_OTHER_APP";
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    // 按 key 记录当前存活的对话框
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();

    /**
     * Both default to true. createAlertDialog allows cancelling by an outside touch only when both
     * are true, so setCancelable(false) also disables it.
     */
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;

    /**
     * Each Runnable runs after the matching onClick hook, or on cancel. Null means nothing extra
     * runs.
     */
    protected Runnable mCancelAction;
    protected Runnable mNegativeAction;
    protected Runnable mPositiveAction;

    protected int mScene;
    protected String mPositive;
    protected String mNegative;
    protected String mMessage;
    protected String mTitle;
    /**
     * Key into sAliveDialogs. It is null when the no-argument constructor is used, and HashMap
     * accepts a null key, so such dialogs share one slot.
     */
    protected String mkey;
    protected View mView;

    protected BaseDialog() {
    }

    /**
     * Wraps a context whose getApplicationContext() returned null, so that the call returns the
     * wrapped context itself instead.
     */
    private static class MyContext extends ContextWrapper {
        Context mContext;

        public MyContext(Context base) {
            super(base);
            mContext = base;
        }

        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }

    /**
     * Null texts, views and listeners are handed straight to the builder. The window is then moved
     * to the bottom and stretched to full width, which needs the dialog from create() before
     * getWindow() can be used.
     */
    private AlertDialog createAlertDialog(Context context,
                                          String title,
                                          String message,
                                          View messageView,
                                          String positiveText,
                                          String negativeText,
                                          DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener,
                                          DialogInterface.OnCancelListener cancelListener,
                                          DialogInterface.OnDismissListener dismissListener,
                                          boolean cancelable,
                                          boolean canceledOnTouchOutside) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(messageView);
        builder.setTitle(title);
        AlertDialog alertDialog = builder.create();
        // Example: cancelable=false with canceledOnTouchOutside=true gives false here.
        alertDialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        WindowManager.LayoutParams localLayoutParams = alertDialog.getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(localLayoutParams);
        return alertDialog;
    }

    /**
     * True only if a dialog is tracked under this instance's key and is currently on screen. A
     * tracked but hidden dialog gives false.
     */
    protected boolean isShowing() {
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            return isShowing(dialog);
        }
        return false;
    }

    public static boolean isShowing(Dialog dialog) {
        return null != dialog && dialog.isShowing();
    }

    /**
     * A dismiss that throws because the window is gone is logged, and the loop goes on with the
     * rest. The map is emptied only after the loop, so the iteration runs over an unchanged map.
     */
    public static void dismissAllDialog() {
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            try {
                entry.getValue().dismiss();
            } catch (IllegalArgumentException | IllegalStateException ex) {
                DebugLogUtil.e(TAG, "dismissAllDialog: " + ex);
            }
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed first, so the key stops being tracked even when the dialog is not
     * showing or its dismiss throws. An unknown key gives null, which isShowing treats as not
     * showing.
     */
    public static void dismissDialog(String key) {
        Dialog dialog = sAliveDialogs.remove(key);
        if (isShowing(dialog)) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException e) {
                DebugLogUtil.e(TAG, "dismissDialog: " + key, e);
            }
        }
    }

    protected void dismissDialog() {
        dismissDialog(mkey);
    }

    public BaseDialog(String key) {
        mkey = key;
    }

    public void alert(Context context) {
        // Nothing is shown for a null context.
        if (null == context) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        // Wrapping keeps later getApplicationContext() calls on this context from returning null.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            context = new MyContext(context);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + context);
        // The old dialog loses its dismiss listener before it is closed, so that callback does not
        // run for the replaced dialog.
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            if (isShowing(dialog)) {
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // A view given through setView is reused across calls, so it is passed to
        // CommonUtils.removeFromParent before being attached again. Otherwise the hook builds one,
        // and a null result leaves only title and message.
        if (null == mView) {
            mView = onCreateView(context);
        } else {
            CommonUtils.removeFromParent(mView);
        }

            // The possibly wrapped context is captured for the listeners, which run later.
            final Context listenerContext = context;

            // On each button, the subclass hook runs before the caller's Runnable.
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClickNegative(listenerContext);
                    if (null != mNegativeAction) {
                        mNegativeAction.run();
                    }
                }
            };
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClickPositive(listenerContext);
                    if (null != mPositiveAction) {
                        mPositiveAction.run();
                    }
                }
            };

            DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The entry is removed only if it still maps to this dialog. A late dismiss of
                    // an older dialog therefore leaves a newer dialog under the same key tracked.
                    if (sAliveDialogs.get(mkey) == dialog) {
                        removeAliveDialog(mkey);
                    }
                }
            };

            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Runs on back key or outside touch: mCancelAction first, then the key is
                    // dropped.
                    if (null != mCancelAction) {
                        mCancelAction.run();
                    }
                    removeAliveDialog(mkey);
                }
            };

            AlertDialog alertDialog = createAlertDialog(context,
                    mTitle, mMessage, mView,
                    mPositive, mNegative,
                    positiveListener,
                    negativeListener,
                    cancelListener,
                    dismissListener,
                    mCancelable,
                    mCanceledOnTouchOutside);
            // The dialog is stored before show(), so it stays tracked even if show() throws. That
            // exception is only logged.
            sAliveDialogs.put(mkey, alertDialog);
            try {
                alertDialog.show();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "showDialog: " + mkey, e);
            }

            // The buttons are read after show(). getButton can return null, hence the checks
            // before colouring.
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            if (positiveButton != null)
                positiveButton.setTextColor(context.getResources().getColor(R.color.webplus_color_accent));
            if (negativeButton != null)
                negativeButton.setTextColor(context.getResources().getColor(R.color.webplus_text_color));
    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    /**
     * Each setter returns this for chaining and takes effect only on the next alert().
     */
    public BaseDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public BaseDialog setNegativeAction(Runnable negativeAction) {
        mNegativeAction = negativeAction;
        return this;
    }

    /**
     * Writes mNegativeAction too, so it replaces any Runnable set by setNegativeAction. The same
     * holds for setPositiveButton.
     */
    public BaseDialog setNegativeButton(String negative, Runnable negativeAction) {
        mNegative = negative;
        mNegativeAction = negativeAction;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable cancelAction) {
        mCancelAction = cancelAction;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable positiveAction) {
        mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setPositiveButton(String positive, Runnable positiveAction) {
        mPositive = positive;
        mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }

    public BaseDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    /**
     * Hook called by alert() only when no view was set. The default returns null.
     */
    public View onCreateView(final Context context) {
        return null;
    }

    /**
     * Hooks run on the matching button click before its Runnable and receive the context that
     * alert() used.
     */
    public void onClickNegative(final Context context) {
    }

    public void onClickPositive(final Context context) {
    }
}
