/*
 * Binds the smart_info_activity_custom_detail_header layout, a LinearLayout top view holding an
 * error view, an image, a title area, two text views, a FrameLayout for a bottom ad and a
 * SmartVideoView. inflate builds the tree and bind checks all seven children by ID, storing them
 * in final fields so later code can use them without null checks. An instance exists only after
 * every lookup succeeds.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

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

  /**
   * Called from bind only, with every argument already checked against null.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation and done by the addView below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is not found.
    String missingId;
    // Seven lookups run in the order errorPage, ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle,
    // videoBottomAd, videoPlayer; each sets missingId before searching, so a break carries the
    // name of the view just tried. Example: if only videoBottomAd is absent, five lookups pass and
    // the message ends in videoBottomAd.
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ivOpen";
      ImageView ivOpen = rootView.findViewById(R.id.ivOpen);
      if (ivOpen == null) {
        break missingId;
      }

      missingId = "titleArea";
      LinearLayout titleArea = rootView.findViewById(R.id.titleArea);
      if (titleArea == null) {
        break missingId;
      }

      missingId = "tvVideoPlayCount";
      TextView tvVideoPlayCount = rootView.findViewById(R.id.tvVideoPlayCount);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      TextView tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      missingId = "videoBottomAd";
      FrameLayout videoBottomAd = rootView.findViewById(R.id.videoBottomAd);
      if (videoBottomAd == null) {
        break missingId;
      }

      // Last check; reaching the constructor below means all seven views were found.
      missingId = "videoPlayer";
      SmartVideoView videoPlayer = rootView.findViewById(R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // The top view must be a LinearLayout for this cast to succeed.
      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
