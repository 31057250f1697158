/*
 * Binds a dialog layout with a FrameLayout root that holds a title, a message, a content area and
 * a button row with positive and negative text views. inflate builds the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the six views in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;

public final class PrireRaDialogNormalLayoutBinding implements ViewBinding {
  /**
   * Its concrete FrameLayout type holds only because bind casts the root it receives.
   */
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
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout content,
      @NonNull TextView message, @NonNull TextView negativeTextView,
      @NonNull TextView positiveTextView, @NonNull TextView title) {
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
    // Inflates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the dialog's
    // own root and not the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.smart_info_dialog_normal_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // The labelled block lets every failed lookup share the single throw below; reaching the
    // return means all six views were found.
    missing: {
      missingId = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missing;
      }

      missingId = "content";
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missing;
      }

      missingId = "message";
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missing;
      }

      missingId = "negativeTextView";
      TextView negativeTextView = rootView.findViewById(R.id.negativeTextView);
      if (negativeTextView == null) {
        break missing;
      }

      missingId = "positiveTextView";
      TextView positiveTextView = rootView.findViewById(R.id.positiveTextView);
      if (positiveTextView == null) {
        break missing;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missing;
      }

      // A root of another type passes all six lookups and then throws ClassCastException here.
      return new PrireRaDialogNormalLayoutBinding((FrameLayout) rootView, buttonLayout, content,
          message, negativeTextView, positiveTextView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
