/*
 * Inflates the pager navigator layout, whose root is a HorizontalScrollView, and binds an
 * indicator container, the scroll view and a title container. inflate creates the root detached,
 * adds it to the parent only when asked, and passes it to bind. bind finds each child in field
 * order and throws a NullPointerException naming the first absent one. It casts the root to
 * HorizontalScrollView for the binding.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

public final class PrireRaPagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Looked up by R.id.scroll_view; since findViewById also checks the view it is called on, this
   * may be the root itself.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the actual add happens below, and
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.smart_info_pager_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = rootView.findViewById(R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "scrollView";
      HorizontalScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "titleContainer";
      LinearLayout titleContainer = rootView.findViewById(R.id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // A root of any other type raises ClassCastException here, after all three children were
      // found.
      return new PrireRaPagerNavigatorLayoutBinding((HorizontalScrollView) rootView,
          indicatorContainer, scrollView, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
