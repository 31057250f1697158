/*
 * Holds typed references to the views of the smart_info_activity_custom_detail layout, whose root
 * is a SwipeBackLayout holding a back view, a FrameLayout for content, and a view with id
 * swipeBackLayout. inflate builds the tree and hands it to bind; bind can also wrap an existing
 * tree. Each view is found once by id, and the first missing one makes bind throw an exception
 * naming it.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.f.f.f.f.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed only as View, so click handling works but widget-specific methods need a cast.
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
    // attachToParent true adds the view by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // Lookup order is btnBack, contentView, swipeBackLayout; with both btnBack and contentView
    // missing, the message names only btnBack.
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

      // Throws ClassCastException if the inflated root is not a SwipeBackLayout.
      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
