/*
 * Gives typed access to the ad-slot layout, whose root is an InfoFrameLayout holding a single
 * FrameLayout container. inflate loads the layout and passes the root to bind, which requires
 * adViewContainer and throws, naming the resource, if it is absent.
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
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

public final class PrireRaNewsAdplaceBinding implements ViewBinding {
  /**
   * Holds the same view as the public rootView field below.
   */
  @NonNull
  private final InfoFrameLayout rootView_;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final InfoFrameLayout rootView;

  private PrireRaNewsAdplaceBinding(@NonNull InfoFrameLayout rootView_,
      @NonNull FrameLayout adViewContainer, @NonNull InfoFrameLayout rootView) {
    this.rootView_ = rootView_;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsAdplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here; when attachToParent is true, the root is added with addView
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.smart_info_news_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsAdplaceBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens here, so the error can name nothing but adViewContainer.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after adViewContainer has been
      // found.
      InfoFrameLayout rootView_ = (InfoFrameLayout) rootView;

      return new PrireRaNewsAdplaceBinding((InfoFrameLayout) rootView, adViewContainer,
          rootView_);
    }
    // getResourceName turns the failing ID into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
