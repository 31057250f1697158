package com.smart.system.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.R;

/**
 * Dialog that shows a caller-supplied view as its whole content, with the same theme as
 * CustomDialog. Window size comes from the Builder.
 */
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
         * Tapping outside cancels by default, unlike mCancelable, which defaults to false.
         */
        private boolean mCanceledOnTouchOutside = true;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        @Nullable
        private Size mDialogSize;
        /** Window width in pixels (or MATCH_PARENT -1 / WRAP_CONTENT -2); null wraps the content. */
        @Nullable
        private Integer mWidth;
        /** Window background color; null keeps the theme's background. */
        @Nullable
        private Integer mBackgroundColor;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private int mThemeResId = R.style.smart_info_Dialog;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /** Same as setContentView. */
        public Builder setView(View v) {
            return setContentView(v);
        }

        /** Window width in pixels, or -1 (MATCH_PARENT) / -2 (WRAP_CONTENT); the height wraps. */
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            mThemeResId = themeResId;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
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

        /** Same as setCanceledOnTouchOutside. */
        public Builder setCancelOnTouchOutside(final boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside(canceledOnTouchOutside);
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

            CustomViewDialog dialog = new CustomViewDialog(context, mThemeResId);

            // The content view is used as given, with no surrounding layout.
            dialog.setContentView(contentView);
            dialog.setCancelable(mCancelable);
            dialog.setOnKeyListener(mOnKeyListener);
            // This runs after setCancelable. Dialog.setCanceledOnTouchOutside(true) also makes the
            // dialog cancelable, so with the defaults the dialog ends up cancelable.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.setOnCancelListener(mOnCancelListener);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Without a size the window wraps its content (or takes the width set by setWidth).
            // Size values are window pixels.
            lp.width = mDialogSize != null ? mDialogSize.getWidth()
                    : (mWidth != null ? mWidth : WindowManager.LayoutParams.WRAP_CONTENT);
            lp.height = mDialogSize != null ? mDialogSize.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            if (mBackgroundColor != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackgroundColor));
            }
            return dialog;
        }

        /** Same as create. */
        public CustomViewDialog build() {
            return create();
        }

        public CustomViewDialog show() {
            CustomViewDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
