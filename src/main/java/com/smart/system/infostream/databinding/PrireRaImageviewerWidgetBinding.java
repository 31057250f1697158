/*
 * Binds a layout that is inflated directly into a parent the caller supplies and that must provide
 * a FrameLayout overlayView and a ViewPager2 viewer. Unlike a freshly inflated root, the root here
 * is the parent itself: bind runs against the parent, and getRoot returns it.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.smart.system.infostream.R;

public final class PrireRaImageviewerWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final ViewPager2 viewer;

  private PrireRaImageviewerWidgetBinding(@NonNull View rootView,
      @NonNull FrameLayout overlayView, @NonNull ViewPager2 viewer) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.viewer = viewer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImageviewerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the two-argument inflate call below attaches to parent,
    // which would otherwise fail deeper in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views under parent, so bind searches parent and
    // anything already inside it.
    inflater.inflate(R.layout.smart_info_imageviewer_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaImageviewerWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order, overlayView then viewer; the first one missing ends the block,
    // and its id is reported.
    missingId: {
      id = R.id.overlayView;
      FrameLayout overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.viewer;
      ViewPager2 viewer = rootView.findViewById(id);
      if (viewer == null) {
        break missingId;
      }

      return new PrireRaImageviewerWidgetBinding(rootView, overlayView, viewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
