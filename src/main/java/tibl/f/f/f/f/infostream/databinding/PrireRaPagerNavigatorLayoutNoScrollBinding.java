/*
 * Gives typed access to the title and indicator containers of the non-scrolling navigator layout.
 * The one-argument inflate delegates with no parent and no attachment. The three-argument form
 * inflates detached, optionally adds the root to parent, and binds the root. bind looks up
 * indicator_container before title_container and casts the root to FrameLayout only once both are
 * found.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

/**
 * Binds smart_info_pager_navigator_layout_no_scroll. It uses the same ids as
 * PrireRaPagerNavigatorLayoutBinding except scroll_view, with a FrameLayout root instead of a
 * HorizontalScrollView.
 */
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
    // The returned root is left unattached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_pager_navigator_layout_no_scroll, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent even though the
    // annotation allows null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      LinearLayout indicatorContainer = rootView.findViewById(R.id.indicator_container);
      if (indicatorContainer == null) {
        missingId = "indicatorContainer";
        break missingId;
      }

      LinearLayout titleContainer = rootView.findViewById(R.id.title_container);
      if (titleContainer == null) {
        missingId = "titleContainer";
        break missingId;
      }

      // A root of another type, such as a HorizontalScrollView from the scrolling layout, throws
      // ClassCastException here rather than a missing-id error.
      return new PrireRaPagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView,
          indicatorContainer, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
