/*
 * Binds the drama detail layout: a FrameLayout root holding one required FrameLayout container,
 * flCntr. inflate builds the layout and passes its root to bind, which checks that single child
 * and wraps both views.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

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
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block. A null result throws at once, naming flCntr
    // in the message.
    FrameLayout flCntr = rootView.findViewById(R$id.flCntr);
    if (flCntr == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flCntr"));
    }

    // The cast requires the root passed to bind to be a FrameLayout; a root of any other class
    // throws ClassCastException.
    return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
  }
}
