/*
 * Binds the drama detail layout: a FrameLayout root holding one required FrameLayout child with id
 * flCntr. Both inflate overloads route to bind, which looks up that single child and builds the
 * binding.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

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
    View root = inflater.inflate(R$layout.smart_info_activity_drama_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; a missing flCntr throws at once with
    // its name, and a root that is not a FrameLayout fails the cast on the return.
    FrameLayout flCntr = (FrameLayout) rootView.findViewById(R$id.flCntr);
    if (flCntr == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flCntr"));
    }

    return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
  }
}
