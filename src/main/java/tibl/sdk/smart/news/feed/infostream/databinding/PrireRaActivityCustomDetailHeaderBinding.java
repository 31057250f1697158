/*
 * Collects the seven child views of the smart_info_activity_custom_detail_header layout under a
 * LinearLayout root: a SmartVideoView player, title and play-count texts, an error page, an open
 * icon, a title area and a FrameLayout with the videoBottomAd ID. inflate builds the tree and
 * always ends in bind. bind looks up the children one at a time in a fixed order and constructs
 * the holder only when all are found. The fields are final and non-null, so callers can use them
 * without null checks.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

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

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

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
   * Takes the root first, then the seven children in the same order bind looks them up.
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
    // Detached inflation; the caller must add getRoot() to a container if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that match the
    // parent's type, while the addView below does the attaching. A null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missing;
    // Checks run in the order errorPage, ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle,
    // videoBottomAd, videoPlayer. For example, if tvVideoTitle and videoPlayer are both absent,
    // the fifth lookup breaks first. The message then names tvVideoTitle, and videoPlayer is never
    // looked up.
    missingId: {
      missing = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missing = "ivOpen";
      ImageView ivOpen = rootView.findViewById(R$id.ivOpen);
      if (ivOpen == null) {
        break missingId;
      }

      missing = "titleArea";
      LinearLayout titleArea = rootView.findViewById(R$id.titleArea);
      if (titleArea == null) {
        break missingId;
      }

      missing = "tvVideoPlayCount";
      TextView tvVideoPlayCount = rootView.findViewById(R$id.tvVideoPlayCount);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      missing = "tvVideoTitle";
      TextView tvVideoTitle = rootView.findViewById(R$id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      missing = "videoBottomAd";
      FrameLayout videoBottomAd = rootView.findViewById(R$id.videoBottomAd);
      if (videoBottomAd == null) {
        break missingId;
      }

      missing = "videoPlayer";
      // Last lookup; reaching the return below means all seven views were found.
      SmartVideoView videoPlayer = rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    // Reached only by a break, which always happens after missing has been assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
