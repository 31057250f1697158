/*
 * Binds the views of a full-screen layout that holds a card-shaped ad container and a close
 * control. Both inflate methods build the view tree from the layout resource and pass its root to
 * bind. bind looks up the two required children by id and wraps them together with the root, and
 * getRoot then hands back that FrameLayout.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.c.c.c.c.infostream.R;

public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final View btnClose;

  private PrireRaFullscreenVTinyAdBinding(@NonNull FrameLayout rootView,
      @NonNull CardView adViewContainer, @NonNull View btnClose) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the root is added by hand below. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the labeled block exits at the first null, so only the first
    // missing id is reported. For example, a layout lacking both views names only adViewContainer.
    String missingId;
    missingId: {
      CardView adViewContainer = (CardView) rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        missingId = "adViewContainer";
        break missingId;
      }

      View btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      // The root is cast to FrameLayout, so bind works only on views whose top node is a
      // FrameLayout.
      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
