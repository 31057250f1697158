/*
 * Gives typed access to a navigator layout whose root is a FrameLayout holding a row for tab
 * titles and a row for indicators, with no scrolling container. inflate creates the layout
 * unattached, adds it to the parent only when asked and binds against the inflated root. bind
 * resolves the indicator and title containers by id and throws a NullPointerException naming the
 * first one that is missing. The cast in bind requires the root to be a FrameLayout.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;

public final class PrireRaPagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot needs no cast by callers; bind must receive a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout titleContainer;

  private PrireRaPagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attaching, if requested, is
    // done below.
    View root = inflater.inflate(R$layout.smart_info_pager_navigator_layout_no_scroll, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise a NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(R$id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "titleContainer";
      LinearLayout titleContainer = (LinearLayout) rootView.findViewById(R$id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both child lookups
      // have succeeded.
      return new PrireRaPagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView,
          indicatorContainer, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
