/*
 * Builds and shows an AlertDialog from settings gathered through chained setters, and tracks shown
 * dialogs in a static map keyed by a string so only one dialog per key is live. alert() closes a
 * still-showing dialog under the same key, builds or reuses the content view, and wraps the
 * subclass hooks and Runnable actions in listeners. It then registers and shows the new dialog.
 * The dismiss and cancel listeners drop the key again, and the static dismiss methods close
 * dialogs by key or all at once.
 */
package tibl.g.g.g.g.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import app.smart.info.web.plus.sdk.infostream.common.debug.DebugLogUtil;
import app.smart.info.web.plus.infostream.R;

public class BaseDialog {
    private static final String TAG = "BaseDialog";

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    public static final int UNKNOWN_SCENE = 0;

    /**
     * Shared by every instance: maps a key to the last dialog shown under it. HashMap accepts a
     * null key, so instances made with the no-argument constructor all share that one entry.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<String, Dialog>();

    protected Runnable mNegativeAction;

    protected Runnable mPositiveAction;

    protected Runnable mCancelAction;

    /**
     * Key into sAliveDialogs; two instances with the same key replace each other's dialog when
     * alert() runs.
     */
    protected String mkey;

    protected String mTitle;

    protected String mMessage;

    /**
     * If still null at alert() time, this comes from onCreateView and is then kept, so later
     * alert() calls on this instance reuse it without calling onCreateView again.
     */
    protected View mView;

    protected String mPositive;

    protected String mNegative;

    protected boolean mOnKeyguard = false;

    protected boolean mCanceledOnTouchOutside = true;

    protected boolean mCancelable = true;

    protected int mScene;

    protected BaseDialog() {
    }

    /**
     * Creates but does not show the dialog. The window sits at the bottom, is as wide as its
     * parent, and has its background drawable cleared.
     */
    private AlertDialog createAlertDialog(Context context, String title,
            String message, View view, String positive, String negative,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener,
            boolean onKeyguard, boolean cancelable,
            boolean cancelOnTouchOutside) {

        // The builder takes its theme from this context, so the theme is set first; this also
        // changes the caller's context.
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, positiveListener);
        builder.setNegativeButton(negative, negativeListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);
        AlertDialog alertDialog = builder.create();
        // Both flags are needed: setCancelable(false) with the default touch-outside value of true
        // gives false, so a non-cancelable dialog cannot be closed by tapping outside.
        alertDialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.getWindow().setBackgroundDrawable(null);
        return alertDialog;
    }

    /**
     * Dismisses every registered dialog, showing or not, then empties the map once after the loop
     * instead of removing entries while iterating.
     */
    public static void dismissAllDialog(Context context, int scenes) {
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            entry.getValue().dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed first, so the removal in the later dismiss callback does nothing; an
     * unknown key or a hidden dialog leads to no dismiss call.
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
        // Wrapped so that the context passed on to the builder and listeners answers
        // getApplicationContext with itself instead of null.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            context = new MyContext(context);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + context);

        // 将之前的同类型的Dialog隐藏起来。

        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            if (isShowing(dialog)) {
                // The old dialog's dismiss listener would remove this same key; clearing it first
                // keeps that callback from deleting the entry for the new dialog registered below.
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // A view can have only one parent, and a reused view may still sit in the previous
        // dialog's layout, so it is detached before going to the new builder.
        if (mView == null) {
            mView = onCreateView(context);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        final Context tmpContext = context;
        // For each button the subclass hook runs first, then the Runnable from the setters, if
        // any.
        DialogInterface.OnClickListener negativeOnClickListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };
        // A cancel, such as the back key or a touch outside, runs mCancelAction first; the dismiss
        // that follows a cancel then removes an already absent key, which does nothing.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };

        AlertDialog dialog = createAlertDialog(context, mTitle, mMessage,
                mView, mPositive, mNegative, positiveOnClickListener,
                negativeOnClickListener, cancelListener, dismissListener,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // Registered before show so isShowing() and the static dismiss methods find it at once.
        sAliveDialogs.put(mkey, dialog);
        dialog.show();
        // Buttons are fetched after show(), because AlertDialog creates them while being shown and
        // getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                context.getResources().getColor(R.color.webplus_color_accent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                context.getResources().getColor(R.color.webplus_text_color));
    }

    public void onClickNegative(Context context) {

    }

    public void onClickPositive(Context context) {

    }

    /**
     * Returns no view by default, so the dialog shows only title, message and buttons unless
     * setView or a subclass supplies one.
     */
    public View onCreateView(Context context) {
        return null;
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    protected boolean isShowing() {
        return sAliveDialogs.containsKey(mkey)
                && isShowing(sAliveDialogs.get(mkey));
    }

    public BaseDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        mCanceledOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Set the negative action.
     *
     * @param action
     *            The action to perform.
     * @return this;
     */
    public BaseDialog setNegativeAction(Runnable action) {
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setNegativeButton(String negative, Runnable action) {
        mNegative = negative;
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable action) {
        mCancelAction = action;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        mOnKeyguard = onKeyguard;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable action) {
        mPositiveAction = action;
        return this;
    }

    public BaseDialog setPositiveButton(String positive, Runnable action) {
        mPositive = positive;
        mPositiveAction = action;
        return this;
    }

    /**
     * Set the scene mark.
     *
     * @param scene
     *            to mark.
     * @return the BaseDialog itself.
     */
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

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public BaseDialog(String key) {
        mkey = key;
    }

    /**
     * Wraps a context that has no application context and returns the wrapped context in its
     * place; every other call goes to the base.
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
