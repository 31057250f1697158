/*
 * Binds the overlay guide layout: a FrameLayout root holding one required LottieAnimationView.
 * Callers either inflate or bind an existing tree, then reach the root through getRoot and the
 * animation view through guideView.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

public final class PrireRaActivityOverlayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView guideView;

  private PrireRaActivityOverlayGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityOverlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityOverlayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added afterwards when
    // attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.smart_info_activity_overlay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityOverlayGuideBinding bind(@NonNull View rootView) {
    int id;
    // If guideView is not found, control skips the return. The exception below then names
    // R.id.guideView through getResourceName.
    missingId: {
      id = R.id.guideView;
      LottieAnimationView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      return new PrireRaActivityOverlayGuideBinding((FrameLayout) rootView, guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
