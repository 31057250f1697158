/*
 * Builds and shows a prompt offering to add a news widget, with a preview image, a confirm button
 * and a cancel button. The layout binding is inflated and styled in code, then wrapped in a
 * CustomViewDialog and shown, and an exposure event is logged at once. Each button closes the
 * dialog, logs a click event tagged with its action, and then hands control to the optional
 * DialogClickListener.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.databinding.PrireRaWidgetNewsDialogBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.uikit.dialog.DialogClickListener;
import com.smart.system.webview.stats.DataMap;

/**
 * Holds no state of its own; the binding, the dialog and the arguments live on only through the
 * two button callbacks that capture them.
 */
public class NewsWidgetDialog {

    /**
     * 显示弹框
     * @param activity Activity
     * @param from 来源
     * @param widgetName String
     * @param imageResId 图片
     * @param previewSize 预览视图大小
     * @param listener DialogClickListener
     */
    public static void show(final Activity activity, final String from, final String widgetName,
                            final int imageResId, final Size previewSize, final DialogClickListener listener) {

        // The binding supplies every view styled below and the root view later given to the dialog
        // builder.
        final PrireRaWidgetNewsDialogBinding binding = PrireRaWidgetNewsDialogBinding.inflate(LayoutInflater.from(activity));

        // Each of the three backgrounds starts from its own DrawableCreater.create call, so
        // settings made for one view, such as the stroke on the cancel button, are not given to
        // the next.
        DrawableCreater drawableCreater;
        drawableCreater = DrawableCreater.create(activity);
        drawableCreater.roundRadius(Integer.MAX_VALUE);
        drawableCreater.solidColor(0xffea3636);
        drawableCreater.applyTo(binding.btnOk);

        drawableCreater = DrawableCreater.create(activity);
        drawableCreater.roundRadius(Integer.MAX_VALUE);
        drawableCreater.solidColor(0xffffffff);
        drawableCreater.strokeColor(0xff707070);
        // The stroke width is converted from 1 dp to pixels for the screen density of the
        // activity.
        drawableCreater.strokeWidth(ViewUtils3.dp2px(activity, 1));
        drawableCreater.applyTo(binding.btnCancel);

        drawableCreater = DrawableCreater.create(activity);
        drawableCreater.cornerRadius(16);
        drawableCreater.solidColor(0xffffffff);
        drawableCreater.applyTo(binding.panel);

        // The preview's existing layout params are reused, overwritten with previewSize and set
        // back on the view so it is laid out again; previewSize must not be null.
        ViewGroup.LayoutParams layoutParams = binding.preview.getLayoutParams();
        layoutParams.height = previewSize.getHeight();
        layoutParams.width = previewSize.getWidth();
        binding.preview.setLayoutParams(layoutParams);
        binding.preview.setImageResource(imageResId);

        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        builder.setContentView(binding.getRoot());
        // Back-key cancellation is off, but a touch outside still closes the dialog; that path
        // runs neither button handler, so no click event is logged and the listener is not called.
        builder.setCancelable(false);
        builder.setCancelOnTouchOutside(true);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        final CustomViewDialog dialog = builder.build();

        dialog.show();

        // Logged once for each call, right after the dialog is shown, with the caller's source and
        // widget name; both click events below reuse the same two values.
        StatsAgent2.onEvent(activity, "info_set_widget_exp", DataMap.get()
                .append("from", from)
                .append("widgetName", widgetName));

        // The dialog is dismissed before the event is logged and before the callback runs, so
        // onPositiveClick is called with the dialog already closing.
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatsAgent2.onEvent(activity, "info_set_widget_click", DataMap.get()
                        .append("from", from)
                        .append("action", "addWidget")
                        .append("widgetName", widgetName));

                // A null listener is allowed; in that case the button only closes the dialog and
                // logs the event.
                DialogClickListener clickListener = listener;
                if (clickListener != null) {
                    clickListener.onPositiveClick();
                }
            }
        });

        // Mirrors the confirm handler, but tags the event with action cancel and calls
        // onNegativeClick.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatsAgent2.onEvent(activity, "info_set_widget_click", DataMap.get()
                        .append("from", from)
                        .append("action", "cancel")
                        .append("widgetName", widgetName));

                DialogClickListener clickListener = listener;
                if (clickListener != null) {
                    clickListener.onNegativeClick();
                }
            }
        });
    }
}
