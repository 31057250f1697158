/*
 * Binds the smart_info_activity_cpu_video layout: a SmallVideoCrystalBallView and two FrameLayouts
 * looked up by ID under a FrameLayout top view. inflate builds the view tree and hands it to bind,
 * which fills the final fields or throws. The top view is kept privately in root because the
 * public name rootView is taken by the child with the rootView ID.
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
import gg.gg.gg.lflw.gg.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

  /**
   * findViewById also checks the view it is called on, so this is the top view itself when that
   * view carries the rootView ID.
   */
  @NonNull
  public final FrameLayout rootView;

  private PrireRaActivityCpuVideoBinding(@NonNull FrameLayout root,
      @NonNull SmallVideoCrystalBallView ballView, @NonNull FrameLayout newsRootView,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.ballView = ballView;
    this.newsRootView = newsRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_cpu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "ballView";
      SmallVideoCrystalBallView ballView = rootView.findViewById(R.id.ballView);
      if (ballView == null) {
        break missingId;
      }

      missingId = "newsRootView";
      FrameLayout newsRootView = rootView.findViewById(R.id.newsRootView);
      if (newsRootView == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named with a trailing underscore so it does not shadow the rootView parameter still needed
      // for the cast below.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
