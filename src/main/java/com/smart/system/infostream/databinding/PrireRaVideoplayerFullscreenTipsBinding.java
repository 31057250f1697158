/*
 * Holds the full-screen tip panel of the video player, a LinearLayout root with one close image.
 * inflate creates the panel, optionally adds it to a parent and passes the root to bind, which
 * finds fs_close and casts the root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * 视频播放界面 -> 全屏提示
 * */
public final class PrireRaVideoplayerFullscreenTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭
   * */
  @NonNull
  public final ImageView fsClose;

  private PrireRaVideoplayerFullscreenTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fsClose) {
    this.rootView = rootView;
    this.fsClose = fsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoplayerFullscreenTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoplayerFullscreenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; attachToParent true adds it explicitly and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_videoplayer_fullscreen_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoplayerFullscreenTipsBinding bind(@NonNull View rootView) {
    // With a single lookup, id is always R.id.fs_close when the block is left, so a failure always
    // reports fs_close.
    int id;
    missingId: {
      id = R.id.fs_close;
      ImageView fsClose = rootView.findViewById(id);
      if (fsClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PrireRaVideoplayerFullscreenTipsBinding((LinearLayout) rootView, fsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
