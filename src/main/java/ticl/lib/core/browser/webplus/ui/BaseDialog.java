/*
 * Builds and shows AlertDialogs from fields set through chained setters, and tracks each dialog
 * shown by alert in a static map keyed by the constructor's string. alert first closes any dialog
 * still showing under the same key. It builds the content view through the onCreateView hook when
 * none was set, then wires listeners that call the subclass hooks and stored Runnables. Finally it
 * registers and shows the dialog. The dismiss and cancel listeners remove the key again, and
 * static helpers dismiss one key or every entry.
 */
package ticl.lib.core.browser.webplus.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ticl.lib.core.browser.webplus.ui.infostream.common.debug.DebugLogUtil;
import ticl.lib.core.browser.webplus.infostream.R;

public class BaseDialog {
    private static final String TAG = "BaseDialog";
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    public static final int UNKNOWN_SCENE = 0;
    /**
     * Shared by all instances and subclasses, with at most one entry per key. Entries are added in
     * alert and removed by dismissDiaglog, dismissAllDialog and the dialog's own listeners.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();
    protected String mMessage;
    protected Runnable mNegativeAction;
    protected String mNegative;
    protected Runnable mPositiveAction;
    protected String mPositive;
    protected View mView;
    protected String mTitle;
    protected int mScene;
    protected Runnable mCancelAction;
    protected boolean mOnKeyguard = false;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    /**
     * The protected no-arg constructor leaves this null, which HashMap accepts as an ordinary key,
     * so all such instances share one slot.
     */
    protected String mkey;

    protected BaseDialog() {
    }

    public BaseDialog(String key) {
        this.mkey = key;
    }

    /**
     * setTheme is applied to the passed context object itself before the builder reads it.
     */
    private AlertDialog createAlertDialog(Context context, String title, String message, View view, String positive, String negative, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative, DialogInterface.OnCancelListener onCancel, DialogInterface.OnDismissListener onDismiss, boolean onKeyguard, boolean cancelable, boolean canceledOnTouchOutside) {
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, onPositive);
        builder.setNegativeButton(negative, onNegative);
        builder.setOnDismissListener(onDismiss);
        builder.setOnCancelListener(onCancel);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // Outside touches cancel only when the dialog is cancelable at all: cancelable false with
        // canceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // The attributes are edited after create() and written back with setAttributes; the window
        // background is then cleared.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = 80;
        params.width = -1;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    public static void dismissAllDialog(Context context, int scene) {
        Iterator<Map.Entry<String, Dialog>> iterator = sAliveDialogs.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, Dialog> dialog = iterator.next();
            dialog.getValue().dismiss();
        }

        sAliveDialogs.clear();
    }

    /**
     * The entry is removed before dismissing, so the key is gone even if the dialog is null or
     * already hidden. An unknown key does nothing, since remove returns null and isShowing(null)
     * is false.
     */
    public static void dismissDiaglog(String key) {
        Dialog dlg = sAliveDialogs.remove(key);
        if (isShowing(dlg)) {
            dlg.dismiss();
        }

    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    public void alert(final Context context) {
        if (context == null) {
            DebugLogUtil.d("BaseDialog", "alert --> context == null.");
        } else {
            Context tmpContext = context;
            if (context.getApplicationContext() == null) {
                DebugLogUtil.d("BaseDialog", "alert --> getApplicationContext == null.");
                tmpContext = new MyContext(context);
            }
            // the listeners below need an effectively final reference
            final Context dialogContext = tmpContext;

            DebugLogUtil.d("BaseDialog", "alert dialog --> context : " + dialogContext);
            // The old dialog's dismiss listener is cleared before it is closed. Otherwise its
            // removal of mkey could drop the entry the new dialog registers under the same key.
            if (sAliveDialogs.containsKey(this.mkey)) {
                Dialog p = sAliveDialogs.get(this.mkey);
                if (isShowing(p)) {
                    p.setOnDismissListener(null);
                    this.dismissDialog();
                }
            }

            // The view is built once and kept in mView for later alert calls. A reused view is
            // detached from its old parent first, because a View can have only one parent when the
            // new dialog adds it.
            if (this.mView == null) {
                this.mView = this.onCreateView(dialogContext);
            } else if (this.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mView.getParent()).removeView(this.mView);
            }

            // Each button runs the overridable hook and then the stored Runnable. The Runnable is
            // read at click time, so a setter called after alert still takes effect.
            DialogInterface.OnClickListener onNegative = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    BaseDialog.this.onClickNegative(dialogContext);
                    if (BaseDialog.this.mNegativeAction != null) {
                        BaseDialog.this.mNegativeAction.run();
                    }

                }
            };
            DialogInterface.OnClickListener onPositive = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    BaseDialog.this.onClickPositive(dialogContext);
                    if (BaseDialog.this.mPositiveAction != null) {
                        BaseDialog.this.mPositiveAction.run();
                    }

                }
            };
            DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    BaseDialog.removeAliveDialog(BaseDialog.this.mkey);
                }
            };
            // Android also dismisses a cancelled dialog, so the key may be removed twice, which
            // HashMap.remove tolerates.
            DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (BaseDialog.this.mCancelAction != null) {
                        BaseDialog.this.mCancelAction.run();
                    }

                    BaseDialog.removeAliveDialog(BaseDialog.this.mkey);
                }
            };
            AlertDialog d = this.createAlertDialog(dialogContext, this.mTitle, this.mMessage, this.mView, this.mPositive, this.mNegative, onPositive, onNegative, onCancel, onDismiss, this.mOnKeyguard, this.mCancelable, this.mCanceledOnTouchOutside);
            // Registered before show so isShowing() and the static helpers see it at once. Button
            // colors are set after show, once the shown dialog's buttons can be fetched with
            // getButton.
            sAliveDialogs.put(this.mkey, d);
            d.show();
            d.getButton(-1).setTextColor(dialogContext.getResources().getColor(R.color.webplus_color_accent));
            d.getButton(-2).setTextColor(dialogContext.getResources().getColor(R.color.webplus_text_color));
        }
    }

    /**
     * Closes whatever dialog is registered under mkey, even one shown by another instance with the
     * same key.
     */
    protected void dismissDialog() {
        dismissDiaglog(this.mkey);
    }

    protected boolean isShowing() {
        return sAliveDialogs.containsKey(this.mkey) && isShowing(sAliveDialogs.get(this.mkey));
    }

    /**
     * Setters only store values for the next alert call and return this for chaining.
     */
    public BaseDialog setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public BaseDialog setNegativeAction(Runnable negative) {
        this.mNegativeAction = negative;
        return this;
    }

    public BaseDialog setNegativeButton(String negative, Runnable negativeAction) {
        this.mNegative = negative;
        this.mNegativeAction = negativeAction;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable cancelAction) {
        this.mCancelAction = cancelAction;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        this.mOnKeyguard = onKeyguard;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable positive) {
        this.mPositiveAction = positive;
        return this;
    }

    public BaseDialog setPositiveButton(String positive, Runnable positiveAction) {
        this.mPositive = positive;
        this.mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setScene(int scene) {
        this.mScene = scene;
        return this;
    }

    public BaseDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public BaseDialog setView(View view) {
        this.mView = view;
        return this;
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public void onClickNegative(Context context) {
    }

    public void onClickPositive(Context context) {
    }

    /**
     * alert calls this only while mView is null. Returning null keeps mView null, so the hook runs
     * again on the next alert.
     */
    public View onCreateView(Context context) {
        return null;
    }

    /**
     * Wraps a context whose getApplicationContext returned null, answering that call with the
     * wrapped context instead of delegating.
     */
    private static class MyContext extends ContextWrapper {
        Context mContext;

        public MyContext(Context baseContext) {
            super(baseContext);
            this.mContext = baseContext;
        }

        public Context getApplicationContext() {
            return this.mContext;
        }
    }
}
