/*
 * Wraps the ad-view layout, whose root must be a FrameLayout, and exposes that root. Both inflate
 * overloads create the layout unattached, add it to the parent only when asked, then pass it to
 * bind; bind looks up no child views and only casts the root.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrireRaAdViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to root; attaching happens through
    // the addView below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.smart_info_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaAdViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrireRaAdViewBinding((FrameLayout) rootView);
  }
}
