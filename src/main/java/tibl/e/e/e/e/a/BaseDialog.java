/*
 * Builds and shows bottom-anchored, full-width AlertDialogs from settings gathered through chained
 * setters, and records each shown dialog in a static map keyed by a string, so that one dialog per
 * key is registered. A caller configures an instance and then calls alert. That method dismisses
 * any showing dialog under the same key, takes the body view from the field or the onCreateView
 * hook, and wraps the button actions so that subclass hooks run before the supplied Runnables. It
 * then registers the result and shows it. The dismiss and cancel listeners drop the entry again,
 * and the static helpers dismiss by key or clear every entry.
 */
package tibl.e.e.e.e.a;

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

import tibl.sdk.lib.feed.core.base.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.feed.core.infostream.R;

public class BaseDialog {
    private static final String TAG = "BaseDialog";
    public static final int UNKNOWN_SCENE = 0;

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    /**
     * Shared by every instance and subclass, this maps a dialog key to the last dialog alert
     * registered under it. Entries are removed by dismissDiaglog, dismissAllDialog and the cancel
     * and dismiss listeners set up in alert.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();

    // 对话框的键
    protected String mkey;
    protected boolean mOnKeyguard = false;

    // 标题
    protected String mTitle;

    // 消息
    protected String mMessage;

    // 主体
    protected View mView;

    // 点击确定的文字
    protected String mPositive;

    // 点击确定的响应
    protected Runnable mPositiveAction;

    // 点击取消的文字
    protected String mNegative;

    // 点击取消的响应
    protected Runnable mNegativeAction;

    // 点击返回键或者对话框以外的地方的响应
    protected Runnable mCancelAction;

    /**
     * Takes effect only while mCancelable is also true, because createAlertDialog ANDs the two.
     */
    protected boolean mCanceledOnTouchOutside = true;

    // 是否可以取消
    protected boolean mCancelable = true;

    // 场景
    protected int mScene;

    /**
     * The key picks the slot in sAliveDialogs, so instances built with the same key replace each
     * other's dialogs.
     */
    public BaseDialog(String key) {
        this.mkey = key;
    }

    protected BaseDialog() {
        // Empty
    }

    /**
     * Returns without doing anything when c is null.
     */
    public void alert(Context c) {
        Context dialogContext = c;
        if (dialogContext == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        if (dialogContext.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            // Wrapping makes getApplicationContext return the given context itself instead of
            // null, for everything built from it below.
            dialogContext = new MyContext(dialogContext);
        }
        DebugLogUtil.d(TAG, "alert dialog --> context : " + dialogContext);

        // dismiss the old dialog firstly.
        if (BaseDialog.sAliveDialogs.containsKey(mkey)) {
            final Dialog alert = BaseDialog.sAliveDialogs.get(mkey);

            // Only a dialog still on screen is dismissed here; a registered but hidden one is
            // simply overwritten by the put further down. Its dismiss listener is cleared first so
            // the old dialog's callback does not run while it is being replaced.
            if (BaseDialog.isShowing(alert)) {
                alert.setOnDismissListener(null);

                dismissDialog();
            }
        }

        // A view can have only one parent, so a view kept from an earlier alert is detached from
        // its old dialog before it joins the new one. Otherwise the view is made once through
        // onCreateView, which may return null for a message-only dialog.
        if (mView == null) {
            mView = onCreateView(dialogContext);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        final Context tmpContext = dialogContext;
        // The subclass hook runs first, then the caller's Runnable if one is set; the positive
        // listener below follows the same order.
        DialogInterface.OnClickListener onClickNegative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };

        DialogInterface.OnClickListener onClickPositive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };

        DialogInterface.OnDismissListener dismissListener =
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only this dialog's own entry is removed; a newer dialog that has taken
                        // this key stays.
                        if (sAliveDialogs.get(mkey) == dialog) {
                            removeAliveDialog(mkey);
                        }
                    }
                };

        // Unlike the dismiss listener, this removes the key without checking which dialog
        // currently owns it.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };

        final AlertDialog alertDialog = createAlertDialog(dialogContext, mTitle, mMessage, mView,
                mPositive, mNegative, onClickPositive, onClickNegative, cancelListener,
                dismissListener, mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // Registered before show, so isShowing and dismissDiaglog can find the dialog as soon as
        // it appears.
        BaseDialog.sAliveDialogs.put(mkey, alertDialog);

        // The buttons exist only once the dialog has been shown, so their colors are applied
        // afterwards.
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE)
                .setTextColor(dialogContext.getResources().getColor(R.color.webplus_color_accent));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE)
                .setTextColor(dialogContext.getResources().getColor(R.color.webplus_text_color));
    }

    protected void dismissDialog() {
        BaseDialog.dismissDiaglog(mkey);
    }

    /**
     * Dismisses every registered dialog, showing or not, and then empties the map in one step.
     */
    public static void dismissAllDialog(Context context, int scene) {
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            Dialog dlg = entry.getValue();
            dlg.dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed before dismissing, so the dismiss listener finds no matching entry and
     * does nothing more. A missing key yields null, and then nothing is dismissed.
     */
    public static void dismissDiaglog(String key) {
        final Dialog alert = BaseDialog.sAliveDialogs.remove(key);
        if (BaseDialog.isShowing(alert)) {
            alert.dismiss();
        }
    }

    /**
     * True only when the key is registered and that dialog is currently on screen.
     */
    protected boolean isShowing() {
        return BaseDialog.sAliveDialogs.containsKey(mkey)
                && isShowing(BaseDialog.sAliveDialogs.get(mkey));
    }

    public static boolean isShowing(Dialog dialog) {
        return (dialog != null) && (dialog.isShowing());
    }

    /**
     * Keeps the base context and hands it back as the application context; alert uses it only when
     * the real application context is null.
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

    public BaseDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean onKeyguard) {
        mOnKeyguard = onKeyguard;
        return this;
    }

    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    public BaseDialog setPositiveButton(String text, Runnable action) {
        mPositive = text;
        mPositiveAction = action;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable action) {
        mPositiveAction = action;
        return this;
    }

    public BaseDialog setNegativeButton(String text, Runnable action) {
        mNegative = text;
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setNegativeAction(Runnable action) {
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable action) {
        mCancelAction = action;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cotouside) {
        mCanceledOnTouchOutside = cotouside;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }

    /**
     * Hook for subclasses. alert calls it only while mView is null, and the returned view is kept
     * in mView for later alerts.
     */
    public View onCreateView(Context context) {
        return null;
    }

    public void onClickPositive(Context context) {
    }

    public void onClickNegative(Context context) {
    }

    private static void removeAliveDialog(String key) {
        BaseDialog.sAliveDialogs.remove(key);
    }

    @SuppressWarnings("deprecation")
    private AlertDialog createAlertDialog(Context context, String title, String message, View view,
            String positive, String negative, DialogInterface.OnClickListener onClickPositive,
            DialogInterface.OnClickListener onClickNegative,
            DialogInterface.OnCancelListener onCancel,
            DialogInterface.OnDismissListener dismissListener, boolean onKeyguard,
            boolean cancelable, boolean canceledoutside) {
        // Changes the theme of the passed context itself, before the builder reads it.
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, onClickPositive);
        builder.setNegativeButton(negative, onClickNegative);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(onCancel);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);
        final AlertDialog dialog = builder.create();
        // Example: setCancelable(false) with mCanceledOnTouchOutside true gives false, so outside
        // touches never cancel a dialog that cannot be cancelled.
        dialog.setCanceledOnTouchOutside(cancelable && canceledoutside);

        // The window attributes are edited after create and written back with setAttributes, so
        // the dialog sits at the bottom and spans the full width; the window background is then
        // removed.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // set dialog full screen width
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawable(null);

        return dialog;
    }
}
