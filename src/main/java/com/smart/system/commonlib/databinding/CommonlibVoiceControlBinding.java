/*
 * Binds the voice-control overlay: a FrameLayout root holding a LottieAnimationView play button
 * and a DraggableFrameLayout. Only the three-argument inflate exists, so callers always state a
 * parent, which may be null, and whether to attach. bind checks both views by ID and throws a
 * NullPointerException naming the first one missing. It then wraps them with the cast root.
 */
package com.smart.system.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.commonlib.R;
import com.smart.system.commonlib.widget.DraggableFrameLayout;

public final class CommonlibVoiceControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView btnPlay;

  @NonNull
  public final DraggableFrameLayout draggableView;

  private CommonlibVoiceControlBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView btnPlay, @NonNull DraggableFrameLayout draggableView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.draggableView = draggableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlibVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned and bound; attaching happens
    // afterwards and only on request.
    View root = inflater.inflate(R.layout.commonlib_voice_control, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlibVoiceControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The play button is checked before the draggable frame, so if both are absent the error
      // names btnPlay.
      id = R.id.btnPlay;
      LottieAnimationView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.draggableView;
      DraggableFrameLayout draggableView = rootView.findViewById(id);
      if (draggableView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type fails with
      // ClassCastException instead of the missing-view error.
      return new CommonlibVoiceControlBinding((FrameLayout) rootView, btnPlay, draggableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
