/*
 * Binds a dialog layout with a FrameLayout root holding a title, a message, a content area and a
 * button row with negative and positive text views. inflate builds the layout unattached unless
 * asked, then bind resolves all six views by id. bind throws as soon as one is missing, naming the
 * field it expected. The binding is immutable and only keeps the found references.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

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

  /**
   * Reachable only through bind, so all six fields are non-null once the object exists.
   */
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
    // Delegates with a null parent and no attach, so the root's layout params come from the layout
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.smart_info_dialog_normal_layout, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // missingId is updated before each lookup so that breaking out reports the right field. For
    // example, a layout lacking negativeTextView produces "Missing required view with ID:
    // negativeTextView".
    missingId: {
      missingId = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "content";
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "negativeTextView";
      TextView negativeTextView = rootView.findViewById(R.id.negativeTextView);
      if (negativeTextView == null) {
        break missingId;
      }

      missingId = "positiveTextView";
      TextView positiveTextView = rootView.findViewById(R.id.positiveTextView);
      if (positiveTextView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type fails with ClassCastException.
      return new PrireRaDialogNormalLayoutBinding((FrameLayout) rootView, buttonLayout, content,
          message, negativeTextView, positiveTextView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
