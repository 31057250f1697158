/*
 * Shows a modal progress dialog inflated from a fixed layout and returns it so the caller can
 * dismiss it; the one-argument show delegates with background dimming on.
 */
package com.smart.system.infostream.adless.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.R;
import com.smart.system.uikit.dialog.CustomViewDialog;

public class ProgressBarDialog {
	public static Dialog show(@NonNull Context context){
		return show(context, true);
	}
	public static Dialog show(@NonNull Context context, boolean isBgDimEnabled){
		// Inflating with a null parent means the layout root's layout_ attributes are not applied.
		final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.smart_info_dialog_progress_bar, null);
		final CustomViewDialog.Builder builder = new CustomViewDialog.Builder(context);
		builder.setContentView(view);
		// Cancelable is set true, yet the key listener below eats the back key and outside touches
		// are off, so only cancel() or dismiss() called from code closes it.
		builder.setCancelable(true);
		// true selects PrireRaDialog, and false selects the theme whose name says dimming is
		// disabled.
		builder.setThemeResId(isBgDimEnabled ? R.style.PrireRaDialog : R.style.PrireRaDialogBgDimDisabled);
		builder.setCanceledOnTouchOutside(false);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

			}
		});

		final Dialog dialog = builder.create();
		// consume every key event so the back key cannot close the dialog
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		dialog.show();
		return dialog;
	}
}
