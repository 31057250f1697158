/*
 * Binds a dialog layout with a title, message, content area and a button row holding positive and
 * negative text views, rooted in a FrameLayout. Either inflate overload creates the layout and
 * passes its root to bind. bind finds the six children once and stores them in final public
 * fields, and it can also wrap a view inflated elsewhere.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;

public final class PrireRaDialogNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  @NonNull
  public final TextView title;

  private PrireRaDialogNormalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout content, @NonNull TextView message,
      @NonNull TextView negativeTextView, @NonNull TextView positiveTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.content = content;
    this.message = message;
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. The root joins it solely through the
    // addView below, only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_dialog_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its field name before searching so the throw can name it. For example,
    // if message and title are both missing, only "message" is reported, because the break happens
    // at the first one.
    missingId: {
      missingId = "buttonLayout";
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "negativeTextView";
      TextView negativeTextView = (TextView) rootView.findViewById(R.id.negativeTextView);
      if (negativeTextView == null) {
        break missingId;
      }

      missingId = "positiveTextView";
      TextView positiveTextView = (TextView) rootView.findViewById(R.id.positiveTextView);
      if (positiveTextView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; another root type fails with
      // ClassCastException even when all six children exist.
      return new PrireRaDialogNormalLayoutBinding((FrameLayout) rootView, buttonLayout, content,
          message, negativeTextView, positiveTextView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
