/*
 * Binds the drama detail layout, whose top element is a FrameLayout holding one required
 * FrameLayout with ID flCntr. Both inflate methods end in bind, which throws a
 * NullPointerException naming flCntr if that view is absent.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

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
    View root = inflater.inflate(R.layout.smart_info_activity_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
    // With a single view to check, no labeled block is needed, so the missing case throws right
    // here.
    FrameLayout flCntr = rootView.findViewById(R.id.flCntr);
    if (flCntr == null) {
      String missingId = "flCntr";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the top element to be a FrameLayout, or this throws ClassCastException
    // even when flCntr exists.
    return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
  }
}
