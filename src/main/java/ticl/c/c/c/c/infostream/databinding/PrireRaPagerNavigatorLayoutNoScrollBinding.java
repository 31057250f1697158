/*
 * Binds the non-scrolling pager navigator layout, a FrameLayout root with a title row and an
 * indicator row, to typed fields. The inflate overloads create the root detached, add it to a
 * parent only on request, and call bind. bind finds both containers by ID before casting the root.
 * It mirrors the scrolling navigator binding without the scroll view.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaPagerNavigatorLayoutNoScrollBinding implements ViewBinding {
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
    // No parent is given, so the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R$layout.smart_info_pager_navigator_layout_no_scroll, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = rootView.findViewById(R$id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "titleContainer";
      LinearLayout titleContainer = rootView.findViewById(R$id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups
      // succeed.
      return new PrireRaPagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView,
          indicatorContainer, titleContainer);
    }
    // If indicator_container is missing, the message names "indicatorContainer" and
    // title_container is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
