/*
 * Binds the smart_info_activity_cpu_video layout, whose FrameLayout root holds a
 * SmallVideoCrystalBallView and a FrameLayout with id newsRootView. inflate hands the inflated
 * root to bind. bind finds both children by id and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.crystalball.SmallVideoCrystalBallView;

public final class PrireRaActivityCpuVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field refers to the same FrameLayout.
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

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching waits for addView, which fails with
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.smart_info_activity_cpu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCpuVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view.
    missingId: {
      id = R.id.ballView;
      SmallVideoCrystalBallView ballView = rootView.findViewById(id);
      if (ballView == null) {
        break missingId;
      }

      id = R.id.newsRootView;
      FrameLayout newsRootView = rootView.findViewById(id);
      if (newsRootView == null) {
        break missingId;
      }

      FrameLayout rootView_ = (FrameLayout) rootView;

      // Both arguments are the same root object, so rootView_ and rootView end up equal even
      // though the names cross over in this call.
      return new PrireRaActivityCpuVideoBinding((FrameLayout) rootView, ballView, newsRootView,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
