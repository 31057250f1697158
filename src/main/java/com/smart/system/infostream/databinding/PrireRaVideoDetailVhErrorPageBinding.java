/*
 * Wraps the error page item of the video playback screen. The layout's root is itself the
 * NewsCardPagerErrorView, so bind does no child lookup and both the root and errorPage refer to
 * the same object.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.Objects;

/**
 * 视频播放界面 -> 错误页 ViewHolder
 * */
public final class PrireRaVideoDetailVhErrorPageBinding implements ViewBinding {
  @NonNull
  private final NewsCardPagerErrorView rootView;

  /**
   * 视频播放界面 -> 错误页 ViewHolder
   * */
  @NonNull
  public final NewsCardPagerErrorView errorPage;

  private PrireRaVideoDetailVhErrorPageBinding(@NonNull NewsCardPagerErrorView rootView,
      @NonNull NewsCardPagerErrorView errorPage) {
    this.rootView = rootView;
    this.errorPage = errorPage;
  }

  @Override
  @NonNull
  public NewsCardPagerErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoDetailVhErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoDetailVhErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only supplies layout parameters, and
    // attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoDetailVhErrorPageBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException; a root of any other type fails on the
    // cast below with ClassCastException, as there is no missing-ID path.
    Objects.requireNonNull(rootView, "rootView");
    NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView;

    // The root view is itself the error page
    return new PrireRaVideoDetailVhErrorPageBinding(errorPage, errorPage);
  }
}
