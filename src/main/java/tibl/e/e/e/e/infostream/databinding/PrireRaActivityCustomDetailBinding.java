/*
 * Holds direct references to the custom detail activity layout: a back control, a FrameLayout
 * content container and a SwipeBackLayout, under a SwipeBackLayout root. inflate builds the layout
 * and passes it to bind. bind resolves each child by ID in order and throws naming the first one
 * absent. The swipeBackLayout field is whatever view carries R.id.swipeBackLayout. That may be the
 * root itself, since View.findViewById checks the view it's called on.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed as plain View, so any view class with R.id.btnBack satisfies the lookup, but callers get
   * no widget-specific methods.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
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
    // Inflates without attaching so bind sees the layout's own root; addView attaches it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing.
    String missingId;
    // The first failing lookup breaks out with missingId naming it, for example "contentView" when
    // btnBack exists but the content container doesn't.
    missingId: {
      missingId = "btnBack";
      View btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "contentView";
      FrameLayout contentView = rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a SwipeBackLayout, not just any view.
      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
