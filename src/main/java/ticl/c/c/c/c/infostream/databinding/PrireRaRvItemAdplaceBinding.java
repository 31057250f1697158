/*
 * Holds an outer FrameLayout root and two FrameLayout children found by ID, one of them a
 * container the caller can fill. Inflating leads to bind, which requires both children and throws
 * if either is missing.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.lib.sdk.core.news.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * A separate view found by its own ID, distinct from the field returned by getRoot. If the
   * top-level view itself carried that ID, findViewById would return it, and both fields would
   * hold the same object.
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
    // The root is inflated without attaching. addView runs only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding bind(@NonNull View rootView) {
    // Field name of the first required view that could not be found.
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "rootView";
      // The local has a different name from the rootView parameter it is searched in, so the two
      // do not clash.
      FrameLayout rootViewLayout = (FrameLayout) rootView.findViewById(R.id.rootView);
      if (rootViewLayout == null) {
        break missingId;
      }

      // Argument order follows the constructor: the top-level view first, then the two children.
      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer,
          rootViewLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
