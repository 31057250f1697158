/*
 * Builds bottom-docked dialogs from a fixed layout. Builder setters only store values. create()
 * inflates the layout, fills in the title, message or custom body and up to two weighted buttons,
 * and hides each part that was not set. It then docks the window at the bottom at full screen
 * width. show() is create() followed by showing the dialog.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import ticl.sdk.lib.base.feed.infostream.R;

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

    /**
     * Holds the settings until create() runs. Each setter returns the builder so calls can chain,
     * and no view is touched before create().
     */
    public static class Builder {
        private Context context;
        @Nullable
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * -1 means the system font scale is kept. Any other value rescales the button and message
         * text in create().
         */
        private float fontScale = -1;
        /**
         * Layout weights of the two buttons, which share the button row. The default 1 and 1
         * splits the row evenly.
         */
        private float positiveButtonWeight = 1;
        private float negativeButtonWeight = 1;
        /**
         * Defaults to false, so the dialog is not cancelable unless setCancelable(true) is called.
         */
        private boolean mCancelabler;
        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setCancelable(final boolean cancelable) {
            mCancelabler = cancelable;
            return this;
        }

        public Builder setFontScale(float fontScale) {
            this.fontScale = fontScale;
            return this;
        }

        public Builder setTitle(int id) {
            // Styled resource text is flattened to a plain String.
            this.title = context.getString(id);
            return this;
        }

        public Builder setOnKeyListener(final DialogInterface.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int id) {
            // getText keeps styled resource text. This matters because create() makes links in the
            // message clickable.
            this.message = context.getText(id);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int id, OnClickListener listener) {
            // Resolves the string resource and delegates with weight 1.
            return this.setPositiveButton(context.getString(id), listener);
        }

        public Builder setPositiveButton(String btnText, OnClickListener listener) {
            return this.setPositiveButton(btnText, 1, listener);
        }

        public Builder setPositiveButton(String btnText, float positiveButtonWeight, OnClickListener listener) {
            this.positiveButtonText = btnText;
            this.positiveButtonClickListener = listener;
            this.positiveButtonWeight = positiveButtonWeight;
            return this;
        }

        public Builder setNegativeButton(int id, OnClickListener listener) {
            // Resolves the string resource and delegates with weight 1.
            return this.setNegativeButton(context.getString(id), listener);
        }

        public Builder setNegativeButton(String btnText, OnClickListener listener) {
            return setNegativeButton(btnText, 1f, listener);
        }

        public Builder setNegativeButton(String btnText, float negativeButtonWeight,
                                         OnClickListener listener) {
            this.negativeButtonText = btnText;
            this.negativeButtonClickListener = listener;
            this.negativeButtonWeight = negativeButtonWeight;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomDialog create() {
            // System font scale. It is divided out of the text sizes before the requested
            // fontScale is applied.
            float fontscale = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.smart_info_Dialog);
            View layout = inflater.inflate(R.layout.smart_info_dialog_normal_layout, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView textTitle = layout.findViewById(R.id.title);
            // A null or empty title hides the title view.
            if (TextUtils.isEmpty(title)) {
                textTitle.setVisibility(View.GONE);
            } else {
                textTitle.setText(title);
            }

            // 设置两个按钮
            TextView positiveTextView = (TextView) layout.findViewById(R.id.positiveTextView);
            if (positiveButtonText != null) {
                positiveTextView.setText(positiveButtonText);
                // Width 0 plus a weight lets the row split its width by weight. For example,
                // weights 2 and 1 give the positive button two thirds of the row.
                positiveTextView.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, positiveButtonWeight));
                // Without a listener the button is shown but a tap does nothing. The listener
                // receives the dialog and BUTTON_POSITIVE, so it can dismiss the dialog itself.
                if (positiveButtonClickListener != null) {
                    positiveTextView.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    float size = positiveTextView.getTextSize();
                    // Example: a 41.6px size under system scale 1.3 with fontScale 1.0 gives 41.6
                    // / 1.3 * 1.0 = 32px, set in pixels so no further scaling applies.
                    size = size / fontscale * fontScale;
                    positiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            } else {
                positiveTextView.setVisibility(View.GONE);
            }

            TextView negativeTextView = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                negativeTextView.setText(negativeButtonText);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, negativeButtonWeight);
                // Leaves a 10dp gap to the right of the negative button, which separates it from
                // the positive one.
                layoutParams.rightMargin = ViewUtils3.dp2px(context,10);
                negativeTextView.setLayoutParams(layoutParams);
                // The listener receives the dialog and BUTTON_NEGATIVE. With no listener, a tap
                // does nothing.
                if (negativeButtonClickListener != null) {
                    negativeTextView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    float size = negativeTextView.getTextSize();
                    size = size / fontscale * fontScale;
                    negativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            } else {
                negativeTextView.setVisibility(View.GONE);
            }
            LinearLayout buttonLayout = layout.findViewById(R.id.button_layout);
            // With neither button set, the whole button row is hidden.
            if (negativeButtonText == null && positiveButtonText == null)
                buttonLayout.setVisibility(View.GONE);
            else
                buttonLayout.requestLayout();

            // A message takes precedence: contentView is used only when the message is null.
            if (message != null) {
                TextView tv = layout.findViewById(R.id.message);
                tv.setText(this.message);
                // LinkMovementMethod lets clickable spans in the message respond to taps. The
                // transparent highlight color hides the press tint.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setHighlightColor(Color.TRANSPARENT);
                if (fontScale != -1) {
                    float size = tv.getTextSize();
                    size = size / fontscale * fontScale;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ViewGroup body = layout.findViewById(R.id.content);
                // Clears the body's default children so only contentView shows, filling the body.
                body.removeAllViews();
                body.addView(contentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            dialog.setCancelable(mCancelabler);
            dialog.setOnKeyListener(mOnKeyListener);
            Window dialogWindow = dialog.getWindow();
            // Docks the window at the bottom of the screen, stretched to full width with a height
            // that follows the content.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * Builds and shows the dialog in one call, and returns it so the caller can dismiss it
         * later.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
