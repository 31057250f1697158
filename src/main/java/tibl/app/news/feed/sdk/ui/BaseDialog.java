/*
 * Base for confirm dialogs configured through chained setters and shown with alert(), which builds
 * a bottom-anchored, full-width AlertDialog from the stored fields. Each live dialog is kept in a
 * static map under the instance's key. Showing a new dialog under a key first closes the one
 * already shown there. Cancel and dismiss listeners remove the entry again. Subclasses supply a
 * content view through onCreateView and react to button clicks through onClickPositive and
 * onClickNegative. Setters must run before alert(), since alert reads the fields once.
 */
package tibl.app.news.feed.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import tibl.app.news.feed.sdk.infostream.R$color;
import tibl.app.news.feed.sdk.infostream.R$style;
import tibl.app.news.feed.sdk.infostream.common.debug.DebugLogUtil;

/**
 * 对话框的基类
 */
public class BaseDialog {
    /**
     * Leaves the key null, so all dialogs built this way share the null key in the map.
     */
    protected BaseDialog() {
        super();
    }

    private static final String TAG = "BaseDialog";

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";

    /**
     * Default for mScene.
     */
    public static final int UNKNOWN_SCENE          = 0;

    // 当前已弹出对话框的集合
    protected static final HashMap<String, Dialog> sAliveDialogs    = new HashMap<>();
    // 对话框关联的键key，保证唯一性
    protected String   mkey              = null;
    // 对话框标题
    protected String   mTitle            = null;
    // 对话框的消息内容
    protected String   mMessage          = null;
    // 对话框的正常选项
    protected String   mPositive         = null;
    // 对话框的取消选项
    protected String   mNegative         = null;
    // 对话框点击正常选项时执行的动作
    protected Runnable mPositiveAction   = null;
    // 对话框点击取消选项时执行的动作
    protected Runnable mNegativeAction   = null;
    // 对话框被取消时的动作
    protected Runnable mCancelAction     = null;
    // 自定义的View
    protected View     mView             = null;
    // 对话框的弹出场景
    protected int      mScene            = UNKNOWN_SCENE;
    // 是否在锁屏上显示
    protected boolean  mOnKeyguard       = false;
    // 是否可以点击对话框区域之外的地方取消
    protected boolean  mCanceledOnTouchOutside = true;
    // 是否可取消
    protected boolean  mCancelable       = true;

    public BaseDialog(String key) {
        this.mkey = key;
    }

    /**
     * Dismisses every dialog in the map, then empties it.
     */
    public static void dismissAllDialog(Context context, int scene) {
        for (Map.Entry<String, Dialog> set : sAliveDialogs.entrySet()) {
            Dialog value = set.getValue();
            value.dismiss();
        }

        sAliveDialogs.clear();
    }

    /**
     * The entry is removed whether or not the dialog is showing; dismiss is called only if it is
     * still on screen.
     */
    public static void dismissDiaglog(String key) {
        Dialog removeDialog = sAliveDialogs.remove(key);
        if (isShowing(removeDialog)) {
            removeDialog.dismiss();
        }
    }

    /**
     * Used by the listeners inside alert().
     */
    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    // 弹出对话框
    public void alert(Context context) {
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }
        // 避免NPE
        Context tmpContext = context;
        if (context.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            // MyContext makes getApplicationContext return the given context, so code reading it
            // does not get null.
            tmpContext = new MyContext(context);
        }
        final Context dialogContext = tmpContext;
        DebugLogUtil.d(TAG, "alert dialog --> context : " + tmpContext);

        // 如果已经弹出同样的对话框，则关闭该对话框
        if (sAliveDialogs.containsKey(mkey)) {
            // The old dialog's dismiss listener is cleared first so its callback does not run when
            // dismissDialog removes and closes it.
            Dialog oldDialog = sAliveDialogs.get(mkey);
            if (isShowing(oldDialog)) {
                oldDialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // A view is built again on every alert so DownloadDialog file info set afterwards shows.
        // A view given through setView is detached from the previous dialog before reuse.
        View createdView = onCreateView(tmpContext);
        // A non-null result from onCreateView replaces mView.
        if (createdView != null) {
            mView = createdView;
        } else if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        // 取消操作的监听器
        DialogInterface.OnClickListener onNegativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The subclass hook runs before the action passed through setNegativeButton or
                // setNegativeAction.
                onClickNegative(dialogContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        // 正常操作的监听器
        DialogInterface.OnClickListener onPositiveLisener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                onClickPositive(dialogContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };
        // 对话框关闭的监听器
        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Removes the entry only if the map still holds this very dialog, so a late
                // dismissal of a dialog that was replaced under the same key keeps the newer
                // entry.
                if (sAliveDialogs.get(mkey) == arg0) {
                    BaseDialog.removeAliveDialog(mkey);
                }
            }
        };
        // 对话框取消的监听器
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

                if (mCancelAction != null) {
                    mCancelAction.run();
                }

                // Unlike the dismiss listener, this removes the key whichever dialog is stored
                // under it.
                BaseDialog.removeAliveDialog(mkey);
            }
        };
        AlertDialog dialog = createAlertDialog(tmpContext, mTitle, mMessage, mView,
                                               mPositive, mNegative, onPositiveLisener,
                                               onNegativeListener, onCancelListener,
                                               onDismissListener, mOnKeyguard, mCancelable,
                                               mCanceledOnTouchOutside);
        // Registered before show() so isShowing() and dismissDiaglog can see it at once.
        sAliveDialogs.put(mkey, dialog);
        dialog.show();
        // AlertDialog creates its buttons only when shown, so the colours are applied after
        // show().
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button1.setTextColor(tmpContext.getResources().getColor(R$color.webplus_color_accent));
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button2.setTextColor(tmpContext.getResources().getColor(R$color.webplus_text_color));
    }

    private AlertDialog createAlertDialog(Context context, String title,
                                          String message, View view, String posText,
                                          String negText,
                                          DialogInterface.OnClickListener posClick,
                                          DialogInterface.OnClickListener negClick,
                                          DialogInterface.OnCancelListener cancelListener,
                                          DialogInterface.OnDismissListener dismissListener,
                                          boolean onKeyGuard, boolean cancelable,
                                          boolean canceledOnTouchOutside) {
        // The theme is applied to the passed context itself, so the builder inherits it; with an
        // Activity context the Activity's theme changes too.
        context.setTheme(R$style.Theme_Ss_Light_NoActionBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(cancelable);

        builder.setPositiveButton(posText, posClick);
        builder.setNegativeButton(negText, negClick);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setMessage(message);
        builder.setView(view);
        builder.setTitle(title);

        AlertDialog dialog = builder.create();
        // Outside touches cancel only when the dialog is cancelable at all: cancelable false with
        // canceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);

        // The dialog is anchored to the bottom at full width. mOnKeyguard is passed in but not
        // applied here.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        // Removes the window's default background, so only the dialog's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }




    // 关闭对话框
    protected void dismissDialog() {
        // Closes whatever dialog is stored under this instance's key, even one shown by another
        // instance with the same key.
        dismissDiaglog(mkey);
    }

    // 当前的Dialog是否正在显示
    protected boolean isShowing() {
        // 如果当前存在同样的dialog
        if (sAliveDialogs.containsKey(mkey)) {
            // Both presence in the map and the Dialog's own showing state must hold.
            Dialog oldDialog = sAliveDialogs.get(mkey);
            return isShowing(oldDialog);
        }
        return false;
    }

    // 用户点击取消了对话框
    public void onClickNegative(Context context) {
    }

    /**
     * Called before the positive Runnable.
     */
    public void onClickPositive(Context context) {
    }

    /**
     * Returning null keeps mView, or no custom view when none was set.
     */
    public View onCreateView(Context context) {
        return null;
    }


    /**
     * When false, neither the back key nor an outside touch cancels the dialog.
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

    public BaseDialog setNegativeAction(Runnable action) {
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setNegativeButton(String text, Runnable action) {
        mNegative = text;
        mNegativeAction = action;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable action) {
        mCancelAction = action;
        return this;
    }

    // 设置对话框显示在锁屏上
    public BaseDialog setOnKeyguard(boolean onkeyguard) {
        mOnKeyguard = onkeyguard;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable action) {
        mPositiveAction = action;
        return this;
    }

    public BaseDialog setPositiveButton(String text, Runnable action) {
        mPositive = text;
        mPositiveAction = action;
        return this;
    }

    // 设置弹出的对话框的场景
    public BaseDialog setScene(int scene) {
        mScene = scene;
        return this;
    }

    // 设置对话框的标题
    public BaseDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    // 设置对话框的自定义View
    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    // 当前的Dialog是否正在显示
    public static boolean isShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Wrapper whose getApplicationContext returns the wrapped context instead of null.
     */
    private static class MyContext extends ContextWrapper {
        public MyContext(Context context) {
            super(context);
            mContext = context;
        }

        Context mContext;

        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }
}
