/*
 * Wraps an ad-slot layout whose FrameLayout root holds two FrameLayouts found by id. inflate
 * builds the view from the layout resource and calls bind, which returns an instance only if both
 * ids resolve.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * The view carrying the id named rootView. findViewById also checks the view it is called on, so
   * this may be the same object as root if the top view carries that id.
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
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingView: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        break missingView;
      }

      missingId = "rootView";
      // Named with a trailing underscore because the parameter already uses rootView.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingView;
      }

      // Throws ClassCastException unless the bound view is a FrameLayout.
      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
