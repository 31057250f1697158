/*
 * Shows a two-button expiration reminder built from a bound layout. show paints the OK button,
 * panel and cancel button with DrawableCreater, puts the date after a fixed label, shows the
 * dialog and then wires the buttons. Each button dismisses the dialog before calling the listener,
 * which may be null; the dismiss listener does nothing.
 */
package com.smart.system.infostream.adless.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.databinding.PrireRaAdlessExpirationReminderBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.uikit.dialog.ButtonClickListener;

public class ExpirationReminderDialog {

	public static Dialog show(@NonNull Context context,
							  String date,
							  ButtonClickListener listener) {
		final PrireRaAdlessExpirationReminderBinding binding = PrireRaAdlessExpirationReminderBinding.inflate(LayoutInflater.from(context));

		DrawableCreater dcBtn = DrawableCreater.create(context);
		dcBtn.setMaxCornerRadius(Integer.MAX_VALUE);
		dcBtn.setSolidColor(0xFFEA3636);
		dcBtn.applyTo(binding.btnOk);

		DrawableCreater dcBg = DrawableCreater.create(context);
		dcBg.setCornerRadius(16);
		dcBg.setSolidColor(0xffFFFFFF);
		dcBg.applyTo(binding.panel);

		DrawableCreater dcBtnCancel = DrawableCreater.create(context);
		dcBtnCancel.setMaxCornerRadius(Integer.MAX_VALUE);
		dcBtnCancel.setSolidColor(0xffFFFFFF);
		dcBtnCancel.setStrokeWidth(ViewUtils3.dp2px(context,1));
		dcBtnCancel.setStrokeColor(0xFF707070);
		dcBtnCancel.applyTo(binding.btnCancel);

		// The date is concatenated as given, so a null date shows as the label followed by null.
		binding.tvDate.setText("到期时间："+date);

		final CustomViewDialog.Builder builder = new CustomViewDialog.Builder(context);
		builder.setContentView(binding.getRoot());
		builder.setCancelable(false);
		// Both cancel switches are off here, unlike CommonDialog, which sets
		// canceledOnTouchOutside to true.
		builder.setCanceledOnTouchOutside(false);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

			}
		});
		final CustomViewDialog dialog = builder.create();
		dialog.show();

		binding.btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (listener != null) {
					listener.onNegativeClick();
				}
			}
		});
		binding.btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (listener != null) {
					listener.onPositiveClick();
				}
			}
		});

		// Callers who dismiss the returned dialog themselves get no listener callback.
		return dialog;
	}

}
