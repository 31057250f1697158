/*
 * Binds the weather_interstitial_feed_ad layout, a RelativeLayout root that holds a rounded ad
 * frame and a close image, to typed fields. inflate creates the layout unattached, adds it to
 * parent only when asked, and then passes it to bind. bind resolves adContainer and then btnClose,
 * and throws with the name of the first one it cannot find.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.smart.sdk.weather.R;
import com.smart.system.uikit.round.RoundFrameLayout;

public final class InterstitialFeedAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  private InterstitialFeedAdBinding(@NonNull RelativeLayout rootView,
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
  public static InterstitialFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView, because attachment
    // is done by hand rather than by the inflater.
    View root = inflater.inflate(R.layout.weather_interstitial_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialFeedAdBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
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

      // The cast requires the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new InterstitialFeedAdBinding((RelativeLayout) rootView, adContainer, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
