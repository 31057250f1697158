/*
 * Builds and shows a one-button dialog with a title, description, image and close control. show
 * inflates the bound layout, paints the panel and OK button with DrawableCreater, fills in the
 * texts, shows the dialog, and only then wires the clicks. Both the close and OK buttons dismiss
 * the dialog before calling the listener, which may be null.
 */
package com.smart.system.infostream.adless.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.databinding.PrireRaAdlessCommonDialogBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.uikit.dialog.ButtonClickListener;

public class CommonDialog {
	public static Dialog show(Activity activity,
							  String title,
							  String desc,
							  String okBtnText,
							  @DrawableRes int imageRes,
							  ButtonClickListener listener) {
		final PrireRaAdlessCommonDialogBinding binding = PrireRaAdlessCommonDialogBinding.inflate(LayoutInflater.from(activity));

		DrawableCreater dcPanel = DrawableCreater.create(activity);
		dcPanel.setCornerRadius(10);
		dcPanel.setSolidColor(0xFFFFFFFF);
		// Only the stroke width goes through dp2px; the corner radius of 10 is passed as is.
		dcPanel.setStrokeWidth(ViewUtils3.dp2px(activity,1));
		dcPanel.setStrokeColor(0xCCFFFFFF);
		dcPanel.applyTo(binding.panel);

		DrawableCreater dcBtnOk = DrawableCreater.create(activity);
		dcBtnOk.setMaxCornerRadius(Integer.MAX_VALUE);
		dcBtnOk.setSolidColor(0xFFEA3636);
		dcBtnOk.applyTo(binding.btnOk);

		binding.tvTitle.setText(title);
		binding.tvDesc.setText(desc);
		binding.image.setImageResource(imageRes);
		binding.btnOk.setText(okBtnText);

		final CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
		builder.setContentView(binding.getRoot());
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(true);
		final CustomViewDialog dialog = builder.create();
		dialog.show();

		// The close button counts as the negative choice.
		binding.btnClose.setOnClickListener(new View.OnClickListener() {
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

		// Dismissing the returned dialog directly calls neither listener method; only the two
		// buttons do.
		return dialog;
	}
}
