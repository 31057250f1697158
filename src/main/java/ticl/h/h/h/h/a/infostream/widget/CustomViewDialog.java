/*
 * Dialog that shows one caller-supplied view, using the same dialog theme as the other dialogs in
 * this package. Its Builder stores the content view, cancel flags, key and dismiss listeners and
 * an optional window size. create() applies them all to a new dialog, and show() also displays it.
 */
package ticl.h.h.h.h.a.infostream.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R;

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
        /**
         * False by default, so back-key cancellation stays off unless setCancelable(true) is
         * called; touch-outside cancel, by contrast, defaults to true.
         */
        private boolean mCancelable;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private boolean mCanceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * Null keeps the window at WRAP_CONTENT in both directions; when set, its width and height
         * are used as window pixels.
         */
        private @Nullable Size mDialogSize;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomViewDialog create() {
            CustomViewDialog dialog = new CustomViewDialog(context, R.style.smart_info_Dialog);
            // Sets the content before the window attributes are changed, so the size below applies
            // to the window that holds this view.
            dialog.setContentView(contentView);
            dialog.setCancelable(mCancelable);
            dialog.setOnKeyListener(mOnKeyListener);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setOnDismissListener(mOnDismissListener);
            // set size
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            // For example, a Size of 600 by 400 gives a 600px wide, 400px tall window, and no Size
            // lets the content decide.
            wmlp.width = mDialogSize != null ? mDialogSize.getWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.height = mDialogSize != null ? mDialogSize.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wmlp);

            return dialog;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean boo) {
            this.mCancelable = boo;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setDialogSize(Size dialogSize) {
            this.mDialogSize = dialogSize;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomViewDialog show() {
            CustomViewDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
