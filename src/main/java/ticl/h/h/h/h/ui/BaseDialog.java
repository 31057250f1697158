/*
 * Builds and shows bottom-anchored, full-width alert dialogs from settings stored through fluent
 * setters, and tracks every live dialog in one static map keyed by a string. alert creates the
 * view, wires the button, cancel and dismiss listeners, and registers the new dialog under its key
 * after closing any dialog already showing under that key. The dismiss and cancel callbacks remove
 * the key again, and dismissDiaglog and dismissAllDialog close tracked dialogs from anywhere.
 * Subclasses supply content through onCreateView and react to buttons through onClickPositive and
 * onClickNegative.
 */
package ticl.h.h.h.h.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map.Entry;

import ticl.h.h.h.h.infostream.R$color;
import ticl.h.h.h.h.infostream.R$style;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

public class BaseDialog {
    private static final String TAG = "BaseDialog";

    public static final int UNKNOWN_SCENE = 0;
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    /**
     * Shared by all instances and holds at most one dialog per key. Entries are added only in
     * alert and removed by the listeners or the dismiss methods.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<String, Dialog>();
    protected int mScene;
    protected String mkey;
    protected String mTitle;
    protected String mMessage;
    protected String mPositive;
    protected String mNegative;
    protected boolean mOnKeyguard = false;
    protected boolean mCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;
    protected Runnable mPositiveAction;
    protected Runnable mNegativeAction;
    protected Runnable mCancelAction;
    protected View mView;

    protected BaseDialog() {
    }

    public BaseDialog(String key) {
        mkey = key;
    }

    /**
     * Button hooks for subclasses. Each one runs before the matching Runnable set through the
     * setters.
     */
    public void onClickPositive(Context context) {
    }

    public void onClickNegative(Context context) {
    }

    /**
     * Called only while mView is null, so a view passed to setView, or one built by an earlier
     * alert, is reused.
     */
    public View onCreateView(Context context) {
        return null;
    }

    /**
     * onKeyguard is passed in but never read here.
     */
    private AlertDialog createAlertDialog(Context context, String title, String message,
            View customView, String positiveText, String negativeText,
            OnClickListener positiveListener,
            OnClickListener negativeListener, OnCancelListener cancelListener,
            OnDismissListener keyListener, boolean onKeyguard, boolean cancelable,
            boolean canceledOnTouchOutside) {
        // Changes the theme of the context passed in, not of a copy.
        context.setTheme(R$style.Theme_Ss_Light_NoActionBar);
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setOnDismissListener(keyListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(customView);
        builder.setTitle(title);
        final AlertDialog alertDialog = builder.create();
        // Touching outside closes the dialog only when it is both cancelable and set to cancel on
        // outside touch.
        alertDialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // The window is pinned to the bottom at full width with its background removed, so the
        // look comes from the theme and the content view.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(null);
        return alertDialog;
    }

    /**
     * Dismisses every tracked dialog, then clears the map so that no entry is left behind.
     */
    public static void dismissAllDialog(Context context, int scene) {
        for (Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            entry.getValue().dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed before dismiss, so a later isShowing check for this key returns false.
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


    /**
     * Does nothing for a null context. The settings are read at call time, so setters must run
     * before alert to take effect.
     */
    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        final Context tmpContext;
        // When the application context is null, the wrapper reports the given context as its own
        // application context.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            tmpContext = new MyContext(context);
        } else {
            tmpContext = context;
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + tmpContext);

        // An entry that exists but is not showing is not dismissed here; it is simply overwritten
        // by the put below.
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog alertDialog = sAliveDialogs.get(mkey);
            if (isShowing(alertDialog)) {
                // The old dialog's dismiss listener is cleared first, so its callback cannot
                // remove the entry the new dialog is about to register under the same key.
                alertDialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // A reused view is detached from its old parent, because a view can be added to only one
        // parent and the new dialog must be able to add it.
        if (mView == null) {
            mView = onCreateView(tmpContext);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        OnClickListener negativeListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        OnClickListener positiveListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };
        // Clears this dialog's entry on dismiss, whichever way the dialog closes.
        OnDismissListener dismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };
        // The cancel action runs before the entry is removed.
        OnCancelListener cancelListener = new OnCancelListener() {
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
        // Registered before show, so isShowing(key) and dismissDiaglog(key) can already find it.
        sAliveDialogs.put(mkey, alertDialog);

        alertDialog.show();
        // Buttons are colored only after show, since the dialog builds its buttons when it is
        // first shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(tmpContext.getResources().getColor(R$color.webplus_color_accent));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(tmpContext.getResources().getColor(R$color.webplus_text_color));
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    /**
     * Returns false when the key is not tracked.
     */
    protected boolean isShowing() {
        if (sAliveDialogs.containsKey(mkey)) {
            return isShowing(sAliveDialogs.get(mkey));
        }
        return false;
    }

    /**
     * These setters only store values and return this for chaining; nothing changes until the next
     * alert.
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
     * A null text leaves the dialog without this button, while the action is still stored.
     */
    public BaseDialog setNegativeButton(String text, Runnable negativeAction) {
        mNegative = text;
        mNegativeAction = negativeAction;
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

    public BaseDialog setPositiveAction(Runnable positiveAction) {
        mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setPositiveButton(String text, Runnable positiveAction) {
        mPositive = text;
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
     * Returns false for null instead of throwing.
     */
    public static boolean isShowing(Dialog alertDialog) {
        if (alertDialog != null) {
            return alertDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Used by alert only when the supplied context has no application context.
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
