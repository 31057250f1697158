package com.smart.system.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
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

import com.smart.system.uikit.R;

/**
 * Describe:  自定的dialog (the Builder also keeps the other names callers use: setLeftButton =
 * setNegativeButton, setRightButton = setPositiveButton, setView = setContentView).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        /**
         * -1 means keep the system font scale. Any other value rescales the button and message
         * text.
         */
        private float fontScale = -1f;
        private String positiveButtonText;
        private String negativeButtonText;
        private float positiveButtonWeight = 1f; // 权重
        private float negativeButtonWeight = 1f;
        private View contentView;
        private DialogInterface.OnKeyListener mOnKeyListener;
        /**
         * Defaults to false, so dialogs cannot be cancelled with back unless setCancelable(true)
         * is called.
         */
        private boolean mCancelabler;
        /** Null keeps the Dialog default (cancelable dialogs cancel on an outside touch). */
        private Boolean mCanceledOnTouchOutside;
        /** Gravity of the message text; null keeps the layout's. */
        private Integer mMessageGravity;
        /** Window width in pixels; null keeps full width. */
        private Integer mWidth;

        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * @param fontScale 字号缩放
         */
        public Builder setFontScale(float fontScale) {
            this.fontScale = fontScale;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // Styled resource text (a Spanned) is flattened to a plain String.
            this.title = context.getString(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setPositiveButton(context
                    .getString(positiveButtonText), listener);
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setPositiveButton(positiveButtonText, 1f, listener);
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         float weight,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.positiveButtonWeight = weight;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setNegativeButton(context
                    .getString(negativeButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setNegativeButton(negativeButtonText, 1f, listener);
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         float weight,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            this.negativeButtonWeight = weight;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelabler = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.mMessageGravity = gravity;
            return this;
        }

        /** Window width in pixels. */
        public Builder setWidth(int widthPx) {
            this.mWidth = widthPx;
            return this;
        }

        /** Same as setContentView. */
        public Builder setView(View v) {
            return setContentView(v);
        }

        /** Same as setNegativeButton (the left button). */
        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** Same as setPositiveButton (the right button). */
        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /**
         * Each button is hidden when its text is null, and the button row is hidden when both are.
         * A message takes precedence over contentView.
         */
        public CustomDialog create() {
            Resources res = context.getResources();
            Configuration cfg = res.getConfiguration();
            // The inflated sizes already include the system scale. Dividing by it and multiplying
            // by fontScale applies only the requested scale. For example, 42px / 1.5 * 1.0 gives
            // 28px.
            float defFontScale = cfg.fontScale;

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.smart_info_Dialog);
            View layout = inflater.inflate(R.layout.smart_info_dialog_normal_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView tvTitle = (TextView) layout.findViewById(R.id.title);
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }

            // set the confirm button
            TextView tvPositive = (TextView) layout.findViewById(R.id.positiveTextView);
            if (positiveButtonText != null) {
                tvPositive.setText(positiveButtonText);
                // Width 0 with a weight makes the buttons share the row in proportion to their
                // weights.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, positiveButtonWeight);
                tvPositive.setLayoutParams(lp);
                if (positiveButtonClickListener != null) {
                    tvPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(
                                    dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }

                if (fontScale != -1) {
                    // 可以正确设置字号
                    tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (tvPositive.getTextSize() / defFontScale) * fontScale);
                }
            } else {
                tvPositive.setVisibility(View.GONE);
            }
            // set the cancel button
            TextView tvNegative = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                tvNegative.setText(negativeButtonText);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, negativeButtonWeight);
                // The 10dp right margin keeps the negative button apart from the positive one.
                lp.rightMargin = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
                tvNegative.setLayoutParams(lp);
                if (negativeButtonClickListener != null) {
                    tvNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(
                                    dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    // 可以正确设置字号
                    tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (tvNegative.getTextSize() / defFontScale) * fontScale);
                }
            } else {
                tvNegative.setVisibility(View.GONE);
            }

            // set the layout
            LinearLayout buttonLayout = (LinearLayout) layout.findViewById(R.id.button_layout);
            if (negativeButtonText == null && positiveButtonText == null) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.requestLayout();
            }

            // set the content message
            if (message != null) {
                TextView tvMsg = ((TextView) layout.findViewById(R.id.message));
                tvMsg.setText(message);
                // LinkMovementMethod makes links in a Spanned message clickable. A transparent
                // highlight hides the press flash.
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                tvMsg.setHighlightColor(Color.TRANSPARENT);
                if (mMessageGravity != null) {
                    tvMsg.setGravity(mMessageGravity);
                }
                if (fontScale != -1) {
                    // 可以正确设置字号
                    tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (tvMsg.getTextSize() / defFontScale) * fontScale);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((ViewGroup) layout.findViewById(R.id.content)).removeAllViews();
                ((ViewGroup) layout.findViewById(R.id.content))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            }

            // Called after addContentView, so this layout replaces what that call added.
            dialog.setContentView(layout);
            dialog.setCancelable(mCancelabler);
            dialog.setOnKeyListener(mOnKeyListener);
            if (mCanceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }

            // 底部显示
            Window window = dialog.getWindow();
            // Full width, wrapped height, pinned to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mWidth != null ? mWidth : LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
