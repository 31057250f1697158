/*
 * Binds the ad container shown inside a video: a frame that renders the ad, a start image and a
 * close text. Like the news card binding, inflate places the layout's views directly into the
 * given parent and binds that parent, so getRoot returns the caller's parent rather than a new
 * view.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

/**
 * 视频里面的广告容器
 * */
public final class PrireRaVideoInnerAdContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 广告渲染容器
   * */
  @NonNull
  public final FrameLayout adView;

  /**
   * 开始按钮
   * */
  @NonNull
  public final ImageView ivStart;

  /**
   * 关闭按钮
   * */
  @NonNull
  public final TextView tvClose;

  private PrireRaVideoInnerAdContainerBinding(@NonNull View rootView,
      @NonNull FrameLayout adView, @NonNull ImageView ivStart, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivStart = ivStart;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoInnerAdContainerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; on the first null result the block is left and this value
    // names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      return new PrireRaVideoInnerAdContainerBinding(rootView, adView, ivStart, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaVideoInnerAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout is inflated into it and bind then
    // searches it for adView, ivStart and tvClose.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_video_inner_ad_container, parent);
    return bind(parent);
  }
}
