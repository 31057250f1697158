/*
 * Holds typed references to the views of the smart_info_activity_cpu_video layout: a FrameLayout
 * root, a SmallVideoCrystalBallView, and two FrameLayouts found by the ids newsRootView and
 * rootView. inflate builds the tree and passes it to bind; bind can also be called on an existing
 * tree. Views are looked up once in a fixed order, and the first missing one stops binding with an
 * exception that names it.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.f.f.f.f.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

  @NonNull
  public final FrameLayout rootView;

  private PrireRaActivityCpuVideoBinding(@NonNull FrameLayout rootLayout,
      @NonNull SmallVideoCrystalBallView ballView, @NonNull FrameLayout newsRootView,
      @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.ballView = ballView;
    this.newsRootView = newsRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a true attachToParent needs a non-null parent for the manual
    // addView.
    View root = inflater.inflate(R.layout.smart_info_activity_cpu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // A break records the first missing field name; the success path returns inside the block, so
    // the throw is reached only on failure.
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
      // The trailing underscore is needed because a local cannot reuse the parameter name
      // rootView.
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
