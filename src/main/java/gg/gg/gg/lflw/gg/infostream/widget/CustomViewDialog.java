/*
 * Builds a themed dialog whose whole content is one caller-supplied view. The Builder stores the
 * view, the cancel flags, a dismiss listener and an optional size; create() applies these to a new
 * CustomViewDialog and then sizes its window, and show() creates and shows it in one call.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import gg.gg.gg.lflw.gg.infostream.R;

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
         * True by default, which also makes the dialog cancelable once create() applies it.
         */
        private boolean mCanceledOnTouchOutside = true;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * Null means wrap content on both axes; otherwise its width and height are window sizes in
         * pixels.
         */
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

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        public Builder setDialogSize(@Nullable Size size) {
            this.mDialogSize = size;
            return this;
        }

        public CustomViewDialog create() {
            // instantiate the dialog with the custom Theme
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.smart_info_Dialog);
            // The stored view becomes the dialog's entire content, with no wrapper layout around
            // it.
            dialog.setContentView(contentView);
            dialog.setCancelable(mCancelable);
            dialog.setOnKeyListener(mOnKeyListener);
            // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so this call must
            // follow setCancelable, and a false cancelable flag holds only when touch-outside
            // cancelling is false too.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setOnDismissListener(mOnDismissListener);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Example: new Size(600, 400) gives a 600 by 400 pixel window; with no size set both
            // sides become WRAP_CONTENT.
            layoutParams.width = mDialogSize != null ? mDialogSize.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = mDialogSize != null ? mDialogSize.getHeight() : LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialog;
        }

        public CustomViewDialog show() {
            CustomViewDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
