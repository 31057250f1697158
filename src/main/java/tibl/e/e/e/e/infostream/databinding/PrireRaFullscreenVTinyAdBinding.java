/*
 * Binds a small layout whose root is a FrameLayout holding a CardView container and a close view.
 * inflate creates the layout detached, adds it to a parent only on request, and passes the new
 * root to bind. bind finds both required views or throws naming the first missing one.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // attachToParent is passed as false and the view is added by hand afterwards, so the returned
    // root is always the inflated layout; parent still supplies layout parameters when given. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R$layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    missingId: {
      missingId = "adViewContainer";
      CardView adViewContainer = rootView.findViewById(R$id.adViewContainer);
      if (adViewContainer == null) {
        break missingId;
      }

      missingId = "btnClose";
      View btnClose = rootView.findViewById(R$id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a FrameLayout; any other root raises
      // ClassCastException here, after both lookups have passed.
      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
