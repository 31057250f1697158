/*
 * Binds a layout that is inflated directly into a required parent and exposes an animation view
 * and two image views found there. inflate attaches the views to parent and then binds parent, so
 * getRoot returns the caller's own ViewGroup rather than a new root. bind looks the three children
 * up in order and throws naming the first id it cannot find.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwad.sdk.R;

public final class LottieImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  private LottieImageBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are placed directly into parent and have no other container, so a null
    // parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent, inflate attaches the views to it. The returned view is ignored and parent
    // itself is bound.
    inflater.inflate(R.layout.lottie_image, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole subtree of rootView and take the first match. If parent already
      // held a view with one of these ids, that view may be returned instead of the freshly
      // inflated child.
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      return new LottieImageBinding(rootView, animationView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
