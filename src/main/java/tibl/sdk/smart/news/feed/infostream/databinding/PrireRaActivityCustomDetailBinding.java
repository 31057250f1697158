/*
 * Wraps the smart_info_activity_custom_detail layout, whose root is a SwipeBackLayout, and exposes
 * a back control, a content container and a SwipeBackLayout found by ID. The two inflate overloads
 * create the tree and hand it to bind. bind checks the three IDs in order and throws
 * NullPointerException naming the first one it cannot find, so a constructed instance never has a
 * null field.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed as a plain View, so the btnBack ID may sit on any widget type in the layout.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Resolved by ID from the root. When the root itself carries the swipeBackLayout ID,
   * findViewById returns the root and this field equals getRoot().
   */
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
    // With attachToRoot false the inflater uses parent only for layout params. The explicit
    // addView attaches it, so a true flag with a null parent fails there.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missing;
    // Example: if btnBack and contentView are present but swipeBackLayout is absent, missing ends
    // as swipeBackLayout and the exception message ends with that name.
    missingId: {
      missing = "btnBack";
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missing = "contentView";
      FrameLayout contentView = rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missing = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a SwipeBackLayout.
      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
