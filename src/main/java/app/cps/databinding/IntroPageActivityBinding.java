/*
 * Binds the intro activity layout, a FrameLayout root holding a ViewPager, to a typed holder. The
 * one-argument inflate forwards to the three-argument form with no parent, which inflates the
 * resource and hands the root to bind; bind finds the pager by ID or throws, and getRoot returns
 * the same root.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.cps.R;

public final class IntroPageActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  public IntroPageActivityBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied and nothing is attached; the
    // returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the holder is built around the layout's own root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.smart_cps_activity_intro_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPageActivityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    missingId: {
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }
      // Returned only when the ViewPager lookup succeeded; a root that is not a FrameLayout throws
      // ClassCastException at the cast.
      return new IntroPageActivityBinding((FrameLayout) rootView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
