/*
 * Builds bottom-anchored, full-width AlertDialogs from settings that callers and subclasses fill
 * in through chained setters. A static registry maps a string key to the dialog last shown under
 * it. alert reads the stored title, message, button texts, view and actions, and first closes a
 * dialog still showing under the same key. It asks the onCreateView hook for content when no view
 * was set, then registers and shows the new dialog. Entries leave the registry through the dismiss
 * and cancel listeners, dismissDiaglog, and dismissAllDialog, and each key holds at most one
 * entry.
 */
package tibl.sdk.lib.app.core.ui;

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

import tibl.sdk.lib.app.core.infostream.R;
import tibl.sdk.lib.app.core.infostream.common.debug.DebugLogUtil;

public class BaseDialog {
    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    public static final int UNKNOWN_SCENE = 0;
    private static final String TAG = "BaseDialog";
    /**
     * Shared by every instance and subclass: one dialog per key, and a later alert under the same
     * key overwrites the entry.
     */
    protected static final HashMap<String,Dialog> sAliveDialogs = new HashMap<>();
    protected  String mkey;
    protected int mScene;
    protected String mTitle;
    protected String mMessage;
    protected String mPositive;
    protected String mNegative;
    protected View mView;
    protected Runnable mPositiveAction;
    protected Runnable mNegativeAction;
    protected Runnable mCancelAction;
    protected  boolean mOnKeyguard = false;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;

    /**
     * Leaves mkey null; HashMap accepts null as a key, so all such instances share one registry
     * slot.
     */
    protected BaseDialog(){

    }
    /**
     * Changes the theme of the passed context itself before the builder reads it. Outside taps
     * cancel only when the dialog is also cancelable. The window is pinned to the bottom edge at
     * full width, with its background drawable removed.
     */
    private AlertDialog createAlertDialog(Context context, String title, String msg, View contentView, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener, boolean onKeyguard, boolean cancelable, boolean canceledOnTouchOutside){
        //创建对话框并设置样式窗体样式
        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        //添加按钮
        builder.setPositiveButton(positiveBtnText,positiveBtnListener);
        builder.setNegativeButton(negativeBtnText,negativeBtnListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        //内容
        builder.setMessage(msg);
        builder.setView(contentView);
        builder.setTitle(title);

        //创建对话框
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        android.view.WindowManager.LayoutParams mWindowParams = dialog.getWindow().getAttributes();
        mWindowParams.gravity = Gravity.BOTTOM;
        mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mWindowParams);
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    /**
     * Dismisses every registered dialog, whatever its key, then clears the whole registry in one
     * step instead of waiting for each dismiss listener.
     */
    public static void dismissAllDialog(Context context, int mScene){
        Iterator<Map.Entry<String, Dialog>> iter = sAliveDialogs.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String,Dialog> entry = iter.next();
            Dialog dialog = entry.getValue();
            dialog.dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * Removes the entry before dismissing, so the dialog's own dismiss listener later finds
     * nothing to remove. An unknown key, or a dialog no longer showing, only drops the entry.
     */
    public static void dismissDiaglog(String key){
        Dialog dialog = sAliveDialogs.remove(key);
        if(isShowing(dialog)){
            dialog.dismiss();
        }
    }

    private static void removeAliveDialog(String key){
        sAliveDialogs.remove(key);
    }
    /**
     * A null context shows nothing. The listeners read this instance's action fields when clicked,
     * so actions changed after alert still take effect.
     */
    public void alert(Context context){
        Context tmpContext = context;
        if(tmpContext == null){
            DebugLogUtil.d(TAG,"alert --> context == null.");
            return ;
        }

        // getApplicationContext 为空时，用包装的 Context 代替
        if(tmpContext.getApplicationContext() == null){
            DebugLogUtil.d(TAG,"alert --> getApplicationContext == null.");
            tmpContext = new MyContext(context);
        }
        DebugLogUtil.d(TAG,"alert dialog --> context : " + tmpContext);
        // 同一 key 下仍在显示的对话框先关闭
        if(sAliveDialogs.containsKey(mkey)){
            Dialog dialog = sAliveDialogs.get(mkey);
            if (isShowing(dialog)) {
                // The old listener is detached first because, once its dismissal is delivered, it
                // would call removeAliveDialog(mkey). That could remove the entry for the new
                // dialog registered under the same key below.
                dialog.setOnDismissListener(null);
                dismissDialog();
            }
        }
        // The hook runs only when no view was set, and its result is kept in mView, so a repeated
        // alert reuses the same view. A view kept from an earlier dialog is detached from its old
        // parent first, since a View can have only one parent.
        if (mView == null) {
            mView = onCreateView(tmpContext);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        //交互
        final Context tmpContext2 = tmpContext;
        DialogInterface.OnClickListener negativeBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onClickNegative(tmpContext2);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };
        DialogInterface.OnClickListener positiveBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onClickPositive(tmpContext2);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };

        // Every close, including after a cancel or a button click, ends here and frees this key's
        // registry slot.
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };

        // Handles the back key or an outside tap: runs the cancel action, then frees the slot; the
        // dismiss listener also fires afterwards.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };
        AlertDialog dialog = createAlertDialog(tmpContext,mTitle,mMessage,mView,mPositive,mNegative,positiveBtnListener,negativeBtnListener,cancelListener,dismissListener, mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // Registered before show, so isShowing and dismissDiaglog can find the dialog at once.
        sAliveDialogs.put(mkey,dialog);
        // AlertDialog creates its button views during show, which is why the button colors are
        // applied only after this call.
        dialog.show();
        //设置按钮文本颜色
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(tmpContext.getResources().getColor(R.color.webplus_color_accent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(tmpContext.getResources().getColor(R.color.webplus_text_color));
    }
    protected void dismissDialog(){
        dismissDiaglog(mkey);
    }
    public void onClickNegative(Context context) {

    }

    public void onClickPositive(Context context) {

    }

    /**
     * Hook for subclasses; returning null leaves the dialog with only title, message and buttons.
     */
    public View onCreateView(Context context){
        return null;
    }
    /**
     * Looks only at the dialog registered under this instance's key.
     */
    protected boolean isShowing() {
        if (sAliveDialogs.containsKey(mkey)) {
            return isShowing(sAliveDialogs.get(mkey));
        }
        return false;
    }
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

    /**
     * Replaces only the action; the label set earlier is kept.
     */
    public BaseDialog setNegativeAction(Runnable action) {
        mNegativeAction = action;
        return this;
    }

    /**
     * Sets both the label and the action; a null label leaves the dialog without that button.
     */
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

    public BaseDialog setScene(int scene){
        mScene = scene;
        return this;
    }
    public BaseDialog setTitle(String title){
        mTitle = title;
        return this;
    }

    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }
    public static boolean isShowing(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }
    /**
     * The key picks the registry slot this instance shares with any other dialog using the same
     * key.
     */
    public BaseDialog(String key) {
        mkey = key;
    }
    /**
     * Wraps a context whose getApplicationContext returns null, so callers asking for it receive
     * the wrapped context instead.
     */
    private static class MyContext extends ContextWrapper {
        Context mContext;

        public MyContext(Context c) {
            super(c);
            mContext = c;
        }

        @Override
        public Context getApplicationContext() {
            return mContext;
        }
    }
}
