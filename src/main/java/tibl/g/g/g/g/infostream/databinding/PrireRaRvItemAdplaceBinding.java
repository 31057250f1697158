/*
 * Binds the ad placeholder layout, a FrameLayout root with two FrameLayout children found by ID:
 * one meant as a container and one registered under the ID named rootView. inflate creates the
 * layout and defers to bind, which throws if either child is absent.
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

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is distinct from the public rootView
   * field, which holds the child found by ID.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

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
    View root = inflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = rootView.findViewById(R$id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "rootView";
      // The trailing underscore keeps this local apart from the parameter rootView. If the root
      // view itself carries this ID, findViewById returns the root, so both fields would hold one
      // object.
      FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
