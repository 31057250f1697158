/*
 * Holds the ad-slot list item layout: a FrameLayout root and two FrameLayout children, one found
 * by id adViewContainer and one by id rootView. inflate and bind follow the same path as the other
 * item holders. The holder is built only when both children are present.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  /**
   * This is the layout root itself, returned by getRoot. It is named root because the public field
   * rootView is taken by a child view.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * A child found by the id rootView through its own lookup; it is not the object returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  private PrireRaRvItemAdplaceBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout rootView) {
    this.root = root;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "rootView";
      // The local is named rootView_ so that it does not shadow the parameter, which the
      // constructor call below still needs for the cast.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
