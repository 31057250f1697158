/*
 * Builds bottom-anchored, full-width alert dialogs from fields set through chained setters. Each
 * shown dialog is tracked in a static map under a string key, so at most one dialog per key is
 * registered. alert() dismisses any dialog still showing under its key, creates or reuses the
 * content view, wires the button, cancel and dismiss listeners, then registers and shows the new
 * dialog. Subclasses supply content through onCreateView() and react to buttons through
 * onClickPositive() and onClickNegative(). Static helpers dismiss by key or dismiss everything.
 */
package tibl.d.d.d.d.a;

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

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.R$color;
import tibl.d.d.d.d.infostream.R$style;

public class BaseDialog {

    public static final int UNKNOWN_SCENE = 0;

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    private static final String TAG = "BaseDialog";
    /**
     * Shared by every instance, this maps each key to the most recently shown dialog. Entries are
     * removed by dismissDiaglog(), dismissAllDialog(), a cancel, and the dismiss listener when the
     * entry still points at the dismissed dialog.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();
    protected Runnable mCancelAction;

    protected boolean mCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;
    protected String mMessage;
    protected String mNegative;
    protected Runnable mNegativeAction;
    protected boolean mOnKeyguard = false;
    protected String mPositive;
    protected Runnable mPositiveAction;
    protected int mScene;
    protected String mTitle;
    protected View mView;
    protected String mkey;

    protected BaseDialog() {
    }

    private AlertDialog createAlertDialog(Context context, String title, String message,
                                          View view, String positiveButtonLabel, String negativeButtonLabel,
                                          DialogInterface.OnClickListener positiveButtonListener,
                                          DialogInterface.OnClickListener negativeButtonListener,
                                          DialogInterface.OnCancelListener cancelListener,
                                          DialogInterface.OnDismissListener dismissListener,
                                          boolean onKeyguard, boolean cancelable, boolean canceledOnTouchOutside) {

        // The theme is set on the passed context before the builder reads it, so it stays set on
        // that context after this call returns.
        context.setTheme(R$style.Theme_Ss_Light_NoActionBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveButtonLabel, positiveButtonListener);
        builder.setNegativeButton(negativeButtonLabel, negativeButtonListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);

        AlertDialog dialog = builder.create();
        // Touching outside cancels only if the dialog is cancelable at all: cancelable false with
        // canceledOnTouchOutside true yields false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // The window attributes are changed to bottom gravity and full width, then written back
        // with setAttributes() so the window applies them.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawable(null);

        return dialog;
    }

    public static void dismissAllDialog(Context context, int scene) {
        // Dismisses every registered dialog whatever its key, then empties the map in one step.
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            entry.getValue().dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed first. A missing key yields null and dismisses nothing, and a
     * registered but hidden dialog is dropped without a dismiss call.
     */
    public static void dismissDiaglog(String key) {
        Dialog dialog = sAliveDialogs.remove(key);
        if (isShowing(dialog)) {
            dialog.dismiss();
        }
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Creates a dialog that is tracked globally under the given key.
     *
     * @param key
     */
    public BaseDialog(String key) {
        // Instances built with the same key share one slot, so showing one dismisses the other's
        // dialog if it is still showing.
        this.mkey = key;
    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        // When the context has no application context, it is wrapped in MyContext, whose
        // getApplicationContext() returns the wrapped context instead of null.
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            context = new MyContext(context);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + context);
        // A dialog still showing under the same key is dismissed first
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog dialog = sAliveDialogs.get(mkey);
            // The old dialog's dismiss listener is cleared before dismissDialog() removes the
            // entry and dismisses it, so no listener runs for that dismissal.
            if (isShowing(dialog)) {
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // The view is created once per instance and then reused. A reused view still attached to
        // an earlier dialog is detached first, because a View may have only one parent.
        if (mView == null) {
            mView = onCreateView(context);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        final Context tmpContext = context;
        DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                // Actions are read at click time, so setters called after alert() still change
                // what a click runs. The subclass hook always runs before the action.
                Runnable tmpNegativeAction = mNegativeAction;
                if (tmpNegativeAction != null) tmpNegativeAction.run();
            }
        };
        DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                Runnable tmpPositiveAction = mPositiveAction;
                if (tmpPositiveAction != null) tmpPositiveAction.run();
            }
        };
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps an older dialog's late dismissal from removing a newer
                // dialog registered under the same key.
                if (sAliveDialogs.get(mkey) == dialog) {
                    BaseDialog.removeAliveDialog(mkey);
                }
            }
        };
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Cancelling runs mCancelAction and then drops the key's entry without an identity
                // check.
                Runnable tmpCancelAction = mCancelAction;
                if (tmpCancelAction != null) tmpCancelAction.run();
                BaseDialog.removeAliveDialog(mkey);
            }
        };
        Dialog dialog = createAlertDialog(context, mTitle, mMessage,
                mView, mPositive, mNegative, positiveButtonListener,
                negativeButtonListener, cancelListener, dismissListener,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // Registering before show() replaces any earlier entry under this key.
        sAliveDialogs.put(mkey, dialog);
        // show() comes before the button colouring below, because an AlertDialog's buttons do not
        // exist until the dialog has been created, which show() triggers.
        dialog.show();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R$color.webplus_color_accent));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R$color.webplus_text_color));
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    protected boolean isShowing() {
        // True only while an entry exists for this key and that dialog is showing.
        return sAliveDialogs.containsKey(mkey)
                && isShowing(sAliveDialogs.get(mkey));
    }

    public void onClickNegative(Context context) {
        // override me
    }

    public void onClickPositive(Context context) {
        // override me
    }

    /**
     * Returning null leaves the dialog without a custom view.
     */
    public View onCreateView(Context context) {
        // override me
        return null;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setCancelable(boolean cancelable) {
        // These setters only store values, and alert() reads them when it builds the dialog.
        // Changes made after alert() therefore take effect on the next call, except the button and
        // cancel actions, which are read on each click.
        mCancelable = cancelable;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setNegativeAction(Runnable action) {
        mNegativeAction = action;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setNegativeButton(String negative, Runnable action) {
        // Sets the label and action together, overwriting any action set by setNegativeAction().
        mNegative = negative;
        mNegativeAction = action;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setOnCancelAction(Runnable action) {
        mCancelAction = action;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        mOnKeyguard = onKeyguard;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setPositiveAction(Runnable action) {
        mPositiveAction = action;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setPositiveButton(String positive, Runnable action) {
        mPositive = positive;
        mPositiveAction = action;
        return this;
    }

    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    //noinspection UnusedDeclaration
    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    /**
     * Context wrapper used when the original reports no application context; it answers
     * getApplicationContext() with the wrapped context itself.
     */
    private static class MyContext extends ContextWrapper {
        Context mContext;

        public MyContext(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }
}
