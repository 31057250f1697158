/*
 * Inflates the smart_info_activity_custom_detail layout, or wraps a given root, and holds its
 * SwipeBackLayout root plus three required children. The children are a plain View found by
 * btnBack, a FrameLayout content container and a nested SwipeBackLayout. Both inflate overloads
 * hand the new view to bind. bind checks each lookup in order and throws a NullPointerException
 * naming the first missing one before any binding object exists.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed only as View, so callers must cast it themselves to use any widget-specific methods.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityCustomDetailBinding(@NonNull SwipeBackLayout rootView,
      @NonNull View btnBack, @NonNull FrameLayout contentView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentView = contentView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is added below, and only when attachToParent
    // asks for it.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "btnBack";
      // No cast here, so any view type carrying this ID is accepted.
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "contentView";
      FrameLayout contentView = (FrameLayout) rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      // findViewById searches the root too, so swipeBackLayout and the root can be the same object
      // if the root has this ID.
      SwipeBackLayout swipeBackLayout =
          (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The root passed to bind must itself be a SwipeBackLayout, or this cast fails with
      // ClassCastException.
      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
