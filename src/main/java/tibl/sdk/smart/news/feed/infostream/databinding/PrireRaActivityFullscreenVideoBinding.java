/*
 * Gives typed access to the views of the fullscreen video screen. Both inflate overloads build the
 * layout from R$layout.smart_info_activity_fullscreen_video and hand its root to bind. bind looks
 * up twelve child views by id, stops at the first one that is absent, and otherwise passes all of
 * them, with the root, to the private constructor. Every field is final and set once in that
 * constructor, so later lookups never happen and callers read the fields directly. getRoot returns
 * the view that bind received, cast to FrameLayout.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is separate from the public rootView field below, which
   * bind fills by looking up the child id rootView.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlowPlay;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vgBottomAd;

  @NonNull
  public final LinearLayout vgHoriScreen;

  @NonNull
  public final CardView vgTopAd;

  @NonNull
  public final FrameLayout vgVideo;

  @NonNull
  public final LinearLayout vgVideoPlayer;

  @NonNull
  public final SmartVideoView videoPlayer;

  private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvTitle,
      @NonNull CardView vgBottomAd, @NonNull LinearLayout vgHoriScreen, @NonNull CardView vgTopAd,
      @NonNull FrameLayout vgVideo, @NonNull LinearLayout vgVideoPlayer,
      @NonNull SmartVideoView videoPlayer) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.ivSlowPlay = ivSlowPlay;
    this.rootView = rootView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvTitle = tvTitle;
    this.vgBottomAd = vgBottomAd;
    this.vgHoriScreen = vgHoriScreen;
    this.vgTopAd = vgTopAd;
    this.vgVideo = vgVideo;
    this.vgVideoPlayer = vgVideoPlayer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout params are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout's own root
    // rather than parent. When parent is non-null it still supplies the layout params; attaching,
    // if asked for, happens on the next lines.
    View root = inflater.inflate(R$layout.smart_info_activity_fullscreen_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Before each lookup, this holds the name of the id about to be searched. A null result leaves
    // the labeled block through break, so the throw at the end reports the first view that is
    // missing. For example, with both ivBack and tvTitle absent, the message ends in ivBack.
    String missingId;
    missingId: {
      missingId = "ivBack";
      // Each cast throws ClassCastException if the view under this id has an incompatible type, so
      // a type change in the layout must also change this binding.
      ImageView ivBack = (ImageView) rootView.findViewById(R$id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivSlowPlay";
      ImageView ivSlowPlay = (ImageView) rootView.findViewById(R$id.ivSlowPlay);
      if (ivSlowPlay == null) {
        break missingId;
      }

      missingId = "rootView";
      FrameLayout root = (FrameLayout) rootView.findViewById(R$id.rootView);
      if (root == null) {
        break missingId;
      }

      missingId = "spaceBottom";
      Space spaceBottom = (Space) rootView.findViewById(R$id.spaceBottom);
      if (spaceBottom == null) {
        break missingId;
      }

      missingId = "spaceTop";
      Space spaceTop = (Space) rootView.findViewById(R$id.spaceTop);
      if (spaceTop == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgBottomAd";
      CardView vgBottomAd = (CardView) rootView.findViewById(R$id.vgBottomAd);
      if (vgBottomAd == null) {
        break missingId;
      }

      missingId = "vgHoriScreen";
      LinearLayout vgHoriScreen = (LinearLayout) rootView.findViewById(R$id.vgHoriScreen);
      if (vgHoriScreen == null) {
        break missingId;
      }

      missingId = "vgTopAd";
      CardView vgTopAd = (CardView) rootView.findViewById(R$id.vgTopAd);
      if (vgTopAd == null) {
        break missingId;
      }

      missingId = "vgVideo";
      FrameLayout vgVideo = (FrameLayout) rootView.findViewById(R$id.vgVideo);
      if (vgVideo == null) {
        break missingId;
      }

      missingId = "vgVideoPlayer";
      LinearLayout vgVideoPlayer = (LinearLayout) rootView.findViewById(R$id.vgVideoPlayer);
      if (vgVideoPlayer == null) {
        break missingId;
      }

      missingId = "videoPlayer";
      SmartVideoView videoPlayer = (SmartVideoView) rootView.findViewById(R$id.videoPlayer);
      if (videoPlayer == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups were non-null. The root is cast to
      // FrameLayout only at this point, so a wrong root type fails after the lookups have run.
      return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack, ivSlowPlay,
          root, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen, vgTopAd, vgVideo,
          vgVideoPlayer, videoPlayer);
    }
    // Execution gets here only through a break, with missingId still naming the id whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
