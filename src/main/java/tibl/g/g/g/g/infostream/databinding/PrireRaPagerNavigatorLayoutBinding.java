/*
 * Binds a horizontally scrolling navigator layout whose root is a HorizontalScrollView, exposing
 * an indicator row, a title row and the scroll view, each found by ID. inflate creates a fresh
 * root, adds it to a parent only when asked, then calls bind. bind checks all three lookups and
 * casts the root.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file smart_info_pager_navigator_layout.xml.
 */
public final class PrireRaPagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Found by R$id.scroll_view; findViewById also tests the view it is called on, so this is
   * rootView itself when the root has that ID.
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

  /**
   * Leaves the new root detached, with no parent to supply layout params.
   */
  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and the addView below does the
    // attaching; with attachToParent true, a null parent throws NullPointerException there.
    View root = inflater.inflate(R$layout.smart_info_pager_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      LinearLayout indicatorContainer = rootView.findViewById(R$id.indicator_container);
      if (indicatorContainer == null) {
        id = "indicatorContainer";
        break missingId;
      }
      HorizontalScrollView scrollView = rootView.findViewById(R$id.scroll_view);
      if (scrollView == null) {
        id = "scrollView";
        break missingId;
      }
      LinearLayout titleContainer = rootView.findViewById(R$id.title_container);
      if (titleContainer == null) {
        id = "titleContainer";
        break missingId;
      }
      // This throws ClassCastException if the root passed to bind is not a HorizontalScrollView.
      return new PrireRaPagerNavigatorLayoutBinding((HorizontalScrollView) rootView,
          indicatorContainer, scrollView, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
