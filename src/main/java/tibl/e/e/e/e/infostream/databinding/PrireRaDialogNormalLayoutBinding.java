/*
 * Bundles the views of the smart_info_dialog_normal_layout layout, whose root must be a
 * FrameLayout. Both inflate overloads inflate the layout without attaching it through the
 * inflater, optionally add it to the parent, then call bind. bind resolves six required children
 * in a fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the name of the first absent view.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // Returns the FrameLayout root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is left detached, and its layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params here. The root joins parent only through the
    // explicit addView that follows when attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_dialog_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Name of the required view currently being looked up; reported if it is missing.
    String missingId;
    // Lookup order is buttonLayout, content, message, negativeTextView, positiveTextView, title.
    // With message and title both missing, the error names "message".
    missingId: {
      missingId = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R$id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "content";
      LinearLayout content = rootView.findViewById(R$id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = rootView.findViewById(R$id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "negativeTextView";
      TextView negativeTextView = rootView.findViewById(R$id.negativeTextView);
      if (negativeTextView == null) {
        break missingId;
      }

      missingId = "positiveTextView";
      TextView positiveTextView = rootView.findViewById(R$id.positiveTextView);
      if (positiveTextView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R$id.title);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all six lookups succeed, so a differently typed
      // root shows up as ClassCastException.
      return new PrireRaDialogNormalLayoutBinding((FrameLayout) rootView, buttonLayout, content,
          message, negativeTextView, positiveTextView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
