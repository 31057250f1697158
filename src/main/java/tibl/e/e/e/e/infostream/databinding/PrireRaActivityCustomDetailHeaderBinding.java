/*
 * Holds direct references to the custom detail header layout under a LinearLayout root. The seven
 * children are an error page, an open icon, a title area, play-count and title texts, a bottom ad
 * container and a SmartVideoView player. inflate builds the layout and passes its root to bind.
 * bind looks up each child once, in field order, and throws naming the first one absent. Code that
 * changes the layout's IDs or view types must keep this class in step, or bind fails at runtime.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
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
    // With no parent, layout_ attributes on the root have nothing to resolve against and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching happens afterwards through addView when
    // attachToParent is true, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailHeaderBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing.
    String missingId;
    // Lookups run in a fixed order, so with several views absent only the first is reported. For
    // example, if both ivOpen and videoPlayer are gone, the message names "ivOpen", because its
    // check comes earlier.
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
      // Each findViewById result is assigned to the declared widget type, so a view with this ID
      // but an incompatible class throws ClassCastException rather than reaching the null check.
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

      missingId = "videoPlayer";
      // The player is found like any other view; constructing it and its setup are left to the
      // layout inflation that preceded bind.
      SmartVideoView videoPlayer = rootView.findViewById(R.id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; all seven children were confirmed
      // non-null by the checks above.
      return new PrireRaActivityCustomDetailHeaderBinding((LinearLayout) rootView, errorPage,
          ivOpen, titleArea, tvVideoPlayCount, tvVideoTitle, videoBottomAd, videoPlayer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
