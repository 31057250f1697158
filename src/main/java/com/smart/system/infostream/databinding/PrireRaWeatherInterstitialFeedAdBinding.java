/*
 * Binds the ad container and close button of the interstitial feed-ad layout, whose root is a
 * RelativeLayout. Either inflate form produces a root view and passes it to bind, which requires
 * both IDs to resolve before it builds the binding.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.round.RoundFrameLayout;

public final class PrireRaWeatherInterstitialFeedAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container typed as RoundFrameLayout. Because findViewById's result is cast to that type, a
   * view with this ID of another class throws a ClassCastException.
   */
  @NonNull
  public final RoundFrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  private PrireRaWeatherInterstitialFeedAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout adContainer, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherInterstitialFeedAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherInterstitialFeedAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root itself afterwards, so only one code path
    // builds the binding. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_weather_interstitial_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the constructor call throws a
   * ClassCastException.
   */
  @NonNull
  public static PrireRaWeatherInterstitialFeedAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adContainer;
      RoundFrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new PrireRaWeatherInterstitialFeedAdBinding((RelativeLayout) rootView, adContainer,
          btnClose);
    }
    // If adContainer is absent, the block is left before btnClose is looked up, and the message
    // names adContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
