package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.ui.crystalball.SmallVideoCrystalBallView;

/**
 * View binding for the {@code res/layout/smart_info_activity_cpu_video.xml} layout.
 */
public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  /**
   * The underscore keeps this apart from the public rootView field. getRoot returns this one, the
   * inflated top-level view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final SmallVideoCrystalBallView ballView;

  @NonNull
  public final FrameLayout newsRootView;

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

  /**
   * Inflates {@link PrireRaActivityCpuVideoBinding} for a newly-created view hierarchy. This method
   * is equivalent to calling {@link #inflate(LayoutInflater,ViewGroup,boolean)} with {@code
   * attachToRoot = false}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PrireRaActivityCpuVideoBinding} for a newly-created view hierarchy and
   * optionally adds it as a child of {@code root}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param root Optional view to be the parent of the generated hierarchy (if {@code attachToRoot}
   *     is true), or else simply an object that provides a set of LayoutParams values for root of
   *     the returned hierarchy (if {@code attachToRoot} is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the {@code root}
   *     parameter? If false, {@code root} is only used to create the correct subclass of
   *     LayoutParams for the root view in the XML.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflate-then-add order as the other bindings. root must be non-null when attachToRoot
    // is true.
    View rootView = inflater.inflate(R$layout.smart_info_activity_cpu_video, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * PrireRaActivityCpuVideoBinding}.
   *
   * @param rootView Root view of the hierarchy to bind to
   * @return A binding object for the provided view hierarchy.
   * @throws NullPointerException if one or more views required by the binding are not present in
   *     the provided view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    // missingId always names the view being looked up, so a break reports the first absent one in
    // field order.
    String missingId;
    missingId: {
      missingId = "ballView";
      SmallVideoCrystalBallView ballView = rootView.findViewById(R$id.ballView);
      if (ballView == null) {
        break missingId;
      }

      missingId = "newsRootView";
      FrameLayout newsRootView = rootView.findViewById(R$id.newsRootView);
      if (newsRootView == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on. If the top-level element carries this
      // id, rootView_ and the public rootView are the same object.
      missingId = "rootView";
      FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_);
    }
    // Reached only through a break. For example, an absent newsRootView gives a message ending in
    // "newsRootView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
