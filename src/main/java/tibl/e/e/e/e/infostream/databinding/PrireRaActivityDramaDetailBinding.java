/*
 * Binds the smart_info_activity_drama_detail layout, a FrameLayout root with one required
 * FrameLayout child, flCntr. inflate builds the tree and calls bind, which looks up that child and
 * throws naming it if it is absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // Precondition: parent must be non-null when attachToParent is true. Attaching by hand keeps
    // the inflated root, rather than parent, as the view bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labeled block; the name goes straight into the
    // message.
    FrameLayout flCntr = rootView.findViewById(R$id.flCntr);
    if (flCntr == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flCntr"));
    }

    // The cast requires the root to be a FrameLayout, otherwise a ClassCastException is thrown
    // here.
    return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
  }
}
