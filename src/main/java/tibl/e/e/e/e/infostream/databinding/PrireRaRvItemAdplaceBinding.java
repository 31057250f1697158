/*
 * Binds the ad slot item, a FrameLayout root holding an ad container and another FrameLayout found
 * by the ID rootView. getRoot returns the field root, which is the view passed to bind, while the
 * public field rootView is that child found by ID.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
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
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      FrameLayout adViewContainer = rootView.findViewById(R$id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "rootView";
      // The local is named rootView_ because the parameter already uses the name rootView;
      // findViewById also matches the searched view itself, so if the root carries this ID both
      // fields hold the same view.
      FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind also fails with ClassCastException when the
      // layout root is another type.
      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer, rootView_);
    }
    // missingId is adViewContainer or rootView, whichever lookup first returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
