/*
 * Builds and shows a bottom-anchored AlertDialog from fields set through chained setters, and
 * records each shown dialog in a static map under the instance's key, so one key has only one live
 * dialog. alert() gets the content view from setView or the onCreateView hook. It wires the
 * buttons to the overridable click hooks and then to the stored Runnables. Its dismiss and cancel
 * listeners remove the map entry. The static helpers close one key or every tracked dialog.
 * Subclasses override onCreateView, onClickPositive and onClickNegative, then call alert with a
 * Context.
 */
package tibl.f.f.f.f.a;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.R;

public class BaseDialog {
    private static final String TAG = "BaseDialog";

    /** 未知场景 */
    public static final int UNKNOWN_SCENE = 0;

    public static final String KEY_DOWNLOAD_FILE = "KEY_DOWNLOAD_FILE";
    /**
     * Shared by all instances and keyed by mkey; storing a new dialog under an existing key
     * replaces the old entry. Instances built with the no-arg constructor keep mkey null, which
     * HashMap stores as an ordinary key.
     */
    protected static final HashMap<String, Dialog> sAliveDialogs = new HashMap<>();

    protected int mScene;
    protected View mView;
    protected String mTitle;

    protected String mNegative;
    protected Runnable mNegativeAction;

    protected String mPositive;
    protected Runnable mPositiveAction;
    protected Runnable mCancelAction;

    protected String mMessage;
    protected boolean mOnKeyguard = false;
    protected boolean mCanceledOnTouchOutside = true;
    protected boolean mCancelable = true;
    protected String mkey;

    protected BaseDialog() {
    }

    /**
     * Applies the theme to the passed context itself before the builder reads it, so the context
     * keeps that theme after this call.
     */
    private AlertDialog createAlertDialog(Context context, String title, String msg, View contentView,
                                          String positive, String negative,
                                          DialogInterface.OnClickListener positiveLiseners,
                                          DialogInterface.OnClickListener negetiveListeners,
                                          DialogInterface.OnCancelListener cancelLiseners,
                                          DialogInterface.OnDismissListener dismissListeners,
                                          boolean onKeyguard, boolean cancelable, boolean canceledOnTouchOutside) {

        context.setTheme(R.style.Theme_Ss_Light_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = null;
        builder.setCancelable(cancelable);

        builder.setPositiveButton(positive, positiveLiseners);
        builder.setNegativeButton(negative, negetiveListeners);

        builder.setOnDismissListener(dismissListeners);
        builder.setOnCancelListener(cancelLiseners);
        builder.setMessage(msg);
        builder.setView(contentView);
        builder.setTitle(title);
        dialog = builder.create();
        // Touch-outside cancelling needs both flags: cancelable false with canceledOnTouchOutside
        // true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // The window exists once create() has run; it is anchored to the bottom, stretched to full
        // width and stripped of its default background drawable.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    public BaseDialog(String key) {
        mkey = key;
    }

    /**
     * Calls dismiss on every tracked dialog, including ones no longer showing, and only then
     * empties the map.
     */
    public static void dismissAllDialog(Context context, int mSource) {
        for (Map.Entry<String, Dialog> entry : sAliveDialogs.entrySet()) {
            Dialog instance = entry.getValue();
            instance.dismiss();
        }
        sAliveDialogs.clear();
    }

    /**
     * The entry is removed whether or not the dialog is showing; a missing key gives null, which
     * isShowing rejects.
     */
    public static void dismissDiaglog(String key) {
        Dialog instance = sAliveDialogs.remove(key);
        if (isShowing(instance)) {
            instance.dismiss();
        }
    }

    private static void removeAliveDialog(String key) {
        sAliveDialogs.remove(key);
    }

    /**
     * A null context logs and returns without showing anything. A context with no application
     * context is wrapped in MyContext, which reports the original context as its application
     * context.
     */
    public void alert(Context context) {
        Context confirmContext = context;
        if (context == null) {
            DebugLogUtil.d(TAG, "alert --> context == null.");
            return;
        }

        if (confirmContext.getApplicationContext() == null) {
            DebugLogUtil.d(TAG, "alert --> getApplicationContext == null.");
            confirmContext = new MyContext(context);
        }

        DebugLogUtil.d(TAG, "alert dialog --> context : " + confirmContext);

        // The old dialog's dismiss listener is cleared before it closes, so that listener cannot
        // later remove the entry that the new dialog stores under the same key.
        if (sAliveDialogs.containsKey(mkey)) {
            Dialog alertDialog = sAliveDialogs.get(mkey);
            if (isShowing(alertDialog)) {
                alertDialog.setOnDismissListener(null);
                dismissDialog();
            }
        }

        // The view is kept between calls, so onCreateView runs only while no view is set.
        if (mView == null) {
            mView = onCreateView(confirmContext);
        }
        // A view reused from an earlier dialog may still have a parent, and Android refuses to add
        // a view that already has one; detaching it first avoids that.
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        // confirmContext is reassigned above, so the anonymous listeners need this separate
        // variable they can capture.
        Context tmpContext = confirmContext;

        // For each button, the subclass hook runs first and the Runnable from the setter runs
        // second.
        DialogInterface.OnClickListener negetiveListeners = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickNegative(tmpContext);
                if (mNegativeAction != null) {
                    mNegativeAction.run();
                }
            }
        };


        DialogInterface.OnClickListener positiveLiseners = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickPositive(tmpContext);
                if (mPositiveAction != null) {
                    mPositiveAction.run();
                }
            }
        };

        DialogInterface.OnDismissListener dismissListeners = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeAliveDialog(mkey);
            }
        };
        // After a cancel Android also dismisses the dialog, so the entry removal repeats, and
        // removing a missing key changes nothing.
        DialogInterface.OnCancelListener cancelLiseners = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelAction != null) {
                    mCancelAction.run();
                }
                removeAliveDialog(mkey);
            }
        };
        AlertDialog confirmDialog = createAlertDialog(confirmContext, mTitle, mMessage, mView,
                mPositive, mNegative, positiveLiseners, negetiveListeners, cancelLiseners, dismissListeners,
                mOnKeyguard, mCancelable, mCanceledOnTouchOutside);
        // The dialog is stored before show() so that isShowing() and dismissDialog() can find it
        // at once.
        sAliveDialogs.put(mkey, confirmDialog);
        confirmDialog.show();
        // AlertDialog creates its buttons only when shown, so the colors can be set only after
        // show().
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmContext.getResources().getColor(R.color.webplus_color_accent));
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(confirmContext.getResources().getColor(R.color.webplus_text_color));
    }

    protected void dismissDialog() {
        dismissDiaglog(mkey);
    }

    /**
     * True only while a dialog is tracked under this instance's key and is still on screen.
     */
    protected boolean isShowing() {
        return sAliveDialogs.containsKey(mkey) && isShowing(sAliveDialogs.get(mkey));
    }


    public BaseDialog setCancelable(boolean bl) {
        mCancelable = bl;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseDialog setMessage(String msg) {
        mMessage = msg;
        return this;
    }

    public BaseDialog setNegativeAction(Runnable r) {
        mNegativeAction = r;
        return this;
    }

    public BaseDialog setNegativeButton(String negetiveStr, Runnable negetiveAction) {
        mNegative = negetiveStr;
        mNegativeAction = negetiveAction;
        return this;
    }

    public BaseDialog setOnCancelAction(Runnable onCancel) {
        mCancelAction = onCancel;
        return this;
    }

    public BaseDialog setOnKeyguard(boolean OnKeyguard) {
        mOnKeyguard = OnKeyguard;
        return this;
    }

    public BaseDialog setPositiveAction(Runnable r) {
        mPositiveAction = r;
        return this;
    }

    public BaseDialog setPositiveButton(String positiveStr, Runnable positiveAction) {
        mPositive = positiveStr;
        mPositiveAction = positiveAction;
        return this;
    }

    public BaseDialog setScene(int mode) {
        mScene = mode;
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
     * The default returns null, and then the dialog has no custom content view unless setView
     * supplied one.
     */
    public View onCreateView(Context context) {
        return null;
    }

    public void onClickPositive(Context context) {
    }

    public void onClickNegative(Context context) {
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Wraps a context whose getApplicationContext() is null and returns the wrapped context in its
     * place.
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
