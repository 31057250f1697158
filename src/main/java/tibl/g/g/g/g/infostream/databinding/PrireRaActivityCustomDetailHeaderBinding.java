/*
 * Inflates the smart_info_activity_custom_detail_header layout, or wraps a given root, and holds
 * its LinearLayout root with seven required children in public final fields. Each inflate overload
 * produces the view and passes it to bind, the only caller of the private constructor. bind looks
 * the children up by ID in a fixed order and records each name before its lookup. It throws a
 * NullPointerException naming the first absent view, so a returned binding has every field
 * non-null.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityCustomDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot as the layout's outer view.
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

  @NonNull
  public final SmartVideoView videoPlayer;

  /**
   * Private; the argument order matches both the field order and the lookup order in bind.
   */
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
    // No parent, so the root's XML layout params are not applied, and the caller must attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the inflater derive layout params from it
    // without adding the view.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_header, parent, false);
    // Requires a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Lookups run from errorPage to videoPlayer, and only the first missing view is named. For
    // example, with ivOpen and videoPlayer both absent, the message ends in ivOpen; once ivOpen is
    // added to the layout, the next bind reports videoPlayer.
    missingId: {
      missingId = "errorPage";
      // Each cast assumes the view with that ID has the declared type. A view of a different type
      // throws ClassCastException rather than the missing-view error.
      NewsCardPagerErrorView errorPage =
          (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ivOpen";
      ImageView ivOpen = (ImageView) rootView.findViewById(R$id.ivOpen);
      if (ivOpen == null) {
        break missingId;
      }

      missingId = "titleArea";
      LinearLayout titleArea = (LinearLayout) rootView.findViewById(R$id.titleArea);
      if (titleArea == null) {
        break missingId;
      }

      missingId = "tvVideoPlayCount";
      TextView tvVideoPlayCount = (TextView) rootView.findViewById(R$id.tvVideoPlayCount);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      TextView tvVideoTitle = (TextView) rootView.findViewById(R$id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      missingId = "videoBottomAd";
      FrameLayout videoBottomAd = (FrameLayout) rootView.findViewById(R$id.videoBottomAd);
      if (videoBottomAd == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = (SmartVideoView) rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must also be a LinearLayout for
      // this cast.
      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    // The message carries the field name recorded in missingId before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
