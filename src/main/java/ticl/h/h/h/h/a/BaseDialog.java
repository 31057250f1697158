/*
 * Builds and shows a bottom-anchored AlertDialog from settings gathered by chained setters, and
 * tracks shown dialogs in a static map keyed by a string so that one key has at most one live
 * dialog. alert() first dismisses any dialog still showing under the same key. It then builds
 * listeners that call the subclass hooks before the stored Runnables, and stores the new dialog
 * before showing it. Dismiss and cancel listeners drop the key from the map, and the static
 * helpers let other code dismiss one key or every stored dialog.
 */
package ticl.h.h.h.h.a;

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
import java.util.Iterator;
import java.util.Map;

import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.R;

public class BaseDialog {

    private static final String TAG = "BaseDialog";
    /**
     * Shared by every instance, this maps a dialog key to the last dialog shown under it; entries
     * leave through dismiss, cancel or the static dismiss helpers. HashMap accepts a null key, so
     * all instances built with the no-arg constructor share one slot.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap();
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    protected String mPositive;
    protected String mNegative;
    protected String mTitle;
    protected String mMessage;
    protected Runnable mPositiveAction;
    protected Runnable mNegativeAction;
    protected Runnable mCancelAction;
    protected int mScene;
    protected boolean mOnKeyguard = false;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    protected String mkey;

    protected View mView;

    public static final int UNKNOWN_SCENE = 0;

    /**
     * Leaves mkey null, so this instance uses the shared null-key slot in sAliveDialogs.
     */
    protected BaseDialog() {
    }

    public BaseDialog(String key) {

        this.mkey = key;
    }

    public void onClickNegative(Context context) {
    }

    public void onClickPositive(Context context) {
    }

    /**
     * Subclass hook that alert() calls only when no view is set yet; returning null leaves the
     * dialog with just its title, message and buttons.
     */
    public View onCreateView(Context context) {
        return null;
    }

    /**
     * Wraps a context whose getApplicationContext() returns null.
     */
    private static class MyContext extends ContextWrapper {
        Context mContext;

        public MyContext(Context base) {
            super(base);
            mContext = base;
        }

        /**
         * Returns the wrapped context itself, so code asking this wrapper for an application
         * context gets a non-null value.
         */
        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }


    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        Context tmpContext = context;
        // Some contexts report no application context; the wrapper then stands in for the context
        // passed to the builder and to resource lookups.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            tmpContext = new MyContext(context);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + tmpContext);

        // If the stored dialog for this key is not showing, its stale entry stays and is
        // overwritten by the put below.
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            if (isShowing(dialog)) {
                // Clearing the old dismiss listener first stops it from running removeAliveDialog
                // after the new dialog is stored under the same key, which would drop the new
                // entry.
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // A view set earlier, or created by a previous alert(), is reused. A View can have only
        // one parent, so it is detached from the old dialog's layout first; otherwise adding it
        // again throws IllegalStateException.
        if (mView == null) {
            mView = onCreateView(tmpContext);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        final Context tmpContext1 = tmpContext;
        // The subclass hook runs before the Runnable given to setNegativeButton or
        // setNegativeAction; the positive listener below follows the same order.
        AlertDialog.OnClickListener negativeListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext1);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };

        AlertDialog.OnClickListener positiveListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext1);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };

        AlertDialog.OnDismissListener dismissListener = new AlertDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };

        // Runs on back press, or on an outside touch when that is enabled; a dismiss follows and
        // removes the key again, which is harmless because removing a missing key does nothing.
        AlertDialog.OnCancelListener cancelListener = new AlertDialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };

        AlertDialog alertDialog = createAlertDialog(tmpContext, mTitle, mMessage, mView, mPositive,
                mNegative, positiveListener, negativeListener, cancelListener, dismissListener,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // The dialog is stored before show() so that isShowing() and dismissDialog() can find it
        // under this key.
        sAliveDialogs.put(mkey, alertDialog);
        alertDialog.show();
        // AlertDialog buttons exist only after show(), and getButton returns null before then, so
        // the colouring has to follow show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(tmpContext.getResources().getColor(R.color.webplus_color_accent));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(tmpContext.getResources().getColor(R.color.webplus_text_color));
    }

    protected boolean isShowing() {
        // True only when this instance's key has a stored dialog that is currently on screen.
        return sAliveDialogs.containsKey(mkey) && isShowing(sAliveDialogs.get(mkey));
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Removes the entry whether or not its dialog is showing, and dismisses only a showing one; an
     * unknown key does nothing.
     */
    public static void dismissDiaglog(String key) {
        Dialog dialog = sAliveDialogs.remove(key);
        if (isShowing(dialog)) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses every stored dialog, showing or not, and then empties the map.
     */
    public static void dismissAllDialog(Context context, int scene) {
        Iterator<Map.Entry<String, Dialog>> it = sAliveDialogs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Dialog> dialog = it.next();
            dialog.getValue().dismiss();

        }
        sAliveDialogs.clear();
    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    /**
     * Returns the dialog without showing it; alert() shows it.
     */
    private AlertDialog createAlertDialog(Context context, String title, String message, View view,
                                          String positive, String negative,
                                          AlertDialog.OnClickListener positiveListener,
                                          AlertDialog.OnClickListener negativeListener,
                                          AlertDialog.OnCancelListener cancelListener,
                                          AlertDialog.OnDismissListener dismissListener,
                                          boolean onKeyguard, boolean cancelable,
                                          boolean canceledOnTouchOutside) {

        // setTheme changes the theme of the context passed in, so the caller's context keeps this
        // theme after the call.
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
        AlertDialog dialog = builder.create();
        // Outside touches cancel only when the dialog is cancelable as well; for example,
        // cancelable false with canceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // Anchors the window to the bottom edge at full width, and the null background removes the
        // default window frame.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);

        return dialog;
    }

    /**
     * Each setter stores a value and returns this for chaining; values take effect on the next
     * alert() call, not on a dialog already showing.
     */
    public BaseDialog setView(View view) {
        this.mView = view;
        return this;
    }


    public BaseDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public BaseDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    /**
     * Sets both the label and the action, while setPositiveAction changes only the action and
     * keeps the label.
     */
    public BaseDialog setPositiveButton(String message, Runnable runnable) {
        this.mPositive = message;
        this.mPositiveAction = runnable;
        return this;
    }

    public BaseDialog setNegativeButton(String message, Runnable runnable) {
        this.mNegative = message;
        this.mNegativeAction = runnable;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable action) {
        this.mCancelAction = action;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable runnable) {
        this.mPositiveAction = runnable;
        return this;
    }


    public BaseDialog setNegativeAction(Runnable runnable) {
        this.mNegativeAction = runnable;
        return this;
    }

    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }


    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        this.mOnKeyguard = onKeyguard;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

}
