/*
 * Fluent dialog builder: setters store the title, message, button labels, actions and an optional
 * custom view, and alert() turns them into a bottom-anchored, full-width AlertDialog. Each shown
 * dialog is registered in the static sAliveDialogs map under the instance's key, so instances
 * built with the same key share one slot. alert() first retires a dialog still showing under that
 * key, and the dismiss and cancel listeners drop the entry again. Subclasses supply content
 * through onCreateView and react to buttons through onClickPositive and onClickNegative, which run
 * before the stored actions.
 */
package ticl.app.sdk.core.lib.ui;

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

import ticl.app.sdk.core.lib.infostream.R$color;
import ticl.app.sdk.core.lib.infostream.R$style;
import ticl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;

public class BaseDialog {

    private static final String TAG = "BaseDialog";

    /**
     * One registered dialog per key; HashMap accepts a null key, which is the key of instances
     * made with the no-argument constructor.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();

    public static final int UNKNOWN_SCENE = 0;

    /**
     * Key DownloadDialog registers under, so only one download dialog is tracked at a time.
     */
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    protected Runnable mCancelAction;
    protected boolean mCancelable;
    protected boolean mCanceledOnTouchOutside;
    protected String mMessage;
    protected String mNegative;
    protected Runnable mNegativeAction;
    protected String mPositive;
    protected Runnable mPositiveAction;
    protected int mScene;
    protected boolean mOnKeyguard;
    protected String mTitle;
    protected View mView;
    protected String mkey;

    /**
     * Defaults are cancelable, cancelable by an outside touch and not on keyguard; mkey stays
     * null.
     */
    protected BaseDialog() {
        this.mOnKeyguard = false;
        this.mCanceledOnTouchOutside = true;
        this.mCancelable = true;
    }

    public BaseDialog(String key) {
        this.mOnKeyguard = false;
        this.mCanceledOnTouchOutside = true;
        this.mCancelable = true;
        this.mkey = key;
    }

    /**
     * Builds without showing. setTheme changes the passed context itself, before the builder is
     * created from it.
     */
    private AlertDialog createAlertDialog(Context context, String title, String message, View view, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener, boolean keyguard, boolean cancelable, boolean canceledOnTouchOutside) {
        context.setTheme(R$style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // Outside touches cancel only if the dialog is cancelable at all: cancelable false with
        // canceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        //全透明时的背景色
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    /**
     * Dismisses every registered dialog, then empties the map.
     */
    public static void dismissAllDialog(Context context, int scene) {
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            entry.getValue().dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed whether or not its dialog still shows, which clears stale entries;
     * dismiss is called only on a showing dialog.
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
     * The order matters: resolve a usable context, retire any dialog showing under the same key,
     * prepare the content view, build, register, show, and only then style the buttons.
     */
    public void alert(Context context) {
        final Context dialogContext;
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        } else if (context.getApplicationContext() == null) {
            Context myContext = new MyContext(context);
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            dialogContext = myContext;
        } else {
            dialogContext = context;
        }

        DebugLogUtil.d(TAG, "alert dialog --> context : " + dialogContext);
        if (sAliveDialogs.containsKey(this.mkey)) {
            Dialog dialog = sAliveDialogs.get(this.mkey);
            if (isShowing(dialog)) {
                // Clearing the old dismiss listener matters because that listener removes whatever
                // sits under this key and could run after the new dialog is registered, dropping
                // it.
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // The view is created once and reused on later alerts; a reused view is detached from its
        // previous parent because a view that has a parent cannot be added to another one.
        if (this.mView == null) {
            this.mView = onCreateView(dialogContext);
        } else if (this.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mView.getParent()).removeView(this.mView);
        }
        final Context tmpContext = dialogContext;
        // The listeners read the action fields at click time, so actions set after alert() still
        // run; the overridable hook runs first.
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener(){
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                BaseDialog.this.onClickNegative(tmpContext);
                final Runnable mNegativeAction = BaseDialog.this.mNegativeAction;
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                BaseDialog.this.onClickPositive(tmpContext);
                final Runnable mPositiveAction = BaseDialog.this.mPositiveAction;
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                BaseDialog.removeAliveDialog(BaseDialog.this.mkey);
            }
        };
        // Canceling also dismisses, so both listeners remove the entry; the second removal finds
        // nothing.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                final Runnable mCancelAction = BaseDialog.this.mCancelAction;
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                BaseDialog.removeAliveDialog(BaseDialog.this.mkey);
            }
        };
        final AlertDialog dialog = this.createAlertDialog(dialogContext, this.mTitle, this.mMessage, this.mView, this.mPositive, this.mNegative, positiveListener,
                negativeListener, cancelListener, dismissListener, this.mOnKeyguard, this.mCancelable, this.mCanceledOnTouchOutside);
        // Registered before show() so isShowing() and dismissDialog() can already find it.
        sAliveDialogs.put(this.mkey, dialog);
        dialog.show();

        // 可使用该方法修改button字体颜色和大小
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialogContext.getResources().getColor(R$color.webplus_color_accent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(dialogContext.getResources().getColor(R$color.webplus_text_color));
    }

    protected void dismissDialog() {
        dismissDiaglog(this.mkey);
    }

    /**
     * Looks up by key, so it also reports a dialog shown by another instance with the same key.
     */
    protected boolean isShowing() {
        return sAliveDialogs.containsKey(this.mkey) && isShowing(sAliveDialogs.get(this.mkey));
    }

    public BaseDialog setCancelable(final boolean mCancelable) {
        this.mCancelable = mCancelable;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(final boolean mCanceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = mCanceledOnTouchOutside;
        return this;
    }

    public BaseDialog setMessage(final String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    public BaseDialog setNegativeAction(final Runnable mNegativeAction) {
        this.mNegativeAction = mNegativeAction;
        return this;
    }

    public BaseDialog setNegativeButton(final String mNegative, final Runnable mNegativeAction) {
        this.mNegative = mNegative;
        this.mNegativeAction = mNegativeAction;
        return this;
    }

    public void onClickNegative(final Context context) {
    }

    public void onClickPositive(final Context context) {
    }

    /**
     * Called by alert() only while mView is null; returning null leaves the dialog without a
     * custom view.
     */
    public View onCreateView(final Context context) {
        return null;
    }

    public BaseDialog setOnCancelAction(final Runnable mCancelAction) {
        this.mCancelAction = mCancelAction;
        return this;
    }

    public BaseDialog setOnKeyguard(final boolean mOnKeyguard) {
        this.mOnKeyguard = mOnKeyguard;
        return this;
    }

    public BaseDialog setPositiveAction(final Runnable mPositiveAction) {
        this.mPositiveAction = mPositiveAction;
        return this;
    }

    public BaseDialog setPositiveButton(final String mPositive, final Runnable mPositiveAction) {
        this.mPositive = mPositive;
        this.mPositiveAction = mPositiveAction;
        return this;
    }

    public BaseDialog setScene(final int mScene) {
        this.mScene = mScene;
        return this;
    }

    public BaseDialog setTitle(final String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public BaseDialog setView(final View mView) {
        this.mView = mView;
        return this;
    }

    public static boolean isShowing(final Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Stands in for a context whose getApplicationContext returned null, handing back the wrapped
     * context instead.
     */
    private static class MyContext extends ContextWrapper {

        Context mContext;

        public MyContext(Context base) {
            super(base);
            this.mContext = base;
        }

        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }
}
