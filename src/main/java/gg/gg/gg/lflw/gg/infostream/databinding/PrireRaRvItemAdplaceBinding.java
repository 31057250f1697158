/*
 * Binds an item whose FrameLayout root contains two FrameLayouts found by id, adViewContainer and
 * rootView. Inflation goes through bind, which stops with the name of the first child it cannot
 * find.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * This is the child found by id rootView, not the object getRoot returns. It can be the root
   * itself only if the root carries that id, since findViewById also matches the view it is called
   * on.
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
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named innerRootView so it does not shadow the rootView parameter, which the cast below
      // still needs as the whole item.
      FrameLayout innerRootView = rootView.findViewById(R.id.rootView);
      if (innerRootView == null) {
        break missingId;
      }

      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer,
          innerRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
