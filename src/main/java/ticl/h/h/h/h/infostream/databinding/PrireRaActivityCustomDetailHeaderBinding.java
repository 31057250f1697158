package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * View binding for the {@code res/layout/smart_info_activity_custom_detail_header.xml} layout.
 */
public final class PrireRaActivityCustomDetailHeaderBinding implements ViewBinding {
  /**
   * bind casts the inflated view to LinearLayout, so the layout's top-level element must be one.
   * All seven other fields must resolve, or no binding is created.
   */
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

  /**
   * Comes from the video player library. Its id must exist in this layout, or bind throws before
   * any other field is usable.
   */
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

  /**
   * Inflates {@link PrireRaActivityCustomDetailHeaderBinding} for a newly-created view hierarchy.
   * This method is equivalent to calling {@link #inflate(LayoutInflater,ViewGroup,boolean)} with
   * {@code attachToRoot = false}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PrireRaActivityCustomDetailHeaderBinding} for a newly-created view hierarchy
   * and optionally adds it as a child of {@code root}.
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
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached and attaches separately, so the binding's root is the inflated
    // LinearLayout, not the parent. root must be non-null when attachToRoot is true.
    View rootView = inflater.inflate(R$layout.smart_info_activity_custom_detail_header, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * PrireRaActivityCustomDetailHeaderBinding}.
   *
   * @param rootView Root view of the hierarchy to bind to
   * @return A binding object for the provided view hierarchy.
   * @throws NullPointerException if one or more views required by the binding are not present in
   *     the provided view hierarchy.
   */
  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    // Seven lookups run in field order. missingId is updated before each one, so the exception
    // names the first absent view, and later views are not checked.
    String missingId;
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ivOpen";
      ImageView ivOpen = rootView.findViewById(R$id.ivOpen);
      if (ivOpen == null) {
        break missingId;
      }

      missingId = "titleArea";
      LinearLayout titleArea = rootView.findViewById(R$id.titleArea);
      if (titleArea == null) {
        break missingId;
      }

      missingId = "tvVideoPlayCount";
      TextView tvVideoPlayCount = rootView.findViewById(R$id.tvVideoPlayCount);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      TextView tvVideoTitle = rootView.findViewById(R$id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      missingId = "videoBottomAd";
      FrameLayout videoBottomAd = rootView.findViewById(R$id.videoBottomAd);
      if (videoBottomAd == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    // Reached only through a break. For example, a hierarchy without tvVideoTitle but with all
    // earlier views gives a message ending in "tvVideoTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
