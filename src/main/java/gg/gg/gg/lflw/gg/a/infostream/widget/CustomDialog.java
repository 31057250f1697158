/*
 * Builds a dialog anchored to the bottom of the screen from a fixed layout. The dialog can have a
 * title, a message or a custom view, up to two weighted buttons and a text scale. The Builder only
 * stores settings. create inflates the layout, fills or hides each part, wires the listeners to
 * the new dialog, and gives its window full width and content height. show is create followed by
 * Dialog.show. Settings are read only when create runs, so they must be set before that call.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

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

import gg.gg.gg.lflw.gg.infostream.R;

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
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String title;
		private CharSequence message;
		/**
		 * -1 means unset. Any other value rescales the button and message text in create, but not
		 * the title.
		 */
		private float fontScale = -1F;
		private String positiveButtonText;
		private String negativeButtonText;
		
		/**
		 * The weights divide the button row between the two buttons. Both default to 1, which
		 * splits the row evenly apart from the negative button's margin.
		 */
		private float positiveButtonWeight = 1;
		private float negativeButtonWeight = 1;
		
		private View contentView;
		private DialogInterface.OnKeyListener mOnKeyListener;
		/**
		 * Defaults to false, so the dialog cannot be canceled with the back key unless
		 * setCancelable(true) is called.
		 */
		private boolean mCancelabler;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setFontScale(float fontScale) {
			this.fontScale = fontScale;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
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

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			// Resolves the string resource and casts it to String. The overload chain then applies
			// the default weight of 1.
			return this.setPositiveButton((String) context.getText(positiveButtonText), listener);
		}

		
		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			return this.setPositiveButton(positiveButtonText, 1, listener);
		}

		public Builder setPositiveButton(String positiveButtonText, float positiveButtonWeight, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			this.positiveButtonWeight = positiveButtonWeight;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			return setNegativeButton((String) context.getText(negativeButtonText), listener);
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			return setNegativeButton(negativeButtonText, 1, listener);
		}

		public Builder setNegativeButton(String negativeButtonText, float negativeButtonWeight, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			this.negativeButtonWeight = negativeButtonWeight;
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
		
		public CustomDialog create() {
			Resources res = context.getResources();
			Configuration cfg = res.getConfiguration();
			// System font scale at build time; create divides it out before applying fontScale.
			float defFontScale = cfg.fontScale;
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context, R.style.smart_info_Dialog);
			View layout = inflater.inflate(R.layout.smart_info_dialog_normal_layout, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			TextView tv;
			tv = (TextView) layout.findViewById(R.id.title);
			// A null or empty title hides the title view rather than showing a blank line.
			if(TextUtils.isEmpty(title)){
                tv.setVisibility(View.GONE);
            }else{
                tv.setText(title);
            }
			// set the confirm button
            tv = layout.findViewById(R.id.positiveTextView);
			if (positiveButtonText != null) {
				tv.setText(positiveButtonText);
				
				// Zero width plus a weight lets the row split its space by weight. With weights 2
				// and 1, this button gets two thirds of the width left after the margin.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, positiveButtonWeight);
				tv.setLayoutParams(lp);
				// Without a listener the button has no click handler. The handler does not dismiss
				// the dialog; it passes the dialog to the listener, which must dismiss it.
				if (positiveButtonClickListener != null) {
					tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							}
						});
				}
				// Example: a 42 px label under system scale 1.4 with fontScale 1.0 becomes 42 /
				// 1.4 * 1.0 = 30 px, the size it would have at scale 1.0.
				if(fontScale != -1f){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() / defFontScale * fontScale);
				}
			} else {
				tv.setVisibility(View.GONE);
			}
			// set the cancel button
            tv = layout.findViewById(R.id.negativeTextView);
			if (negativeButtonText != null) {
				tv.setText(negativeButtonText);
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, negativeButtonWeight);
				// Gap of 10 dp to the right of the negative button, converted to pixels for the
				// layout params.
				lp.rightMargin = ViewUtils.dp2px(context, 10);
				tv.setLayoutParams(lp);
				if (negativeButtonClickListener != null) {
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
				if(fontScale != -1f){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() / defFontScale * fontScale);
				}
			} else {
				tv.setVisibility(View.GONE);
			}

			LinearLayout buttonLayout = layout.findViewById(R.id.button_layout);
			// With no button text at all, the whole button row is hidden.
			if (negativeButtonText == null && positiveButtonText == null) {
				buttonLayout.setVisibility(View.GONE);
			} else {
                // Lays the row out again after the buttons' layout params changed.
                buttonLayout.requestLayout();
            }

			// A message takes precedence over contentView: if both are set, the custom view is
			// never added.
			if (message != null) {
                // show the message text
                tv = layout.findViewById(R.id.message);
                tv.setText(message);
                // Makes link spans in the message respond to taps. The transparent highlight keeps
                // pressed links from showing a colored background.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setHighlightColor(Color.TRANSPARENT);
                if(fontScale != -1f){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() / defFontScale * fontScale);
                }
			}else if (contentView != null) {
				// no message: show the custom content view instead
                ViewGroup vp = layout.findViewById(R.id.content);
				// Clears whatever the layout placed in the content area, so the caller's view
				// fills it alone.
				vp.removeAllViews();
				vp.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			dialog.setContentView(layout);
			dialog.setCancelable(mCancelabler);
			dialog.setOnKeyListener(mOnKeyListener);

			Window window = dialog.getWindow();
			// Anchors the window to the bottom of the screen, stretched to full width and as tall
			// as its content.
			window.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(layoutParams);
			
			return dialog;
		}

		/**
		 * Each call builds and shows a new dialog from the current settings.
		 */
		public CustomDialog show() {
			final CustomDialog dialog = this.create();
			dialog.show();
			return dialog;
		}
	}

}
