/*
 * Wraps the player container item of the video playback screen, whose layout root is a single
 * CustomFrameLayout. bind only checks and casts that root, so getRoot and videoPlayerContainer2
 * return the same object, and both inflate overloads end in bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.CustomFrameLayout;

import java.util.Objects;

/**
 * 视频播放界面 -> 播放器 ViewHolder
 * */
public final class PrireRaVideoDetailVhPlayerBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  /**
   * 视频播放界面 -> 播放器 container
   * */
  @NonNull
  public final CustomFrameLayout videoPlayerContainer2;

  private PrireRaVideoDetailVhPlayerBinding(@NonNull CustomFrameLayout rootView,
      @NonNull CustomFrameLayout videoPlayerContainer2) {
    this.rootView = rootView;
    this.videoPlayerContainer2 = videoPlayerContainer2;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoDetailVhPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoDetailVhPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout parameters
    // without adding it; the addView below then adds it only when asked.
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoDetailVhPlayerBinding bind(@NonNull View rootView) {
    // No findViewById lookup is needed because the container is the root; a null root throws
    // NullPointerException and a root of another type throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    CustomFrameLayout videoPlayerContainer2 = (CustomFrameLayout) rootView;

    // The root view is itself the player container
    return new PrireRaVideoDetailVhPlayerBinding(videoPlayerContainer2, videoPlayerContainer2);
  }
}
