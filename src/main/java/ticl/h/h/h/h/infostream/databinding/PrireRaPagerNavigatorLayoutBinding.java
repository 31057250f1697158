/*
 * Gives typed access to a navigator layout whose root is a HorizontalScrollView containing a row
 * for tab titles and a row for indicators. inflate creates the layout unattached, adds it to the
 * parent only when asked and binds against the inflated root. bind resolves the indicator
 * container, scroll view and title container by id and throws a NullPointerException naming the
 * first missing one. The root must be a HorizontalScrollView, which the cast enforces when the
 * binding is built.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;

public final class PrireRaPagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Found by id scroll_view; because findViewById also matches the view it is called on, this can
   * be the root itself when the root carries that id.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private PrireRaPagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, while parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R$layout.smart_info_pager_navigator_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(R$id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "scrollView";
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R$id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "titleContainer";
      LinearLayout titleContainer = (LinearLayout) rootView.findViewById(R$id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // A root of another type passes all three lookups and then throws ClassCastException here.
      return new PrireRaPagerNavigatorLayoutBinding((HorizontalScrollView) rootView,
          indicatorContainer, scrollView, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
