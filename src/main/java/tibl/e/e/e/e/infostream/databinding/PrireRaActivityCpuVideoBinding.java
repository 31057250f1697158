/*
 * Holds direct references to the CPU video activity layout: a SmallVideoCrystalBallView and two
 * FrameLayout containers, under a FrameLayout root. inflate builds the layout and passes its root
 * to bind. bind checks the three IDs in the order ballView, newsRootView, rootView and throws
 * naming the first one absent. The root is kept apart from the child whose ID is rootView.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.app.sdk.core.lib.infostream.R;
import ad.zhitou.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; the trailing underscore keeps it apart from the
   * public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

  /**
   * The view found by R.id.rootView. View.findViewById also matches the view it is called on, so
   * this equals rootView_ when the layout root itself carries that ID.
   */
  @NonNull
  public final FrameLayout rootView;

  private PrireRaActivityCpuVideoBinding(@NonNull FrameLayout rootView_,
      @NonNull SmallVideoCrystalBallView ballView, @NonNull FrameLayout newsRootView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ballView = ballView;
    this.newsRootView = newsRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is a separate addView step when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_cpu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves the name of the view that
    // failed for the exception message.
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
      // Named with an underscore because the parameter rootView is already in scope.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the bound root is a FrameLayout.
      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
