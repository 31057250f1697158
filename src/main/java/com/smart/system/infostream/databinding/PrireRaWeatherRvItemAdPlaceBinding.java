/*
 * Binds the ad-placeholder item layout: a FrameLayout root plus a child container found by ID. The
 * root is stored twice, once privately for getRoot and once in a public field, so callers can
 * reach it either way.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWeatherRvItemAdPlaceBinding implements ViewBinding {
  /**
   * Private copy of the root that getRoot returns. The public field rootView refers to the same
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Same object as root. It is a public field, unlike root, so callers can reach the FrameLayout
   * root directly.
   */
  @NonNull
  public final FrameLayout rootView;

  private PrireRaWeatherRvItemAdPlaceBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout rootView) {
    this.root = root;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaWeatherRvItemAdPlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherRvItemAdPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_weather_rv_item_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only adViewContainer is looked up. The root itself is cast twice to FrameLayout, so a root of
   * another class throws a ClassCastException.
   */
  @NonNull
  public static PrireRaWeatherRvItemAdPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // rootView2 is the same view as rootView, cast for the public field.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new PrireRaWeatherRvItemAdPlaceBinding((FrameLayout) rootView, adViewContainer,
          rootView2);
    }
    // Reached only when adViewContainer is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
