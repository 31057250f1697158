/*
 * Builds a dialog around a view supplied by the caller, with optional cancel behavior, a dismiss
 * listener and a fixed window size. The Builder stores settings. create applies them in a fixed
 * order to a new dialog using the smart_info_Dialog theme, and show creates the dialog and then
 * shows it. Without a size, the window wraps its content.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import gg.gg.gg.lflw.gg.infostream.R;

public class CustomViewDialog extends Dialog {
	public CustomViewDialog(@NonNull Context context) {
		super(context);
	}
	public CustomViewDialog(Context context, int theme) {
		super(context, theme);
	}


	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private View contentView;
		private boolean mCancelable;
		/**
		 * Defaults to true. Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable,
		 * and create calls it after setCancelable. So with the defaults, the dialog can still be
		 * canceled.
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

		public Builder setCanceledOnTouchOutside(boolean cancel){
			this.mCanceledOnTouchOutside = cancel;
			return this;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener listener){
			this.mOnDismissListener = listener;
			return this;
		}

		public Builder setDialogSize(Size size){
			mDialogSize = size;
			return this;
		}
		
		public CustomViewDialog create() {
			final CustomViewDialog dialog = new CustomViewDialog(context, R.style.smart_info_Dialog);
			dialog.setContentView(contentView);
			dialog.setCancelable(mCancelable);
			dialog.setOnKeyListener(mOnKeyListener);
			dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
			dialog.setOnDismissListener(mOnDismissListener);

			Window window = dialog.getWindow();

			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = (mDialogSize != null) ? (mDialogSize.getWidth()) : (WindowManager.LayoutParams.WRAP_CONTENT);
			layoutParams.height = (mDialogSize != null) ? (mDialogSize.getHeight()) : (WindowManager.LayoutParams.WRAP_CONTENT);
			window.setAttributes(layoutParams);
			
			return dialog;
		}

		/**
		 * Each call builds and shows a new dialog.
		 */
		public CustomViewDialog show() {
			final CustomViewDialog dialog = this.create();
			dialog.show();
			return dialog;
		}
	}

}
