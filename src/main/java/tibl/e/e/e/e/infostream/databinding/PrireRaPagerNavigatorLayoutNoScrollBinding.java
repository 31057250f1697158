/*
 * Inflates the non-scrolling pager navigator layout, whose root is a FrameLayout, and binds its
 * indicator and title containers. inflate creates the root detached, optionally adds it to the
 * parent, then calls bind. bind finds the indicator container before the title container and
 * throws a NullPointerException naming the first missing one.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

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
    // Without a parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_pager_navigator_layout_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaPagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    // If both containers are missing, only "indicatorContainer" is reported, because it is checked
    // first.
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = rootView.findViewById(R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "titleContainer";
      LinearLayout titleContainer = rootView.findViewById(R.id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type raises ClassCastException at this cast.
      return new PrireRaPagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView,
          indicatorContainer, titleContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
