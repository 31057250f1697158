/*
 * Wraps the smart_info_activity_drama_detail layout: a FrameLayout root with one required
 * FrameLayout child, flCntr. inflate builds the tree, and bind checks for that single child before
 * creating the instance.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaActivityDramaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCntr;

  private PrireRaActivityDramaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCntr) {
    this.rootView = rootView;
    this.flCntr = flCntr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflating, so the binding still wraps the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block. A missing flCntr throws at once with
    // "Missing required view with ID: flCntr".
    FrameLayout flCntr = rootView.findViewById(R.id.flCntr);
    if (flCntr == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flCntr"));
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
  }
}
