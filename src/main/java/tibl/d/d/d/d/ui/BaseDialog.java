/*
 * Base for bottom-anchored AlertDialogs whose texts, view, actions and cancel rules are set
 * through chained setters and then shown by alert(). Every shown dialog is recorded in a static
 * map under the instance's key. Showing again under the same key first dismisses the dialog that
 * is still up, so each key tracks at most one live dialog. Subclasses supply content through
 * onCreateView and react to buttons through onClickPositive and onClickNegative, which run before
 * the caller's Runnable actions. Entries leave the map on dismiss of that same dialog, on cancel,
 * or through the static dismiss helpers.
 */
package tibl.d.d.d.d.ui;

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

import tibl.d.d.d.d.infostream.R$color;
import tibl.d.d.d.d.infostream.R$style;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class BaseDialog {
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    private static final String TAG = "BaseDialog";
    public static final int UNKNOWN_SCENE = 0;
    /**
     * Shared by every instance and subclass; it maps a key to the dialog most recently shown under
     * it.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();
    protected Runnable mCancelAction;
    protected String mMessage;
    protected String mNegative;
    protected Runnable mNegativeAction;
    protected boolean mOnKeyguard = false;
    protected String mPositive;
    protected Runnable mPositiveAction;
    protected int mScene;
    protected String mTitle;
    protected View mView;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    /**
     * Key for sAliveDialogs; the no-argument constructor leaves it null, which a HashMap accepts
     * as a key.
     */
    protected String mkey;

    protected BaseDialog() {
    }

    /**
     * Sets the theme on the passed context itself before building the dialog. The window is then
     * anchored to the bottom with width -1 and no background drawable.
     */
    private AlertDialog createAlertDialog(Context context, String title, String message, View view,
                                          String positive, String negative,
                                          DialogInterface.OnClickListener positiveAction,
                                          DialogInterface.OnClickListener negativeAction,
                                          DialogInterface.OnCancelListener onCancelAction,
                                          DialogInterface.OnDismissListener onDismissAction,
                                          boolean onKeyguard, boolean cancelable,
                                          boolean isCancelableOnTouchOutside) {
        context.setTheme(R$style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, positiveAction);
        builder.setNegativeButton(negative, negativeAction);
        builder.setOnDismissListener(onDismissAction);
        builder.setOnCancelListener(onCancelAction);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // Outside touches cancel only when both flags are true: cancelable false with
        // touch-outside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && isCancelableOnTouchOutside);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = -1;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    /**
     * Dismisses every tracked dialog, then empties the map in one step after the loop instead of
     * removing each entry inside it.
     */
    public static void dismissAllDialog(Context context, int scene) {
        Iterator<Map.Entry<String, Dialog>> itr = sAliveDialogs.entrySet().iterator();

        while (itr.hasNext()) {
            Map.Entry<String, Dialog> itm = itr.next();
            itm.getValue().dismiss();
        }

        sAliveDialogs.clear();
    }

    /**
     * The entry is removed before dismissing, so a key with no entry returns null and does
     * nothing.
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
     * A null context logs and returns. A context with no application context is wrapped so
     * getApplicationContext returns the context itself.
     */
    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        } else {
            if (context.getApplicationContext() == null) {
                DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
                context = new MyContext(context);
            }
        }


        DebugLogUtil.d(TAG, "alert dialog --> context : " + context);
        final Context tmpContext = context;
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            // The old dialog's dismiss listener is cleared first, so dismissing it runs no
            // listener callback; dismissDialog also removes its map entry.
            if (isShowing(dialog)) {
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // The view is created once and kept in mView, so later alert() calls reuse it.
        if (mView == null) {
            mView = onCreateView(context);
        }
        // A view can have only one parent; detaching it from the previous dialog lets the new
        // builder add it again.
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        // Each button runs the subclass hook first, then the Runnable set by the caller.
        DialogInterface.OnClickListener negativeAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }

            }
        };
        DialogInterface.OnClickListener positiveAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }

            }
        };
        DialogInterface.OnDismissListener dismissAction = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only this dialog's own entry is removed; a newer dialog under the same key stays.
                if (sAliveDialogs.get(mkey) == dialog) {
                    removeAliveDialog(mkey);
                }
            }
        };
        // Removes the entry by key alone, without the identity check the dismiss listener makes.
        DialogInterface.OnCancelListener cancelAction = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }

                removeAliveDialog(mkey);
            }
        };
        AlertDialog dialog = createAlertDialog(context, mTitle, mMessage, mView, mPositive, mNegative, positiveAction, negativeAction, cancelAction, dismissAction, mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // The entry is recorded before show(), replacing any earlier one under the same key.
        sAliveDialogs.put(mkey, dialog);
        dialog.show();

        // getButton only returns the buttons once the dialog has been shown, so the colours are
        // set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R$color.webplus_color_accent));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R$color.webplus_text_color));
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    /**
     * False when the key has no entry or its dialog is no longer showing.
     */
    protected boolean isShowing() {
        return sAliveDialogs.containsKey(mkey) ? isShowing(sAliveDialogs.get(mkey)) : false;
    }

    /**
     * Like the other setters, this only stores the value; alert() reads it the next time it builds
     * the dialog.
     */
    public BaseDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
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

    /**
     * A view set here is used as is, and onCreateView is then not called.
     */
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

    public void onClickNegative(Context context) {
    }

    public void onClickPositive(Context context) {
    }

    /**
     * Called only when mView is null; the default null builds the dialog with no custom view.
     */
    public View onCreateView(Context context) {
        return null;
    }


    /**
     * Makes getApplicationContext return the wrapped context, so the wrapper never reports a null
     * application context.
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
