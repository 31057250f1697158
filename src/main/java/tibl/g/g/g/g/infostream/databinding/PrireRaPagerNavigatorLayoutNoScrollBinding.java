/*
 * Binds the non-scrolling navigator layout, whose root is a FrameLayout holding an indicator row
 * and a title row found by ID. inflate builds a new root, adds it to parent only when asked, and
 * passes it to bind. bind throws on the first missing view and casts the root to FrameLayout.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file smart_info_pager_navigator_layout_no_scroll.xml.
 */
public final class PrireRaPagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot needs no cast by the caller.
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
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, so parent only supplies layout params;
   * attaching happens only when attachToParent is true, and then a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_pager_navigator_layout_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run indicator first, then title, so a root missing both reports only
   * indicatorContainer; the FrameLayout cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      LinearLayout indicatorContainer = rootView.findViewById(R$id.indicator_container);
      if (indicatorContainer == null) {
        id = "indicatorContainer";
        break missingId;
      }
      LinearLayout titleContainer = rootView.findViewById(R$id.title_container);
      if (titleContainer == null) {
        id = "titleContainer";
        break missingId;
      }
      return new PrireRaPagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView,
          indicatorContainer, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
