/*
 * Builds and shows a bottom-anchored, full-width AlertDialog from settings gathered through
 * chainable setters. Each live dialog is tracked in a static map under a key the caller supplies.
 * alert() closes any dialog already showing under the same key, then gets a content view, either
 * the one that was set or one from onCreateView. It then wires button, cancel and dismiss
 * listeners, records the new dialog in the map and shows it. The entry leaves the map on dismiss,
 * on cancel or through the static dismiss helpers, so isShowing and dismissDiaglog act on
 * whichever dialog currently holds a key.
 */
package gg.gg.gg.lflw.gg.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseDialog {
    /**
     * Shared by every instance and subclass; a put under an existing key replaces the old entry,
     * so at most one dialog is tracked per key.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<String, Dialog>();

    private static final String TAG = "BaseDialog";

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    /**
     * Unknown scene.
     */
    public static final int UNKNOWN_SCENE = 0;

    protected String mTitle;
    protected String mMessage;
    protected boolean mOnKeyguard = false;
    protected String mPositive;
    protected String mNegative;
    protected Runnable mPositiveAction;
    protected Runnable mNegativeAction;
    protected int mScene;
    protected Runnable mCancelAction;
    protected View mView;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    /**
     * Key under which alert() stores this dialog; it stays null with the protected no-arg
     * constructor, and HashMap then keeps all such dialogs under the single null key.
     */
    protected String mkey;

    protected BaseDialog() {
    }

    public BaseDialog(String key) {
        mkey = key;
    }

    public BaseDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public BaseDialog setPositiveButton(String positive, Runnable positiveAction) {
        mPositive = positive;
        mPositiveAction = positiveAction;
        return this;
    }

    /**
     * use for replace callback function, meanwhile keep positive(string) unchanged.
     * 
     * @param positiveAction function need be replace to.
     */
    public BaseDialog setPositiveAction(Runnable positiveAction) {
        mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setNegativeButton(String negative, Runnable negativeAction) {
        mNegative = negative;
        mNegativeAction = negativeAction;
        return this;
    }

    public BaseDialog setNegativeAction(Runnable negativeAction) {
        mNegativeAction = negativeAction;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        mOnKeyguard = onKeyguard;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Set the View to display in the dialog.
     * 
     * @param view
     *            The View to display in the dialog.
     * @return
     */
    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    /**
     * Callback run when the dialog dismiss because user canceled it.
     * 
     * @param cancelAction
     *            the {@link Runnable} to run on cancel
     * @return
     */
    public BaseDialog setOnCancelAction(Runnable cancelAction) {
        mCancelAction = cancelAction;
        return this;
    }

    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }

    /**
     * This method gives subclasses a chance to create a custom view to display in the dialog,
     * together with the title, message and buttons. It is only called when no view was set.<br>
     * <br>
     * Subclass should override this method to create custom view. <br>
     * 
     * @param context
     *            Context to create view.
     * @return The custom view.
     */
    public View onCreateView(Context context) {
        return null;
    }

    /**
     * called when Negative button is clicked
     * 
     * @param context
     */
    public void onClickNegative(Context context) {
    }

    /**
     * called when Positive button is clicked
     * 
     * @param context
     */
    public void onClickPositive(Context context) {
    }

    /**
     * Dismisses each tracked dialog, then clears the whole map, so no key stays registered even if
     * a dismiss listener has not run yet.
     */
    public static void dismissAllDialog(Context context, int type) {
        Iterator it = sAliveDialogs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Dialog> entry = (Map.Entry<String, Dialog>) it.next();
            entry.getValue().dismiss();
        }
        sAliveDialogs.clear();
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    /**
     * True only when this instance's key maps to a dialog that is on screen now; an entry holding
     * a hidden dialog counts as not showing.
     */
    protected boolean isShowing() {
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            if (isShowing(dialog)) {
                return true;
            }
        }
        return false;

    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * A missing key yields null, which isShowing treats as false, so nothing is dismissed; the
     * entry is removed whether or not the dialog was showing.
     */
    public static void dismissDiaglog(String key) {
        Dialog remove = sAliveDialogs.remove(key);
        if (isShowing(remove)) {
            remove.dismiss();
        }
    }

    /**
     * Each call builds a new AlertDialog, even on the same instance, so setter changes made
     * between calls apply on the next alert.
     */
    public void alert(final Context ctx) {
        if (null == ctx) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }

        Context tmpCtx;
        // When the context reports no application context, it is wrapped so that
        // getApplicationContext returns the given context itself instead of null.
        if (null == ctx.getApplicationContext()) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            tmpCtx = new MyContext(ctx);
        } else
            tmpCtx = ctx;

        DebugLogUtil.d(TAG, "alert dialog --> context : " + tmpCtx);
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog remove = sAliveDialogs.get(mkey);
            if (isShowing(remove)) {
                // The old dialog's dismiss listener is cleared first because it removes by key
                // alone and could otherwise drop the new dialog stored under the same key.
                remove.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // A view built by onCreateView is kept in mView and reused on later calls; a reused view
        // is detached from its former parent, since a View can be added to only one parent.
        if (mView == null) {
            mView = onCreateView(tmpCtx);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The subclass hook runs before the Runnable given to setNegativeButton or
                // setNegativeAction; AlertDialog then closes itself, which fires the dismiss
                // listener.
                onClickNegative(tmpCtx);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpCtx);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };
        DialogInterface.OnDismissListener dismissList = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };
        // Cancel runs the caller's action, then drops the key; Android also dismisses a canceled
        // dialog, so the dismiss listener removes the key a second time, which has no effect.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };
        final Dialog originalDialog = createAlertDialog(tmpCtx, mTitle, mMessage, mView, mPositive, mNegative, positiveListener, negativeListener, onCancelListener, dismissList,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // Stored before show() so that isShowing and dismissDiaglog can find the dialog as soon as
        // it appears.
        sAliveDialogs.put(mkey, originalDialog);
        // show() has to come before the getButton calls that follow, because AlertDialog creates
        // its buttons only when it is first shown.
        originalDialog.show();
        ((AlertDialog) originalDialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(tmpCtx.getResources().getColor(R.color.webplus_color_accent));
        ((AlertDialog) originalDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(tmpCtx.getResources().getColor(R.color.webplus_text_color));
    }

    /**
     * Removes the entry without dismissing; the listeners call it when the dialog is already
     * closing.
     */
    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    private AlertDialog createAlertDialog(Context context, String title, String message, View contentView, String positive, String negative, DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener,
                                          boolean onKeyguard, boolean cancelable, boolean cancelableOnTouchOutside) {
        // The theme is set on the passed context itself before the builder reads it.
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(cancelable);
        alertBuilder.setPositiveButton(positive, positiveListener);
        alertBuilder.setNegativeButton(negative, negativeListener);
        alertBuilder.setOnDismissListener(onDismissListener);
        alertBuilder.setOnCancelListener(onCancelListener);
        alertBuilder.setMessage(message);
        alertBuilder.setView(contentView);
        alertBuilder.setTitle(title);
        AlertDialog alert = alertBuilder.create();
        // Touch-outside cancel needs both flags: cancelable false with outside true gives false,
        // so a non-cancelable dialog never closes on an outside tap.
        alert.setCanceledOnTouchOutside(cancelable && cancelableOnTouchOutside);
        // The window is anchored to the screen bottom, stretched to full width, and its background
        // drawable is removed.
        final WindowManager.LayoutParams p = alert.getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        alert.getWindow().setAttributes(p);
        alert.getWindow().setBackgroundDrawable(null);
        return alert;
    }

    /**
     * Holds the base context and returns it from getApplicationContext, so code calling that
     * method on this context gets a non-null value.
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
