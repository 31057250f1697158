/*
 * Binds a layout rooted at a FrameLayout that holds an animation view and a draggable frame.
 * inflate inflates the layout detached, adds it to parent only when asked, then delegates to bind.
 * bind requires both children, stores them alongside the root, and throws naming the first one
 * missing.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableFrameLayout;

public final class LottieDraggableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DraggableFrameLayout draggableLayout;

  private LottieDraggableBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull DraggableFrameLayout draggableLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.draggableLayout = draggableLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given as a raw resource id. Adding to parent separately keeps the returned
    // root equal to the inflated view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131492970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieDraggableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are tried in order, and id is left on the one that failed so the exception below
      // can name it.
      id = 2131296496;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131296678;
      DraggableFrameLayout draggableLayout = rootView.findViewById(id);
      if (draggableLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LottieDraggableBinding((FrameLayout) rootView, animationView, draggableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
