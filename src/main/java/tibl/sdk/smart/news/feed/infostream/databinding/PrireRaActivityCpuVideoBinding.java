/*
 * Binds the smart_info_activity_cpu_video layout: inflate creates the FrameLayout tree, and bind
 * gathers the crystal ball view and two FrameLayouts by ID into an immutable holder. The layout's
 * own root is kept privately as rootView_ and returned by getRoot. The public rootView field is
 * whatever view carries the rootView ID.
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
import tibl.d.d.d.d.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the trailing underscore keeps it apart from the public rootView
   * field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

  /**
   * Found by ID. Because findViewById also tests the view it is called on, this is the same object
   * as rootView_ when the layout's root itself has that ID.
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
    // The parent only supplies layout params here. addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_cpu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missing;
    // Lookups run in the order ballView, newsRootView, rootView, and the first one that returns
    // null ends the block with its name in missing.
    missingId: {
      missing = "ballView";
      SmallVideoCrystalBallView ballView = rootView.findViewById(R$id.ballView);
      if (ballView == null) {
        break missingId;
      }

      missing = "newsRootView";
      FrameLayout newsRootView = rootView.findViewById(R$id.newsRootView);
      if (newsRootView == null) {
        break missingId;
      }

      missing = "rootView";
      FrameLayout rootView_2 = rootView.findViewById(R$id.rootView);
      if (rootView_2 == null) {
        break missingId;
      }

      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_2);
    }
    // Reached only through a break, never after the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
