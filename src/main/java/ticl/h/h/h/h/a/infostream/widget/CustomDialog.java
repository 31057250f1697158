/*
 * Bottom-anchored, full-width dialog built from a fixed layout that has a title, a message area,
 * and a row with a positive and a negative button. The Builder collects text, listeners, button
 * weights, an optional text scale and key and cancel settings. create() fills the inflated layout
 * from these values, hides each part that was not set, and sizes the window. A custom content view
 * is shown only when no message is set. show() is create() followed by Dialog.show().
 */
package ticl.h.h.h.h.a.infostream.widget;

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

import ticl.h.h.h.h.infostream.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static class Builder {
        private CharSequence message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private Context context;
        /**
         * -1 means keep the system-scaled text size; any other value replaces the system font
         * scale for the buttons and message.
         */
        private float fontScale = -1f;
        /**
         * Layout weights that split the button row between the two buttons; each defaults to 1,
         * giving equal halves.
         */
        private float positiveButtonWeight = 1f;
        private float negativeButtonWeight = 1f;
        /**
         * Defaults to false, so a built dialog is not cancelable unless setCancelable(true) is
         * called.
         */
        private boolean mCancelabler;
        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFontScale(float scale) {
            this.fontScale = scale;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Keeps the resource as a CharSequence, so styled spans and links in the message
            // survive, unlike the title and button setters.
            this.message = context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            // Styled resource text is flattened to a plain String; the int button setters do the
            // same.
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText),
                    listener);
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Passing weight 1 keeps the default even split when only text and listener are given.
            return setPositiveButton(positiveButtonText, 1f, listener);
        }

        public Builder setPositiveButton(String positiveButtonText, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            positiveButtonWeight = weight;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText),
                    listener);
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setNegativeButton(negativeButtonText, 1f, listener);
        }

        public Builder setNegativeButton(String negativeButtonText, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            negativeButtonWeight = weight;
            return this;
        }

        public CustomDialog create() {
            // Read once and used below to undo the system scaling that is already part of each
            // TextView's pixel text size.
            float systemFontScale = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.smart_info_Dialog);



            View layout = inflater.inflate(R.layout.smart_info_dialog_normal_layout, null);


            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            //title
            TextView titleTv = (TextView) layout.findViewById(R.id.title);

            // Both null and empty titles hide the title view, so the dialog then begins with the
            // message.
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
            //positive button
            TextView positiveButton = (TextView) layout
                    .findViewById(R.id.positiveTextView);
            // A null text hides the button. A button with text but no listener is still shown, and
            // clicking it does nothing, not even dismiss.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // Width 0 with a weight lets the parent LinearLayout share its width by weight;
                // for example, weights 1 and 2 give the buttons one third and two thirds.
                positiveButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                        positiveButtonWeight));
                if (positiveButtonClickListener != null) {
                    positiveButton
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The click passes the dialog itself, so the listener must
                                    // dismiss it if the dialog should close.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }

                if (this.fontScale != -1.0f) {
                    // The pixel size already includes the system scale, so dividing it out and
                    // multiplying by fontScale rescales it; for example, 42px at system scale 1.5
                    // with fontScale 1.2 gives 42 / 1.5 * 1.2 = 33.6px.
                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveButton.getTextSize() / systemFontScale * this.fontScale);
                }

            } else {
                positiveButton.setVisibility(View.GONE);
            }
            //negative button
            TextView negativeButton = (TextView) layout
                    .findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negativeButtonWeight);
                // Adds 10dp of space on the negative button's right side so the two buttons do not
                // touch.
                layoutParams.rightMargin = ViewUtils3.dp2px(context, 10);
                negativeButton.setLayoutParams(layoutParams);
                if (negativeButtonClickListener != null) {
                    negativeButton
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

                if (this.fontScale != -1.0f) {
                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeButton.getTextSize() / systemFontScale * this.fontScale);
                }


            } else {
                negativeButton.setVisibility(View.GONE);
            }

            //button layout
            LinearLayout buttonLayout = (LinearLayout) layout.findViewById(R.id.button_layout);
            // With neither button set, the whole row is hidden, so the dialog has no empty strip
            // at the bottom.
            if (negativeButtonText == null && positiveButtonText == null) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.requestLayout();
            }

            //message
            if (message != null) {
                // The message takes priority: when it is set, any content view passed to
                // setContentView is ignored.
                TextView messageTv = (TextView) layout.findViewById(R.id.message);

                messageTv.setText(message);
                // LinkMovementMethod makes link spans in the message clickable; highlight color 0
                // is transparent, so tapping a link leaves no coloured highlight.
                messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                messageTv.setHighlightColor(0);
                if (this.fontScale != -1.0f) {
                    messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTv.getTextSize() / systemFontScale * this.fontScale);
                }

            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ViewGroup content = (ViewGroup) layout.findViewById(R.id.content);
                // The layout's own children in the content area are removed first, so the custom
                // view replaces them rather than sitting beside them.
                content.removeAllViews();
                content.addView(contentView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // Cancel flag and key listener are applied as given; a null key listener leaves key
            // handling to the Dialog default.
            dialog.setCancelable(mCancelabler);
            dialog.setOnKeyListener(mOnKeyListener);
            // set size
            final Window window = dialog.getWindow();
            // Bottom gravity together with MATCH_PARENT width turns the window into a full-width
            // sheet along the bottom edge, with its height set by the layout.
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);

            return dialog;
        }


        public Builder setCancelable(boolean boo) {
            this.mCancelabler = boo;
            return this;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
