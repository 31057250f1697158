/*
 * Wraps the immersive video layout: a FrameLayout root and three required child views, looked up
 * once so callers get typed references. Both inflate overloads build the view tree and pass it to
 * bind. bind checks the children in a fixed order and throws on the first missing ID, naming that
 * ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityImmersiveVideoBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same FrameLayout object as the public rootView field, because
   * bind passes the root view for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayout btnHoriScreen;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout vgVideoPlayer;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  private PrireRaActivityImmersiveVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnHoriScreen, @NonNull FrameLayout rootView2,
      @NonNull LinearLayout vgVideoPlayer, @NonNull FrameLayout videoPlayerContainer) {
    this.rootView_ = rootView;
    this.btnHoriScreen = btnHoriScreen;
    this.rootView = rootView2;
    this.vgVideoPlayer = vgVideoPlayer;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. The view
    // is added below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.smart_info_activity_immersive_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityImmersiveVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that was not found, so the message below names it. For
    // example, if vgVideoPlayer is absent, id is R.id.vgVideoPlayer and videoPlayerContainer is
    // never looked up.
    missingId: {
      id = R.id.btnHoriScreen;
      LinearLayout btnHoriScreen = rootView.findViewById(id);
      if (btnHoriScreen == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout. This happens before
      // vgVideoPlayer is checked.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.vgVideoPlayer;
      LinearLayout vgVideoPlayer = rootView.findViewById(id);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainer;
      FrameLayout videoPlayerContainer = rootView.findViewById(id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      return new PrireRaActivityImmersiveVideoBinding((FrameLayout) rootView, btnHoriScreen,
          rootView2, vgVideoPlayer, videoPlayerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
