/*
 * Adds the smart_info_vp_fast_forward_view layout to a given parent and exposes its single Lottie
 * animation view through a typed field. inflate attaches first and then binds the parent, so bind
 * must find fastForwardAnimationView somewhere under that parent. Otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaVpFastForwardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView fastForwardAnimationView;

  private PrireRaVpFastForwardViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView fastForwardAnimationView) {
    this.rootView = rootView;
    this.fastForwardAnimationView = fastForwardAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVpFastForwardViewBinding bind(@NonNull View rootView) {
    // With only one lookup, the ID reported on failure is always R.id.fastForwardAnimationView.
    // The labeled block keeps the same shape as the multi-view bindings.
    int id;
    missingId: {
      id = R.id.fastForwardAnimationView;
      LottieAnimationView fastForwardAnimationView = rootView.findViewById(id);
      if (fastForwardAnimationView == null) {
        break missingId;
      }

      return new PrireRaVpFastForwardViewBinding(rootView, fastForwardAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaVpFastForwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_vp_fast_forward_view, parent);
    return bind(parent);
  }
}
