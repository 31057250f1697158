/*
 * Builds a full-width dialog anchored to the bottom of the screen, from a layout with a title, a
 * message or custom content, and up to two buttons. The Builder setters only record values.
 * create() inflates the layout and hides each part whose value is absent. It then wires the button
 * clicks to the stored listeners, passing the dialog and the button constant, and rescales text
 * when a scale is set. CustomDialog itself adds nothing beyond Dialog.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each setter stores its value and returns the builder for chaining. Nothing is built until
     * create(), and every call to create() builds a separate dialog.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private String title;
        private String positiveText;
        private String negativeText;
        /**
         * Defaults to false, so unless setCancelable(true) is called, the back key does not cancel
         * the dialog.
         */
        private boolean cancelable;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View customView;
        private DialogInterface.OnKeyListener keyListener;
        /**
         * -1 means the text sizes stay as the layout defines them. Any other value makes create()
         * rescale the message and button text.
         */
        private float textSizeScale = -1;
        /**
         * Layout weights for the two buttons in the bottom row. With both set to 1 they share the
         * width equally; with 2 and 1 the positive button gets about two thirds, less the negative
         * button's margin.
         */
        private float positiveWeight = 1;
        private float negativeWeight = 1;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Uses a weight of 1, so both buttons split the row evenly unless the weighted overload is
         * used.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener){
            setPositiveButton(text, 1, listener);
            return this;
        }

        /**
         * @param weight 布局比重
         */
        public Builder setPositiveButton(String text, float weight, DialogInterface.OnClickListener listener){
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveWeight = weight;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text,  1, listener);
            return this;
        }

        /**
         * @param weight 布局比重
         */
        public Builder setNegativeButton(String text, float weight, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeWeight = weight;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * 设置文本的大小相对于原始大小的比例
         */
        public Builder setTextSizeScale(float textSizeScale) {
            this.textSizeScale = textSizeScale;
            return this;
        }

        public CustomDialog create() {
            // Holds the system font scale, not the screen density. Dividing by it removes the
            // system scaling from the current pixel size before textSizeScale is applied. For
            // example, 48px text with a font scale of 1.2 and a textSizeScale of 1.5 becomes 48 /
            // 1.2 * 1.5 = 60px.
            float density = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.info_stream_custom_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvTitle = layout.findViewById(R.id.title);
            // A null or empty title hides the title view altogether.
            if (TextUtils.isEmpty(title)){
                tvTitle.setVisibility(View.GONE);
            }else {
                tvTitle.setText(title);
            }

            TextView btnPositive = layout.findViewById(R.id.positive);
            // Null text hides the button even if a listener was given, while non-null text, even
            // an empty string, shows it.
            if (positiveText != null) {
                btnPositive.setText(positiveText);
                // A width of 0 with a weight lets the LinearLayout share the row's width between
                // the buttons by their weights.
                btnPositive.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, positiveWeight));
                // Without a listener the button is shown but does nothing when tapped. The click
                // only calls the listener, so dismissing the dialog is up to the listener.
                if (positiveListener != null) {
                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes this dialog and BUTTON_POSITIVE, so one listener can tell
                            // which button was pressed.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (textSizeScale != -1){
                    btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnPositive.getTextSize() / density * textSizeScale);
                }
            }else {
                btnPositive.setVisibility(View.GONE);
            }

            TextView btnNegative = layout.findViewById(R.id.negative);
            if (negativeText != null) {
                btnNegative.setText(negativeText);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negativeWeight);
                // Leaves a 10dp gap on the negative button's right side, between the two buttons.
                params.rightMargin = ViewUtils3.dp2px(context, 10);
                btnNegative.setLayoutParams(params);
                if (negativeListener != null) {
                    btnNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }

                if (textSizeScale != -1){
                    btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnNegative.getTextSize() / density * textSizeScale);
                }

            }else {
                btnNegative.setVisibility(View.GONE);
            }

            LinearLayout llButtons = layout.findViewById(R.id.llBottom);
            // The whole button row is hidden when neither button has text.
            if (negativeText != null || positiveText != null){
                llButtons.requestLayout();
            }else {
                llButtons.setVisibility(View.GONE);
            }

            // A message takes precedence: when one is set, customView is ignored.
            if(message != null) {
                TextView tvMessage = layout.findViewById(R.id.message);
                tvMessage.setText(message);
                // LinkMovementMethod makes link spans in the message tappable, and the transparent
                // highlight removes the colored flash when a link is pressed.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(0x00000000);
                if (textSizeScale != -1){
                    tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMessage.getTextSize() / density * textSizeScale);
                }
            }else if (customView != null){
                ViewGroup group = layout.findViewById(R.id.content);
                // The custom view replaces everything in the content container and fills it.
                group.removeAllViews();
                group.addView(customView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);


            Window dialogWindow = dialog.getWindow();
            // Anchors the window to the bottom, spanning the full width, with its height wrapping
            // the content.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
