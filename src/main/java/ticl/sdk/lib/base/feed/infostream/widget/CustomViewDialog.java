/*
 * Wraps a caller-supplied view in a dialog that uses the shared dialog style. The Builder stores
 * the content view, cancel behavior, listeners and an optional size. create() applies them to a
 * new dialog and sizes its window, either to the given pixel size or to wrap content. show() is
 * create() followed by showing the dialog.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;

public class CustomViewDialog extends Dialog {
    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }

    public CustomViewDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean mCancelable;
        /**
         * Defaults to true, while mCancelable defaults to false.
         */
        private boolean mCanceledOnTouchOutside = true;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        @Nullable
        private Size mDialogSize;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setOnKeyListener(final DialogInterface.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setDialogSize(Size size) {
            mDialogSize = size;
            return this;
        }

        public CustomViewDialog create() {

            CustomViewDialog dialog = new CustomViewDialog(context, R.style.smart_info_Dialog);

            dialog.setContentView(contentView);
            dialog.setCancelable(mCancelable);
            dialog.setOnKeyListener(mOnKeyListener);
            // This runs after setCancelable. On the platform Dialog a true value also turns
            // cancelable on, so with the default true the dialog can be canceled even when
            // setCancelable(false) was called.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setOnDismissListener(mOnDismissListener);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Example: a Size of 600 by 400 makes the window 600 by 400 pixels, while no size
            // gives WRAP_CONTENT for both.
            lp.width = mDialogSize != null ? mDialogSize.getWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = mDialogSize != null ? mDialogSize.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        public CustomViewDialog show() {
            CustomViewDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
