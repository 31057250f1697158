/*
 * Binds the small full-screen vertical ad layout: a root FrameLayout, a CardView ad container and
 * a close control. inflate creates the tree and passes its root to bind. bind resolves the two
 * children in order and throws, naming the first one missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adViewContainer;

  /**
   * Typed as plain View, so whatever widget the layout uses under this id is accepted.
   */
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
    // Without a parent, the root is created detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_fullscreen_v_tiny_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
    int id;
    // If adViewContainer is missing, the btnClose lookup never runs, and the error names
    // adViewContainer.
    missingId: {
      id = R.id.adViewContainer;
      CardView adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      View btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
          btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
