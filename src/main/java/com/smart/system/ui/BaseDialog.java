/*
 * Builds and shows bottom-anchored, full-width alert dialogs from settings collected through
 * chained setters, and tracks every shown dialog in a static map keyed by a string, so only one
 * dialog per key is registered at a time. alert() replaces any dialog showing under the same key.
 * It then asks onCreateView for content when no view was set, and wires button, cancel and dismiss
 * listeners that call the overridable hooks and the stored Runnables before registering and
 * showing the result. The static dismiss methods and the listeners remove entries from that shared
 * map.
 */
package com.smart.system.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseDialog {
    private static final String TAG = "BaseDialog";
    /**
     * Key under which this instance's dialog is stored in sAliveDialogs; instances sharing a key
     * replace each other's dialogs.
     */
    protected String mkey;
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    public static final int UNKNOWN_SCENE = 0;

    protected int mScene;
    protected boolean mOnKeyguard = false;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    protected String mTitle;
    protected String mMessage;
    protected String mPositive;
    protected String mNegative;
    protected View mView;
    protected Runnable mPositiveAction;
    protected Runnable mNegativeAction;
    protected Runnable mCancelAction;

    /**
     * Registry of dialogs by key, shared by all instances and subclasses; entries are added in
     * alert() and removed by dismissDiaglog, dismissAllDialog and the cancel and dismiss
     * listeners.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();

    private AlertDialog createAlertDialog(Context context,
                                          String title, String message, View view,
                                          String positive, String negative,
                                          DialogInterface.OnClickListener positiveAction,
                                          DialogInterface.OnClickListener negativeAction,
                                          DialogInterface.OnCancelListener cancelAction,
                                          DialogInterface.OnDismissListener dismissListener,
                                          boolean onKeyguard,
                                          boolean cancelable,
                                          boolean canceledOnTouchOutside) {
        // Changes the theme of the passed context itself, so the builder and anything later
        // inflated from that context use this style.
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, positiveAction);
        builder.setNegativeButton(negative, negativeAction);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelAction);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);

        AlertDialog dialog = builder.create();
        // Outside touches cancel only when the dialog is cancelable at all: mCancelable false with
        // mCanceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);

        // Anchors the window at the bottom, stretches it to full width and removes the window
        // background, so the look comes from the theme and the content view.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    /**
     * Empty hook run before mNegativeAction when the negative button is clicked; subclasses
     * override it to react with the dialog's context.
     */
    public void onClickNegative(Context context) {

    }

    public void onClickPositive(Context context) {

    }

    /**
     * Dismisses every registered dialog, then empties the registry after the loop rather than
     * removing entries while iterating over them.
     */
    public static void dismissAllDialog(Context context, int scene) {
        for (Map.Entry<String, Dialog> item : sAliveDialogs.entrySet()) {
            Dialog dialog = item.getValue();
            dialog.dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * Removes the entry first and only then dismisses, so the dismiss listener finds no entry for
     * this dialog; a missing key or a dialog no longer showing is simply dropped.
     */
    public static void dismissDiaglog(String key) {
        Dialog dialog = sAliveDialogs.remove(key);
        if (isShowing(dialog)) {
            dialog.dismiss();
        }
    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }

        // A context without an application context is wrapped in MyContext so later code asking
        // for one gets a non-null value.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            context = new MyContext(context);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + context);

        // A dialog already showing under this key is replaced: its dismiss listener is cleared so
        // it cannot touch the registry, then it is removed and dismissed before the new one is
        // built.
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog diaglog = sAliveDialogs.get(mkey);
            if (isShowing(diaglog)) {
                diaglog.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // The content view is built once per instance; later alert() calls reuse it, so
        // onCreateView sees only the state present on the first call.
        if (mView == null) {
            mView = onCreateView(context);
        }
        CommonUtils.removeFromParent(mView);

        // The listeners capture the possibly wrapped context, so the hooks receive the same
        // context the dialog was built with.
        final Context tmpContext = context;
        DialogInterface.OnClickListener negativeAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);

                if (mNegativeAction != null) {
                    mNegativeAction.run(); // main thread
                }
            }
        };

        DialogInterface.OnClickListener positiveAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);

                if (mPositiveAction != null) {
                    mPositiveAction.run(); // main thread
                }
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps a late dismissal of an older dialog from removing a
                // newer dialog registered under the same key.
                if (sAliveDialogs.get(mkey) == dialog) {
                    removeAliveDialog(mkey);
                }
            }
        };

        DialogInterface.OnCancelListener cancelAction = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel removes the entry without an identity check; the dismiss that follows a
                // cancel then finds nothing to remove.
                if (mCancelAction != null) {
                    mCancelAction.run();
                }

                removeAliveDialog(mkey);
            }
        };
        AlertDialog alertDialog = createAlertDialog(context,
                mTitle, mMessage, mView, mPositive, mNegative,
                positiveAction, negativeAction, cancelAction, dismissListener,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);

        // Registered before show() so isShowing() and the static dismiss methods can reach it at
        // once.
        sAliveDialogs.put(mkey, alertDialog);
        alertDialog.show();
        // AlertDialog hands out its buttons only once it has been shown, so they are coloured
        // after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.webplus_color_accent));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.webplus_text_color));
    }

    /**
     * The default supplies no content view; subclasses return one to fill the dialog body.
     */
    public View onCreateView(Context context){
        return null;
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    /**
     * True only if this key is registered and its dialog is currently showing.
     */
    protected boolean isShowing() {
        return sAliveDialogs.containsKey(mkey)
                && isShowing(sAliveDialogs.get(mkey));
    }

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

    public BaseDialog setNegativeButton(String negative, Runnable negativeAction) {
        mNegative = negative;
        mNegativeAction = negativeAction;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable cancelAction) {
        mCancelAction = cancelAction;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        mOnKeyguard = onKeyguard;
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
     * Null-tolerant check used for dialogs taken from the registry, where a lookup may return
     * null.
     */
    public static boolean isShowing(Dialog diaglog) {
        boolean showing = (diaglog != null
                && diaglog.isShowing());
        return showing;
    }

    /**
     * Leaves mkey null, so the dialog is registered under the null key, which HashMap allows.
     */
    protected BaseDialog() {

    }

    public BaseDialog(String key) {
        mkey = key;
    }

    /**
     * Wraps a context whose getApplicationContext() returns null and answers that call with the
     * wrapped context itself.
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
}
