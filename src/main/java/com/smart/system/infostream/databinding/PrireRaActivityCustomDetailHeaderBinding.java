/*
 * Binds the smart_info_activity_custom_detail_header layout: a LinearLayout root with a
 * NewsCardPagerErrorView, an ImageView ivOpen, a LinearLayout titleArea, two TextViews for video
 * title and play count, a FrameLayout videoBottomAd and a SmartVideoView. inflate produces the
 * root and passes it to bind. bind checks the seven ids in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException for the first id not found. A
 * layout missing several of these views therefore reports only the earliest in that order.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.videoplayer.SmartVideoView;

public final class PrireRaActivityCustomDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final FrameLayout videoBottomAd;

  @NonNull
  public final SmartVideoView videoPlayer;

  private PrireRaActivityCustomDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull ImageView ivOpen,
      @NonNull LinearLayout titleArea, @NonNull TextView tvVideoPlayCount,
      @NonNull TextView tvVideoTitle, @NonNull FrameLayout videoBottomAd,
      @NonNull SmartVideoView videoPlayer) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.ivOpen = ivOpen;
    this.titleArea = titleArea;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.tvVideoTitle = tvVideoTitle;
    this.videoBottomAd = videoBottomAd;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it;
    // addView then attaches, and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so each view may sit at any depth. id is
    // assigned before each search so that the exception below can name the view that caused the
    // break.
    missingId: {
      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.titleArea;
      LinearLayout titleArea = rootView.findViewById(id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.tvVideoPlayCount;
      TextView tvVideoPlayCount = rootView.findViewById(id);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.videoBottomAd;
      FrameLayout videoBottomAd = rootView.findViewById(id);
      if (videoBottomAd == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SmartVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    // getResourceName gives the full package:id/name form, so a missing tvVideoTitle is reported
    // by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
