/*
 * Inflates the smart_info_activity_cpu_video layout, or wraps a given root. It exposes the
 * FrameLayout root through getRoot and three required child views as public fields. Both inflate
 * overloads funnel into bind, which finds ballView, newsRootView and rootView by ID in that order
 * and throws a NullPointerException naming the first one not found.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot. It is kept separate from the public rootView
   * field, which is the child found by the rootView ID.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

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
    View root = inflater.inflate(R$layout.smart_info_activity_cpu_video, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Control reaches the throw only through a break; with all three views present, the return
    // inside the block exits first.
    missingId: {
      missingId = "ballView";
      SmallVideoCrystalBallView ballView =
          (SmallVideoCrystalBallView) rootView.findViewById(R$id.ballView);
      if (ballView == null) {
        break missingId;
      }

      missingId = "newsRootView";
      FrameLayout newsRootView = (FrameLayout) rootView.findViewById(R$id.newsRootView);
      if (newsRootView == null) {
        break missingId;
      }

      missingId = "rootView";
      // The trailing underscore avoids clashing with the parameter name. findViewById also matches
      // the root itself, so this can be the same object as root if the root carries that ID.
      FrameLayout rootView_ = (FrameLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      // Casting the argument requires the root passed to bind to be a FrameLayout, or
      // ClassCastException is thrown.
      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
